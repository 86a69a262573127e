/*
 * Holds a draw-history page query; unlike most requests here, it uses the keys pageNum and
 * pageSize instead of current and size.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Paged query of the draw history of one lottery.
 */
public class LotteryPageRequest {
    @SerializedName("lotteryId")
    private String lotteryId;
    /**
     * An int, so 0 goes out if it is never set.
     */
    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("pageSize")
    private int pageSize;

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
