// Stand-in for the Rong IM client's message (io.rong.imlib.model.Message); see
// io.rong.imlib.RongIMClient.
package io.rong.imlib.model;

public class Message {

    private String targetId;
    private MessageContent content;

    /**
     * @param targetId the chat room the message is sent to, or null for a message to the user
     */
    public static Message obtain(String targetId, MessageContent content) {
        // The library's obtain also takes a ConversationType.
        Message message = new Message();
        message.targetId = targetId;
        message.content = content;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }
}
