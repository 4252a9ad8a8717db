/*
 * Adds a message list and a separate message count to ResponseBody.
 */
package com.privanex.entity;

import java.util.List;

/**
 * @Description：消息
 */
public class MessageEntity extends ResponseBody {
    /**
     * The count is a String set on its own; nothing derives it from messageList.size(), so the two
     * can differ.
     */
    private String messageCount;
    private List<MessageInfo> messageList;

    public String getMessageCount() {
        return this.messageCount;
    }

    public List<MessageInfo> getMessageList() {
        return this.messageList;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public void setMessageList(List<MessageInfo> messageList) {
        this.messageList = messageList;
    }
}
