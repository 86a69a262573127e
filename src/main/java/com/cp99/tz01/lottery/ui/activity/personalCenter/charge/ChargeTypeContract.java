/*
 * Defines the charge type screen's contract: the view shows a list of pay categories, and the
 * presenter only follows the lifecycle.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.charge.PayTopType;

import java.util.List;

public interface ChargeTypeContract {

    interface ChargeTypeView {

        void showChargeTypes(List<PayTopType> chargeTypes);
    }

    interface ChargeTypePresenter extends LifecycleListener {

    }

}
