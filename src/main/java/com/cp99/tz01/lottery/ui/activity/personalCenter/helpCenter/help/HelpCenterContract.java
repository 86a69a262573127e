/*
 * Declares both sides of the help-center screen: the presenter loads all help data with one call
 * and also receives lifecycle events. The view accepts guide and question lists as ArrayLists,
 * which the activity places in fragment arguments as parcelable lists.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.help;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.helpCenter.HelpGuideEntity;
import com.cp99.tz01.lottery.entity.helpCenter.HelpQuestionEntity;

import java.util.ArrayList;

public interface HelpCenterContract {
    interface Presenter extends LifecycleListener {
        void loadHelpData();
    }

    interface View2 {
        void showGuides( ArrayList<HelpGuideEntity> buffList );
        void showQuestions( ArrayList<HelpQuestionEntity> buffList );
    }
}
