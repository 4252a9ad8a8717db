/*
 * Lists the comments for one fund and lets the user page through them, open one and post new ones.
 * initView reads the fund code and count from the intent, installs the empty-state view and
 * pull-to-refresh listener, then sends two requests: one for the comment count and one for the
 * first page of comments. Both replies come back through onResponse, told apart by method code;
 * list replies either create the adapter on the first non-empty load or clear and append to the
 * held list according to pageIndex. Opening a comment starts the topic screen for result, and
 * onActivityResult applies its changes to that entry.
 */
package com.privanex.ui.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.ReviewListAdapter;
import com.privanex.common.MyApplication;
import com.privanex.common.constant.DynamicType;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.ProductCommentCount;
import com.privanex.entity.ReviewInfo;
import com.privanex.entity.ReviewListEntity;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.talent.FansGroupTopicActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.EmoticonsUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.EmoticonsKeyBoardBar;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;

/**
 * 用户评论
 */
public class UserReviewActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * 用户评论列表
     */
    @ViewInject(value = R.id.tou_friend_lv)
    PullToRefreshListView           reviewListView;

    /**
     * 用户评论数
     */
    @ViewInject(value = R.id.review_count_tv)
    private TextView                reviewCountText;

    /**
     * Input bar with an emoji keyboard; initView takes its edit text and wires
     * CommentInputListener for sending.
     */
    @ViewInject(value = R.id.product_review_keyboardlayout)
    EmoticonsKeyBoardBar            keyBoardBar;

    /**
     * Set from keyBoardBar.getEt_chat in initView; onClick focuses it to open the soft keyboard.
     */
    EditText                        inputEditText;

    /**
     * 添加评论按钮
     */
    @ViewInject(value = R.id.review_btn)
    LinearLayout                    reviewButton;

    /**
     * 空状态界面
     */
    private View                    emptyView;

    private ReviewListAdapter       adapter;

    /**
     * Stays null until a successful response carries at least one comment; the code treats null as
     * meaning the first load has not yet succeeded.
     */
    private ReviewListEntity        reviewList;

    /*** 点击的评论位置 */
    private int                     selectedPosition;

    /**
     * 评论的数量
     */
    private int                     reviewCount;

    /**
     * 1-based page number sent with each list request; reset to 1 by a header pull or a new
     * comment, and stepped back after a failed later page.
     */
    int                             pageIndex       = 1;

    /**
     * 基金代码
     */
    String                          fundCode        = null;

    String                          applicationNo   = "";

    /**
     * 判断是否添加评论成功
     */
    boolean                         isReviewSuccess = false;

    /**
     * 标识键盘是否隐藏
     */
    boolean                         keyboardHidden  = true;

    /**
     * 键盘的模式
     */
    int                             keyBoardMode    = 100;

    /**
     * 初始化view
     */
    private void initView() {
        // 添加监听器
        inputEditText = keyBoardBar.getEt_chat();
        keyBoardBar.setBuilder(EmoticonsUtils.getBuilder(mContext));
        keyBoardBar.setNeedCancel(false);
        keyBoardBar.getEt_chat().setHint(R.string.please_input_review_info);
        keyBoardBar.getSendView().setText("发送");
        // CommentInputListener gets this activity, through which ReviewRefreshHandler later
        // reaches pageIndex and requestReviewList.
        keyBoardBar.setOnKeyBoardBarViewListener(new CommentInputListener(this));

        // fundCode identifies the product both as commentId for the count request and as targetId
        // for the list request; a missing extra leaves it null.
        fundCode = getIntent().getStringExtra("fundCode");
        applicationNo = getIntent().getStringExtra("applicationNo");
        if (applicationNo == null) {
            applicationNo = "";
        }
        // The intent's count is shown at once and replaced when the count response arrives.
        reviewCount = getIntent().getIntExtra("count", 0);
        reviewCountText
                .setText(new StringBuilder(getString(R.string.user_review)).append("：")
                        .append(reviewCount).toString());
        mTitleMiddleTv.setText(new StringBuilder().append(
                getIntent().getStringExtra("fundName")).append("(").append(fundCode).append(")")
                .toString());

        // The empty view is placed before the list in its parent with zero height and weight
        // 10000, so in a LinearLayout parent it takes almost all leftover space by weight; it
        // starts in the loading state.
        emptyView = ViewUtils.getEmptyView(mContext);
        ((ViewGroup) reviewListView.getParent()).addView(emptyView, 0, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 10000));
        ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);

        mTitleRightIbtn.setVisibility(View.INVISIBLE);
        ViewUtils.setLongPushToCopy(mContext, reviewListView.getRefreshableView(),
                R.id.union_talk_item_review_tv);

        // 设置不显示滑动阴影
        reviewListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        reviewListView.setOnRefreshListener(mContext, new ReviewPullRefreshListener(this));
        reviewListView.setOnItemClickListener(this);
        // Count and list are requested independently; their replies may arrive in any order, and
        // onResponse handles each on its own.
        requestReviewCount();
        requestReviewList();
    }

    /**
     * 请求评论数目
     */
    private void requestReviewCount() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("instId", Settings.InstId);
        params.put("commentId", fundCode);
        PackageManager.getInstance().SendPackage(mContext, false, this,
                Settings.mProductCommentCountCode, params);
    }

    /**
     * 请求评论列表详情
     */
    final void requestReviewList() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Sends the current pageIndex with a fixed page size of 15; callers set pageIndex first,
        // since this method only reads it.
        params.put("customerNo",
                ((MyApplication) getApplication()).getUserInfo().getUserID());
        params.put("pageIndex", this.pageIndex);
        params.put("pageSize", 15);
        params.put("targetType", DynamicType.product_commment.getValue());
        params.put("targetId", fundCode);
        params.put("privilige", "");
        params.put("cacheLevel", "2");
        PackageManager.getInstance().SendPackage(mContext, false, this,
                Settings.mReviewInfo,
                params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the topic screen opened from onItemClick, is handled; results other
        // than RESULT_OK change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 1:
                boolean isDelete = data.getBooleanExtra("isDelete", false);
                int pullup = data.getIntExtra("pullup", 0);
                // selectedPosition still points at the opened comment, so its praise and reply
                // fields are overwritten with the topic screen's values, defaulting to 0 when an
                // extra is missing.
                ReviewInfo info = (ReviewInfo) this.reviewList.getListComment().get(
                        this.selectedPosition);
                info.setPraiseCount(data.getIntExtra("praiseCount", 0));
                info.setIsPraise(data.getIntExtra("isPraise", 0));
                info.setReplayCount(data.getIntExtra("reviewCount", 0));
                info.setIsReply(data.getIntExtra("isReply", 0));

                // A deleted comment is removed and the shown count drops by one; otherwise pullup
                // 1 moves the entry to the head of the list.
                if (isDelete) {
                    this.reviewList.getListComment().remove(this.selectedPosition);
                    this.reviewCount--;
                    reviewCountText
                            .setText(new StringBuilder(getString(R.string.user_review)).append("：")
                                    .append(reviewCount).toString());

                } else if (pullup == 1) {
                    this.reviewList.getListComment().remove(this.selectedPosition);
                    // Removing first and inserting at 0 keeps the size unchanged; an entry at
                    // index 4 moves to index 0 and entries 0 to 3 shift down by one.
                    this.reviewList.getListComment().add(0, info);
                }
                this.adapter.notifyDataSetChanged();

                break;
            default:
                break;
            }
        }
    }

    @Override
    @OnClick({
            R.id.title_left_ibtn, R.id.union_talk_detail_review_layout
    })
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.title_left_ibtn:
            finish();
            break;
        case R.id.union_talk_detail_review_layout:
            // Opening the input requires AppUtils.checkLoginState to pass; then the input view is
            // shown and the edit text is made focusable and focused before the soft keyboard is
            // requested.
            if (AppUtils.checkLoginState((Activity) mContext, 6)) {
                this.keyboardHidden = false;
                keyBoardBar.getInputView().setVisibility(View.VISIBLE);
                inputEditText.setFocusable(true);
                inputEditText.setFocusableInTouchMode(true);
                inputEditText.requestFocus();
                AppUtils.showSoftKeyboard(mContext, inputEditText);
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs after setContentView because it reads views from the
        // product_review_activity layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_review_activity);
        DataBaseUtils.saveOperateTrackItem(UserReviewActivity.this, "A0037");
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any keyBoardMode other than its initial 100 makes a row tap only hide the bar's panel
        // and soft keyboard and restore 100; the comment opens on a later tap.
        if (keyBoardMode != 100) {
            keyBoardBar.hideAutoView();
            AppUtils.hideSoftKeyboard(mContext, keyBoardBar.getEt_chat());
            keyBoardMode = 100;
        } else {
            // The row position is one past the comment index, so tapping position 1 opens comment
            // 0; the index is kept for onActivityResult.
            this.selectedPosition = position - 1;
            ReviewInfo info = (ReviewInfo) this.reviewList.getListComment().get(this.selectedPosition);
            TopicDetailInfo detail = new TopicDetailInfo();
            detail.setUserIcon(info.getHeaderImg());
            detail.setUserId(info.getCustomerNo());
            detail.setUserName(info.getCustomerName());
            detail.setCreateTime(info.getCreateTime());
            detail.setReplyCount(info.getReplayCount());
            detail.setPraiseCount(info.getPraiseCount());
            detail.setTopicId(info.getCommentId());
            detail.setTopicType(DynamicType.product_commment.getValue());
            detail.setQuoteType("");
            detail.setQuoteContent("");
            detail.setTopicContent(info.getContent());
            detail.setIsPulltop(0);
            detail.setIsPraise(info.getIsPraise());
            detail.setIsReply(info.getReplayCount());
            detail.setUnionPos(info.getUnionPos());
            detail.setUnionId(info.getUnionId());
            detail.setUnionName(info.getUnionName());

            Intent intent = new Intent();
            intent.setClass(mContext, FansGroupTopicActivity.class);
            intent.putExtra("topic", detail);

            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onResponse(String method, String code, String object) {
        super.onResponse(method, code, object);
        // Count replies update reviewCount and its label only when JacksonUtils.judgeErrorToObj
        // accepts the code and body.
        if (method.equals(Settings.mProductCommentCountCode)) {
            if (JacksonUtils.judgeErrorToObj(mContext, code, object, true)) {
                // 评论的数目
                reviewCount = JSON.parseObject(object, ProductCommentCount.class).getCommentCount();
                reviewCountText.setText(new StringBuilder(getString(R.string.user_review))
                        .append("：").append(reviewCount).toString());
            }
        } else if (method.equals(Settings.mReviewInfo)) {
            if (JacksonUtils.judgeErrorToObj(mContext, code, object, true)) {
                // 添加评论成功,则重新刷新评论列表，并且将评论数目+1
                if (isReviewSuccess) {
                    // A pending new comment is counted once: the flag is cleared and the count
                    // goes up by one, so 12 becomes 13.
                    isReviewSuccess = !isReviewSuccess;
                    reviewCount++;
                    reviewCountText
                            .setText(new StringBuilder(getString(R.string.user_review)).append("：")
                                    .append(reviewCount).toString());
                }
                ReviewListEntity reviewListEntity = JSON.parseObject(object,
                        ReviewListEntity.class);
                // While reviewList is null the reply is treated as a first load; an empty reply
                // shows the empty state with a retry and keeps reviewList null, so the next reply
                // is again a first load.
                if (this.reviewList == null) {
                    if (reviewListEntity.getListComment() == null
                            || reviewListEntity.getListComment().size() == 0) {
                        ViewUtils.setEmptyViewState(mContext, LoadState.emptyData, emptyView,
                                new ReviewEmptyRetryListener(this));
                    } else {
                        ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
                        this.reviewList = reviewListEntity;
                        this.adapter = new ReviewListAdapter(mContext,
                                this.reviewList.getListComment());
                        this.reviewListView.setAdapter(this.adapter);
                    }
                } else {
                    this.reviewListView.onRefreshComplete();
                    // Page 1 replaces the held comments; later pages are appended, and a reply
                    // with no comment list adds nothing.
                    if (this.pageIndex == 1) {
                        this.reviewList.getListComment().clear();
                    }
                    if (reviewListEntity.getListComment() != null) {
                        this.reviewList.getListComment().addAll(reviewListEntity.getListComment());
                    }
                    this.adapter.notifyDataSetChanged();
                }
            } else {
                // On a failed reply, a first load shows the load-failed state with a retry;
                // otherwise the pull indicator is stopped.
                if (this.reviewList == null) {
                    ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView,
                            new ReviewLoadFailedRetryListener(this));
                } else {
                    this.reviewListView.onRefreshComplete();
                    // Stepping pageIndex back undoes the increment made by a footer pull, so a
                    // failure on page 3 leaves 2 and the next pull asks for 3 again.
                    if (this.pageIndex > 1) this.pageIndex--;
                }
            }
        }
    }

    /**
     * Only defers to BaseActivity; nothing is reloaded on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
