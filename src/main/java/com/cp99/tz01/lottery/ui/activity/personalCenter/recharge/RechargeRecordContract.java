/*
 * Defines the two sides of the recharge-record screen: a presenter that loads records page by
 * page, and a view that receives each loaded page.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.recharge;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.homepage.RechargeRecordEntity;
import com.cp99.tz01.lottery.entity.request.PageQuery;

import java.util.List;

public interface RechargeRecordContract {

  interface RechargePresenter extends LifecycleListener {

    /**
     * Requests one page; firstQuery is passed on unchanged to the view callback for that page.
     */
    void loadRecords(int page, int size, boolean firstQuery, PageQuery pageQuery);

  }

  interface RechargeRecordView {

    /**
     * Receives one page of records; firstQuery tells whether it came from the first query or from
     * a later page.
     */
    void showRecords(List<RechargeRecordEntity> records, boolean firstQuery);

  }

}
