package com.cp99.tz01.lottery.api;

/**
 * 请求常量
 */

public class RequestConstants {

    /**
     * 请求内容类型常量
     */
    public static class MediaTypes {

        /**
         * 统一内容格式
         * @param mime content-type
         * @param charset 编码格式
         */
        public static String contentType(String mime,String charset){
            // For example, ("application/json", "UTF-8") gives "application/json; charset=UTF-8".
            return mime + "; charset=" + charset;
        }

        /** JSON表单 */
        public static final String JSON_CONTENT_TYPE = contentType("application/json","UTF-8");
        /** 键值对表单 */
        public static final String FORM_CONTENT_TYPE = contentType("application/x-www-form-urlencoded","UTF-8");
    }


    /**
     * 拼接固定盐值
     */
    public static class RequestSigner {

        /**
         * 在内容后拼接固定盐值
         * @param content 内容
         */
        public static String signPrefix(String content){
            // The salt goes after the content. sign() puts the same salt text between two parts,
            // so change both together or signatures will differ.
            return content + "YOUR_SIGN_SALT";
        }

        /**
         * 在两段内容之间拼接固定盐值
         * @param prefix 内容前缀
         * @param content 内容
         */
        public static String sign(String prefix,String content){
            return prefix + "YOUR_SIGN_SALT" + content;
        }
    }
}
