/*
 * Pairs the guide-detail screen with its presenter: the presenter takes a guide name to load and
 * also receives lifecycle calls, and the view only accepts the resulting article list.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.guide;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.helpCenter.HelpEssayEntity;

import java.util.List;

public interface GuideDetailContract {
    interface View2 {
        void showGuides( List<HelpEssayEntity> dataList );
    }

    interface Presenter extends LifecycleListener {
        void loadDetail( String queryKey );
    }
}
