/*
 * Walks the journal flow from the talent's own page. The publish screen refuses empty content with
 * a toast and stays open, and it counts down the remaining characters. A second confirm finishes
 * the screen and reports success. Once the result is handed back, the new journal is first in the
 * page's list and last in the server's stored array.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.privanex.R;
import com.privanex.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Publishing a journal from my own page (a topic into my fans group: UnionTopicTest). */
public class PublishTopicTest extends Screens {

	@Test
	public void journalFromMyPageIsStoredAndListedOnThePage() throws Exception {
		logIn(TALENT);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonPageActivity.class);
		intent.putExtra("source", "");
		intent.putExtra("userID", TALENT_ID);
		PersonPageActivity page = start(PersonPageActivity.class, intent);
		// One journal is seeded for the talent, so the count going from 1 to 2 shows exactly one
		// was added.
		assertEquals(1, page.topicList.size());

		click(page, R.id.ibtn_public_topic);
		PublishTopicActivity publish = next(page, PublishTopicActivity.class);
		assertEquals(publish.getString(R.string.publish_Journal), publish.mTitleMiddleTv.getText().toString());
		click(publish, R.id.title_right_btn); // nothing typed
		assertEquals(publish.getString(R.string.please_input_topic_content), toast());
		assertFalse(publish.isFinishing());

		type(publish, R.id.publish_topic_edt, "今天加仓了短债基金");
		// The typed text has 9 characters, so 140 - 9 = 131 remain.
		assertEquals(publish.getString(R.string.input_text_remaining_words_count, 140 - 9), publish.countWordsTv.getText().toString());
		click(publish, R.id.title_right_btn);
		assertTrue(publish.isFinishing());
		assertEquals(publish.getString(R.string.toast_prompt_topic_publish_success), toast());
		// The page's list is checked only after the publish screen's result has been handed back
		// to it.
		returnResult(page, publish);

		assertEquals(2, page.topicList.size());
		// The page puts the newest journal at index 0, while the store appends it at the end.
		assertEquals("今天加仓了短债基金", page.topicList.get(0).getTopicContent());
		JSONArray journals = server.store().data.getJSONArray("talentTopics");
		assertEquals("今天加仓了短债基金", journals.getJSONObject(journals.size() - 1).getString("content"));
	}
}
