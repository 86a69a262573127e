/*
 * Request body with one newRealname string, sent by Gson under that key. No trimming or length
 * check is applied.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class RealnameRequest {
    @SerializedName("newRealname")
    private String newRealname;

    public String getNewRealname() {
        return newRealname;
    }

    public void setNewRealname(String newRealname) {
        this.newRealname = newRealname;
    }
}
