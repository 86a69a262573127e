/*
 * Pairs the order-detail screen with its presenter: the presenter loads and cancels orders by id
 * and reports back through the view's two callbacks.
 */
package com.cp99.tz01.lottery.ui.activity.orderItem;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.betting2.BettingInfo;

public interface OrderItemContract {

    interface OrderItemView {

        /**
         * 投注订单取消成功
         */
        void onBettingCanceled();

        /**
         * 显示投注订单详情
         */
        void showOrderDetail(BettingInfo info);

    }

    /**
     * Also receives the host's lifecycle events through LifecycleListener.
     */
    interface OrderItemPresenter extends LifecycleListener {

        /**
         * 请求投注订单详情
         */
        void loadOrderDetail(String orderId);

        /**
         * 取消投注
         */
        void cancelBetting(String orderId);

    }

}
