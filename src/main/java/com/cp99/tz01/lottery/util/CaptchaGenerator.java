/*
 * Draws a numeric captcha onto a transparent 100×40 bitmap and keeps its code. createImage picks
 * four digits with SecureRandom, then draws them left to right, each with a random color, weight,
 * skew, advance and baseline. getCode returns the digits from the latest createImage call, or null
 * before the first. getInstance hands out one shared instance, so each new image replaces the
 * stored code.
 */
package com.cp99.tz01.lottery.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 生成验证码
 */
public class CaptchaGenerator {
    private int width = 100; //位图宽度
    private int height = 40; //位图高度
    private int codeLength = 4; //绘制几个字符
    private int textSize = 25; //字符大小
    private static final char[] chars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'}; //字符范围
    private Random random = new SecureRandom();
    private String code; //验证码
    private static CaptchaGenerator instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static CaptchaGenerator getInstance() {
        if (instance == null) {
            instance = new CaptchaGenerator();
        }
        return instance;
    }

    private int charSpace = 10; //字符间隔
    private int charSpaceRange = 15;
    private int textX = 0; //绘制字符起始X
    private int textY; //绘制Y
    private int textYStart = 20; //绘制Y 起始值
    private int textYRange = 20;//绘制Y 随机范围
    private int noiseLine = 2; //干扰线条数

    //创建图片
    public Bitmap createImage() {
        // Reset so each image starts at the left edge, since randomPadding only adds to it.
        textX = 0;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        code = createCode();

        canvas.drawColor(0x00000000);

        Paint p = new Paint();
        p.setTextSize(textSize);
        for (int i = 0; i < code.length(); i++) {
            randomTextStyle(p);
            randomPadding();
            canvas.drawText(code.charAt(i) + "", textX, textY, p);
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    //生成验证码
    private String createCode() {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            // Each digit is drawn independently, so repeats such as 0070 can occur.
            buffer.append(chars[random.nextInt(chars.length)]);
        }
        return buffer.toString();
    }

    //随机颜色 rgb 0-255
    private int randomColor() {
        return randomColor(1);
    }

    private int randomColor(int rate) {
        // Each channel is 0 to 255 divided by rate; a rate above 1 darkens the color.
        int red = random.nextInt(256) / rate;
        int green = random.nextInt(256) / rate;
        int blue = random.nextInt(256) / rate;
        return Color.rgb(red, green, blue);
    }

    //随机文本样式
    private void randomTextStyle(Paint p) {
        int color = randomColor();
        p.setColor(color);
        p.setFakeBoldText(random.nextBoolean());  //true为粗体，false为非粗体
        float skewX = random.nextInt(11) / 10;
        skewX = random.nextBoolean() ? skewX : -skewX;
        p.setTextSkewX(skewX); //float类型参数，负数表示右斜，正数表示左斜
    }

    //随机间距
    private void randomPadding() {
        // Each step moves right by 10 to 24 pixels, so the fourth character starts between x 40
        // and 96. The baseline falls between 20 and 39.
        textX += charSpace + random.nextInt(charSpaceRange);
        textY = textYStart + random.nextInt(textYRange);
    }
}
