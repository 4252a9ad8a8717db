/*
 * Shows one fan group: a header with the group's details above a paged list of the group's topics.
 * initViews reads the group id and builds the empty view, adapter and header, then starts
 * loadGroupInfo. Its response fills the header and, unless loadTopicsOnResult was cleared, chains
 * loadTopics. onActivityResult patches the shared topics list when the publish screen (request 1)
 * or the topic detail screen (request 2) returns, and reloads only the header when the members
 * screen (request 7) returns. selectedTopicIndex is set on each item tap and read back when the
 * detail screen returns.
 */
package com.privanex.ui.talent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.TopicListAdapter;
import com.privanex.access.PackageManager;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.DialogHelper;
import com.privanex.common.constant.DynamicType;
import com.privanex.common.constant.LoadState;
import com.privanex.common.constant.UnionMemberAction;
import com.privanex.entity.FansGroupInfo;
import com.privanex.entity.FansGroupInfoEntity;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.entity.TopicInfo;
import com.privanex.entity.UnionTopicEntity;
import com.privanex.entity.UnionTopicInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.person.PublishTopicActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullToRefreshListView;
import com.privanex.widget.textview.AutofitTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FansGroupActivity extends BaseActivity implements AdapterView.OnItemClickListener
{

	/**
	 * Shown only when the viewer's own union id equals this page's unionId; tapping it opens the
	 * publish screen with request code 1.
	 */
	@ViewInject(R.id.group_info_edit_ibtn)
	private ImageButton						editButton;
	
	@ViewInject(R.id.union_me_lv)
	PullToRefreshListView					topicList;
	private View							headerView;
	

	private ViewGroup						headerBasicLayout;
	private ImageView						photoImage;
	private TextView						unionNameText;
	private TextView						yieldText;
	private AutofitTextView					assetRankText;
	private TextView						memberCountText;
	private TextView						newMembersNoticeText;
	private TextView						tradeDynamicText;
	private LinearLayout					propertyLayout;
	private RelativeLayout					membersLayout;
	private LinearLayout					tradeLayout;
	


	private TopicListAdapter				topicAdapter;
	private BitmapUtils						bitmapUtils;
	/**
	 * The adapter holds this same list, so every change here is made in place and followed by
	 * notifyDataSetChanged.
	 */
	private List<UnionTopicInfo>			topics					= new ArrayList<UnionTopicInfo>();

	/**
	 * When false, the next group-info response skips loading topics; onResponse sets it back to
	 * true after every response, so one clear affects only one reply.
	 */
	public Boolean							loadTopicsOnResult		= true;

	private View							emptyView;
	private ChoiceCallback					retryListener;


	/**
	 * Stays null until the first successful group-info response; the header click cases and
	 * onItemClick read it.
	 */
	private FansGroupInfo					groupInfo;

	/**
	 * Index into topics of the last tapped row, recorded in onItemClick and used when the detail
	 * screen returns with request code 2.
	 */
	private int								selectedTopicIndex;

	/**
	 * Read from the "unionId" intent extra and compared with the user's union id to decide whether
	 * the viewer belongs to this group.
	 */
	String unionId;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_fans_group_fragment);
		DataBaseUtils.saveOperateTrackItem(this, "");
		initViews();
	}

	private void initViews()
	{
		if (getIntent() != null)
		{
			unionId = getIntent().getStringExtra("unionId");
		}
		
		mTitleMiddleTv.setText(R.string.fans_group);
		mTitleRightIbtn.setImageResource(R.drawable.icon_navbar_more);
		bitmapUtils = ImageUtils.getBitmapUtils(mContext);

		topicList.setOnItemClickListener(this);
		// Passed to the empty view only in the failure states, so the user gets a retry action
		// there.
		retryListener = new FansGroupDialogListener(this);

		// The empty view is inserted at index 1 of the list's parent and starts in the loading
		// state until a response arrives.
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup) topicList.getParent()).addView(emptyView, 1, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);

		topicList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		((ListView) topicList.getRefreshableView()).setOverScrollMode(ListView.OVER_SCROLL_NEVER);

		topicAdapter = new TopicListAdapter(mContext, topics);
		topicAdapter.setTabType(DynamicType.union_me.getValue());
		topicList.setAdapter(topicAdapter);

		// Adds the header as the first row of the inner ListView, which shifts topic rows down;
		// onItemClick accounts for this offset.
		initHeader();
		topicList.setOnRefreshListener(mContext, new FansGroupRefreshListener(this));
		editButton.setVisibility(unionId.equals(mApplication.getUserInfo().getUnionID()) ? View.VISIBLE
				: View.GONE);
		loadGroupInfo(false);
	}

	/**
	 * Handles only menu index 0, and only for a logged-in user. A visitor from another group sends
	 * a join request. The leader of this group gets the disband confirmation. Any other member
	 * sends an exit request in which the user's own id is both the operator and the target.
	 */
	void onMenuAction(int selectedIndex)
	{
		switch (selectedIndex)
		{
		case 0:
			if (AppUtils.checkLoginState(this, 0))
			{
				//如果id不是属于自己的，就可以加入其他的粉丝团
				if (!unionId.equals(mApplication.getUserInfo().getUnionID()))
				{
					HttpUtils.sendJoinUnionData(mContext, unionId, mApplication.getUserInfo().getUserID(), null,null);
				}
				else
				{
					if ("true".equals(mApplication.getUserInfo().getIsLeader()))
					{
						showDisbandDialog();
					}
					else
					{
						HttpUtils.sendUnionOperateData(mContext, unionId, mApplication.getUserInfo().getUserID(),
								mApplication.getUserInfo().getUserID(), "01", UnionMemberAction.exitUnion.getValue(), null);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Requests the group's base info; the reply reaches onResponse under mFansGroupBaseInfoCode.
	 */
	void loadGroupInfo(boolean progress)
	{
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		params.put("unionId", unionId);
		params.put("topicType", DynamicType.union_me.getValue());
		params.put("quoteType", "1");
		params.put("cacheLevel", "1");
		PackageManager.getInstance().SendPackage(mContext, false, this, Settings.mFansGroupBaseInfoCode, params);
	}

	/**
	 * Each of the four header sections uses this activity as its click listener, so their taps
	 * reach onClick and are dispatched by view id.
	 */
	private void initHeader()
	{
		headerView = LayoutInflater.from(mContext).inflate(R.layout.my_fans_group_list_header, null);
		headerBasicLayout = (ViewGroup) headerView.findViewById(R.id.union_me_list_header_basic_layout);
		photoImage = (ImageView) headerView.findViewById(R.id.union_me_photo_iv);
		unionNameText = (TextView) headerView.findViewById(R.id.union_me_union_name_tv);
		yieldText = (TextView) headerView.findViewById(R.id.talent_yield_tv);
		assetRankText = (AutofitTextView) headerView.findViewById(R.id.total_property_tv);
		memberCountText = (TextView) headerView.findViewById(R.id.member_count_tv);
		newMembersNoticeText = (TextView) headerView.findViewById(R.id.fans_group_new_members_notice_tv);
		tradeDynamicText = (TextView) headerView.findViewById(R.id.members_trade_dynamic_tv);
		propertyLayout = (LinearLayout) headerView.findViewById(R.id.my_fans_group_property_layout);
		membersLayout = (RelativeLayout) headerView.findViewById(R.id.my_fans_group_members_layout);
		tradeLayout = (LinearLayout) headerView.findViewById(R.id.my_fans_group_trade_layout);

		headerBasicLayout.setOnClickListener(this);
		propertyLayout.setOnClickListener(this);
		membersLayout.setOnClickListener(this);
		tradeLayout.setOnClickListener(this);

		((ListView) topicList.getRefreshableView()).addHeaderView(headerView);
	}

	/**
	 * Requires groupInfo to be set; it is called only after a successful group-info response.
	 */
	private void bindGroupInfo()
	{
		mTitleMiddleTv.setText(groupInfo.getUnionName());
		bitmapUtils.display(photoImage, groupInfo.getIcon());
		unionNameText.setText(new StringBuilder(getString(R.string.current_group_talent_with_symbol)).append(groupInfo
				.getNickname()));
		yieldText.setText(groupInfo.getUnionYield());
		StringUtils.getRoseFallColor(mContext, yieldText);
		assetRankText.setText(groupInfo.getAssetRank());
		memberCountText.setText(groupInfo.getUnionNumber());
		// Hidden first, so a rebind after the members screen hides the badge again once the
		// pending count reaches zero.
		newMembersNoticeText.setVisibility(View.GONE);
		
		//如果是团长并且有待审核成员，那么新成员提醒数量就显示，如果不是团长那么就不显示提醒数量
		if(  "true".equals(mApplication.getUserInfo().getIsLeader()) && Integer.valueOf(groupInfo.getAppCount())>0  && unionId.equals(mApplication.getUserInfo().getUnionID()) )
		{
			newMembersNoticeText.setVisibility(View.VISIBLE);
			newMembersNoticeText.setText(groupInfo.getAppCount());
		}
		
		tradeDynamicText.setText(groupInfo.getDealState());
	}

	/**
	 * Requests page pageIndex, 15 topics per page. onResponse replaces the list when pageIndex is
	 * 1 and appends otherwise.
	 */
	final void loadTopics()
	{
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		params.put("unionId", unionId);
		params.put("topicType", DynamicType.union_me.getValue());
		params.put("pageIndex", pageIndex);
		params.put("pageSize", 15);
		params.put("cacheLevel", "1");
		PackageManager.getInstance().SendPackage(mContext, false, this, Settings.mPersonUnionTopicListCode, params);
	}

	/** 话题列表页码 */
	int	pageIndex	= 1;

	/**
	 * Returns true only for a logged-in member of this group. A logged-in visitor gets a prompt
	 * whose join button is handled by JoinUnionClickListener, and false is returned.
	 */
	private boolean checkMemberPermission()
	{
		if (AppUtils.checkLoginState(this, 0))
		{
			if(unionId.equals(mApplication.getUserInfo().getUnionID()))
				return true;
			else
				DialogHelper.showPromptDialog(mContext, null, getString(R.string.fens_group_tourist_prompt),getString(R.string.cancel), getString(R.string.join_immediately),new JoinUnionClickListener(this));
		}
		return false;
	}

	/**
	 * 弹出解散对话框
	 */
	private void showDisbandDialog()
	{
		DialogHelper.showPromptDialog(mContext, null, getString(R.string.break_fans_group_dialog_prompt),
				getString(R.string.cancel),getString(R.string.disband), new DisbandClickListener(this));
	}

	/**
	 * 回传动态编辑返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are acted on; cancelled screens leave the list unchanged.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
			// The publish result carries only some topic fields, so the new entry is built with
			// zeros and empty strings for the rest. The leader flag becomes "1" or "0", and the
			// entry is put first.
			case 1:
				/**
				 * 发布话题
				 */
				if (data != null)
				{
					TopicInfo info = (TopicInfo) data.getSerializableExtra("topic");

					topics.add(0, new UnionTopicInfo(info.getTopicContent(), info.getTopicCreateTime(),
							info.getNickname(), info.getCustomerNo(), info.getTopicId(), 0, 0, 0, info.getIcon(), "",
							0, 0, "", "", "", "", "", info.getPraiseCount(), info.getReplyCount(), info.getIcon(),
							info.getTopicCreateTime(), info.getLeader() ? "1" : "0"));
					topicAdapter.notifyDataSetChanged();
				}
				break;
			// Coming back from the topic detail screen, the entry at selectedTopicIndex gets its
			// new pin, praise, reply and flag values. It is then removed if deleted, or moved to
			// the front if pinned (pullup == 1).
			case 2:
				if (data != null)
				{
					boolean isDelete = data.getBooleanExtra("isDelete", false);
					int isTop = data.getIntExtra("pullup", 0);

					UnionTopicInfo info = new UnionTopicInfo();

					// If the index is out of range, info stays a fresh empty object and no fields
					// are copied.
					if (TTObject.isListUseful(topics, selectedTopicIndex))
					{
						info = topics.get(selectedTopicIndex);
						info.setIsTop(isTop);
						info.setPraiseCount(data.getIntExtra("praiseCount", 0));
						info.setReplyCount(data.getIntExtra("reviewCount", 0));
						info.setIsPraise(data.getIntExtra("isPraise", 0));
						info.setIsReply(data.getIntExtra("isReply", 0));
					}

					if (isDelete)
						topics.remove(selectedTopicIndex);
					else if (isTop == 1)
					{
						topics.remove(selectedTopicIndex);
						topics.add(0, info);
					}
					topicAdapter.notifyDataSetChanged();
				}

				break;
			// The members screen returned, so only the header is reloaded (for example the
			// pending-member badge) while the current topic list is kept.
			case 7:
				loadTopicsOnResult = false;
				loadGroupInfo(true);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
	{
		/**
		 * 点击进话题详情
		 */
		if (position >= 2)
		{
			selectedTopicIndex = position - 2;
			if (TTObject.isListUseful(topics, position - 2))
			{
				UnionTopicInfo info = topics.get(position - 2);

				// Copies the row into a TopicDetailInfo for FansGroupTopicActivity. It starts with
				// request code 2 so that changes come back through onActivityResult.
				TopicDetailInfo topic = new TopicDetailInfo();
				topic.setUserIcon(info.getHeaderimg());
				topic.setUserId(info.getCustomerNo());
				topic.setUserName(info.getNickname());
				topic.setCreateTime(info.getDate());
				topic.setReplyCount(info.getReplyCount());
				topic.setPraiseCount(info.getPraiseCount());
				topic.setTopicId(info.getTopicId());
				topic.setTopicType(DynamicType.union_me.getValue());
				topic.setQuoteType(info.getQuoteType());
				topic.setQuoteContent(info.getQuoteContent());
				topic.setTopicContent(info.getContent());
				topic.setIsPulltop(info.getIsTop());
				topic.setIsPraise(info.getIsPraise());
				topic.setIsReply(info.getIsReply());
				topic.setUnionPos(info.getUnionPos());
				topic.setUnionId(unionId);
				topic.setUnionName(groupInfo.getUnionName());

				Intent intent = new Intent();
				intent.setClass(mContext, FansGroupTopicActivity.class);
				intent.putExtra("topic", topic);
				startActivityForResult(intent, 2);
			}
		}
	}

	@Override
	public void onResponse(String requestCode, String statusCode, String json)
	{
		super.onResponse(requestCode, statusCode, json);

		if (requestCode.equals(Settings.mFansGroupBaseInfoCode))
		{

			// If group info fails, the empty view shows a network failure with retry, and topics
			// are not requested.
			if (!JacksonUtils.judgeErrorToObj(mContext, statusCode, json, true))
			{
				ViewUtils.setEmptyViewState(mContext, LoadState.netFailed, emptyView, retryListener);
				return;
			}
			groupInfo = JSON.parseObject(json, FansGroupInfoEntity.class).getFansGroupInfo();
			bindGroupInfo();
			// Chains the topic request only after the header data has arrived, so topics always
			// load after group info.
			if (loadTopicsOnResult)
				loadTopics();
		}
		else if (requestCode.equals(Settings.mPersonUnionTopicListCode))
		{
			// Stops the refresh indicator before the status check, so it stops on success and on
			// failure alike.
			topicList.onRefreshComplete();
			if (JacksonUtils.judgeErrorToObj(mContext, statusCode, json, true))
			{
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
				UnionTopicEntity entity = JSON.parseObject(json, UnionTopicEntity.class);
				// Page 1 replaces the list, for example after a pull-to-refresh; later pages are
				// appended.
				if (pageIndex == 1)
					topics.clear();
				topics.addAll(entity.getMyUnionTopics());
				topicAdapter.notifyDataSetChanged();
			}
			else
			{
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView, retryListener);
			}
		}
		loadTopicsOnResult = true;
	}

	/**
	 * 绑定控件和传递点击事件
	 */
	@Override
	@OnClick({R.id.title_left_ibtn,R.id.title_right_ibtn,R.id.group_info_edit_ibtn})
	public void onClick(View v)
	{
		super.onClick(v);
		
		switch (v.getId())
		{
		case R.id.title_left_ibtn:
			// 返回上一层
			finish();
			break;

		case R.id.title_right_ibtn:
			// Shows the talent popup anchored at the title's right button, and
			// FansGroupClickListener receives the chosen item.
			DialogHelper.showTalentPopup(this,!unionId.equals(mApplication.getUserInfo().getUnionID())?new String[]{}:new String[]{}, mTitleRightIbtn,0,new FansGroupClickListener(this));
			break;

		case R.id.group_info_edit_ibtn:
			// 编辑
			Intent intent = new Intent(mContext, PublishTopicActivity.class);
			intent.putExtra("topicType", DynamicType.union_me.getValue());
			startActivityForResult(intent, 1);
			break;

		// Opens the group leader's person page.
		case R.id.union_me_list_header_basic_layout:
			AppUtils.startActivityToPersonPage(mContext, groupInfo.getLeaderId(), DynamicType.union_me.getValue());
			break;

		case R.id.my_fans_group_property_layout:
			// 资产详情
			if (checkMemberPermission())
			{
				intent = new Intent(mContext, FansGroupPropertyActivity.class);
				intent.putExtra("totalProperty", groupInfo.getAssetRank());
				startActivity(intent);
			}
			break;

		// Passes the raw appCount string as "count", which the members screen parses. Request code
		// 7 makes a return reload the header.
		case R.id.my_fans_group_members_layout:
			// 团成员，注意采用startActivityForResult
			if (checkMemberPermission())
			{
				intent = new Intent(mContext, FansGroupMembersActivity.class);
				intent.putExtra("unionId",unionId);
				intent.putExtra("count",groupInfo.getAppCount());
				startActivityForResult(intent, 7);
			}
			break;
		case R.id.my_fans_group_trade_layout:
			if (checkMemberPermission())
				startActivity(new Intent(mContext, MemberTradeDynamicActivity.class));
			break;
		default:
			break;
		}
	}


}
