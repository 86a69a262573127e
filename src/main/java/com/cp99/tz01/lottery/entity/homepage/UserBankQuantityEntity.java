/*
 * Pairs a list of UserBankEntity items with two double amounts, rechargeCodeQuantity and
 * playCodeQuantity. It only stores these values and computes nothing from them.
 */
package com.cp99.tz01.lottery.entity.homepage;

import java.util.List;

/**
 * DESC:银行列表及相关金额
 */
public class UserBankQuantityEntity {

    /**
     * Both amounts are doubles that default to 0.0, so an unset amount cannot be told apart from a
     * real zero.
     */
    private double rechargeCodeQuantity;
    private double playCodeQuantity;

    public double getRechargeCodeQuantity() {
        return rechargeCodeQuantity;
    }

    public void setRechargeCodeQuantity(double rechargeCodeQuantity) {
        this.rechargeCodeQuantity = rechargeCodeQuantity;
    }

    public double getPlayCodeQuantity() {
        return playCodeQuantity;
    }

    public void setPlayCodeQuantity(double playCodeQuantity) {
        this.playCodeQuantity = playCodeQuantity;
    }

    /**
     * Declared after the amount accessors but a plain field like the others, null until set.
     */
    private List<UserBankEntity> lotUserBankList;

    public List<UserBankEntity> getLotUserBankList() {
        return lotUserBankList;
    }

    public void setLotUserBankList(List<UserBankEntity> lotUserBankList) {
        this.lotUserBankList = lotUserBankList;
    }
}
