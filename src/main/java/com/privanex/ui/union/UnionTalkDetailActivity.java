/*
 * Shows one union topic passed in the launching intent under "topic", with a review list and a
 * praise list that share one content frame, and sends pin, delete, review and praise actions for
 * it. onCreate sets the layout and then runs initViews, which binds the topic and opens the review
 * tab. A pin request goes out through PackageManager under Settings.mUnionTopicPulltopCode, and
 * onResponse matches that code before changing the local isTop flag. The two tab fragments are
 * created the first time they are shown and kept, so later switches only hide one and show the
 * other.
 */
package com.privanex.ui.union;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.AlertCallback;
import com.privanex.common.DialogUtils;
import com.privanex.common.TopicTypes;
import com.privanex.entity.ResponseBody;
import com.privanex.entity.UnionTopicInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;

import java.util.HashMap;

public class UnionTalkDetailActivity extends BaseActivity {

    @ViewInject(R.id.union_talk_detail_username_tv)
    private TextView usernameTv;
    @ViewInject(R.id.union_talk_detail_date_tv)
    private TextView dateTv;
    @ViewInject(R.id.union_talk_detail_review_tv)
    private TextView reviewTv;
    @ViewInject(R.id.union_talk_pulltop_cb)
    private CheckBox pulltopCb;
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
    ImageView praiseIv;
    @ViewInject(R.id.union_talk_detail_review_iv)
    ImageView reviewIv;

    /**
     * Read from the intent in initViews; bindTopicInfo, switchTab and the click handlers all
     * dereference it, so it must be set before any of them run.
     */
    UnionTopicInfo topicInfo;
    /**
     * Set in bindTopicInfo just before updateCountText, which uses it to colour part of both tab
     * labels.
     */
    private int textColor;
    /**
     * Both fragments stay null until their tab is first shown; after that the same instances are
     * reused for the life of the activity.
     */
    TopicReviewFragment reviewFragment;
    TopicPraiseFragment praiseFragment;
    /**
     * Only these two ids are matched in switchTab; any other value commits an empty transaction.
     */
    private final int REVIEW_TAB = 1;
    private final int PRAISE_TAB = 2;

    private void initViews() {
        mTitleMiddleTv.setText(getString(R.string.talk_detail));
        mTitleRightIbtn.setVisibility(View.INVISIBLE);
        topicInfo = (UnionTopicInfo) getIntent().getSerializableExtra("topic");
        bindTopicInfo();
        indicatorRgp.setOnCheckedChangeListener(new ReviewPraiseTabListener(this));
        // bindTopicInfo has already shown the review tab, so this second call only repeats show on
        // the existing reviewFragment and adds nothing new.
        switchTab(REVIEW_TAB);

    }

    /**
     * isTop is the requested new state, 1 to pin and 0 to unpin; topicInfo is left unchanged here
     * and is only updated when the response arrives.
     */
    private void updatePulltop(int isTop) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("instId", Settings.InstId);
        map.put("customerNo", mApplication.getUserInfo().getUserID());
        map.put("topicType", TopicTypes.TopicType.union_me.getTypeCode());
        map.put("topicId", topicInfo.getTopicId());
        map.put("isTop", isTop);
        map.put("cacheLevel", "1");
        PackageManager.getInstance().SendPackage(
                mContext, true, this, Settings.mUnionTopicPulltopCode, map);
    }

    private void bindTopicInfo() {
        usernameTv.setText(topicInfo.getNickname());
        dateTv.setText(topicInfo.getDate());
        reviewTv.setText(topicInfo.getContent());

        // A logged-in author always sees delete and sees pin only when also a leader; any other
        // logged-in user sees pin with delete hidden. When nobody is logged in, both buttons keep
        // their layout visibility.
        if (AppUtils.checkLoginState(mApplication)) {
            if (mApplication.getUserInfo().getUserID().equals(topicInfo.getCustomerNo())) {//your topic
                deleteIbtn.setVisibility(View.VISIBLE);
                if ("true".equals(mApplication.getUserInfo().getIsLeader()))//leader
                    pulltopCb.setVisibility(View.VISIBLE);
            } else {
                pulltopCb.setVisibility(View.VISIBLE);
                deleteIbtn.setVisibility(View.INVISIBLE);
            }
        }
        // The pinned state is shown through the selected state, not the checked state, and it is
        // driven only from topicInfo.
        pulltopCb.setSelected(topicInfo.getIsTop() == 1);
        textColor = getResources().getColor(R.color.yellow_dark);
        updateCountText();
        switchTab(REVIEW_TAB);
    }



    final void switchTab(int tabId) {
        // Each call builds and commits its own transaction, so a single tab switch both hides the
        // old fragment and shows the new one.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (tabId) {
            case PRAISE_TAB:
                reviewIndicatorIv.setVisibility(View.INVISIBLE);
                praiseIndicatorIv.setVisibility(View.VISIBLE);
                if (reviewFragment != null)
                    ft.hide(reviewFragment);
                // First visit to this tab: create the fragment for this topic and add it to the
                // shared frame before showing it.
                if (praiseFragment == null) {
                    praiseFragment = new TopicPraiseFragment(
                            TopicTypes.TopicType.union_me.getTypeCode(),
                            topicInfo.getTopicId());
                    ft.add(R.id.topic_detail_content_frame, praiseFragment);
                }
                ft.show(praiseFragment);
                break;
            case REVIEW_TAB:
                reviewIndicatorIv.setVisibility(View.VISIBLE);
                praiseIndicatorIv.setVisibility(View.INVISIBLE);
                if (praiseFragment != null)
                    ft.hide(praiseFragment);
                if (reviewFragment == null) {
                    reviewFragment = new TopicReviewFragment(
                            TopicTypes.TopicType.union_me.getTypeCode(),
                            topicInfo.getTopicId());
                    ft.add(R.id.topic_detail_content_frame, reviewFragment);
                }
                ft.show(reviewFragment);
                break;
        }
        ft.commit();
    }

    final void updateCountText() {
        // Counts come straight from topicInfo, so the labels change only when updateCountText is
        // called again after those values change.
        String reviewStr = String.format(getString(R.string.review_with_num), topicInfo.getReplyCount());
        String praiseStr = String.format(getString(R.string.praise_with_num), topicInfo.getPraiseCount());
        // Colours the label from character index 3 up to one before its length, leaving the first
        // three characters and the last character in their default colour.
        StringUtils.setPartTextColor(reviewNumRbtn, reviewStr,
                textColor, 3, reviewStr.length() - 1);
        StringUtils.setPartTextColor(praiseNumRbtn, praiseStr,
                textColor, 3, praiseStr.length() - 1);

    }

    @OnClick({R.id.title_left_ibtn, R.id.union_talk_detail_review_layout,
            R.id.union_talk_detail_praise_layout, R.id.union_talk_pulltop_cb,
            R.id.union_talk_delete_ibtn})
    @Override
    public void onClick(View v) {
        // The base activity's handler runs first, then this switch handles only the ids listed in
        // the annotation.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.union_talk_pulltop_cb:
                // Requests the opposite of the current flag; for example, a topic with isTop 1
                // sends 0. The checkbox selection is not touched until onResponse.
                updatePulltop(topicInfo.getIsTop() == 1 ? 0 : 1);
                break;
            case R.id.title_left_ibtn:
                finish();
                break;
            case R.id.union_talk_delete_ibtn:
                //to show dialog
                DialogUtils.showDialog(mContext, null,
                        getString(R.string.prompt_topic_delete),
                        getString(R.string.cancel), null,
                        new DeleteConfirmListener(this));
                break;
            case R.id.union_talk_detail_review_layout:
                switchTab(REVIEW_TAB);
                // Shows the review tab first, then opens a dialog whose result is handled by
                // ReviewClickListener.
                DialogUtils.showDialog(mContext, new ReviewClickListener(this));
                break;
            case R.id.union_talk_detail_praise_layout:
                switchTab(PRAISE_TAB);
                // Shows the praise tab, then sends a praise for this topic, with
                // PraiseClickListener receiving the result.
                HttpUtils.sendPraiseData(mContext, topicInfo.getTopicId(),
                        TopicTypes.TopicType.union_me.getTypeCode(), true, new PraiseClickListener(this));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initViews, because initViews immediately reads and
        // changes views from it.
        setContentView(R.layout.topic_detail_activity);
        initViews();
    }

    @Override
    public void onResponse(String tag, String from, String to) {
        super.onResponse(tag, from, to);
        // Only pin responses are handled here; every other tag is left to the base class.
        if (tag.equals(Settings.mUnionTopicPulltopCode)) {
            // Parsed before the check so the else branch can show its error message.
            ResponseBody getBody = JSON.parseObject(to,ResponseBody.class);
            if(JacksonUtils.judgeErrorToObj(mContext,from,to,false)){
                // Mirrors the inversion sent in updatePulltop, so the local flag and the checkbox
                // follow the requested state only when judgeErrorToObj returns true.
                topicInfo.setIsTop(topicInfo.getIsTop() == 1 ? 0 : 1);
                pulltopCb.setSelected(topicInfo.getIsTop() == 1);
                showToast(JSON.parseObject(to, ResponseBody.class).getErrorMessage());
            }else{
                // When the check fails, the flag stays as it was and the returned message is shown
                // in a dialog.
                DialogUtils.showDialog(mContext,(String)null,getBody.getErrorMessage(),(String)null,(String)null,(AlertCallback)null);
            }
        }
    }
}
