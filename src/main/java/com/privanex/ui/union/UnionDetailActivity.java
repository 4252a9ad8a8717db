/*
 * Shows one union's detail screen. init reads the union id from the launching intent, draws
 * zero-valued placeholders, sends the detail request and sets which parts the current user may
 * edit. The detail reply arrives in onResponse, which stores the parsed UnionInfo in the shared
 * unionInfo field and redraws through refreshUnionView. The property, motto, operate and icon
 * click cases do nothing until that field is set. The motto and icon editors are started for a
 * result, and onActivityResult either applies the returned motto locally or shows the chosen icon
 * and uploads its name.
 */
package com.privanex.ui.union;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.PieChart;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.AccountType;
import com.privanex.common.constant.CommunitySection;
import com.privanex.common.constant.UnionMemberAction;
import com.privanex.entity.ResponseBody;
import com.privanex.entity.UnionDetaiEntity;
import com.privanex.entity.UnionInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.util.ViewUtils;

import java.util.HashMap;

/**
 * 
 * 
 * 1.class description：公会详情
 * 
 */
public class UnionDetailActivity extends BaseActivity {

	@ViewInject(R.id.union_detail_property_layout)
	private View propertyLayout;
	@ViewInject(R.id.union_detail_union_name_tv)
	private TextView unionNameTv;
	@ViewInject(R.id.union_detail_union_level_tv)
	private TextView unionLevelTv;
	@ViewInject(R.id.union_detail_property_ranking_tv)
	private TextView propertyRankingTv;
	@ViewInject(R.id.union_detail_total_fund_tv)
	private TextView totalFundTv;
	@ViewInject(R.id.union_detail_president_name_tv)
	private TextView presidentNameTv;
	@ViewInject(R.id.union_detail_seven_rate_tv)
	private TextView sevenRateTv;
	@ViewInject(R.id.union_detail_union_member_number_tv)
	private TextView unionMemberNumberTv;
	@ViewInject(R.id.union_detail_union_motto_tv)
	private TextView unionMottoTv;
	@ViewInject(R.id.property_structure_pieChart)
	private PieChart propertyPieChart;
	@ViewInject(R.id.property_structrue_rgp)
	private RadioGroup structureRadioGroup;
	@ViewInject(R.id.union_detail_operate_btn)
	private Button operateBtn;

	@ViewInject(R.id.union_detail_photo_iv)
	private ImageView photoIv;// 公会图标
	@ViewInject(R.id.union_detail_president_photo_iv)
	private ImageView presidentPhotoIv;// 会长图标
	@ViewInject(R.id.president_rl)
	private RelativeLayout presidentRl;// 点击可进会长详情

	/**
	 * Union shown here, taken from the "unionId" intent extra and compared with the logged-in
	 * user's union id to decide edit rights and the operate button.
	 */
	private String unionId;
	/**
	 * Null until a detail reply with the success code arrives; refreshUnionView and the guarded
	 * click cases branch on it.
	 */
	private UnionInfo unionInfo;
	private BitmapUtils bitmapUtils;

	private int yellowDarkColor;
	private String profitRatePrompt;

	/**
	 * Request codes handed to startActivityForResult or the login check, and matched in
	 * onActivityResult.
	 */
	private final int requestCodeJoinUnion = 0;
	private final int requestCodeMotto = 1;// 公会宣言
	private final int requestCodeIcon = 2;// 公会头像
	/**
	 * Base name sent by uploadUnionIcon, which appends ".png"; it is replaced by the "Iconname"
	 * extra returned from the icon picker.
	 */
	private String iconName = "union_006";//选择的默认图片
	/**
	 * Stays null unless updateOperateButton finds a logged-in, non-leader member of this union, in
	 * which case it holds the exit action; onClick sends a join on null and an exit otherwise.
	 */
	private String operateType = null;

	private void init() {
		bitmapUtils = ImageUtils.getBitmapUtils(mContext, R.drawable.ic_union_default);
		mTitleMiddleTv.setText(getString(R.string.union_detail));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);

		unionId = getIntent().getStringExtra("unionId");
		yellowDarkColor = getResources().getColor(R.color.yellow_dark);

		// refreshUnionView runs while unionInfo is still null, so the placeholders show until the
		// detail reply redraws the screen.
		refreshUnionView();
		requestUnionDetail();
		updateOperateButton();
	}

	/**
	 * The icon's enabled state follows the motto flag, so only the third argument decides whether
	 * the icon can be changed; disabled text views also have their compound drawables cleared.
	 */
	private void setEditableState(boolean isStructureEditable, boolean isMemberEditable, boolean isMottoEnable) {
		propertyLayout.setEnabled(isStructureEditable);
		unionMemberNumberTv.setEnabled(isMemberEditable);
		if (!isMemberEditable)
			unionMemberNumberTv.setCompoundDrawables(null, null, null, null);
		unionMottoTv.setEnabled(isMottoEnable);
		if (!isMottoEnable)
			unionMottoTv.setCompoundDrawables(null, null, null, null);
		photoIv.setEnabled(isMottoEnable);
	}

	/**
	 * A logged-in member of this union may edit the property and member areas, and also the motto
	 * and icon only when isLeader is the string "true". For a logged-in user the button is hidden
	 * for a leader or for someone whose union id is non-empty and different; for example, union
	 * "A" viewing union "B" hides it. A user in no union keeps the default button with operateType
	 * null, which means join.
	 */
	private void updateOperateButton() {
		//当用户已登录且是本公会成员时，可以编辑（会长还可编辑公会宣言等）
		if (AppUtils.checkLoginState(mApplication) && mApplication.getUserInfo().getUnionID() != null && mApplication.getUserInfo().getUnionID().equals(unionId)) {
			if ("true".equals(mApplication.getUserInfo().getIsLeader())) {
					// 当用户是会长，可以编辑
					setEditableState(true, true, true);
			} else {
					 setEditableState(true, true, false);
			}
		} else {
			setEditableState(false, false, false);
		}
		if(AppUtils.checkLoginState(mApplication))
		{
			// 当用户未加入公会时便可以加入
			if ("true".equals(mApplication.getUserInfo().getIsLeader()) || !(TextUtils.isEmpty(mApplication.getUserInfo().getUnionID()) || unionId.equals(mApplication
				.getUserInfo().getUnionID()))) {
			// 是会长或者 已经加入了别的公会,都不需要显示操作按钮;
			operateBtn.setVisibility(View.GONE);
			} else {
				if(unionId.equals(mApplication.getUserInfo().getUnionID()))
				{
					//已经加入此公会，则可以退出公会
					operateType =UnionMemberAction.exitUnion.getValue();
					operateBtn.setText(getString(R.string.exit_union));
				}
			}
		}
	}

	/**
	 * The reply comes back to onResponse under Settings.mUnionDetailInfoCode.
	 */
	private void requestUnionDetail() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("unionsID", unionId);
		params.put("cacheLevel", "1");
		PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mUnionDetailInfoCode, params);
	}

	/**
	 * 
	 * 1.function description：刷新公会详情视图
	 *
	 */
	private void refreshUnionView() {
		// Placeholder branch used before data arrives: grade, ranking and member counts are
		// formatted as 0 and the seven-day rate as "0%".
		if (unionInfo == null) {
			profitRatePrompt = String.format(getString(R.string.seven_day_profit_rate_prompt), "0%");
			unionLevelTv.setText(String.format(getString(R.string.union_level_prompt), 0));
			propertyRankingTv.setText(String.format(getString(R.string.property_ranking_prompt), 0));
			// Colours the prompt from character 5 to its end in yellowDarkColor, so only the text
			// after the first five characters is highlighted.
			StringUtils.setPartTextColor(sevenRateTv, profitRatePrompt, yellowDarkColor, 5, profitRatePrompt.length());
			unionMemberNumberTv.setText(String.format(getString(R.string.union_member_number), 0, 0));
			String motto = String.format(getString(R.string.union_motto), "");
			// The motto uses the same colouring from offset 7; with the empty placeholder motto,
			// only what the resource puts after its first seven characters is coloured.
			StringUtils.setPartTextColor(unionMottoTv, motto, getResources().getColor(R.color.gray_heavy), 7, motto.length());
		} else {
			// 点击会长信息进入个人主页
			ViewUtils.setClickToPersonPage(mContext, unionInfo.getCustomerNo(), CommunitySection.PERSON_PAGE.getValue(), presidentRl);

			unionNameTv.setText(unionInfo.getUnionName());
			unionLevelTv.setText(String.format(getString(R.string.union_level_prompt), unionInfo.getGrade()));
			// Ranking and total fund are shown as the raw strings from UnionInfo, while the
			// placeholder branch formats 0 into a prompt.
			propertyRankingTv.setText(unionInfo.getAssetRankOrder());
			// The union icon uses the bitmapUtils built in init with ic_union_default; the
			// president photo uses a separate instance from the single-argument overload.
			bitmapUtils.display(photoIv, unionInfo.getUnionIcon());
			ImageUtils.getBitmapUtils(mContext).display(presidentPhotoIv, unionInfo.getIcon());
			totalFundTv.setText(unionInfo.getAssetRank());
			presidentNameTv.setText(unionInfo.getNickname());
			unionMemberNumberTv.setText(String.format(getString(R.string.union_member_number_percent), unionInfo.getMember()));
			// A null motto is replaced by an empty string, since String.format would otherwise
			// print "null".
			String motto = String.format(getString(R.string.union_motto), unionInfo.getUnionAphorism() == null ? "" : unionInfo
					.getUnionAphorism());
			StringUtils.setPartTextColor(unionMottoTv, motto, getResources().getColor(R.color.gray_heavy), 7, motto.length());
			propertyPieChart.setNoDataText(mContext.getString(R.string.property_structure_empty_data));
			//已投资项目不为空时设置统计图数据，并隐藏统计图；
			if (unionInfo.getAssetListWithType() != null && unionInfo.getAssetListWithType().size() != 0) {  
				ViewUtils.setPieChartProperty(mContext, propertyPieChart, unionInfo.getAssetListWithType(), false, structureRadioGroup);
				propertyPieChart.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 
	 * 1.function description：上传公会图标
	 *
	 */
	private void uploadUnionIcon()
	{
		// Sends the logged-in user's own union id rather than unionId; onResponse only toasts the
		// server message for this reply.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("unionId", mApplication.getUserInfo().getUnionID());
		params.put("userID", mApplication.getUserInfo().getUserID());
		params.put("accountType", AccountType.AccountTypeCapitalAccount.getValue());
		params.put("unionIcon", iconName+".png");
		params.put("cacheLevel", "");
		PackageManager.getInstance().SendPackage(this, true, this, Settings.mUnionIconCode, params);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case requestCodeJoinUnion:
					// Sends the same join request that the operate button sends after a passing
					// login check.
					HttpUtils.sendJoinUnionData(mContext, unionId,mApplication.getUserInfo().getUserID(), "", null);
					break;

				case requestCodeMotto:
					// Needs unionInfo to be set; the motto is changed locally and redrawn with the
					// offset-7 colouring, with no new detail request.
					unionInfo.setUnionAphorism(data.getStringExtra("motto"));
					String motto = String.format(getString(R.string.union_motto), unionInfo.getUnionAphorism());
					StringUtils.setPartTextColor(unionMottoTv, motto, getResources().getColor(R.color.gray_heavy), 7, motto.length());
					break;
				case requestCodeIcon:
					//未返回图标时使用默认头像
					int iconId = data.getIntExtra("icon", R.drawable.union_006);
					// iconName takes the picker's name so uploadUnionIcon sends it; the drawable
					// id only changes the image on screen.
					iconName= data.getStringExtra("Iconname");
					photoIv.setImageResource(iconId);
					uploadUnionIcon();
					break;
			}
		}
	}

	@Override
	@OnClick({ R.id.title_left_ibtn, R.id.union_detail_property_layout, R.id.union_detail_union_member_number_tv,
		R.id.union_detail_union_motto_tv, R.id.union_detail_operate_btn, R.id.union_detail_photo_iv,R.id.president_rl })
	public void onClick(View v) {
		super.onClick(v);
		Intent i = null;
		switch (v.getId()) {
			case R.id.title_left_ibtn:
				finish();
				break;
			case R.id.union_detail_property_layout:
				if (unionInfo != null) {
					i = new Intent(mContext, UnionPropertyActivity.class);
					// Only the total asset string is passed; the property screen gets no union id.
					i.putExtra("totalProperty", unionInfo.getAssetRank());
					startActivity(i);
				}
				break;
			case R.id.union_detail_union_motto_tv:
				if (unionInfo != null) {
					i = new Intent(mContext, UnionMottoEditActivity.class);
					i.putExtra("motto", unionInfo == null ? "" : unionInfo.getUnionAphorism());
					startActivityForResult(i, requestCodeMotto);
				}
				break;
			case R.id.union_detail_operate_btn:
				if (unionInfo != null) {
					// A join is sent only when the login check passes; an exit passes the user id
					// twice with the "01" code and gets a UnionDetailCloseListener built on this
					// activity.
					if (operateType==null) {
						if (AppUtils.checkLoginState(this, requestCodeJoinUnion)) {
							HttpUtils.sendJoinUnionData(mContext, unionId, mApplication.getUserInfo().getUserID(), "", null);
						}
					} else {
						HttpUtils.sendUnionOperateData(mContext, unionId, mApplication.getUserInfo().getUserID(), mApplication.getUserInfo().getUserID(), "01",
							UnionMemberAction.exitUnion.getValue(), new UnionDetailCloseListener(this));
					}
				}
				break;
			case R.id.union_detail_photo_iv:
				if(unionInfo!=null)
				{
					//点击公会图标，进入修改头像
					i=new Intent(mContext, UnionaIconActivity.class);
					// The chosen icon comes back through requestCodeIcon in onActivityResult.
					i.putExtra("IconType", 1);
					startActivityForResult(i, requestCodeIcon);
				}
				break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.privanex.ui.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init reads and fills this layout's views, so the layout is set first.
		setContentView(R.layout.union_detail_activity);
		init();
		showToast("公会详情");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.privanex.ui.BaseActivity#onResponse(java.lang.String,java.lang.String, java.lang.String)
	 */
	@Override
	public void onResponse(String type, String statusCode, String responseContent) {
		super.onResponse(type, statusCode, responseContent);
		// Replies are told apart by the type code given to SendPackage.
		if (type.equals(Settings.mUnionDetailInfoCode)) {
			// When judgeErrorToObj returns false, nothing more is done for this reply.
			if (JacksonUtils.judgeErrorToObj(mContext, statusCode, responseContent,true)) {
				UnionDetaiEntity unionDetailInfoEntity = JSON.parseObject(responseContent, UnionDetaiEntity.class);
				// Only an errorCode equal to Settings.onResponseSuccess replaces unionInfo; other
				// codes show the server message and keep the earlier data.
				if (unionDetailInfoEntity.getErrorCode().equals(Settings.onResponseSuccess)) {
					unionInfo = unionDetailInfoEntity.getUnionsInfos();
					refreshUnionView();
				} else {
					showToast(unionDetailInfoEntity.getErrorMessage());
				}
			}
		} else if (type.equals(Settings.mUnionIconCode)) 
		{
			if (JacksonUtils.judgeErrorToObj(mContext, statusCode, responseContent,true)) 
			{
				  ResponseBody info=JSON.parseObject(responseContent, ResponseBody.class);
				  showToast(info.getErrorMessage());
			}
		}
	}
}
