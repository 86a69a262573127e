package com.cp99.tz01.lottery.ui.activity.agentCenter.angecyReport;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.agent.AgencyReportEntity;

import java.util.List;

public interface AgencyReportContract {

    interface View {
        /**
         * The presenter always passes a list, which is empty when nothing matched.
         */
        void showReports(List<AgencyReportEntity> entities);
    }

    interface Presenter extends LifecycleListener {
        /**
         * begin and end are yyyy-MM-dd dates; query is a user code, empty for the whole team.
         */
        void queryReports(String begin, String end, String query);
    }
}
