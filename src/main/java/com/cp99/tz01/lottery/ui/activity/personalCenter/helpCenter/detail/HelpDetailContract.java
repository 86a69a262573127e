/*
 * Splits the help-article screen in two: the presenter takes an essay id and receives lifecycle
 * calls, and View2 receives the loaded entity.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.detail;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.helpCenter.HelpQuestionEntity;

public interface HelpDetailContract {
    interface Presenter extends LifecycleListener {
        void loadDetail( String essayId );
    }

    interface View2 {
        void showDetail( HelpQuestionEntity entity );
    }
}
