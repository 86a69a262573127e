/*
 * Defines the feedback list screen: the presenter loads one page filtered by status and date
 * range, and the view receives that page along with the caller's refresh flag, passed back
 * unchanged.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.opinion;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.feedback.Feedback;

import java.util.List;

/**
 * 意见反馈列表契约类
 */
public interface FeedbackListContract {

    interface FeedbackListView {

        void showFeedbackList(List<Feedback> feedbacks, boolean refresh);
    }

    interface FeedbackListPresenter extends LifecycleListener {

        void loadFeedbacks(String status, int current, int size, String beginTime, String endTime, boolean refresh);
    }

}
