/*
 * Receives the result of a topic praise request; TopicPraiseListener changes the topic and its row
 * before sending, so the empty onClick leaves both as they are.
 */
package com.privanex.adapter;

import com.privanex.common.ChoiceCallback;

/** 我的友聊点赞后的回调,这里不做任何事情 */
class TopicPraiseCallback implements ChoiceCallback {
    
    final TopicPraiseListener parent;
    
    TopicPraiseCallback(TopicPraiseListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(int position) {
    }
}
