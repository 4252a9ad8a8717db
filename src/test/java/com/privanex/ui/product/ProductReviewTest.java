/*
 * Tests the hot reviews on fund 100001's detail page, the all-reviews screen and writing a review,
 * against the server store's review array for that fund. shownWithReviews waits until the page has
 * filled in the update date, the review count and the first stored review. openAllReviews then
 * goes on to the all-reviews screen. Expected counts and texts are read from the store, so they
 * follow whatever the seed holds and whatever a test adds.
 */
package com.privanex.ui.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.ui.talent.FansGroupTopicActivity;
import com.privanex.ui.welcome.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Reading a fund's reviews and writing one. */
@RunWith(RobolectricTestRunner.class)
public class ProductReviewTest extends Screens {

	/** Detail page of 100001 with its hot reviews */
	private static ProductDetailActivity openDetail() throws Exception {
		return shownWithReviews(start(ProductDetailActivity.class, detailIntent()));
	}

	private static Intent detailIntent() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
		intent.putExtra("fundCode", "100001");
		// The name and type key are sent as empty strings; only the fund code is given.
		intent.putExtra("fundName", "");
		intent.putExtra("fundTypeKey", "");
		return intent;
	}

	private static ProductDetailActivity shownWithReviews(final ProductDetailActivity detail) throws Exception {
		final int count = reviews().size();
		// The date text must be longer than five characters and the count must equal the store's,
		// for example "4" for four stored reviews.
		waitFor("hot reviews", () -> text(detail, R.id.update_date_tv).length() > 5
				&& text(detail, R.id.product_detail_user_review_num_tv).equals(String.valueOf(count))
				&& shownTexts(detail).contains(reviews().getJSONObject(0).getString("content")));
		return detail;
	}

	/** Detail page of 100001 → its hot reviews → "all" */
	private static UserReviewActivity openAllReviews() throws Exception {
		ProductDetailActivity detail = openDetail();
		detail.findViewById(R.id.product_detail_user_review_all_btn).performClick();
		final UserReviewActivity all = next(detail, UserReviewActivity.class);
		waitFor("all reviews", () -> shownTexts(all).contains(reviews().getJSONObject(0).getString("content")));
		return all;
	}

	private static JSONArray reviews() {
		// Read from the store on each call, so a size taken after a write includes the new review.
		return server.store().data.getJSONObject("reviews").getJSONArray("100001");
	}

	@Test
	public void detailShowsHotReviewsAndAllOfThem() throws Exception {
		UserReviewActivity all = openAllReviews();
		// The label is the user_review string, a full-width colon and the stored count.
		assertEquals(all.getString(R.string.user_review) + "：" + reviews().size(), text(all, R.id.review_count_tv));
	}

	@Test
	public void aRecreatedDetailShowsEachPartOnceForItsFund() throws Exception {
		ActivityController<ProductDetailActivity> running = Robolectric.buildActivity(ProductDetailActivity.class,
				detailIntent()).setup();
		await();
		running.recreate(); // the hot reviews and the profile come back through their empty constructors
		final ProductDetailActivity detail = shownWithReviews(running.get());
		// One child per frame shows that recreation did not add a second copy of the hot reviews
		// or the profile.
		assertEquals(1, ((ViewGroup) detail.findViewById(R.id.product_detail_user_review_frame)).getChildCount());
		assertEquals(1, ((ViewGroup) detail.findViewById(R.id.product_detail_b_a_d_frame)).getChildCount());
		detail.findViewById(R.id.divident_btn_ly).performClick();
		// The dividend tab must still load this fund's dividend row after recreation.
		waitFor("dividend row", () -> shownTexts(detail).contains("每10份派0.120元"));
	}

	@Test
	public void tappingAReviewOpensItsTopic() throws Exception {
		ProductDetailActivity detail = openDetail();
		ListView hot = (ListView) detail.findViewById(R.id.hot_user_review_lv);
		tapRow(hot, 0);
		// The opened topic must carry the tapped review's text as its content.
		assertEquals(text(hot.getChildAt(0), R.id.union_talk_item_review_tv), topicOpened(detail));

		UserReviewActivity all = openAllReviews();
		ListView list = all.reviewListView.getRefreshableView();
		tapRow(list, 1); // row 0 is the list's header
		assertEquals(text(list.getChildAt(1), R.id.union_talk_item_review_tv), topicOpened(all));
	}

	private static String topicOpened(Activity from) {
		return ((TopicDetailInfo) started(from, FansGroupTopicActivity.class).getSerializableExtra("topic")).getTopicContent();
	}

	@Test
	public void writtenReviewIsStoredAndCounted() throws Exception {
		logIn(start(Activity.class), TALENT);
		final UserReviewActivity all = openAllReviews();
		// The size before writing is where the new review should land: with 4 stored reviews, it
		// goes at index 4.
		final int before = reviews().size();
		all.findViewById(R.id.union_talk_detail_review_layout).performClick();
		((EditText) all.findViewById(R.id.et_chat)).setText("定投第三个月，继续持有");
		all.findViewById(R.id.btn_send).performClick();
		// Waits on the count label, because the store alone does not show that the screen updated.
		waitFor("count + 1", () -> text(all, R.id.review_count_tv).endsWith("：" + (before + 1)));
		assertEquals("定投第三个月，继续持有", reviews().getJSONObject(before).getString("content"));
		assertEquals("06", reviews().getJSONObject(before).getString("targetType"));
	}

	@Test
	public void writingWhileLoggedOutAsksToLogIn() throws Exception {
		UserReviewActivity all = openAllReviews();
		all.findViewById(R.id.union_talk_detail_review_layout).performClick();
		// Tapping the write area while logged out opens login instead of the input.
		assertEquals(LoginActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
	}
}
