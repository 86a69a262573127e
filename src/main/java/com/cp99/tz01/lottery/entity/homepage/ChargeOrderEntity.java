package com.cp99.tz01.lottery.entity.homepage;

/**
 * The order a recharge creates: the payment address, or a QR code as an image URL or as
 * Base64 image data; order is the order number a transfer quotes, where there is one.
 */
public class ChargeOrderEntity {
    /**
     * Any of url, pic and base64 may be null; check which one is present before showing it.
     */
    private String url;
    private String pic;
    private String base64;
    private String order;

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }

    public String getBase64() {
        return base64;
    }

    public String getOrder() {
        return order;
    }
}
