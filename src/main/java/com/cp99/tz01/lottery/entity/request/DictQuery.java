/*
 * Carries a single dictName string, which the explicit no-argument constructor leaves null until
 * setDictName runs.
 */
package com.cp99.tz01.lottery.entity.request;

public class DictQuery {

    private String dictName;

    public DictQuery() {
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
