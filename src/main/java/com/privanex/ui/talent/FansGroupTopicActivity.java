/*
 * Shows one community topic with its praises and reviews, and lets the user comment, reply,
 * praise, pin, delete or report it. onCreate runs initViews, which reads the "topic" extra, shows
 * a loading state and sends the praise request and the view-count request. A successful praise
 * response stores praiseEntity and requests review page 1. Each successful review response stores
 * or appends reviewEntity and re-renders everything through fillTopicInfo. All server replies
 * arrive in onResponse, which dispatches on the target code. The result handed back to the caller
 * in finishWithResult carries the topic's updated counts and flags.
 */
package com.privanex.ui.talent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.PraiseListAdapter;
import com.privanex.adapter.TopicReviewListAdapter;
import com.privanex.access.PackageManager;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.CommunitySection;
import com.privanex.common.constant.DynamicType;
import com.privanex.common.constant.LoadState;
import com.privanex.common.constant.ProductParam;
import com.privanex.common.constant.UnionStatistic;
import com.privanex.common.DialogHelper;
import com.privanex.entity.CommentReviewEntity;
import com.privanex.entity.CommentReviewInfo;
import com.privanex.entity.ResponseBody;
import com.privanex.entity.ReviewInfo;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.entity.TopicPraiseEntity;
import com.privanex.entity.TopicProductBriefInfo;
import com.privanex.entity.TopicReviewEntity;
import com.privanex.entity.UnionSquareTopicContent;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.EmoticonsUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.LogUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;
import com.privanex.widget.EmoticonsKeyBoardBar;
import com.privanex.widget.TextImageCallback;
import com.privanex.widget.nonegridlistview.NoneGridView;
import com.privanex.widget.nonegridlistview.NoneListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as the review list's item-click listener, as the click listener for views wired in
 * bindViews, and as the callback passed to PackageManager, whose replies come back through
 * onResponse.
 */
public class FansGroupTopicActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	@ViewInject(R.id.fans_group_topic_lv)
	private NoneListView reviewListView;

	/**
	 * Gets a TopicTouchListener in initViews so that touches on the scrolling content are routed
	 * to this activity's helper.
	 */
	@ViewInject(R.id.union_talk_detail_sv)
	private ScrollView scrollView;

	/**
	 * Shown only while the accumulated comment list holds at least 15 items, which matches the
	 * page size sent by loadReviews; tapping it requests the next page.
	 */
	@ViewInject(R.id.loadmore_tv)
	TextView loadMoreTv;

	@ViewInject(R.id.keyboardlayout)
	EmoticonsKeyBoardBar keyBoardBar;

	/**
	 * Taken from keyBoardBar in initViews; the same field serves both top-level comments and
	 * replies to a selected comment.
	 */
	EditText chatEditText;

	private ImageView userPhotoIv;// 发起者头像

	private ImageView masterIconIv;// 会长标签

	private TextView usernameTv;// 发起者名

	private TextView dateTv;// 发起日期

	private TextView reviewTv;// 帖子内容

	private ImageButton operateBtn;

	private ViewGroup productView;

	private TextView productNameTv;

	private TextView productTypeTv;

	private TextView indicatorNameTv;

	private TextView sevenRateTv;

	LinearLayout praiseLayout;

	private GridView praiseGridView;

	TextView praiseCountTv;

	private TextView unionNameTv;

	/**
	 * Replaced by a new adapter on every fillReviews call, so references to it stay valid only
	 * until the next review page arrives.
	 */
	TopicReviewListAdapter reviewAdapter;

	/**
	 * Holds every comment page loaded so far; null until the first successful review response,
	 * after which later pages are appended to its list.
	 */
	TopicReviewEntity reviewEntity;

	/**
	 * Null until the praise request succeeds; onClick uses it as a sign that the page has loaded
	 * before it allows sending or opening the operate popup.
	 */
	TopicPraiseEntity praiseEntity;

	PraiseListAdapter praiseAdapter;

	/**
	 * Page index of the last review request; starts at 1 and is incremented only by the load-more
	 * click.
	 */
	private int currentPage = 1;

	private View emptyView;

	/**
	 * The operate popup last shown; onKeyDown dismisses it on back before it considers closing the
	 * screen.
	 */
	private PopupWindow morePopup;

	/**
	 * Row position of the last tapped review. sendReview and deleteComment read it to choose the
	 * target comment, and the delete response removes the comment at this same index.
	 */
	int selectedCommentIndex;

	/**
	 * Indicates if it's now inputting review
	 */
	boolean isReplying = false;

	// 回复最大长度
	int maxReplyLength = 100;

	/**
	 * Topic passed in through the "topic" extra; request builders substitute an empty target id
	 * when it is null.
	 */
	TopicDetailInfo topicInfo;

	private BitmapUtils bitmapUtils;

	/**
	 * Fetches the input view first, because later steps set its hint and focus. bindViews runs
	 * before any response can reach fillTopicInfo, which needs the bound views. Reviews are
	 * requested only after the praise request succeeds.
	 */
	private void initViews() {
		chatEditText = keyBoardBar.getEt_chat();
		keyBoardBar.getInputView().setVisibility(View.VISIBLE);

		View.OnTouchListener otl = new TopicTouchListener(this);
		scrollView.setOnTouchListener(otl);
		currentPage = 1;

		mTitleMiddleTv.setText(getString(R.string.talk_detail));

		mTitleRightIbtn.setImageResource(R.drawable.icon_navbar_more);

		if (getIntent() != null) {
			topicInfo = (TopicDetailInfo) getIntent().getSerializableExtra(
					"topic");
		}

		emptyView = ViewUtils.getEmptyView(mContext);

		// The empty view is inserted at child index 3 of the list's parent, filling it, and stays
		// in the loading state until a review response arrives.
		reviewListView.setSelector(R.color.transparent);
		((ViewGroup) reviewListView.getParent()).addView(emptyView, 3,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));

		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView,
				null);
		loadMoreTv.setVisibility(View.GONE);

		bindViews();

		reviewListView.setOnItemClickListener(this);
		reviewListView.setOnItemLongClickListener(new ReviewLongClickListener(
				this));

		keyBoardBar.setBuilder(EmoticonsUtils.getBuilder(this));
		keyBoardBar.setNeedCancel(false);
		keyBoardBar.getEt_chat().setHint(R.string.please_input_review_info);
		TextImageCallback kbbl = new FansGroupReviewInputListener(
				this);
		keyBoardBar.setOnKeyBoardBarViewListener(kbbl);
		chatEditText.setFocusable(true);
		chatEditText.setFocusableInTouchMode(true);
		chatEditText.requestFocus();

		// Starts the chain: praise response, then review page 1, then rendering.
		loadPraises();

		addScanCount();
	}

	/**
	 * Asks the server to set the topic's pinned state to isTop. The success branch in onResponse
	 * flips isPulltop between 0 and 1 instead of copying isTop.
	 */
	void sendPulltop(int isTop) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("instId", Settings.InstId);
		map.put("customerNo", mApplication.getUserInfo().getUserID());
		map.put("topicType", DynamicType.union_me.getValue());
		map.put("topicId", topicInfo.getTopicId());
		map.put("isTop", isTop);
		map.put("cacheLevel", "1");

		PackageManager.getInstance().SendPackage(mContext, true, this,
				Settings.mUnionTopicPulltopCode, map);

	}

	/**
	 * Parses the quote JSON and picks a format by quoteType. The four statistic types fill a
	 * format string with the customer name, union name or data, NORMAL_CONTENT shows the data as
	 * is, and any other type sets null text. For example, a TOTAL_PERSON quote formats type_03
	 * with the union name and its data.
	 */
	public static void setQuoteText(Context context, TextView textView,
			TopicDetailInfo info) {

		UnionSquareTopicContent content = JSON.parseObject(
				info.getQuoteContent(), UnionSquareTopicContent.class);
		textView.setText(UnionStatistic.UNION_CREATED
				.getValue().equals(info.getQuoteType()) ? String.format(
				context.getString(R.string.union_square_topic_type_01),
				content.getCustomerName(), content.getUnionName())
				: UnionStatistic.TOTAL_PROPERTY.getValue()
						.equals(info.getQuoteType()) ? String.format(
						context.getString(R.string.union_square_topic_type_02),
						content.getUnionName(), content.getData())
						: UnionStatistic.TOTAL_PERSON
								.getValue().equals(info.getQuoteType()) ? String
								.format(context
										.getString(R.string.union_square_topic_type_03),
										content.getUnionName(),
										content.getData())
								: UnionStatistic.UNION_LEVEL
										.getValue().equals(info.getQuoteType()) ? String
										.format(context
												.getString(R.string.union_square_topic_type_04),
												content.getUnionName())
										: UnionStatistic.NORMAL_CONTENT
												.getValue().equals(
														info.getQuoteType()) ? content
												.getData() : null);

	}

	/**
	 * Replies to the comment at selectedCommentIndex. If reviewEntity is null or that index is not
	 * usable in its list, an empty commentId is sent; the answer is handled in the
	 * mCommentReviewCode branch.
	 */
	void sendReview(String review) {

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("customerNo", mApplication.getUserInfo().getUserID());
		map.put(
				"commentId",
				reviewEntity != null
						&& TTObject
								.isListUseful(reviewEntity.getComment(),
										selectedCommentIndex) ? ((ReviewInfo) reviewEntity
						.getComment().get(selectedCommentIndex)).getCommentId()
						: "");
		map.put("content", review);
		map.put("cacheLevel", "2");

		PackageManager.getInstance().SendPackage(mContext, false, this,
				Settings.mCommentReviewCode, map);

	}

	/**
	 * Looks views up with findViewById rather than injection; the praise grid is found as a
	 * NoneGridView and held as a GridView. Clicks on the product card and the operate button go to
	 * onClick.
	 */
	private void bindViews() {
		userPhotoIv = (ImageView) findViewById(R.id.tou_friend_master_item_photo_iv);
		usernameTv = (TextView) findViewById(R.id.union_talk_detail_username_tv);
		dateTv = (TextView) findViewById(R.id.union_talk_detail_date_tv);
		reviewTv = (TextView) findViewById(R.id.union_talk_detail_review_tv);
		operateBtn = (ImageButton) findViewById(R.id.topic_operate_btn);
		productView = (ViewGroup) findViewById(R.id.topic_detail_product_view);
		productNameTv = (TextView) findViewById(R.id.topic_type_product_name_tv);
		productTypeTv = (TextView) findViewById(R.id.topic_type_product_type_tv);
		indicatorNameTv = (TextView) findViewById(R.id.topic_type_product_indicator_name_tv);
		sevenRateTv = (TextView) findViewById(R.id.topic_type_product_seven_rate_tv);
		praiseLayout = (LinearLayout) findViewById(R.id.fans_group_topic_praise_layout);
		praiseGridView = (NoneGridView) findViewById(R.id.fans_group_topic_praise_gv);
		praiseCountTv = (TextView) findViewById(R.id.praise_count_tv);
		masterIconIv = (ImageView) findViewById(R.id.master_icon_iv);
		unionNameTv = (TextView) findViewById(R.id.union_name_tv);

		productView.setOnClickListener(this);
		operateBtn.setOnClickListener(this);
	}

	/**
	 * Requests one page of 15 reviews for the topic; the reply lands in the mTopicReviewCode
	 * branch, which appends it to what is already loaded.
	 */
	private void loadReviews(int pageIndex) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("customerNo", mApplication.getUserInfo().getUserID());
		map.put("pageIndex", pageIndex);
		map.put("pageSize", 15);
		map.put("targetId", topicInfo == null ? "" : topicInfo.getTopicId());
		map.put("cacheLevel", "2");

		PackageManager.getInstance().SendPackage(mContext, false, this,
				Settings.mTopicReviewCode, map);

	}

	/**
	 * Sends a top-level comment only when the login check (mode 1) passes. The result goes to a
	 * ReviewHandler on the main looper instead of through onResponse.
	 */
	void sendComment(String comment) {
		if (AppUtils.checkLoginState(this, 1)) {
			HttpUtils.sendCommentInfo(mContext, topicInfo.getTopicId(),
					topicInfo.getTopicType(), comment, new ReviewHandler(this,
							Looper.getMainLooper()));
		}
	}

	/**
	 * Fill topic info and reviews
	 */
	private void fillTopicInfo() {
		// Runs after every successful review page, so the header, praise grid and review adapter
		// are rebuilt each time a page arrives.
		if (topicInfo != null) {

			bitmapUtils = ImageUtils.getBitmapUtils(mContext);
			usernameTv.setText(topicInfo.getUserName());

			int iconSize = (int) getResources().getDimension(
					R.dimen.DIM_25PX);
			int emoTextSize = (int) getResources().getDimension(
					R.dimen.DIM_25PX);
			// Holds the topic text with emoticon spans that EmoticonsUtils adds at the 25px
			// dimension; it becomes the body text for most topic types below.
			SpannableStringBuilder spannableString = new SpannableStringBuilder();
			spannableString.clearSpans();
			spannableString.append(topicInfo.getTopicContent());
			EmoticonsUtils.setTextWithPatternForTouT(topicInfo.getTopicContent(),
					spannableString, iconSize, emoTextSize);
			// Product comments show createTime unchanged; other types are parsed and reformatted
			// into month, day, hour and minute fields.
			if (DynamicType.product_commment.getValue().equals(
					topicInfo.getTopicType())) {
				this.dateTv.setText(topicInfo.getCreateTime());
			} else {

				SimpleDateFormat sdf = new SimpleDateFormat("", Locale
						.getDefault());
				try {
					// 日期含年份时截掉年份再解析
					Date date;
					// When the first dash is at position 4 (a four-digit year prefix), the first
					// five characters are cut before parsing, so the year never reaches the
					// parser. A ParseException only prints a stack trace and leaves dateTv as it
					// was.
					if (topicInfo.getCreateTime().indexOf("-") == 4) {
						date = sdf.parse(topicInfo.getCreateTime().substring(5));
					} else {
						date = sdf.parse(topicInfo.getCreateTime());
					}

					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);

					this.dateTv.setText(new StringBuilder(String.format("",
							calendar.get(Calendar.MONTH) + 1)).append("")
							.append(String.format("",
									calendar.get(Calendar.DAY_OF_MONTH)))
							.append("").append(" ")
							.append(String.format("",
									calendar.get(Calendar.HOUR_OF_DAY)))
							.append(":")
							.append(String.format("",
									calendar.get(Calendar.MINUTE))).toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			this.unionNameTv.setText(topicInfo.getUnionName());
			// INVISIBLE rather than GONE, so the space for the union name is kept when it is
			// empty.
			this.unionNameTv.setVisibility(TextUtils.isEmpty(topicInfo
					.getUnionName()) ? View.INVISIBLE : View.VISIBLE);

			bitmapUtils.display(userPhotoIv, topicInfo.getUserIcon());

			// The leader badge appears only when unionPos is exactly "1".
			masterIconIv
					.setVisibility(topicInfo.getUnionPos() != null
							&& topicInfo.getUnionPos().equals("1") ? View.VISIBLE
							: View.GONE);

			ViewUtils
					.setClickToPersonPage(
							mContext,
							topicInfo.getUserId(),
							CommunitySection.UNION_SQUARE
									.getValue(), userPhotoIv);

			// Body text depends on topicType. union_square shows the formatted quote. union_me
			// shows the product card when the quote type is a product and then the emoticon text.
			// friend_circle, person_page and product_commment also show the emoticon text. Any
			// other type leaves reviewTv untouched.
			if (DynamicType.union_square.getValue().equals(
					topicInfo.getTopicType())) {// 加载联盟动态
				setQuoteText(mContext, reviewTv, topicInfo);
			} else if (DynamicType.union_me.getValue().equals(
					topicInfo.getTopicType())) {// 加载加群观点
				if (ProductParam.PRODUCT_TYPE.getValue()
						.equals(topicInfo.getQuoteType())) {
					productView.setVisibility(View.VISIBLE);
					// The quote content is parsed as product JSON only in this branch; the
					// product-view click parses it again to build the detail intent.
					TopicProductBriefInfo productInfo = JSON.parseObject(
							topicInfo.getQuoteContent(),
							TopicProductBriefInfo.class);
					productNameTv.setText(String.format(
							mContext.getString(R.string.fund_name_with_code),
							productInfo.getFundName(),
							productInfo.getFundCode()));
					productTypeTv.setText(String.format(
							mContext.getString(R.string.fund_type_prompt),
							productInfo.getType()));
					indicatorNameTv.setText(productInfo.getDataName());
					sevenRateTv.setText(productInfo.getData());
					StringUtils.getRoseFallColor(mContext, sevenRateTv);
				}
				reviewTv.setText(spannableString);
			}

			if (DynamicType.friend_circle.getValue().equals(
					topicInfo.getTopicType())) {// 朋友圈的观点
				reviewTv.setText(spannableString);
			}

			if (DynamicType.person_page.getValue().equals(
					topicInfo.getTopicType())) {// 个人主页的观点
				reviewTv.setText(spannableString);
				if (AppUtils.checkLoginState(mApplication)) {
					if (mApplication.getUserInfo().getUserID()
							.equals(topicInfo.getUserId())) {
						reviewTv.setText(spannableString);
					}
				}
			}

			if (DynamicType.product_commment.getValue().equals(
					topicInfo.getTopicType())) {//评论
				reviewTv.setText(spannableString);

			}

			// Both fill methods dereference their entities. praiseEntity is set before reviews are
			// requested and reviewEntity just before this method runs, so both are present on this
			// path.
			fillPraises();
			fillReviews();

		}
	}

	/**
	 * An empty praise list hides the whole praise layout, yet the adapter is still attached and
	 * the count text is set to "0".
	 */
	private void fillPraises() {
		if (praiseEntity.getPraises().size() == 0) {
			praiseLayout.setVisibility(View.GONE);
		}
		praiseAdapter = new PraiseListAdapter(mContext,
				praiseEntity.getPraises());
		praiseGridView.setAdapter(praiseAdapter);
		this.praiseCountTv.setText(new StringBuilder(String.valueOf(praiseEntity
				.getPraises().size())).toString());
	}

	/**
	 * Builds a fresh adapter over the accumulated comment list and sets its review count from the
	 * topic's reply count, not from the list size.
	 */
	private void fillReviews() {
		reviewAdapter = new TopicReviewListAdapter(mContext,
				reviewEntity.getComment());
		reviewListView.setAdapter(reviewAdapter);
		reviewAdapter.setReviewCount(topicInfo.getReplyCount());

		// The 15 threshold compares against the total loaded so far, not only the latest page.
		loadMoreTv.setVisibility(reviewEntity.getComment().size() >= 15 ? View.VISIBLE
				: View.GONE);
	}

	/**
	 * Show more menu
	 */
	private void showMoreMenu() {

		// For union_me topics the listener depends on ownership and leader status. Own topic as
		// leader gets the full menu, own topic otherwise gets the edit menu, another user's topic
		// as leader gets pin and delete, otherwise delete only, and with no user id the
		// direct-delete listener. These branches pass an empty item array and leave the behavior
		// to the listener.
		if (topicInfo != null) {
			if (DynamicType.union_me.getValue().equals(
					topicInfo.getTopicType())) {
				if (mApplication.getUserInfo() != null
						&& mApplication.getUserInfo().getUserID() != null) {
					if (mApplication.getUserInfo().getUserID()
							.equals(topicInfo.getUserId())) {// 自己的帖子
						if (AppUtils.checkUnionLeaderState(mApplication)) {// 会长
							DialogHelper.showTalentPopup(this, new String[] {},
									mTitleRightIbtn, 0,
									new FansGroupTopicFullMenuListener(this));

						} else {
							DialogHelper.showTalentPopup(this, new String[] {},
									mTitleRightIbtn, 0,
									new FansGroupTopicEditMenuListener(this));

						}
					} else {
						if (AppUtils.checkUnionLeaderState(mApplication)) {// 会长
							DialogHelper
									.showTalentPopup(
											this,
											new String[] {},
											mTitleRightIbtn,
											0,
											new FansGroupTopicPinAndDeleteListener(
													this));
						} else {
							DialogHelper
									.showTalentPopup(
											this,
											new String[] {},
											mTitleRightIbtn,
											0,
											new FansGroupTopicDeleteListener(
													this));
						}
					}

				} else {// 非登录状态
					DialogHelper.showTalentPopup(this, new String[] {},
							mTitleRightIbtn, 0,
							new FansGroupTopicDirectDeleteListener(this));
				}
			} else {

				// Other topic types offer delete and report only when a user is present and owns
				// the topic; otherwise the popup gets an empty item array.
				String[] menus = new String[] { getString(R.string.delete),
						getString(R.string.report) };
				DialogHelper
						.showTalentPopup(
								this,
								mApplication.getUserInfo() == null
										|| !topicInfo.getUserId().equals(
												mApplication.getUserInfo().getUserID()) ? new String[] {}
										: menus, mTitleRightIbtn, 0,
								new TopicMenuClickListener(this));
			}
		}
	}

	/**
	 * Product comments use the fund-topic delete call with a toast listener; every other type uses
	 * the general delete call with a prompt listener.
	 */
	final void deleteTopic() {

		if (DynamicType.product_commment.getValue().equals(
				topicInfo.getTopicType())) {
			reviewTv.setText(topicInfo.getTopicContent());
			HttpUtils.sendFundTopicDelInfo(mContext, topicInfo.getTopicId(),

			new TopicDeletedToastListener(this));

		} else {
			HttpUtils.sendTopicDelInfo(mContext, topicInfo.getTopicId(),
					new TopicDeletedPromptListener(this));
		}

	}

	/**
	 * Reporting needs the login check (mode 0), then opens TopicReportActivity with the topic id
	 * and target type "01".
	 */
	final void reportTopic() {
		if (AppUtils.checkLoginState(this, 0)) {
			Intent intent = new Intent(mContext, TopicReportActivity.class);
			intent.putExtra("targetId", topicInfo.getTopicId());
			intent.putExtra("targetType", "01");
			startActivity(intent);
		}
	}

	/**
	 * Resolves the comment id the same way sendReview does. On success the mDeleteCommentCode
	 * branch removes the item at selectedCommentIndex, so that index must not change between the
	 * request and its reply.
	 */
	final void deleteComment() {
		HashMap<String, Object> params = new HashMap<String, Object>();

		params.put("instId", Settings.InstId);
		params.put(
				"commentId",
				reviewEntity != null
						&& TTObject
								.isListUseful(reviewEntity.getComment(),
										selectedCommentIndex) ? ((ReviewInfo) reviewEntity
						.getComment().get(selectedCommentIndex)).getCommentId()
						: "");
		PackageManager.getInstance().SendPackage(mContext, true, this,
				Settings.mDeleteCommentCode, params);

	}

	/**
	 * Records a view of the topic; no branch of onResponse below handles this target.
	 */
	private void addScanCount() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("customerNo", mApplication.getUserInfo().getUserID());
		map.put("targetId", topicInfo == null ? "" : topicInfo.getTopicId());
		map.put("instId", Settings.InstId);

		PackageManager.getInstance().SendPackage(mContext, false, this,
				Settings.mTopicScanCountAddCode, map);

	}

	/**
	 * Restarts the whole load chain, because a successful praise reply requests review page 1
	 * again.
	 */
	final void loadPraises() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("customerNo", mApplication.getUserInfo().getUserID());
		map.put("targetId", topicInfo == null ? "" : topicInfo.getTopicId());
		map.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(mContext, false, this,
				Settings.mTopicPraiseCode, map);

	}

	/**
	 * Praising needs the login check (mode 1) and a non-null topic; the result goes to
	 * PraiseResultHandler rather than onResponse.
	 */
	final void praiseTopic() {
		if (AppUtils.checkLoginState(this, 1)) {
			if (topicInfo != null) {
				HttpUtils.sendPraiseData(mContext, topicInfo.getTopicId(),
						topicInfo.getTopicType(), true, new PraiseResultHandler(
								this));
			}

		}
	}

	@Override
	@OnClick({ R.id.title_right_ibtn, R.id.alert_input_send_btn,
			R.id.union_talk_detail_username_tv, R.id.praise_member_item_photo_fl, R.id.union_name_tv,
			R.id.topic_detail_product_view, R.id.topic_operate_btn,
			R.id.loadmore_tv })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		// Ignored until praises have loaded. Empty input only shows the hint as a toast.
		// isReplying decides whether the text becomes a reply or a new comment, and the keyboard
		// is hidden in both cases.
		case R.id.alert_input_send_btn:
			if (praiseEntity != null) {
				if (TextUtils.isEmpty(chatEditText.getText().toString())) {
					showToast(getString(R.string.please_input_review_info));
					return;
				}

				if (isReplying) {// 回复

					AppUtils.hideSoftKeyboard(mContext, chatEditText);
					sendReview(chatEditText.getText().toString());
				} else {
					AppUtils.hideSoftKeyboard(mContext, chatEditText);
					sendComment(chatEditText.getText().toString());
				}
			}
			break;
		case R.id.title_left_ibtn:
			finishWithResult(false);
			break;
		// Tapping the author name or a praise avatar opens the topic author's personal page, using
		// the friend-circle section value.
		case R.id.praise_member_item_photo_fl:
		case R.id.union_talk_detail_username_tv:
			AppUtils.startActivityToPersonPage(
					mContext,
					topicInfo.getUserId(),
					CommunitySection.FRIEND_CIRCLE
							.getValue());
			break;
		case R.id.union_name_tv:
			AppUtils.startActivityToFansGroup(
					mContext,
					topicInfo.getUnionId());
			break;

		// The popup is told whether the topic is already praised (isPraise not 0) and is kept in
		// morePopup so the back key can close it.
		case R.id.topic_operate_btn:
			if (praiseEntity != null) {
				morePopup = DialogHelper
						.showTopicOperatePopup(this, topicInfo.getIsPraise() != 0, v,
								new FansGroupTopicInputMenuListener(this));
			}
			break;
		case R.id.title_right_ibtn:
			showMoreMenu();
			break;
		case R.id.topic_detail_product_view:
			// Re-parses the quote JSON to pass the fund code, name and type key to
			// ProductDetailActivity.
			Intent intent = new Intent(mContext, ProductDetailActivity.class);
			TopicProductBriefInfo productInfo = JSON.parseObject(
					topicInfo.getQuoteContent(), TopicProductBriefInfo.class);
			intent.putExtra("fundCode", productInfo.getFundCode());
			intent.putExtra("fundName", productInfo.getFundName());
			intent.putExtra("fundTypeKey", productInfo.getFundTypeKey());
			mContext.startActivity(intent);
			break;
		// Moves to the next page before requesting it; the review response appends the new
		// comments to the existing list.
		case R.id.loadmore_tv:
			currentPage++;
			loadReviews(currentPage);
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which reads the bound views and keyBoardBar.
		setContentView(R.layout.fans_group_topic_activity);
		DataBaseUtils.saveOperateTrackItem(this, "");
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Requires the login check (mode 0). The tapped position is stored before the list check,
		// so selectedCommentIndex can hold a position that has no matching comment.
		if (AppUtils.checkLoginState(this, 0)) {
			selectedCommentIndex = position;

			if (reviewEntity != null
					&& TTObject
							.isListUseful(reviewEntity.getComment(), position)) {
				// On the user's own comment, a confirm dialog offers deletion through
				// ConfirmActionListener. On anyone else's, reply mode starts, the keyboard opens
				// and the hint names the comment's author.
				if (((ReviewInfo) reviewEntity.getComment().get(position)).getCustomerNo()
						.equals(mApplication.getUserInfo().getUserID())) {
					DialogHelper.showPromptDialog(mContext, null,
							getString(R.string.delete_comment),
							getString(R.string.cancel),
							getString(R.string.delete),
							new ConfirmActionListener(this));
				} else {
					isReplying = true;
					AppUtils.showSoftKeyboard(mContext, chatEditText);
					chatEditText.setHint(new StringBuilder(mContext
							.getString(R.string.review)).append(
							((ReviewInfo) reviewEntity.getComment().get(position))
									.getCustomerName()).append("").toString());
				}
			}
		}
	}

	/**
	 * Hide soft keyboard when touch blank
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity hides the soft keyboard before normal handling.
		AppUtils.hideSoftKeyboard(mContext, chatEditText);
		return super.onTouchEvent(event);
	}

	/**
	 * Back key listener
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open operate popup first and only otherwise finishes with a non-delete
		// result. The method returns true for every key, so it consumes all key-down events.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this != null && !isFinishing() && morePopup != null
					&& morePopup.isShowing()) {
				morePopup.dismiss();
			} else {
				finishWithResult(false);
			}
		}
		return true;
	}

	/**
	 * Returns pin state, delete flag, praise and review counts and praise and reply flags to the
	 * caller. When topicInfo is null nothing is set and the activity is not finished here.
	 */
	public void finishWithResult(boolean isDelete) {

		if (topicInfo != null) {
			Intent intent = new Intent();
			intent.putExtra("pullup", topicInfo.getIsPulltop());
			intent.putExtra("isDelete", isDelete);
			intent.putExtra("praiseCount", topicInfo.getPraiseCount());
			intent.putExtra("reviewCount", topicInfo.getReplyCount());
			intent.putExtra("isPraise", topicInfo.getIsPraise());
			intent.putExtra("isReply", topicInfo.getIsReply());

			setResult(RESULT_OK, intent);
			finish();
		}

	}

	@Override
	public void onResponse(String target, String errorCode, String content) {
		super.onResponse(target, errorCode, content);
		// Both praise targets store praiseEntity and then request the general review page 1. A
		// failure shows the retry state, each with its own reload listener.
		if (target.equals(Settings.mTopicPraiseCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, content,
					false)) {
				praiseEntity = JSON.parseObject(content, TopicPraiseEntity.class);
				loadReviews(1);
			} else {
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed,
						emptyView, new ReloadClickListener(this));
			}

		} else if (target.equals(Settings.mFundTopicPraiseListCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, content,
					false)) {
				praiseEntity = JSON
						.parseObject(content, TopicPraiseEntity.class);
				loadReviews(1);
			} else {
				ViewUtils
						.setEmptyViewState(mContext, LoadState.loadFailed,
								emptyView, new RetryClickListener2(this));
			}

		} else if (target.equals(Settings.mTopicReviewCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, content,
					false)) {
				// The reply replaces reviewEntity when nothing is loaded yet, including when an
				// earlier page came back empty; otherwise its comments are appended. Then the
				// whole screen is re-rendered.
				if (reviewEntity == null
						|| reviewEntity.getComment().size() == 0) {
					reviewEntity = JSON.parseObject(content,
							TopicReviewEntity.class);
				} else {
					TopicReviewEntity toAdd = JSON.parseObject(content,
							TopicReviewEntity.class);
					reviewEntity.getComment().addAll(toAdd.getComment());
				}

				fillTopicInfo();
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded,
						emptyView, null);
			} else {
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed,
						emptyView, new RefreshClickListener(this));
			}

		} else if (target.equals(Settings.mFundTopicReviewListCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, content,
					false)) {
				if (reviewEntity == null
						|| reviewEntity.getComment().size() == 0) {
					reviewEntity = JSON.parseObject(content,
							TopicReviewEntity.class);
				} else {
					TopicReviewEntity toAdd = JSON.parseObject(content,
							TopicReviewEntity.class);
					reviewEntity.getComment().addAll(toAdd.getComment());
				}

				fillTopicInfo();
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded,
						emptyView, null);
			} else {
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed,
						emptyView, new RefreshButtonListener(this));
			}

		} else if (target.equals(Settings.mUnionTopicPulltopCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, content,
					false)) {
				// Toggles the pin flag: 0 becomes 1 and 1 becomes (1+1)%2 = 0. The server message
				// is then shown as a toast.
				topicInfo.setIsPulltop((topicInfo.getIsPulltop() + 1) % 2);
				showToast(JSON.parseObject(content, ResponseBody.class)
						.getErrorMessage());
			} else {
				// Failure text is parsed inside a try so a body that cannot be parsed is only
				// logged, not thrown.
				try {
					ResponseBody body = JSON.parseObject(content,
							ResponseBody.class);
					DialogHelper.showPromptDialog(mContext, (String) null,
							body.getErrorMessage(), (String) null,
							(String) null, (ChoiceCallback) null);
				} catch (Exception e) {
					LogUtils.log(e.getMessage());
				}

			}
		} else if (target.equals(Settings.mDeleteCommentCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, content,
					false)) {
				CommentReviewEntity entity = JSON.parseObject(content,
						CommentReviewEntity.class);
				// Removes the comment at the stored index, lowers the reply count by one and takes
				// the topic's isReply flag from the response.
				reviewEntity.getComment().remove(selectedCommentIndex);
				reviewAdapter.notifyDataSetChanged();

				topicInfo.setReplyCount(topicInfo.getReplyCount() - 1);
				topicInfo.setIsReply(entity.getIsReply());
				reviewAdapter.setReviewCount(topicInfo.getReplyCount());
			}
		} else if (target.equals(Settings.mCommentReviewCode)) {
			// Builds a local ReviewInfo from the first returned comment, marked as "Reply". If the
			// returned list is empty, a blank ReviewInfo is still appended.
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, content, true)) {
				CommentReviewEntity entity = JSON.parseObject(content,
						CommentReviewEntity.class);
				ReviewInfo info = new ReviewInfo();
				if (TTObject.isListUseful(entity.getListComment(), 0)) {
					CommentReviewInfo comReview = (CommentReviewInfo) entity.getListComment()
							.get(0);
					info.setContent(comReview.getContent());
					info.setTargetType(comReview.getTargetType());
					info.setCustomerName(comReview.getCustomerName());
					info.setCreateTime(comReview.getCreateTime());
					info.setCustomerNo(comReview.getCustomerNo());
					info.setHeaderImg(comReview.getHeaderImg());
					info.setComId(comReview.getCommentId());
					info.setTargetId(comReview.getTargetId());
					info.setTargetCustName(comReview.getTargetCustName());
					info.setTargetCustNo(comReview.getTargetCustNo());
					info.setCommentType("Reply");
				}

				// Clears the input and restores the default hint. It then raises the reply count,
				// marks the topic as replied and re-evaluates the 15-item load-more threshold.
				chatEditText.setText("");
				chatEditText.setHint(R.string.please_input_review_info);
				reviewEntity.getComment().add(info);
				topicInfo.setReplyCount(topicInfo.getReplyCount() + 1);
				topicInfo.setIsReply(1);
				reviewAdapter.setReviewCount(topicInfo.getReplyCount());
				reviewAdapter.notifyDataSetChanged();
				loadMoreTv
						.setVisibility(reviewEntity.getComment().size() >= 15 ? View.VISIBLE
								: View.GONE);
			}
		}
	}
}
