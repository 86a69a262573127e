package com.cp99.tz01.lottery.entity.helpCenter;

import java.util.List;

/**
 * One page of help questions.
 */
public class AdvisoryEssayList {
    /**
     * May be null rather than empty when unset; check before iterating.
     */
    private List<HelpQuestionEntity> list;

    public List<HelpQuestionEntity> getList() {
        return list;
    }
}
