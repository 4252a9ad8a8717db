/*
 * Shows one topic passed in through the intent: author, date, text or quoted union statistic, an
 * optional product card, comment and praise counters, and two tabs that swap a comment-list and a
 * praise-list fragment in one container. Header clicks open the comment input, send a praise, open
 * the product screen, ask to delete, or request a pull-to-top change. The reply to that change
 * arrives in onResponse and flips the local flag. The title button and the back key both leave
 * through finishWithResult, which hands the topic's current counts and flags back to the caller.
 */
package com.privanex.ui.union;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.DialogHelper;
import com.privanex.common.constant.DynamicType;
import com.privanex.common.constant.ProductParam;
import com.privanex.common.constant.UnionStatistic;
import com.privanex.entity.ResponseBody;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.entity.TopicProductBriefInfo;
import com.privanex.entity.UnionSquareTopicContent;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.LogUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;

import java.util.HashMap;

/**
 * @ClassName: TopicDetailActivity
 * @Description: 话题详情界面
 */
public class TopicDetailActivity extends BaseActivity {

    /**
     * These view fields are filled by the xUtils annotation from the layout id given; none of them
     * is assigned in this class.
     */
    @ViewInject(R.id.union_talk_detail_photo_iv)
    private ImageView photoIv;
    @ViewInject(R.id.union_talk_detail_username_tv)
    private TextView usernameTv;
    @ViewInject(R.id.union_talk_detail_date_tv)
    private TextView dateTv;
    @ViewInject(R.id.union_talk_detail_review_tv)
    private TextView reviewTv;
    @ViewInject(R.id.topic_detail_product_view)
    private ViewGroup productView;
    @ViewInject(R.id.topic_type_product_name_tv)
    private TextView productNameTv;
    @ViewInject(R.id.topic_type_product_type_tv)
    private TextView productTypeTv;
    @ViewInject(R.id.topic_type_product_indicator_name_tv)
    private TextView indicatorNameTv;
    @ViewInject(R.id.topic_type_product_seven_rate_tv)
    private TextView sevenRateTv;
    /**
     * Made visible only for a leader viewing their own union_me topic; its selected state, not its
     * checked state, mirrors the topic's pull-to-top flag.
     */
    @ViewInject(R.id.union_talk_pulltop_cb)
    private CheckBox pulltopCb;
    /**
     * Made visible for the logged-in author of a union_me or person_page topic.
     */
    @ViewInject(R.id.union_talk_delete_ibtn)
    private ImageButton deleteIbtn;

    @ViewInject(R.id.union_talk_detail_indicator_rgp)
    private RadioGroup indicatorRgp;
    @ViewInject(R.id.union_talk_detail_review_num_rbtn)
    private RadioButton reviewNumRbtn;
    @ViewInject(R.id.union_talk_detail_praise_num_rbtn)
    private RadioButton praiseNumRbtn;

    @ViewInject(R.id.union_talk_detail_review_indicator_iv)
    private ImageView reviewIndicatorIv;
    @ViewInject(R.id.union_talk_detail_praise_indicator_iv)
    private ImageView praiseIndicatorIv;

    @ViewInject(R.id.union_talk_detail_praise_iv)
    private ImageView praiseIv;
    @ViewInject(R.id.union_talk_detail_review_iv)
    private ImageView reviewIv;

    /**
     * Topic read from the "topic" extra. Its pull-to-top flag is toggled in place after a
     * successful request, and its counters and flags are what finishWithResult returns.
     */
    TopicDetailInfo topicInfo;

    /**
     * Color for the numbers in the tab labels. It is set in bindTopicData before refreshCounters
     * reads it.
     */
    private int highlightColor;

    /**
     * 图片工具类
     */
    private BitmapUtils bitmapUtils;

    /**
     * Null until switchContent creates it or initViews recovers it by tag.
     */
    CommentListFragment reviewFragment;
    PraiseListFragment praiseFragment;
    /**
     * Tab ids passed to switchContent. Being constant-initialized finals, they can serve as case
     * labels there.
     */
    private final int reviewTabId = 1;
    private final int praiseTabId = 2;

    /**
     * 初始化界面
     */
    private void initViews() {
        mTitleMiddleTv.setText(getString(R.string.talk_detail));
        mTitleRightIbtn.setVisibility(View.INVISIBLE);
        // Must be read before bindTopicData and switchContent, since both dereference topicInfo.
        topicInfo = (TopicDetailInfo) getIntent().getSerializableExtra("topic");
        bindTopicData();

        indicatorRgp.setOnCheckedChangeListener(new TopicTabCheckListener(this));

        // A recreated screen gets its lists back from the fragment manager.
        reviewFragment = (CommentListFragment) getSupportFragmentManager().findFragmentByTag("comments");
        praiseFragment = (PraiseListFragment) getSupportFragmentManager().findFragmentByTag("praises");
        // The screen always opens on the comments tab.
        switchContent(reviewTabId);
    }

    /**
     * Shows the tab for the given id in one transaction: it hides the other tab's fragment if that
     * exists, creates and adds this tab's fragment under its tag on first use, then shows it. An
     * id other than 1 or 2 commits an empty transaction, and repeating the visible tab's id only
     * shows the same fragment again.
     */
    void switchContent(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        switch (index) {
            case reviewTabId:
                reviewIndicatorIv.setVisibility(View.VISIBLE);
                praiseIndicatorIv.setVisibility(View.INVISIBLE);

                // The other fragment may not exist yet, for example the praise list before that
                // tab was first opened.
                if (praiseFragment != null) {
                    transaction.hide(praiseFragment);
                }

                if (reviewFragment == null) {
                    // Built with the topic's type and id so the list is tied to this topic.
                    reviewFragment = new CommentListFragment(topicInfo.getTopicType(), topicInfo.getTopicId());
                    transaction.add(R.id.topic_detail_content_frame, reviewFragment, "comments");
                }

                transaction.show(reviewFragment);
                break;
            case praiseTabId:
                reviewIndicatorIv.setVisibility(View.INVISIBLE);
                praiseIndicatorIv.setVisibility(View.VISIBLE);

                if (reviewFragment != null) {
                    transaction.hide(reviewFragment);
                }

                if (praiseFragment == null) {
                    praiseFragment = new PraiseListFragment(topicInfo.getTopicType(), topicInfo.getTopicId());
                    transaction.add(R.id.topic_detail_content_frame, praiseFragment, "praises");
                }

                transaction.show(praiseFragment);
                break;
        }

        transaction.commit();
    }

    /**
     * Builds the text for a union_square topic from its JSON quote content. The quote type picks
     * one of four format strings filled from the parsed content, or, for normal content, takes the
     * data field as it is. An unmatched quote type leaves msg null, and that null is what gets set
     * on the view.
     */
    public static void setQuoteText(Context mContext, TextView tv, TopicDetailInfo item) {
        UnionSquareTopicContent topicContent = JSON.parseObject(item.getQuoteContent(), UnionSquareTopicContent.class);
        String msg = null;
        if (UnionStatistic.UNION_CREATED.getValue().equals(item.getQuoteType())) {
            msg = String.format(mContext.getString(R.string.union_square_topic_type_01), topicContent.getCustomerName(), topicContent.getUnionName());
        } else if (UnionStatistic.TOTAL_PROPERTY.getValue().equals(item.getQuoteType())) {
            msg = String.format(mContext.getString(R.string.union_square_topic_type_02), topicContent.getUnionName(), topicContent.getData());
        } else if (UnionStatistic.TOTAL_PERSON.getValue().equals(item.getQuoteType())) {
            msg = String.format(mContext.getString(R.string.union_square_topic_type_03), topicContent.getUnionName(), topicContent.getData());
        } else if (UnionStatistic.UNION_LEVEL.getValue().equals(item.getQuoteType())) {
            msg = String.format(mContext.getString(R.string.union_square_topic_type_04), topicContent.getUnionName());
        } else if (UnionStatistic.NORMAL_CONTENT.getValue().equals(item.getQuoteType())) {
            msg = topicContent.getData();
        }
        tv.setText(msg);
    }

    /**
     * 绑定话题数据
     */
    private void bindTopicData() {
        bitmapUtils = ImageUtils.getBitmapUtils(mContext);
        // highlightColor has to be set here, before refreshCounters below uses it.
        highlightColor = getResources().getColor(R.color.yellow_dark);

        usernameTv.setText(topicInfo.getUserName());
        dateTv.setText(topicInfo.getCreateTime());
        bitmapUtils.display(photoIv, topicInfo.getUserIcon());
        refreshCounters();

        // Only union_me topics can show the product card and owner controls; friend_circle and
        // person_page are checked by separate ifs below.
        if (DynamicType.union_square.getValue().equals(topicInfo.getTopicType())) {
            setQuoteText(mContext, reviewTv, topicInfo);
        } else if (DynamicType.union_me.getValue().equals(topicInfo.getTopicType())) {
            // 如果为产品话题
            if (ProductParam.PRODUCT_TYPE.getValue().equals(topicInfo.getQuoteType())) {
                productView.setVisibility(View.VISIBLE);
                // The product card's fields come from the quote content parsed as JSON.
                TopicProductBriefInfo product = JSON.parseObject(topicInfo.getQuoteContent(), TopicProductBriefInfo.class);

                productNameTv.setText(String.format(mContext.getString(R.string.fund_name_with_code), product.getFundName(), product.getFundCode()));
                productTypeTv.setText(String.format(mContext.getString(R.string.fund_type_prompt), product.getType()));
                indicatorNameTv.setText(product.getDataName());
                sevenRateTv.setText(product.getData());
                // The rate view is colored according to its text once that text is set.
                StringUtils.getRoseFallColor(mContext, sevenRateTv);
            }
            reviewTv.setText(topicInfo.getTopicContent());

            // Delete shows only when a user is logged in and that user's id equals the topic
            // author's id.
            if (AppUtils.checkLoginState(mApplication) && mApplication.getUserInfo().getUserID().equals(topicInfo.getUserId())) {
                // 如果是自己的话题，可以删除
                deleteIbtn.setVisibility(View.VISIBLE);

                // 如果是管理团，可以置顶
                if ("true".equals(mApplication.getUserInfo().getIsLeader())) {
                    pulltopCb.setVisibility(View.VISIBLE);
                    // Selected when the topic's flag is 1, so the box shows the server's current
                    // state.
                    pulltopCb.setSelected(topicInfo.getIsPulltop() == 1);
                }
            }
        }

        if (DynamicType.friend_circle.getValue().equals(topicInfo.getTopicType())) {
            reviewTv.setText(topicInfo.getTopicContent());
        }

        if (DynamicType.person_page.getValue().equals(topicInfo.getTopicType())) {
            reviewTv.setText(topicInfo.getTopicContent());

            if (AppUtils.checkLoginState(mApplication) && mApplication.getUserInfo().getUserID().equals(topicInfo.getUserId())) {
                deleteIbtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks the server to set the topic's top flag to pulltop, which onClick passes as the opposite
     * of the current flag. The local flag is not changed here; onResponse flips it when the reply
     * for mUnionTopicPulltopCode comes back.
     */
    private void setPulltop(int pulltop) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("instId", Settings.InstId);
        params.put("customerNo", mApplication.getUserInfo().getUserID());
        params.put("topicType", DynamicType.union_me.getValue());
        params.put("topicId", topicInfo.getTopicId());
        params.put("isTop", pulltop);
        params.put("cacheLevel", "1");
        PackageManager.getInstance().SendPackage(TopicDetailActivity.this.mContext, true, this, Settings.mUnionTopicPulltopCode, params);
    }

    /**
     * 刷新点赞数、回复数
     */
    final void refreshCounters() {
        // Each prompt is filled with its count, then the part from index 3 to one before the end
        // is colored. For a 9-character prompt, the bounds passed are 3 and 8.
        String reviewPrompt = String.format(getString(R.string.review_with_num), topicInfo.getReplyCount());
        String praisePrompt = String.format(getString(R.string.praise_with_num), topicInfo.getPraiseCount());
        StringUtils.setPartTextColor(reviewNumRbtn, reviewPrompt, highlightColor, 3, reviewPrompt.length() - 1);
        StringUtils.setPartTextColor(praiseNumRbtn, praisePrompt, highlightColor, 3, praisePrompt.length() - 1);
        // The icons show the filled state when the praise or reply flag is 1, and the normal one
        // for any other value.
        praiseIv.setImageResource(topicInfo.getIsPraise() == 1 ? R.drawable.ic_praise_mid_checked : R.drawable.ic_praise_mid_normal);
        reviewIv.setImageResource(topicInfo.getIsReply() == 1 ? R.drawable.ic_review_mid_selected : R.drawable.ic_review_mid_normal);
    }

    /**
     * Returns RESULT_OK with the top flag, the praise and reply counts, the praise and reply flags
     * and isDelete, then finishes.
     */
    public void finishWithResult(boolean isDelete) {
        Intent data = new Intent();
        data.putExtra("pullup", topicInfo.getIsPulltop());
        data.putExtra("isDelete", isDelete);
        data.putExtra("praiseCount", topicInfo.getPraiseCount());
        data.putExtra("reviewCount", topicInfo.getReplyCount());
        data.putExtra("isPraise", topicInfo.getIsPraise());
        data.putExtra("isReply", topicInfo.getIsReply());
        setResult(RESULT_OK, data);  // 通过Intent返回信息
        finish();
    }

    @Override
    @OnClick({R.id.title_left_ibtn, R.id.union_talk_detail_review_layout, R.id.topic_detail_product_view,
            R.id.union_talk_pulltop_cb, R.id.union_talk_detail_praise_layout,
            R.id.union_talk_delete_ibtn
    })
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.title_left_ibtn:
                // Leaving by the title button reports the topic as not deleted.
                finishWithResult(false);
                break;
            case R.id.union_talk_delete_ibtn:
                // The topic is not deleted here; the confirming choice goes to
                // TopicDeleteConfirmListener.
                DialogHelper.showPromptDialog(mContext, null, getString(R.string.prompt_topic_delete), getString(R.string.cancel), null, new TopicDeleteConfirmListener(this));
                break;
            case R.id.union_talk_pulltop_cb:
                // Sends the opposite of the current flag, so 1 becomes 0 and 0 becomes 1.
                setPulltop(topicInfo.getIsPulltop() == 1 ? 0 : 1);
                break;
            case R.id.topic_detail_product_view:
                Intent productIntent = new Intent(mContext, ProductDetailActivity.class);
                // The product is parsed again from the quote content, because bindTopicData keeps
                // no product object.
                TopicProductBriefInfo product = JSON.parseObject(topicInfo.getQuoteContent(), TopicProductBriefInfo.class);
                productIntent.putExtra("fundCode", product.getFundCode());
                productIntent.putExtra("fundName", product.getFundName());
                productIntent.putExtra("fundTypeKey", product.getFundTypeKey());
                mContext.startActivity(productIntent);
                break;
            case R.id.union_talk_detail_review_layout:
                // When checkLoginState(this, 1) reports no login, the tab is not switched and no
                // dialog opens.
                if (!AppUtils.checkLoginState(this, 1))
                    break;
                // The comments tab is made the visible one before the input dialog opens.
                switchContent(reviewTabId);
                DialogHelper.showBottomInputDialog(mContext, new TopicCommentSubmitListener(this));
                break;
            case R.id.union_talk_detail_praise_layout:
                // 检查用户是否已经登录
                if (!AppUtils.checkLoginState(this, 1))
                    break;
                switchContent(praiseTabId);
                // The praise request runs with the topic's id and type, and its result goes to
                // TopicPraiseListener.
                HttpUtils.sendPraiseData(mContext, topicInfo.getTopicId(), topicInfo.getTopicType(), true, new TopicPraiseListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.topic_detail_activity);
        // setContentView must come first because initViews reads views from this layout.
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen the same way as the title button. Other keys go to default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResponse(String requestCode, String statusCode, String json) {
        // Only the pull-to-top reply is handled here; every other request code goes only to the
        // superclass.
        super.onResponse(requestCode, statusCode, json);
        if (requestCode.equals(Settings.mUnionTopicPulltopCode)) {
            if (JacksonUtils.judgeErrorToObj(mContext, statusCode, json, false)) {
                // The flag is flipped rather than set, because setPulltop sent the opposite of the
                // held value. For example, with 0 held, 1 was sent, so 0 becomes 1 on success.
                topicInfo.setIsPulltop(topicInfo.getIsPulltop() == 1 ? 0 : 1);
                pulltopCb.setSelected(topicInfo.getIsPulltop() == 1);
                // The server's message from the same body is shown as a toast.
                showToast(JSON.parseObject(json, ResponseBody.class).getErrorMessage());
            } else {
                // A body that fails to parse is logged instead of shown in a dialog.
                try {
                    ResponseBody result = JSON.parseObject(json, ResponseBody.class);
                    DialogHelper.showPromptDialog(mContext, (String) null, result.getErrorMessage(), (String) null, (String) null, (ChoiceCallback) null);
                } catch (Exception e) {
                    LogUtils.log(e.getMessage());
                }
            }
        }
    }
}
