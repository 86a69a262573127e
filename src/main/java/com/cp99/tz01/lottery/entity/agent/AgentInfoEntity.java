package com.cp99.tz01.lottery.entity.agent;

/**
 * A generated invitation (extension) code.
 */
public class AgentInfoEntity {
    /**
     * The code as one string; this class has no setter.
     */
    private String expand;

    public String getExpand() {
        return expand;
    }
}
