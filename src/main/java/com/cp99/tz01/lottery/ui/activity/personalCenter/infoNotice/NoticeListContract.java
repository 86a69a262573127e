/*
 * Connects the notice list screen to its presenter. The presenter loads a page of notices of a
 * given type and pushes it to the view, or tells the view to show its empty state.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.infoNotice;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.homepage.NoticeEntity;

import java.util.List;

public interface NoticeListContract {

    interface NoticeView {
        /**
         * show empty page
         */
        void showEmpty();

        /**
         * show notice list
         */
        void showNotices(List<NoticeEntity> noticeList, boolean refresh);
    }

    interface NoticePresenter extends LifecycleListener {
        /**
         * load notice list
         */
        void loadNotices(String type, int page, int size, boolean refresh);
    }
}
