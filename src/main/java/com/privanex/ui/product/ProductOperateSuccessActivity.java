/*
 * Shows the result screen after a fund buy or sell request, filled once from values read from the
 * launching Intent in onCreate. readIntent stores the coupon info, operate type, product type,
 * name, code and a serialized ResponseBody. refreshAll then sets the title and hands that body to
 * bindBaseInfo, which pulls the amount, payment or arrival way, status and step texts from it and
 * passes them, with the two type codes, to the icon, amount, label and step setters. operateType
 * 4096 switches each setter to its coupon fund variant, and productType 0 to 3 picks the row
 * layout. Closing or pressing back returns to the coupon holdings list when coupon info was
 * passed, and the confirm button opens UserReviewActivity with the application number.
 */
package com.privanex.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.entity.CouponsInfo;
import com.privanex.entity.ProductApplyToBuy;
import com.privanex.entity.ProductApplyToSell;
import com.privanex.entity.ResponseBody;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.person.CouponsHoldingsActivity;

/**
 * 功能： 申购、赎回成功，后的提示界面
 */
public class ProductOperateSuccessActivity extends BaseActivity {
	/*************************************** 基金信息部分 *********************************************/
	/** 基金名称 */
	private String productName;
	/** 基金代码 */
	private String productCode;
	/*************************************** 白条信息部分 *********************************************/
	/** 白条信息 */
	private CouponsInfo couponsInfo;

	/*************************************** 界面展示部分 *********************************************/
	/** 基金方向图标 */
	@ViewInject(R.id.ivTradeDetailType)
	private ImageView ivTradeDetailType;
	/** 交易金额 */
	@ViewInject(R.id.tvTradeMoney)
	private TextView tvTradeMoney;
	/** 交易类型标签 */
	@ViewInject(R.id.tvTradeTypeLab)
	private TextView tvTradeTypeLab;
	/** 不同的2部分 具体看UI图 */
	@ViewInject(R.id.llTradeType)
	private View llTradeType;
	/** 不同的2部分 具体看UI图 */
	@ViewInject(R.id.tvMoneyReachLab)
	private TextView tvMoneyReachLab;
	/** 不同的2部分 具体看UI图 */
	@ViewInject(R.id.tvMoneyReach)
	private TextView tvMoneyReach;
	/** 不同的2部分 具体看UI图 */
	@ViewInject(R.id.tvTradeStatusLab)
	private TextView tvTradeStatusLab;
	/** 不同的2部分 具体看UI图 */
	@ViewInject(R.id.tvTradeStatus)
	private TextView tvTradeStatus;

	/**
	 * Extra payment and status rows. setTradeLabels shows them only for productType 2, where the
	 * top rows carry net value and shares instead, and hides them for productTypes 0, 1 and 3.
	 */
	@ViewInject(R.id.llNomalFundAddUI)
	private View llNomalFundAddUI;
	/** 不同的2部分 具体看UI图 */
	@ViewInject(R.id.tvNomalFundMoneyReachLab)
	private TextView tvNomalFundMoneyReachLab;
	/** 不同的2部分 具体看UI图 */
	@ViewInject(R.id.tvNomalFundMoneyReach)
	private TextView tvNomalFundMoneyReach;
	/** 不同的2部分 具体看UI图 */
	@ViewInject(R.id.tvNomalFundTradeStatusLab)
	private TextView tvNomalFundTradeStatusLab;
	/** 不同的2部分 具体看UI图 */
	@ViewInject(R.id.tvNomalFundTradeStatus)
	private TextView tvNomalFundTradeStatus;

	// 步骤
	/** 操作状态步骤 */
	/////////////////////////////////////////
	@ViewInject(R.id.tvStatus1Lab)
	private TextView tvStatus1Lab;
	/**
	 * Step icons mark progress with the selected state under operateType 4096 and with the pressed
	 * state otherwise. setStatusSteps sets these states from currentStep.
	 */
	@ViewInject(R.id.ivStatus1)
	private ImageView ivStatus1;
	@ViewInject(R.id.tvStatus1)
	private TextView tvStatus1;
	///////////////////////////////////////
	@ViewInject(R.id.tvStatus2Lab)
	private TextView tvStatus2Lab;
	@ViewInject(R.id.ivStatus2)
	private ImageView ivStatus2;
	@ViewInject(R.id.tvStatus2)
	private TextView tvStatus2;
	//////////////////////////////////////////
	@ViewInject(R.id.tvStatus3Lab)
	private TextView tvStatus3Lab;
	@ViewInject(R.id.ivStatus3)
	private ImageView ivStatus3;
	@ViewInject(R.id.tvStatus3)
	private TextView tvStatus3;

	/**
	 * Third step row. It is hidden together with viewLineAboveStatus3 and ivStatus3 whenever
	 * setStatusSteps shows only two steps.
	 */
	@ViewInject(R.id.llStatus3)
	private View llStatus3;
	/**
	 * Connector above the third step. setStatusSteps always switches its visibility together with
	 * llStatus3.
	 */
	@ViewInject(R.id.viewLineAboveStatus3)
	private View viewLineAboveStatus3;

	/*************************************** 输入信息部分 *********************************************/
	/** 操作类型，4096时走白条基金的展示 */
	private int operateType = -1;
	/** 基金类型 */
	private int productType = -1;

	/*************************************** 实体信息部分 *********************************************/
	/** 基本信息 */
	private ResponseBody baseInfo = null;

	/**
	 * 功能：刷新所有信息
	 */
	private void refreshAll() {
		// 设置标题
		setTitleText(productName, productCode);
		// Depends on readIntent having run already, because bindBaseInfo reads productType and
		// operateType from fields rather than from arguments.
		bindBaseInfo(baseInfo);
	}

	/**
	 * 功能：根据状态设置图标，基金图标目前都一样，只设置都可以变化的信息
	 * @param productType
	 * @param operateType
	 */
	private void setTradeIcon(int productType, int operateType) {

		// operateType 4096 drives the icon with enabled and selected, other operate types use
		// pressed, and a productType outside 0 to 3 leaves the icon as it was.
		if(operateType == 4096){
			switch (productType) {
			case 0:
				// Only productType 0 sets selected. Cases 1 to 3 change enabled alone, so a selected
				// state set earlier is kept.
				ivTradeDetailType.setEnabled(false);
				ivTradeDetailType.setSelected(true);
				break;
			case 1:
				// Cases 1, 2 and 3 leave the icon in the same state, so under operateType 4096 the
				// drawable cannot tell these three types apart.
				ivTradeDetailType.setEnabled(true);
				break;
			case 2:
				ivTradeDetailType.setEnabled(true);
				break;
			case 3:
				ivTradeDetailType.setEnabled(true);
				break;

			default:
				break;
			}
		}else{
			// In this branch enabled and selected are always false, so pressed alone tells
			// productType 0 apart from productTypes 1 to 3.
			switch (productType) {
			case 0:
				ivTradeDetailType.setEnabled(false);
				ivTradeDetailType.setSelected(false);
				ivTradeDetailType.setPressed(false);
				break;
			case 1:
				ivTradeDetailType.setEnabled(false);
				ivTradeDetailType.setSelected(false);
				ivTradeDetailType.setPressed(true);
				break;
			case 2:
				ivTradeDetailType.setEnabled(false);
				ivTradeDetailType.setSelected(false);
				ivTradeDetailType.setPressed(true);
				break;
			case 3:
				ivTradeDetailType.setEnabled(false);
				ivTradeDetailType.setSelected(false);
				ivTradeDetailType.setPressed(true);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 功能：设置步骤信息详情数据
	 * @param productType
	 * @param operateType
	 * @param currentStep 当前步骤
	 * @param step1Text 第一步的描述
	 * @param step2Text 第二步的描述
	 * @param step3Text 第三步的描述
	 */
	private void setStatusSteps(int productType,int operateType,int currentStep, String step1Text, String step2Text , String step3Text) {
		// operateType 4096 picks the coupon fund step wording. productType decides how many step
		// rows are shown.
		if(operateType == 4096){
			switch (productType) {
			case 0:
			case 3:
				// Step three's text is written here, but its row is hidden below, so productTypes
				// 0 and 3 show only two steps under operateType 4096.
				tvStatus1Lab.setText("申请提交");
				tvStatus2Lab.setText("份额确认");
				tvStatus3Lab.setText("收益显示");
				this.tvStatus1.setText(step1Text);
				this.tvStatus2.setText(step2Text);
				this.tvStatus3.setText(step3Text);

				viewLineAboveStatus3.setVisibility(View.GONE);
				llStatus3.setVisibility(View.GONE);
				ivStatus3.setVisibility(View.GONE);
				break;

			// productType 1 shows only two steps, so the second row carries the last stage's wording
			// and step three's text is not written.
			case 1:
				tvStatus1Lab.setText("申请提交");
				tvStatus2Lab.setText("收益显示");
				this.tvStatus1.setText(step1Text);
				this.tvStatus2.setText(step2Text);

				viewLineAboveStatus3.setVisibility(View.GONE);
				llStatus3.setVisibility(View.GONE);
				ivStatus3.setVisibility(View.GONE);
				break;

			case 2:
				tvStatus1Lab.setText("申请提交");
				tvStatus2Lab.setText("份额确认");
				tvStatus3Lab.setText("收益显示");
				this.tvStatus1.setText(step1Text);
				this.tvStatus2.setText(step2Text);
				this.tvStatus3.setText(step3Text);

				// productType 2 is the only coupon fund case that shows all three steps.
				viewLineAboveStatus3.setVisibility(View.VISIBLE);
				llStatus3.setVisibility(View.VISIBLE);
				ivStatus3.setVisibility(View.VISIBLE);
				break;
				
			default:
				break;
			}
		}else{
			switch (productType) {
			case 0:
			case 2:
			case 3:
				// For other operate types, productTypes 0, 2 and 3 show three stages ending with
				// the money arriving, and only productType 1 drops the middle confirmation stage.
				tvStatus1Lab.setText("申请提交");
				tvStatus2Lab.setText("金额确认");
				tvStatus3Lab.setText("资金到账");
				this.tvStatus1.setText(step1Text);
				this.tvStatus2.setText(step2Text);
				this.tvStatus3.setText(step3Text);

				viewLineAboveStatus3.setVisibility(View.VISIBLE);
				llStatus3.setVisibility(View.VISIBLE);
				ivStatus3.setVisibility(View.VISIBLE);
				break;
				
			case 1:
				tvStatus1Lab.setText("申请提交");
				tvStatus2Lab.setText("资金到账");
				this.tvStatus1.setText(step1Text);
				this.tvStatus2.setText(step2Text);


				viewLineAboveStatus3.setVisibility(View.GONE);
				ivStatus3.setVisibility(View.GONE);
				llStatus3.setVisibility(View.GONE);
				break;
				
			default:
				break;
			}
		}
		// 根据当前步骤设置步骤图标状态
		if(operateType == 4096){
			// Under operateType 4096, currentStep 1 selects the first icon and 2 selects the first
			// two. Any other value, including 0 or a negative, selects all three.
			if (currentStep == 1) {
				ivStatus1.setSelected(true);
				ivStatus2.setSelected(false);
				ivStatus3.setSelected(false);
			} else if (currentStep == 2) {
				ivStatus1.setSelected(true);
				ivStatus2.setSelected(true);
				ivStatus3.setSelected(false);
			} else {
				ivStatus1.setSelected(true);
				ivStatus2.setSelected(true);
				ivStatus3.setSelected(true);
			}
		}else{
			// Otherwise the pressed state carries progress: 0 presses none, 1 the first icon, 2
			// the first two, and any other value all three. bindBaseInfo always passes 1, so only
			// the first icon is marked when this screen opens.
			if (currentStep == 0) {
				ivStatus1.setPressed(false);
				ivStatus1.setSelected(false);
				ivStatus2.setPressed(false);
				ivStatus2.setSelected(false);
				ivStatus3.setPressed(false);
				ivStatus2.setSelected(false);
			} else if (currentStep == 1) {
				ivStatus1.setSelected(false);
				ivStatus1.setPressed(true);
				ivStatus2.setPressed(false);
				ivStatus2.setSelected(false);
				ivStatus3.setPressed(false);
				ivStatus3.setSelected(false);
			} else if (currentStep == 2){
				ivStatus1.setSelected(false);
				ivStatus1.setPressed(true);
				ivStatus2.setSelected(false);
				ivStatus2.setPressed(true);
				ivStatus3.setSelected(false);
				ivStatus3.setPressed(false);
			}else{
				ivStatus1.setSelected(false);
				ivStatus1.setPressed(true);
				ivStatus2.setSelected(false);
				ivStatus2.setPressed(true);
				ivStatus3.setSelected(false);
				ivStatus3.setPressed(true);
			}

		}
	}

	/**
	 * 功能：设置交易标签
	 * @param productType
	 * @param operateType
	 * @param tvStatus1
	 * @param tvStatus2 成交净值
	 * @param tvStatus3 成交份额
	 * @param tvStatus4 支付方式/到账方式
	 * @param tvStatus5 交易状态
	 */
	private void setTradeLabels(int productType,int operateType, String tvStatus1, String tvStatus2,
			String tvStatus3, String tvStatus4 , String tvStatus5) {
		// 交易类型：

		tvTradeTypeLab.setText("交易类型:");
		// productType 0 and 1 show payment and state in the top rows. productType 2 moves them
		// into llNomalFundAddUI and puts net value and shares on top. productType 3 hides the
		// trade type row.
		if(operateType == 4096){
			// bindBaseInfo passes empty strings for tvStatus2 and tvStatus3, so the net value and
			// share rows of productType 2 appear blank on this screen.
			switch (productType) {
				case 0:
				case 1:
					this.llNomalFundAddUI.setVisibility(View.GONE);
					// 支付方式：
					tvMoneyReachLab.setText("支付方式:");
					tvMoneyReach.setText(tvStatus4);
					// 交易状态：
					tvTradeStatusLab.setText("交易状态:");
					tvTradeStatus.setText(tvStatus5);
					break;
				case 2:
					this.llNomalFundAddUI.setVisibility(View.VISIBLE);
					tvMoneyReachLab.setText("成交净值:");
					tvMoneyReach.setText(tvStatus2);

					tvTradeStatusLab.setText("成交份额:");
					tvTradeStatus.setText(tvStatus3);

					tvNomalFundMoneyReachLab.setText("支付方式:");
					tvNomalFundMoneyReach.setText(tvStatus4);
					// 交易状态：
					tvNomalFundTradeStatusLab.setText("交易状态:");
					tvNomalFundTradeStatus.setText(tvStatus5);
					break;
				case 3:
					this.llNomalFundAddUI.setVisibility(View.GONE);
					llTradeType.setVisibility(View.GONE);
					// 支付方式：
					tvMoneyReachLab.setText("支付方式:");
					tvMoneyReach.setText(tvStatus4);
					// 交易状态：
					tvTradeStatusLab.setText("交易状态:");
					tvTradeStatus.setText(tvStatus5);
					// The text color changes only for productType 3: orange here for the coupon
					// fund state, and blue in the other branch for the estimated arrival. Other
					// types keep the layout's color.
					tvTradeStatus.setTextColor(getResources().getColor(R.color.Orange));
					break;
				default:
					break;
			}
		}else {
			switch (productType) {
				case 0:
				case 1:
					this.llNomalFundAddUI.setVisibility(View.GONE);
					// 到账方式：
					tvMoneyReachLab.setText("到账方式:");
					tvMoneyReach.setText(tvStatus4);
					// 交易状态：
					tvTradeStatusLab.setText("交易状态:");
					tvTradeStatus.setText(tvStatus5);
					break;
				case 2:
					this.llNomalFundAddUI.setVisibility(View.VISIBLE);
					tvMoneyReachLab.setText("成交净值:");
					tvMoneyReach.setText(tvStatus2);

					tvTradeStatusLab.setText("成交份额:");
					tvTradeStatus.setText(tvStatus3);

					tvNomalFundMoneyReachLab.setText("到账方式:");
					tvNomalFundMoneyReach.setText(tvStatus4);
					// 交易状态：
					tvNomalFundTradeStatusLab.setText("交易状态:");
					tvNomalFundTradeStatus.setText(tvStatus5);
					break;
				case 3:
					this.llNomalFundAddUI.setVisibility(View.GONE);
					llTradeType.setVisibility(View.GONE);
					// 到账方式：
					tvMoneyReachLab.setText("到账方式:");
					tvMoneyReach.setText(tvStatus4);
					// 预估到账：
					tvTradeStatusLab.setText("预估到账:");
					tvTradeStatus.setText(tvStatus5);
					tvTradeStatus.setTextColor(getResources().getColor(R.color.blue));
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 功能： 绑定基础信息
	 */
	private void bindBaseInfo(ResponseBody baseInfo) {
		// A null body, for example when the Intent had no key_base_info, leaves the icon, amount,
		// labels and steps as the layout defines them.
		if (baseInfo == null) {
			return;
		}
		// These stay empty when the body is neither a buy nor a sell, and the setters below still
		// run, so the amount and the text rows are set blank.
		String tradeMoney = ""; //交易金额
		String payOrArrivalWay = ""; //支付方式/到账方式
		String tradeStatus = ""; //交易状态
		String statusTvString2 = ""; // 第一步的描述
		String statusTvString3 = ""; // 第二步的描述
		String statusTvString4 = ""; // 第三步的描述
		// A buy shows the applied money and pay status. Step three gets an empty text, since a buy
		// passes no arrival stage.
		if (baseInfo instanceof ProductApplyToBuy) {
			tradeMoney = ((ProductApplyToBuy) baseInfo).getApplyMoney();
			payOrArrivalWay = ((ProductApplyToBuy) baseInfo).getPayWay();
			tradeStatus = ((ProductApplyToBuy) baseInfo).getPayStatus();
			statusTvString2 = ((ProductApplyToBuy) baseInfo).getTransTime();
			statusTvString3 = ((ProductApplyToBuy) baseInfo).getConfirmDate();
			statusTvString4 = "";
		} else if (this.baseInfo instanceof ProductApplyToSell) {
			// A sell shows its volume as the trade amount, and its arrival date fills both the
			// status row and step three.
			tradeMoney = ((ProductApplyToSell) this.baseInfo).getVolume();
			payOrArrivalWay = ((ProductApplyToSell) this.baseInfo).getPayWay();
			tradeStatus = ((ProductApplyToSell) this.baseInfo).getArrivalDate();
			statusTvString2 = ((ProductApplyToSell) this.baseInfo).getTransTime();
			statusTvString3 = ((ProductApplyToSell) this.baseInfo).getConfirmDate();
			statusTvString4 = ((ProductApplyToSell) this.baseInfo).getArrivalDate();
		}
		// The icon, amount, labels and steps are set in this order, and each reads the same
		// productType and operateType.
		setTradeIcon(productType, operateType);
		setTradeMoney(tradeMoney);
		setTradeLabels(productType, operateType, "", "", "", payOrArrivalWay,
				tradeStatus);
		setStatusSteps(productType, operateType, 1, statusTvString2,
				statusTvString3,statusTvString4);
	}

	/**
	 * 功能：设置交易金额
	 * @param tradeMoney
	 */
	private void setTradeMoney(String tradeMoney) {
		// TextUtils.isEmpty is true for both null and "", so a null amount from the getter also
		// shows as empty.
		if (!TextUtils.isEmpty(tradeMoney)) {
			this.tvTradeMoney.setText(tradeMoney);
		} else {
			this.tvTradeMoney.setText("");
		}
	}

	/**
	 * 功能：设置标题文字
	 * @param title
	 * @param productColor
	 */
	private void setTitleText(String title, String productColor) {
		// A null or empty product name shows an empty title rather than the literal text null.
		if (!TextUtils.isEmpty(title)) {
			this.mTitleMiddleTv.setText(title);
		} else {
			this.mTitleMiddleTv.setText("");
		}
		// The right title button is made visible because onClick maps it to returnToCoupons,
		// making it the close control.
		mTitleRightIbtn.setVisibility(View.VISIBLE);
	}

	/**
	 * 功能：读取传入的信息
	 */
	private void readIntent() {
		// Missing extras leave operateType and productType at -1, which falls to the default of
		// every productType switch, and leave the name, code, coupon info and baseInfo null.
		Intent intent = getIntent();
		if (intent != null) {
			// 白条信息
			this.couponsInfo = (CouponsInfo) intent
					.getSerializableExtra("key_coupon_info");
			// 操作类型
			this.operateType = intent.getIntExtra(
					"key_opearate_type", -1);
			// 基金类型
			this.productType = intent.getIntExtra(
					"key_product_type", -1);
			this.productName = intent
					.getStringExtra("key_product_name");
			this.productCode = intent
					.getStringExtra("key_product_code");
			// The cast throws ClassCastException if key_base_info holds a Serializable that is not
			// a ResponseBody.
			this.baseInfo = (ResponseBody) intent
					.getSerializableExtra("key_base_info");
		}
	}

	/**
	 * 功能：点击右上角关闭
	 */
	private void returnToCoupons() {
		// Only when coupon info was passed does closing go to CouponsHoldingsActivity.
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and removes the
		// activities above it.
		if (this.couponsInfo != null) {
			Intent intent = new Intent(mContext, CouponsHoldingsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		// finish runs in both cases, so without coupon info the screen simply closes to whatever
		// lies beneath it.
		this.finish();
	}

	@Override
	public void onBackPressed() {
		// Back goes through returnToCoupons instead of the default finish, so it behaves the same
		// as the close button.
		returnToCoupons();
	}

	@Override
	@OnClick({  R.id.title_right_ibtn, R.id.product_operate_confirm_btn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			// 右上角关闭按钮
			case R.id.title_right_ibtn:
				returnToCoupons();
				break;
			// 确认按钮，跳入UserReviewActivity
			case R.id.product_operate_confirm_btn:
				Intent intent = new Intent(this, UserReviewActivity.class);
				// The application number comes from whichever request type baseInfo holds. For
				// null or any other type, no applicationNo extra is added.
				if(baseInfo != null && baseInfo instanceof ProductApplyToBuy){
					intent.putExtra("applicationNo", ((ProductApplyToBuy) baseInfo).getApplicationNo());
				}else if(baseInfo != null && baseInfo instanceof ProductApplyToSell){
					intent.putExtra("applicationNo", ((ProductApplyToSell) baseInfo).getApplicationNo());
				}
				intent.putExtra("count", 0);
				intent.putExtra("fundName", productName);
				intent.putExtra("fundCode", productCode);
				// This screen is not finished here, so going back from the review screen returns
				// to this one.
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.product_operate_success);

		// readIntent must run before refreshAll, because every setter reads the fields that
		// readIntent fills.
		readIntent();

		refreshAll();
	}
}
