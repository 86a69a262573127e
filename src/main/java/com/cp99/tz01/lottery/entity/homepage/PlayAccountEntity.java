/*
 * Holds a single playAccount string, which is null until setPlayAccount is called.
 */
package com.cp99.tz01.lottery.entity.homepage;

public class PlayAccountEntity {

    private String playAccount;

    public String getPlayAccount() {
        return playAccount;
    }

    public void setPlayAccount(String playAccount) {
        this.playAccount = playAccount;
    }
}
