/*
 * Request body pairing a lotteryId with a lotteryCataId, both mapped by Gson to keys equal to
 * their field names. The two values are independent, and neither is validated.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class LotteryCategoryRequest {

    @SerializedName("lotteryId")
    private String lotteryId;
    @SerializedName("lotteryCataId")
    private String lotteryCataId;

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getLotteryCataId() {
        return lotteryCataId;
    }

    public void setLotteryCataId(String lotteryCataId) {
        this.lotteryCataId = lotteryCataId;
    }

}
