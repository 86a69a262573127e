/*
 * Declares the contract between the online charge screen and its presenter: the presenter submits
 * a charge request, and the view receives the created order together with the values that were
 * submitted.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.homepage.ChargeOrderEntity;

public interface ChargeContract {

    interface OnlineView {

        void onChargeSuccess(int position, String type, ChargeOrderEntity orderEntity, double money, String channelId, String remark);

    }

    interface OnlinePresenter extends LifecycleListener{

        void submitCharge(int position, double money, String type, String channelId, String remark, String companyAccountId, String bankCode);

    }


}
