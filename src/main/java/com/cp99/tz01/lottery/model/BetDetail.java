/*
 * A mutable holder for one bet detail entry: a title, subtitle content, a double amount, the
 * creation time as text and a remark, each set on its own.
 */
package com.cp99.tz01.lottery.model;

public class BetDetail {

    private String title; // 主题

    private String content; // 副标题描述

    private double amount; // 金额

    /**
     * Kept as a String; no parsing or format is applied here.
     */
    private String createTime; // 时间

    private String remark; // 备注

    public void setTitle(String title) {
        this.title = title;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
