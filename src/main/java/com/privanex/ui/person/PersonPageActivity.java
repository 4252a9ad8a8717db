/*
 * Shows one user's personal page: a pull-to-refresh list whose header holds the user's avatar,
 * names, group, signature, popularity and yield, followed by that user's topics loaded a page at a
 * time. The "userID" intent extra picks the person. onCreate builds the views, and each onResume
 * requests the base profile again. refreshUserInfoView switches between the owner's layout
 * (publish button) and a visitor's layout (subscribe and join-group bar). Server replies reach
 * onResponse keyed by data code, and the topic detail and publish screens come back through
 * onActivityResult, which patches or reloads the cached topics.
 */
package com.privanex.ui.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.privanex.access.PackageManager;
import com.privanex.adapter.PersonPageTopicAdapter;
import com.privanex.common.DialogHelper;
import com.privanex.common.constant.LoadState;
import com.privanex.common.constant.DynamicType;
import com.privanex.entity.MasterPositionsListEntity;
import com.privanex.entity.ResponseBody;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.entity.TopicEntity;
import com.privanex.entity.TopicInfo;
import com.privanex.entity.UserBaseInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.talent.FansGroupActivity;
import com.privanex.ui.talent.FansGroupTopicActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click and list-item listener; mContext, mApplication and the title-bar views it
 * uses are inherited from BaseActivity.
 */
public class PersonPageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@ViewInject(R.id.person_info_lv) private PullToRefreshListView personInfoListView;
	@ViewInject(R.id.ibtn_public_topic) private ImageButton publicTopicButton;
	@ViewInject(R.id.ll_bottom) private LinearLayout bottomLayout;
	/**
	 * Shown only to visitors who are not yet subscribed; see refreshUserInfoView.
	 */
	@ViewInject(R.id.ll_subscribe) LinearLayout subscribeLayout;
	@ViewInject(R.id.ll_add_group) private LinearLayout addGroupLayout;
	@ViewInject(R.id.tv_add_group) private TextView addGroupTv;
	@ViewInject(R.id.layout_nav) View navLayout;
	
	/**
	 * Status overlay put over the list that shows the loading, failed or loaded state of the topic
	 * request.
	 */
	private View emptyView;
	
	/**
	 * Starts as an empty object, so refreshUserInfoView can read it before any profile has
	 * arrived; package-private, like the other unmodified fields, so same-package classes can
	 * reach it.
	 */
	UserBaseInfo userInfo = new UserBaseInfo();
	/**
	 * Backing list shared with topicAdapter and changed in place, so each change must be followed
	 * by notifyDataSetChanged.
	 */
	List<TopicInfo> topicList = new ArrayList<TopicInfo>();
	private PersonPageTopicAdapter topicAdapter;
	private BitmapUtils bitmapUtils;
	/**
	 * Index into topicList, not the list-view position, of the topic last opened; read again when
	 * the detail screen returns with request code 1.
	 */
	private int clickedPosition;
	/**
	 * 1-based page requested next; a reply for page 1 replaces topicList, later pages append to
	 * it.
	 */
	int pageIndex = 1;
	
	/**
	 * Id of the person shown, taken from the "userID" extra; compared with the viewer's id to tell
	 * owner from visitor.
	 */
	String userId;
	private String source;
	
	/**
	 * List header with its own title buttons, separate from the base title bar;
	 * refreshUserInfoView updates both right-hand buttons together.
	 */
	View headerView;
	private ImageButton titleLeftButton;
	private ImageButton titleRightButton;
	private TextView signatureTv;
	private ImageView photoImage;
	private ImageView talentLogo;
	private TextView usernameTv;
	private TextView groupNameTv;
	private LinearLayout profitRateLayout;
	private LinearLayout hotDegreeLayout;
	private TextView hotDegreeTv;
	private TextView profitRateTv;
	
	@SuppressLint("InflateParams")
	private void initView() {
		// Inflated without a parent because the ListView owns it as a header; the lint warning for
		// that is suppressed above.
		headerView = LayoutInflater.from(mContext).inflate(R.layout.person_page_header_layout, null);
		titleLeftButton = (ImageButton) headerView.findViewById(R.id.title_left_ibtn);
		titleRightButton = (ImageButton) headerView.findViewById(R.id.title_right_ibtn);
		signatureTv = (TextView) headerView.findViewById(R.id.tv_signature);
		photoImage = (ImageView) headerView.findViewById(R.id.iv_user_photo);
		talentLogo = (ImageView) headerView.findViewById(R.id.iv_talent_logo);
		usernameTv = (TextView) headerView.findViewById(R.id.tv_username);
		groupNameTv = (TextView) headerView.findViewById(R.id.tv_group_name);
		profitRateLayout = (LinearLayout) headerView.findViewById(R.id.ll_profit_rate);
		hotDegreeLayout = (LinearLayout) headerView.findViewById(R.id.ll_hot_degree);
		profitRateTv = (TextView) headerView.findViewById(R.id.tv_profit_rate);
		hotDegreeTv = (TextView) headerView.findViewById(R.id.tv_hot_degree);

		// Header controls send their taps to onClick, which switches on the view id.
		titleLeftButton.setOnClickListener(this);
		titleRightButton.setOnClickListener(this);
		photoImage.setOnClickListener(this);
		groupNameTv.setOnClickListener(this);
		profitRateLayout.setOnClickListener(this);
		hotDegreeLayout.setOnClickListener(this);

		((ListView) personInfoListView.getRefreshableView()).addHeaderView(headerView);
		// The adapter is attached after the header is added, because on older platform releases
		// addHeaderView must come before setAdapter.
		topicAdapter = new PersonPageTopicAdapter(mContext, topicList);
		personInfoListView.setAdapter(topicAdapter);
		bitmapUtils = ImageUtils.getBitmapUtils(mContext, R.drawable.ic_photo_default_circle);
		if(getIntent() != null) {
			source = getIntent().getStringExtra("source");
			userId = getIntent().getStringExtra("userID");
		}
		// The overlay is inserted at child index 4 with match-parent params, so the list's parent
		// must already hold at least four children or addView throws.
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup)personInfoListView.getParent()).addView(emptyView,4, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Stays in the loading state until the first topic reply arrives in onResponse.
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);
		personInfoListView.setOnItemClickListener(this);
		// Long-pressing a row copies the text of its message view.
		ViewUtils.setLongPushToCopy(mContext, (ListView)personInfoListView.getRefreshableView(), R.id.person_page_item_message_tv);
		((ListView)personInfoListView.getRefreshableView()).setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		// Only pulling up at the end is enabled: topics load page by page and there is no
		// pull-down refresh.
		personInfoListView.setMode(PullMode.PULL_FROM_END);
		personInfoListView.setOnRefreshListener(mContext, new LoadMoreListener(this));
		((ListView) personInfoListView.getRefreshableView()).setOnScrollListener(new ListScrollListener(this));
	}
	
	/**
	 * Sends the viewer's id only when a logged-in user views someone else; for example, viewer "A"
	 * on page "B" sends "A", while "A" on page "A" or a logged-out viewer sends "".
	 */
	private void requestUserInfo() {
		String viewerId = "";
		if(mApplication.getUserInfo() != null && mApplication.getUserInfo().getUserID() != null && mApplication.getUserInfo().getUserID().trim().length() > 0 && !mApplication.getUserInfo().getUserID().equals(userId))
		{
			viewerId = mApplication.getUserInfo().getUserID();
		}
		HttpUtils.requestUserBaseInfo(mContext, false, userId,viewerId ,new UserInfoCallback(this));
	}
	
	final void refreshUserInfoView(){
		// Owner case: both right-hand title buttons show the person-page icon, which
		// onTitleRightClick turns into an edit-info link, and the visitor action bar is hidden.
		if(userId.equals(mApplication.getUserInfo().getUserID())){
			mTitleRightIbtn.setImageResource(R.drawable.ic_nav_person_page);
			titleRightButton.setImageResource(R.drawable.ic_nav_person_page);
			publicTopicButton.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
		}else{
			if(null == userInfo){
				return;
			}
			mTitleRightIbtn.setImageResource(R.drawable.icon_navbar_more);
			titleRightButton.setImageResource(R.drawable.icon_navbar_more);
			publicTopicButton.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
			// An isSubscribe value of "1" means already subscribed, so the subscribe action is
			// hidden.
			subscribeLayout.setVisibility("1".equals(userInfo.getIsSubscribe())?View.GONE:View.VISIBLE);
			if(!TextUtils.isEmpty(userInfo.getUnionId())){
				// The viewed user is in a group: offer joining only if they lead it, the viewer is
				// not a leader, and the viewer is not already in that group.
				if(userInfo.getLeader() && !AppUtils.checkUnionLeaderState(mApplication) && !userInfo.getUnionId().equals(mApplication.getUserInfo().getUnionID())){
					addGroupLayout.setVisibility(View.VISIBLE);
				}else{
					addGroupLayout.setVisibility(View.GONE);
				}
			}else{
				// The viewed user has no group: only a leader sees the button, and joinUnion then
				// sends an invite.
				addGroupLayout.setVisibility(AppUtils.checkUnionLeaderState(mApplication) ? View.VISIBLE : View.GONE);
				addGroupTv.setText("");
			}
		}
		// Shared by owner and visitor; the remark name, when present, takes precedence over the
		// nickname.
		mTitleMiddleTv.setText(userInfo.getNickName());
		talentLogo.setVisibility(userInfo.isDapeople() ? View.VISIBLE : View.GONE);
		usernameTv.setText(TextUtils.isEmpty(userInfo.getRemarkName())?userInfo.getNickName():userInfo.getRemarkName());
		groupNameTv.setText(userInfo.getUnionName());
		groupNameTv.setVisibility(TextUtils.isEmpty(userInfo.getUnionName())?View.GONE:View.VISIBLE);
		ViewUtils.setSignatureViewInfo(mContext, signatureTv, userInfo.getSignature());
		// The tag holds the last loaded avatar URL, so repeated onResume refreshes do not reload
		// an unchanged image.
		if(photoImage.getTag() == null || !photoImage.getTag().equals(userInfo.getHeaderimg())){
			photoImage.setTag(userInfo.getHeaderimg());
			bitmapUtils.display(photoImage, userInfo.getHeaderimg());
		}
		hotDegreeTv.setText(userInfo.getMoods());
		profitRateTv.setText(userInfo.getYield());
		StringUtils.getRoseFallColor(this, profitRateTv);
	}
	
	final void requestTopicList() {
		if (topicAdapter == null) {
			ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);
		}
		// customerNo is the page owner and custNo the viewer; 15 topics per page of pageIndex.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", userId);
		params.put("custNo", mApplication.getUserInfo().getUserID());
		params.put("pageSize", 15);
		params.put("pageIndex", pageIndex);
		params.put("topicOriginValue", 4);
		params.put("cacheLevel", "2");
		// The reply comes back to onResponse under Settings.mPersonTopicInfo.
		PackageManager.getInstance().SendPackage(this, false, this, Settings.mPersonTopicInfo,
				params);
	}
	
	/**
	 * Requests the first 20 rows, from start page 0; it is called only after the permission check
	 * in onResponse succeeds.
	 */
	private void requestMasterPositions() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("userID", userId);
		params.put("customerNoF", mApplication.getUserInfo().getUserID());
		params.put("pageRows", 20);
		params.put("startPage", 0);
		params.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(this, true, this, Settings.mPersonMasterPositionsDataCode,
				params);
	}
	
	/**
	 * Asks the server whether the viewer may see the viewed user's holdings, sending that user's
	 * group id and setType; it sends nothing while userInfo is null.
	 */
	private void checkCanSeeMasterPositions() {
		if(userInfo != null) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("instId", Settings.InstId);
			params.put("userID", userId);
			params.put("unionId", userInfo.getUnionId());
			params.put("customerNoF", mApplication.getUserInfo().getUserID());
			params.put("setType", userInfo.getSetType());
			params.put("cacheLevel", "2");
			PackageManager.getInstance().SendPackage(this, true, this, Settings.mIsCanSeeMasterPositionsDataCode,
					params);
		}
	}
	
	/**
	 * Opens the profile editor only if the login check passes and the viewer owns this page; the
	 * local userId is the viewer's, this.userId the owner's.
	 */
	private void openEditInfo() {
		if(AppUtils.checkLoginState(this, 2)){
			String userId = mApplication.getUserInfo().getUserID();
			if(userId != null  && this.userId != null && userId.equals(this.userId)) {
				Intent intent = new Intent(this, EditInfoActivity.class);
				intent.putExtra("UserBaseInfo", userInfo);
				startActivityForResult(intent, 106);
			}
		}
	}
	
	/**
	 * The owner gets the profile editor; anyone else gets a popup anchored to whichever right-hand
	 * title button is visible, the base bar's when navLayout is shown and otherwise the header's.
	 */
	private void onTitleRightClick() {
		String userId = mApplication.getUserInfo().getUserID();
		if(userId != null  && this.userId != null && userId.equals(this.userId)) {
			Intent intent = new Intent(mContext, EditInfoActivity.class);
			intent.putExtra("UserBaseInfo", userInfo);
			startActivityForResult(intent, 106);
		}else{
			String[] options = new String[]{};
			DialogHelper.showTalentPopup(this, options,
					navLayout.getVisibility() == View.VISIBLE ? mTitleRightIbtn : titleRightButton,
					0, new RemarkClickListener(this));
		}
	}

	private void joinUnion(){
		if(AppUtils.checkLoginState(this, 4)){
			// Leader L of group G on user U's page: unionId G, joinId U, sponsor L, which is an
			// invite; any other viewer V: unionId is U's group, joinId V, sponsor "".
			String unionId = AppUtils.checkUnionLeaderState(mApplication)?mApplication.getUserInfo().getUnionID():(userInfo == null?"":userInfo.getUnionId());
			String joinId = AppUtils.checkUnionLeaderState(mApplication)?(userId):mApplication.getUserInfo().getUserID();
			String sponsor = AppUtils.checkUnionLeaderState(mApplication)?(mApplication.getUserInfo().getUserID()):"";
			HttpUtils.sendJoinUnionData(mContext, unionId, joinId, sponsor, new NoOpClickListener(this));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored.
		if(resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1:
			pageIndex = 1;
			// Request code 1, from the topic detail screen: a deletion removes the cached topic,
			// otherwise the returned praise and reply flags and counts are copied in, so the row
			// redraws without a refetch.
			if(data != null) {
				boolean isDelete = data.getBooleanExtra("isDelete", false);
				if(TTObject.isListUseful(topicList, clickedPosition)) {
					if(isDelete) {
						topicList.remove(clickedPosition);
					} else {
						// break leaves the switch, so notifyDataSetChanged is skipped for a null
						// entry.
						if(topicList.get(clickedPosition) == null)
							break;
						topicList.get(clickedPosition).setPraiseCount(data.getIntExtra("isPraise", 0));
						// Counts are stored as strings here; onItemClick parses them back with
						// Integer.valueOf.
						topicList.get(clickedPosition).setTopicPraiseCount(data.getIntExtra("praiseCount", 0)+"");
						topicList.get(clickedPosition).setReplyCount(data.getIntExtra("isReply",0));
						topicList.get(clickedPosition).setTopicReplyCount(data.getIntExtra("reviewCount", 0)+"");
					}
				}
			}
			topicAdapter.notifyDataSetChanged();
			break;
		case 3:
			// Request code 3 comes from the publish screen, so topics are reloaded from page 1.
			pageIndex = 1;
			requestTopicList();
			break;
		case 105:
			if(data != null){
				String remarkName = data.getStringExtra("RemarkName");
				// Shows the new remark at once; onResume, which runs after this callback, also
				// requests the profile again.
				this.usernameTv.setText(remarkName);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Binds eight views by raw id values, and the header views are registered in initView; the
	 * base class handles the tap first.
	 */
	@OnClick({2131493104, 2131493461, 2131493636, 2131493644, 2131493632, 2131493631, 2131493550, 2131493538})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			Intent intent = new Intent();
			// Back returns RESULT_OK with an empty intent to the caller.
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.title_right_ibtn:
			onTitleRightClick();
			break;
		case R.id.tv_group_name:
			// A tap on the group name is ignored unless the viewed user has a non-blank group id.
			if(null == userInfo || null == userInfo.getUnionId() || userInfo.getUnionId().trim().length() <= 0){
				return;
			}
			Intent in = new Intent(mContext, FansGroupActivity.class);
			in.putExtra("unionId", userInfo.getUnionId());
			startActivity(in);
			break;
		case R.id.iv_user_photo:
			openEditInfo();
			break;
		case R.id.ll_subscribe:
			if(AppUtils.checkLoginState(PersonPageActivity.this, 4)){
				HttpUtils.requestSubscribeOperate(PersonPageActivity.this, true, userId, null, new HideNoticeClickListener(this));
			}
			break;
		case R.id.ll_add_group:
			joinUnion();
			break;
		case R.id.ibtn_public_topic:
			Intent intents = new Intent(mContext, PublishTopicActivity.class);
			intents.putExtra("topicType", DynamicType.person_page.getValue());
			// Request code 3 makes onActivityResult reload the topics.
			startActivityForResult(intents, 3);
			break;
		case R.id.ll_profit_rate:
			// Begins a chain: permission check, then holdings request, then the holdings screen,
			// each step started from onResponse.
			if(AppUtils.checkLoginState(PersonPageActivity.this, 4)){
				checkCanSeeMasterPositions();
			}
			break;
		case R.id.ll_hot_degree:
			if(userInfo == null || TextUtils.isEmpty(userInfo.getUnionId()))
				return ;
			AppUtils.startActivityToFansGroup(mContext, userInfo.getUnionId());
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_info_activity);
		// initView reads views from this layout, so the content view must be set first.
		DataBaseUtils.saveOperateTrackItem(this, "");
		
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list has the pull header and the person header above the topics
		clickedPosition = position - 2;
		// Example: the first topic arrives as position 2 and maps to index 0; taps on the two
		// header rows give -2 or -1 and fail this check.
		if(TTObject.isListUseful(topicList, clickedPosition)) {
			TopicInfo topic = topicList.get(clickedPosition);
			if (topic == null)
				return;
			TopicDetailInfo topicItem = new TopicDetailInfo();
			topicItem.setUserIcon(topic.getIcon());
			topicItem.setUserId(topic.getCustomerNo());
			topicItem.setUserName(topic.getNickname());
			topicItem.setCreateTime(topic.getTopicCreateTime());
			// The stored count strings must hold decimal integers for Integer.valueOf.
			topicItem.setReplyCount(Integer.valueOf(topic.getTopicReplyCount()));
			topicItem.setPraiseCount(Integer.valueOf(topic.getTopicPraiseCount()));
			topicItem.setTopicId(topic.getTopicId());
			topicItem.setTopicType(DynamicType.person_page.getValue());
			topicItem.setQuoteType(topic.getQuoteType());
			topicItem.setTopicContent(topic.getTopicContent());
			topicItem.setIsPraise(topic.getPraiseCount());
			topicItem.setIsReply(topic.getReplyCount());
			// The leader flag is passed as "1" or "0".
			topicItem.setUnionPos(topic.getLeader()?"1":"0");
			topicItem.setUnionName(userInfo == null ? "" : userInfo.getUnionName());
			Intent intent = new Intent(mContext, FansGroupTopicActivity.class);
			intent.putExtra("topic", topicItem);
			// Request code 1 lets onActivityResult update the entry at clickedPosition.
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onResponse(String dataCode, String errorCode, String responseStr) {
		super.onResponse(dataCode, errorCode, responseStr);
		// Replies are told apart by data code; the holdings check and holdings list arrive here
		// from the yield-tap chain.
		if(dataCode.equals(Settings.mPersonTopicInfo)) {
			// The refresh indicator is stopped before the error check, so it also ends on failure.
			personInfoListView.onRefreshComplete(); 
			if (!JacksonUtils.judgeErrorToObj(mContext, errorCode, responseStr, true))
			{
				// On failure the overlay shows the failed state with a retry listener and the list
				// is left unchanged.
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView, 
						new RetryClickListener(this));
				return;
			}
			TopicEntity topicEntity = JSON.parseObject(responseStr, TopicEntity.class);
			ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
			// Page 1 replaces the cached topics; any later page is appended.
			if(pageIndex == 1)
				topicList.clear();
			topicList.addAll(topicEntity.getList());
			topicAdapter.notifyDataSetChanged();
		} else if(dataCode.equals(Settings.mIsCanSeeMasterPositionsDataCode)) {
			ResponseBody masterBody = JSON.parseObject(responseStr, ResponseBody.class);
			// Only the success code moves on to requesting holdings; any other code shows the
			// server's message.
			if(masterBody.getErrorCode().equals(Settings.onResponseSuccess)) {
				requestMasterPositions();
			} else {
				showToast(masterBody.getErrorMessage());
			}
		} else if(dataCode.equals(Settings.mPersonMasterPositionsDataCode)) {
			if(!JacksonUtils.judgeErrorToObj(mContext, errorCode, responseStr, true))
				return;
			MasterPositionsListEntity propertyList = JSON.parseObject(responseStr,
					MasterPositionsListEntity.class);
			if(propertyList.getErrorCode().equals(Settings.onResponseSuccess)) {
				Intent intent = new Intent(this, PropertyMasterPositionsActivity.class);
				intent.putExtra("UserId", userId);
				// The parsed entity goes into the intent whole, which requires it to be
				// Serializable or Parcelable.
				intent.putExtra("MasterPositions", propertyList);
				startActivity(intent);
			} else{
				showToast(propertyList.getErrorMessage());
			}
		}
	}
	
	@Override
	protected void onResume() {
		// The profile is fetched every time the page returns to the foreground, including after
		// the editor or the topic screens close.
		super.onResume();
		requestUserInfo();
	}
}
