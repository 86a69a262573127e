package com.cp99.tz01.lottery.entity.helpCenter;

/**
 * Release information of the app; indexWay "03" turns the release flag off.
 */
public class AppReleaseResult {
    /**
     * Compared as text: "03" and "3" are different values.
     */
    private String indexWay;

    public String getIndexWay() {
        return indexWay;
    }
}
