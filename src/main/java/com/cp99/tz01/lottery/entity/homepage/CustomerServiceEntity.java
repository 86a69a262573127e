/*
 * Holds customer service data: a servicer entry reusing BannerEntity and a list of QR code items.
 */
package com.cp99.tz01.lottery.entity.homepage;

import java.util.List;

/**
 * @decs:客服信息实体类
 */
public class CustomerServiceEntity {

    /**
     * Elements are plain Object, so callers must check or cast each item themselves.
     */
    private List<Object> qrcodes;

    private BannerEntity servicer;

    public BannerEntity getServicer() {
        return servicer;
    }

    public void setServicer(BannerEntity servicer) {
        this.servicer = servicer;
    }

    public List<Object> getQrcodes() {
        return qrcodes;
    }

    public void setQrcodes(List<Object> qrcodes) {
        this.qrcodes = qrcodes;
    }
}
