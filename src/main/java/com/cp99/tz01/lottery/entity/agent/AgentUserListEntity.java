package com.cp99.tz01.lottery.entity.agent;

import java.util.List;

/**
 * One page of members under the agent.
 */
public class AgentUserListEntity {
    /**
     * Only the members are kept; no page number or total is held here.
     */
    private List<AgentEntity> list;

    public List<AgentEntity> getList() {
        return list;
    }
}
