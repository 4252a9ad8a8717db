/*
 * Shows the circle's topic list in a pull-to-refresh list, with an optional header that reports
 * new replies. Loading is chained: initViews asks for the new-reply count, and onResponse for that
 * code adds the header if the count is not "0" and only then requests the first topic page. This
 * puts the header in place before the adapter is set, which older ListView versions require. Topic
 * responses create the adapter on the first success and merge later pages into the same
 * TopicEntity list. selectedPosition links a tap in onItemClick to the counts written back in
 * onActivityResult after the topic screen closes.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.FriendCircleAdapter;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.entity.TopicEntity;
import com.privanex.entity.TopicInfo;
import com.privanex.entity.TouFriendDynamicCountEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.talent.FansGroupTopicActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;

/**
 * 圈子列表
 * 
 */

public class TouFriendCircleActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
   @ViewInject(R.id.tou_friend_lv)
    PullToRefreshListView listView;

    private TopicEntity topicEntity;
    
	// 分页 默认当前页
    int pageIndex = 1;
    private FriendCircleAdapter friendAdapter;
    /**
     * Each topic request asks for this many items.
     */
    private int pageSize = 15;
    
    private View emptyView;
    
    private View headerView;
    private LinearLayout dynamicLayout;
    private ImageView photoIv;
    private TextView numTv;
    
    /**
     * Index into topicEntity's list of the last tapped topic, set in onItemClick and read again by
     * onActivityResult.
     */
    private int selectedPosition;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tou_friend_activity);
        DataBaseUtils.saveOperateTrackItem(TouFriendCircleActivity.this, "");
        initViews();
    }
    
    private void initViews()
    {
        mTitleMiddleTv.setText(getString(R.string.friend_circle));
        mTitleRightIbtn.setVisibility(View.INVISIBLE);
        
        emptyView = ViewUtils.getEmptyView(mContext);
        ((ViewGroup)listView.getParent()).addView(emptyView, 1, 
        		new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        

        listView.setOnItemClickListener(this);
        ((ListView) listView.getRefreshableView())
              .setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setOnRefreshListener(mContext, new FriendCircleRefreshListener(this));
        headerView = LayoutInflater.from(mContext).inflate(R.layout.tou_friend_dynamic_prompt, null);
        dynamicLayout = (LinearLayout) headerView.findViewById(R.id.dynamic_layout);
        photoIv = (ImageView) headerView.findViewById(R.id.photo_iv);
        numTv = (TextView) headerView.findViewById(R.id.num_tv);
        requestDynamicCount();
    }

    /**
     * Shows the empty state with FriendCircleClickListener only when the merged list has no items
     * and the response's error code equals Settings.onResponseEmptyData; otherwise the view state
     * set by the caller stays.
     */
    private void handleEmptyResponse(int num, String errorCode)
    {
    	if(num == 0 && errorCode.equals(Settings.onResponseEmptyData)) {
    		ViewUtils.setEmptyViewState(mContext, LoadState.emptyData,
    				 getString(R.string.empty_dynamic_cast_steel), emptyView, new FriendCircleClickListener(TouFriendCircleActivity.this));
    	}
    }
	private void showDynamicHeader(TouFriendDynamicCountEntity entity)
	{
		// A null entity leaves the header off. Adding the header raises the inner ListView's
		// header count, which onItemClick relies on, and clicks on dynamicLayout go to onClick.
		if (entity != null)
		{
			ImageUtils.getBitmapUtils(mContext).display(photoIv, entity.getHeadIcon());
			numTv.setText(entity.getNewReplyCount() + "");
			dynamicLayout.setVisibility(View.VISIBLE);
			dynamicLayout.setOnClickListener(this);
			((ListView) listView.getRefreshableView()).addHeaderView(headerView);
		}
	}
    
    private void requestDynamicCount() 
    {
        HashMap<String,Object> params = new HashMap<String, Object>();
        // getUserInfo() is dereferenced directly, so a user must be present.
        params.put("customerNo",mApplication.getUserInfo().getUserID());
        params.put("instId", Settings.InstId);
        params.put("visitType", "01");
        params.put("cacheLevel", "2");
        PackageManager.getInstance().SendPackage(this, false, this,
                Settings.mIsExitDynamicMessageCode, params);
    }
    
    final void requestFriendCircle()
    {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("customerNo", mApplication.getUserInfo().getUserID());
        // Paging values are sent as strings; pageIndex selects which page the response carries.
        params.put("pageSize", pageSize + "");
        params.put("pageIndex", pageIndex + "");
        params.put("topicOriginValue", "2");
        params.put("cacheLevel", "2");
        PackageManager.getInstance().SendPackage(this, false, this, Settings.mFriendCircle, params);
    }
    
    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id)
	{
    	// position counts header rows: with two headers, position 2 is topic 0, otherwise position
    	// 1 is topic 0. The result is only used if TTObject.isListUseful accepts it for the list.
    	if(((ListView)listView.getRefreshableView()).getHeaderViewsCount() == 2 ) {
    		selectedPosition = position-2;
    	} else {
			selectedPosition = position - 1;
		}
    	if (topicEntity != null && TTObject.isListUseful(topicEntity.getList(), selectedPosition))
        {
            TopicInfo topic = topicEntity.getList().get(selectedPosition);
            TopicDetailInfo topicDetal = new TopicDetailInfo();
            topicDetal.setUserIcon(topic.getIcon());
            topicDetal.setUserId(topic.getCustomerNo());
            topicDetal.setUserName(topic.getNickname());
            topicDetal.setCreateTime(topic.getTopicCreateTime());
            // Reply and praise counts arrive as strings and must parse as integers, or
            // Integer.valueOf throws NumberFormatException.
            topicDetal.setReplyCount(Integer.valueOf(topic.getTopicReplyCount()));
            topicDetal.setPraiseCount(Integer.valueOf(topic.getTopicPraiseCount()));
            topicDetal.setIsPraise(topic.getPraiseCount());
            topicDetal.setIsReply(topic.getReplyCount());
            topicDetal.setTopicId(topic.getTopicId());
            topicDetal.setTopicType(topic.getTopicType());
            topicDetal.setQuoteType(topic.getQuoteType());
            topicDetal.setTopicContent(topic.getTopicContent());
            // unionPos is "1" when the topic's leader flag is true and "0" otherwise.
            topicDetal.setUnionPos(topic.getLeader() ? "1" : "0");
            topicDetal.setUnionId(topic.getUnionId());
            topicDetal.setUnionName(topic.getUnionName());
            Intent i = new Intent(mContext, FansGroupTopicActivity.class);
            i.putExtra("topic", topicDetal);
            // Request code 1 is not checked on return; onActivityResult reacts to any RESULT_OK
            // result that carries data.
            startActivityForResult(i, 1);
        }
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Missing extras default to 0. The returned counts are written into the entry at
		// selectedPosition and the adapter redraws, so the row matches the topic screen without a
		// new request.
		if (resultCode == RESULT_OK && intent != null)
		{
			int praiseCount = intent.getIntExtra("praiseCount", 0);
			int reviewCount = intent.getIntExtra("reviewCount", 0);
			int isPraise = intent.getIntExtra("isPraise", 0);
			int isReply = intent.getIntExtra("isReply", 0);
			if (topicEntity != null && TTObject.isListUseful(topicEntity.getList(), selectedPosition))
			{
				topicEntity.getList().get(selectedPosition).setTopicPraiseCount(String.valueOf(praiseCount));
				topicEntity.getList().get(selectedPosition).setTopicReplyCount(String.valueOf(reviewCount));
				topicEntity.getList().get(selectedPosition).setPraiseCount(isPraise);
				topicEntity.getList().get(selectedPosition).setReplyCount(isReply);
				friendAdapter.notifyDataSetChanged();
			}
		}
	}

    @OnClick(value = { R.id.title_left_ibtn, R.id.dynamic_layout })
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.title_left_ibtn:
                finish();
                break;
            case R.id.dynamic_layout:
            	((ListView) listView.getRefreshableView()).removeHeaderView(headerView);
            	Intent activityIntent = new Intent(mContext, TouFriendDynamicActivity.class);
        		startActivity(activityIntent);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onResponse(String requestCode, String errorCode, String json)
    {
    	super.onResponse(requestCode, errorCode, json);
    	
       if (requestCode.equals(Settings.mFriendCircle))
        {
        	if(JacksonUtils.judgeErrorToObj(mContext, errorCode, json, true)) {
        		TopicEntity entity = JSON.parseObject(json, TopicEntity.class);
        		// On the first success the entity is kept and the adapter is bound to its list;
        		// later successes, from refreshes or further pages, merge into that same list.
        		if (topicEntity == null)
	            {
	            	ViewUtils.setEmptyViewState(mContext, LoadState.loaded, null, emptyView, null);
	                topicEntity = entity;
	                friendAdapter = new FriendCircleAdapter(mContext, topicEntity.getList());
	                listView.setAdapter(friendAdapter);
	                handleEmptyResponse(topicEntity.getList().size(), entity.getErrorCode());
	            }
	            else
	            {
	            	listView.onRefreshComplete();
	                // Page 1 replaces the old items only when it brings data: if a refresh returns
	                // 0 items, the 15 items already shown stay.
	                if (pageIndex == 1 &&entity.getList().size() > 0)
	                {
	                    topicEntity.getList().clear();
	                }
	                topicEntity.getList().addAll(entity.getList());
	                friendAdapter.notifyDataSetChanged();
	            	ViewUtils.setEmptyViewState(mContext, LoadState.loaded, null, emptyView, null);
	                handleEmptyResponse(topicEntity.getList().size(), entity.getErrorCode());
	            }
        	} else {
        		// A failure on the first load shows the failed view with retry. A later failure
        		// stops the refresh indicator and steps pageIndex back by one but not below 1, so
        		// 3 becomes 2 and 1 stays 1.
        		if (topicEntity == null)
	            {
	            	ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, null, emptyView, new FriendCircleRetryListener(TouFriendCircleActivity.this));
	            }
	            else
	            {
	            	listView.onRefreshComplete();
	            	if (pageIndex > 1)
	            		pageIndex--;
	            }
        	}
        }
        else if (requestCode.equals(Settings.mIsExitDynamicMessageCode))
        {
			if(JacksonUtils.judgeErrorToObj(mContext, errorCode, json, true)) {
				TouFriendDynamicCountEntity entity = JSON.parseObject(json, TouFriendDynamicCountEntity.class);
				// The header is added only when the count is anything other than the string "0".
				if (!"0".equals(entity.getNewReplyCount()))
				{
					showDynamicHeader(entity);
				}
			}
			// The topic list is requested whether or not the count request succeeded, so a failed
			// count does not block the list.
			requestFriendCircle();
        }
    }
}
