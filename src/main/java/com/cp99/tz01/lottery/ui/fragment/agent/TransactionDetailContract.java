/*
 * Pairs a presenter that fetches an agent's balance transactions page by page with a view that
 * shows or appends them.
 */
package com.cp99.tz01.lottery.ui.fragment.agent;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.agent.AgentBalanceDetail;

import java.util.List;

public interface TransactionDetailContract {
    interface Presenter extends LifecycleListener {
        /**
         * row is the page size; isLoadMore comes back with the reply.
         */
        void request(String transactionType, String startTime, String endTime, String userCode, int page, int row, boolean isLoadMore);
    }

    interface View2 {
        void showTransactions(List<AgentBalanceDetail> transactions, boolean isLoadMore);
    }
}
