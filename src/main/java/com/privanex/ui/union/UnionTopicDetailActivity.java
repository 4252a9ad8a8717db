/*
 * Shows one union square topic, passed as the "topic" serializable extra: author, date, content,
 * and the reply and praise counts. Two tabs host a review fragment and a praise fragment in one
 * frame. showTab creates each fragment the first time it is shown and afterwards only hides and
 * shows it, so both keep their state across tab switches. The praise area switches to tab 2 and
 * sends a praise. The review area switches to tab 1 and opens a review dialog. The delete button
 * is visible only to the topic's author and asks for confirmation first.
 */
package com.privanex.ui.union;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.common.DialogUtils;
import com.privanex.common.enums.TopicCategory;
import com.privanex.entity.UnionSquareTopicInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.HttpUtils;
import com.privanex.util.StringUtils;
import com.privanex.util.ViewUtils;

/**
 * 联盟广场话题详情
 */
public class UnionTopicDetailActivity extends BaseActivity {
	/**
	 * Must be present in the intent, since refreshViews and showTab read its fields right away.
	 */
	UnionSquareTopicInfo topic;
	@ViewInject(R.id.union_talk_detail_username_tv)
	private TextView usernameTv;
	@ViewInject(R.id.union_talk_detail_date_tv)
	private TextView dateTv;
	@ViewInject(R.id.union_talk_detail_review_tv)
	private TextView reviewTv;
	@ViewInject(R.id.union_talk_delete_ibtn)
	private ImageButton deleteButton;
	@ViewInject(R.id.union_talk_detail_indicator_rgp)
	private RadioGroup indicatorGroup;
	@ViewInject(R.id.union_talk_detail_review_num_rbtn)
	private RadioButton reviewNumButton;
	@ViewInject(R.id.union_talk_detail_praise_num_rbtn)
	private RadioButton praiseNumButton;
	@ViewInject(R.id.union_talk_detail_review_indicator_iv)
	private ImageView reviewIndicator;
	@ViewInject(R.id.union_talk_detail_praise_indicator_iv)
	private ImageView praiseIndicator;
	@ViewInject(R.id.union_talk_detail_praise_iv)
	ImageView praiseIcon;
	@ViewInject(R.id.union_talk_detail_review_iv)
	ImageView reviewIcon;
	/**
	 * Tab numbers accepted by showTab; callers pass the literals 1 and 2 that match them.
	 */
	private final int reviewTab = 1, praiseTab = 2;
	ReviewFragment reviewFragment;
	PraiseFragment praiseFragment;
	/**
	 * Set in refreshViews before setCountTexts reads it.
	 */
	private int highlightColor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_detail_activity);
		initData();
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		titleTv.setText(getString(R.string.talk_detail));
		titleRightView.setVisibility(View.INVISIBLE);
		topic = (UnionSquareTopicInfo) getIntent().getSerializableExtra(
				"topic");
		// Fills the views and shows tab 1 before the indicator listener is attached.
		refreshViews();
		indicatorGroup.setOnCheckedChangeListener(new IndicatorCheckedListener(
				this));
		// refreshViews already showed tab 1, so this call finds reviewFragment existing and only
		// commits a show.
		showTab(1);
	}
	/**
	 * 初始化视图
	 */
	private void refreshViews() {
		usernameTv.setText(topic.getSysNickname());
		dateTv.setText(topic.getDate());
		ViewUtils.setUnionTopicViewValue(context, reviewTv, topic);
		// Delete is offered only when the topic author's id equals the current user's id;
		// INVISIBLE keeps its layout space.
		if (topic.getSysId().equals(app.getUserInfo().getUserID()))
			deleteButton.setVisibility(View.VISIBLE);
		else
			deleteButton.setVisibility(View.INVISIBLE);
		// Must come before setCountTexts, which colours part of each count text with this value.
		highlightColor = getResources().getColor(R.color.yellow_dark);
		setCountTexts();
		showTab(1);
	}

	/**
	 * 设置评论数和点赞数文字
	 */
	final void setCountTexts() {
		String text = String.format(getString(R.string.review_with_num),
				topic.getReplyCount());
		String text2 = String.format(getString(R.string.praise_with_num),
				topic.getPraiseCount());
		// Colours from index 3 to the text length minus 1; for a 10-character text that passes 3
		// and 9.
		StringUtils.setPartTextColor(reviewNumButton, text, highlightColor, 3, text.length() - 1);
		StringUtils.setPartTextColor(praiseNumButton, text2, highlightColor, 3,	text2.length() - 1);
	}
	//  fragment转换
	private void showTab(int index) {
		// One transaction per call: hide the other tab, add this tab's fragment if needed, show
		// it, then commit.
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		switch (index) {
		case reviewTab:
			reviewIndicator.setVisibility(View.VISIBLE);
			praiseIndicator.setVisibility(View.INVISIBLE);
			if (praiseFragment != null) {
				transaction.hide(praiseFragment);
			}
			// Created on first use with the union square category and the topic's id, then added
			// to the shared content frame.
			if (reviewFragment == null) {
				reviewFragment = new ReviewFragment(TopicCategory.union_square.getValue(),
						topic.getSysId());
				transaction.add(R.id.topic_detail_content_frame, reviewFragment);
			}
			transaction.show(reviewFragment);
			break;
		case praiseTab:
			reviewIndicator.setVisibility(View.INVISIBLE);
			praiseIndicator.setVisibility(View.VISIBLE);
			if (reviewFragment != null) {
				transaction.hide(reviewFragment);
			}
			if (praiseFragment == null) {
				praiseFragment = new PraiseFragment(TopicCategory.union_square.getValue(),
						topic.getSysId());
				transaction.add(R.id.topic_detail_content_frame, praiseFragment);
			}
			transaction.show(praiseFragment);
			break;
		default:
			break;
		}
		transaction.commit();
	}
	
	@Override
	@OnClick({ R.id.title_left_ibtn, R.id.union_talk_detail_praise_layout,
			R.id.union_talk_detail_review_layout, R.id.union_talk_delete_ibtn })
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.union_talk_detail_praise_layout:
			// Switches to the praise tab before sending, and PraiseResponseListener receives the
			// result.
			showTab(2);
			HttpUtils.sendPraiseData(context, topic.getSysId(),
					TopicCategory.union_square.getValue(), true,
					new PraiseResponseListener(this));
			break;
		case R.id.union_talk_detail_review_layout:
			showTab(1);
			DialogUtils.showReviewDialog(context, new ReviewDialogListener(this));
			break;
		case R.id.union_talk_delete_ibtn:
			// Deleting happens only through DeleteConfirmListener once the user confirms.
			DialogUtils.showPromptDialog(context, null,
					getString(R.string.prompt_topic_delete),
					getString(R.string.cancel), null, new DeleteConfirmListener(this));
			break;
		default:
			break;
		}
	}
}
