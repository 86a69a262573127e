package com.cp99.tz01.lottery.ui.activity.agentCenter.report;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.agent.AgentTotalSummary;

public interface ReportContract {

    /**
     * The activity forwards its lifecycle to the presenter and calls setUserId before the first
     * query.
     */
    interface ReportPresenter extends LifecycleListener {
        /**
         * The user whose personal report is asked for; empty or null means the signed-in user.
         */
        void setUserId(String userId);

        /**
         * Personal report over a yyyy-MM-dd date range.
         */
        void queryUserReport(String start, String end);

        /**
         * Team report over a yyyy-MM-dd date range.
         */
        void queryReport(String start, String end);
    }

    interface ReportView {
        void showReport(AgentTotalSummary report);
    }
}
