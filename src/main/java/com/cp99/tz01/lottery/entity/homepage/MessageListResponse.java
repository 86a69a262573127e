/*
 * Wraps a page of MessageItem entries in one list field read through getMessageList.
 */
package com.cp99.tz01.lottery.entity.homepage;

import java.util.List;

/**
 * One page of messages.
 */
public class MessageListResponse {
    private List<MessageItem> messageList;

    public List<MessageItem> getMessageList() {
        return messageList;
    }
}
