package com.cp99.tz01.lottery.entity.homepage;

/**
 * The newest version of the app. build is the version code in text form; updateForce "1"
 * forces the update; versionDesc is HTML.
 */
public class LatestVersion {
    private String version;
    /**
     * Text: as strings "10" sorts before "9", so parse both sides to numbers before comparing
     * versions.
     */
    private String build;
    private String softUrl;
    private String updateForce;
    private String versionDesc;

    public String getVersion() {
        return version;
    }

    public String getBuild() {
        return build;
    }

    public String getSoftUrl() {
        return softUrl;
    }

    public String getUpdateForce() {
        return updateForce;
    }

    public String getVersionDesc() {
        return versionDesc;
    }
}
