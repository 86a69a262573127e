/*
 * Pairs the view that is told when a feedback submit finishes with a lifecycle-aware presenter
 * that sends one title and content.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.opinion;

import com.cp99.tz01.lottery.base.LifecycleListener;

/**
 * 添加意见反馈契约类
 */
public interface AddFeedbackContract {

    interface AddFeedbackView {

        void onSubmitComplete();
    }

    interface AddFeedbackPresenter extends LifecycleListener {

        void submitFeedback(String title, String content);
    }

}
