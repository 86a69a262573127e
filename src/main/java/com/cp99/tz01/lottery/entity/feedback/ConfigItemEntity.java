package com.cp99.tz01.lottery.entity.feedback;

/**
 * A system setting: key and value.
 */
public class ConfigItemEntity {
    /**
     * Nothing in this class assigns key or value, so both may be null.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
