/*
 * Adds a single MessageInfo under messageDetails to ResponseBody; it stays null until
 * setMessageDetails is called.
 */
package com.privanex.entity;

/**
 * @Description：消息详情
 */
public class MessageDetailInfoEntity extends ResponseBody {
    private MessageInfo messageDetails;

    public MessageInfo getMessageDetails() {
        return this.messageDetails;
    }

    public void setMessageDetails(MessageInfo messageDetails) {
        this.messageDetails = messageDetails;
    }
}
