/*
 * Carries a single string field, expandQrCode, with a getter and setter and no validation.
 */
package com.cp99.tz01.lottery.entity.agent;

public class AgentQrCodeInfo {
    private String expandQrCode;

    public String getExpandQrCode() {
        return expandQrCode;
    }

    public void setExpandQrCode(String expandQrCode) {
        this.expandQrCode = expandQrCode;
    }
}
