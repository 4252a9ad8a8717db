package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.common.constant.DynamicType;
import com.privanex.entity.TopicInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 70: publishing a journal from my own page, and a topic into my fans group. */
public class PublishTopicTest extends Screens {

	@Test
	public void journalFromMyPageIsStoredAndListedOnThePage() throws Exception {
		logIn(TALENT);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonPageActivity.class);
		intent.putExtra("source", "");
		intent.putExtra("userID", TALENT_ID);
		PersonPageActivity page = start(PersonPageActivity.class, intent);
		assertEquals(1, page.topicList.size());

		click(page, R.id.ibtn_public_topic);
		PublishTopicActivity publish = next(page, PublishTopicActivity.class);
		assertEquals(publish.getString(R.string.publish_Journal), publish.mTitleMiddleTv.getText().toString());
		click(publish, R.id.title_right_btn); // nothing typed
		assertEquals(publish.getString(R.string.please_input_topic_content), toast());
		assertFalse(publish.isFinishing());

		type(publish, R.id.publish_topic_edt, "今天加仓了短债基金");
		assertEquals(publish.getString(R.string.input_text_remaining_words_count, 140 - 9), publish.countWordsTv.getText().toString());
		click(publish, R.id.title_right_btn);
		assertTrue(publish.isFinishing());
		assertEquals(publish.getString(R.string.toast_prompt_topic_publish_success), toast());
		returnResult(page, publish);

		assertEquals(2, page.topicList.size());
		assertEquals("今天加仓了短债基金", page.topicList.get(0).getTopicContent());
		JSONArray journals = server.store().data.getJSONArray("talentTopics");
		assertEquals("今天加仓了短债基金", journals.getJSONObject(journals.size() - 1).getString("content"));
	}

	@Test
	public void unionTopicGoesToMyFansGroup() throws Exception {
		logIn(TALENT); // leader of fans group 20000001
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishTopicActivity.class);
		intent.putExtra("topicType", DynamicType.union_me.getValue()); // as FansGroupActivity's edit button sends it
		PublishTopicActivity publish = start(PublishTopicActivity.class, intent);
		assertEquals(publish.getString(R.string.publish_topic), publish.mTitleMiddleTv.getText().toString());

		type(publish, R.id.publish_topic_edt, "本周调仓计划");
		click(publish, R.id.title_right_btn);

		assertTrue(publish.isFinishing());
		TopicInfo topic = (TopicInfo) shadowOf(publish).getResultIntent().getSerializableExtra("topic");
		JSONArray topics = server.store().data.getJSONArray("unionTopics");
		assertEquals("20000001", topics.getJSONObject(topics.size() - 1).getString("unionId"));
		assertEquals(topics.getJSONObject(topics.size() - 1).getString("topicId"), topic.getTopicId());
	}
}
