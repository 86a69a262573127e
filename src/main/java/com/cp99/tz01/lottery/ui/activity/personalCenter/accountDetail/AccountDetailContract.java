/*
 * Pairs the account detail presenter, which fetches pages, with the view that shows them.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.accountDetail;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.homepage.BalanceDetailEntity;
import com.cp99.tz01.lottery.entity.request.BaseRequest;

import java.util.List;

public interface AccountDetailContract {
    interface AccountDetailPresenter extends LifecycleListener {
        /**
         * The loadMore flag comes back unchanged in showData and tells the view whether to append
         * or replace.
         */
        void requestData(int currentPage, int requestSize, boolean loadMore, BaseRequest baseRequest);
    }

    interface AccountDetailView {
        void showData(List<BalanceDetailEntity> data, boolean loadMore);
    }
}
