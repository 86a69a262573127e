/*
 * Declares the two sides of the question list: a presenter that follows the lifecycle callbacks
 * and is asked for a page by number and size, and a view that receives each page with the
 * isLoadMore flag handed back so it can append or replace.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.more;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.helpCenter.HelpQuestionEntity;

import java.util.List;

public interface QuestionMoreContract {
    interface QuestionMorePresenter extends LifecycleListener {
        void loadQuestions(int page, int size, boolean isLoadMore);
    }

    interface QuestionMoreView {
        void onQuestionsLoaded(List<HelpQuestionEntity> items, boolean isLoadMore);
    }
}
