package com.cp99.tz01.lottery.entity.agent;

/**
 * One cell of the team report: a label and its value.
 */
public class AgencyReportEntity {
    private String name;
    /**
     * The value is kept as text and shown as given, with no number formatting here.
     */
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
