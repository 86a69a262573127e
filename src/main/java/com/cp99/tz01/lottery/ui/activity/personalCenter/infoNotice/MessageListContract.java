/*
 * Connects the message list screen to its presenter. The presenter loads one page of the user's
 * messages and pushes it to the view, or tells the view to show its empty state.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.infoNotice;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.homepage.MessageItem;

import java.util.List;

public interface MessageListContract {

    interface MessageView {
        /**
         * show empty page
         */
        void showEmpty();

        /**
         * show message list
         */
        void showMessages(List<MessageItem> messageList, boolean refresh);
    }

    interface MessagePresenter extends LifecycleListener {
        /**
         * load message list
         */
        void loadMessages(String type, int page, int size, boolean refresh);
    }
}
