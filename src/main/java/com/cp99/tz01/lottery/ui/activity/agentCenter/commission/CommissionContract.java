package com.cp99.tz01.lottery.ui.activity.agentCenter.commission;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.agent.AgentRebateItem;

import java.util.List;

public interface CommissionContract {

    interface CommissionPresenterApi extends LifecycleListener {
        /**
         * The buy times are yyyy-MM-dd dates; current is the 1-based page. isRefresh is true for a
         * first page, which replaces the rows, and false for load-more, which appends.
         */
        void loadRebate(String gtBuyTime, String ltBuyTime, int current, int size, boolean isRefresh);
    }

    interface CommissionView {
        /**
         * The two totals come along with a page of rows. isRefresh means the same as in
         * loadRebate: replace the rows or append them.
         */
        void showRebateSummary(double rebateSumTotal, double buyMoneyTotal, List<AgentRebateItem> list, boolean isRefresh);

        void showRebateList(List<AgentRebateItem> list, boolean isRefresh);
    }
}
