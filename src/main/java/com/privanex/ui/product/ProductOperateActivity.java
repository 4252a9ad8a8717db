/*
 * Screen for buying a fund product (operateType 0) or redeeming it (operateType 1). onCreate reads
 * the mode, then readIntentExtras loads the product and any passed-in coupon and hands off to
 * bindProductInfo, which lays out the screen for that mode, attaches the amount watcher and
 * checkbox listener, and in buy mode requests the usable-coupon count. The confirm button
 * validates the amount, then fetchMoneyAccount refreshes the user's money account through
 * ProductApplyClickListener. checkTransPwdThenSubmit shows the trade-password dialog with a buy or
 * sell callback, and onResponse turns the trade result into a toast, a dialog or the success
 * screen. The helper listeners and callbacks get this activity, and the package-private fields
 * such as amountEdt, couponsInfo and the coupon counts can be reached from other classes in the
 * package.
 */
package com.privanex.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.DialogHelper;
import com.privanex.common.constant.FundType;
import com.privanex.common.constant.UserStateField;
import com.privanex.entity.BankInfo;
import com.privanex.entity.CouponsInfo;
import com.privanex.entity.ProductApplyToBuy;
import com.privanex.entity.ProductApplyToSell;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.entity.ResponseBody;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.person.PersonCouponsApplyActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.util.UUDecimal;
import com.privanex.util.ViewUtils;

import java.util.HashMap;

/**
 * 产品申购/赎回界面
 */
public class ProductOperateActivity extends BaseActivity {
	/**
	 * Fee section views, driven only by showFeeInfo; the icon next to the original rate is hidden
	 * when no discounted rate exists.
	 */
	@ViewInject(R.id.ivFeeOriginal)
	private View feeOriginalIcon;
	@ViewInject(R.id.tvFeeNew)
	private TextView feeNewTv;
	@ViewInject(R.id.tvFeeNote)
	private TextView feeNoteTv;
	@ViewInject(R.id.llFee)
	private View feeLayout;
	@ViewInject(R.id.tvFeeNoteBefore)
	private TextView feeNoteBeforeTv;
	@ViewInject(R.id.tvFeeNoteAfter)
	private TextView feeNoteAfterTv;
	/**
	 * Read from the "type" extra, defaulting to 0; bindProductInfo treats any non-zero value as
	 * redeem, but the confirm button acts only on 0 and 1.
	 */
	private int operateType; // 购买or赎回
	/**
	 * Comes from the "product" extra and is read by nearly every method, so most paths assume it
	 * is non-null.
	 */
	ProductDetailInfo productDetailInfo;
	private ProductApplyToBuy productApplyToBuy;
	private ProductApplyToSell productApplyToSell;
	/**
	 * Coupon applied to a buy; null means none. Set from the intent or from the picker result, and
	 * forwarded to the success screen after a buy.
	 */
	CouponsInfo couponsInfo;

	@ViewInject(R.id.product_detail_title_middle_tv)
	private TextView titleTv;
	@ViewInject(R.id.product_operate_type_prompt_tv)
	private TextView typePromptTv;
	@ViewInject(R.id.product_operate_profit_rate_tv)
	private TextView profitRateTv;
	@ViewInject(R.id.product_operate_start_amount_tv)
	private TextView startAmountTv;
	@ViewInject(R.id.product_operate_bank_brief_info_layout)
	private ViewGroup bankBriefInfoLayout;
	@ViewInject(R.id.bank_brief_info_limit_tv)
	private TextView bankLimitTv;
	@ViewInject(R.id.product_detail_month_increase_prompt_tv)
	private TextView monthIncreasePromptTv;
	@ViewInject(R.id.product_operate_amount_edt)
	EditText amountEdt;
	@ViewInject(R.id.product_operate_purchase_prompt_cb)
	private CheckBox purchasePromptCb;
	@ViewInject(R.id.product_operate_confirm_btn)
	private Button confirmBtn;
	@ViewInject(R.id.Operate_type_tv)
	private TextView operateTypeTv;
	@ViewInject(R.id.operate_title_tv)
	private TextView operateTitleTv;
	@ViewInject(R.id.product_owner_percentage_tv)
	private TextView ownerPercentageTv;
	@ViewInject(R.id.product_Available_Redeem_tv)
	private TextView availableRedeemTv;
	@ViewInject(R.id.product_redeem_ll)
	private LinearLayout redeemLl;
	@ViewInject(R.id.bank_brief_info_title_tv)
	private TextView bankBriefInfoTitleTv;
	@ViewInject(R.id.all_Redeem_tv)
	private TextView allRedeemTv;

	@ViewInject(R.id.product_readeem_desc_tv)
	private TextView redeemDescTv;
	@ViewInject(R.id.product_start_amount_ll)
	private LinearLayout startAmountLl;
	@ViewInject(R.id.coupons_use_ly)
	private LinearLayout couponsUseLy;
	@ViewInject(R.id.coupons_use_btn)
	LinearLayout couponsUseBtn;
	@ViewInject(R.id.available_label_tv)
	TextView availableLabelTv;
	@ViewInject(R.id.unused_label_tv)
	private TextView unusedLabelTv;
	@ViewInject(R.id.used_label_tv)
	private TextView usedLabelTv;
	@ViewInject(R.id.tvFeeOriginal)
	private TextView feeOriginalTv;
	@ViewInject(R.id.rlFeeOriginal)
	private View feeOriginalLayout;

	ProductOperateActivity activityRef = null;
	/**
	 * Both counts start at "0" and are passed as extras to the coupon picker in onClick.
	 */
	String usableCount = "0"; // 可用优惠券数量
	String unusableCount = "0"; // 不可用优惠券数量

	/**
	 * A passed coupon is kept if it names any fund code, or if its fund-type string contains this
	 * product's type key as a substring (e.g. "1,2" contains "2"); otherwise it is dropped, so the
	 * labels keep their default no-coupon state.
	 */
	private void readIntentExtras() {
		productDetailInfo = (ProductDetailInfo) getIntent().getSerializableExtra("product");
		// 优惠券相关
		couponsInfo = (CouponsInfo) getIntent().getSerializableExtra("couponInfo");
		if (couponsInfo != null) {
			if (!TextUtils.isEmpty(couponsInfo.getC_fundCode())) { // 优惠券针对单一产品
				refreshCouponLabel();
			} else if (couponsInfo.getC_fundType().contains(productDetailInfo.getFundTypeKey())) { // 优惠券针对单一类别的产品
				refreshCouponLabel();
			} else { // 其它的均不满足，则认为传入的优惠券无效
				couponsInfo = null;
			}
		}

		// Runs after the coupon check, so the labels are set before the rest of the screen is
		// bound.
		bindProductInfo();
	}

	/**
	 * 显示手续费信息
	 * 
	 * @param product
	 */
	final void showFeeInfo(ProductDetailInfo product, String amount) {
		// The fee section applies only to buying; it is hidden for redeem or when there is no
		// product.
		if (product == null || operateType != 0) {
			feeLayout.setVisibility(View.GONE);
		} else {
			// -1 marks a rate that is missing, "-" or unparsable. Note that applyRate is skipped
			// if it merely contains "-", so a negative value is treated as missing too.
			float original = -1f, offered = -1f;
			if (!TextUtils.isEmpty(product.getMixRate()) && !product.getMixRate().equals("-")) {
				try {
					original = Float.parseFloat(product.getMixRate());
				} catch (Exception e) {
				}
			}

			if (!TextUtils.isEmpty(product.getApplyRate()) && !product.getApplyRate().contains("-")) {
				try {
					offered = Float.parseFloat(product.getApplyRate());
				} catch (Exception e) {
				}
			}
			// Example: mixRate "1.5" with applyRate "0" shows free; mixRate "0" shows free
			// whatever applyRate is.
			if (original <= 0 || offered == 0) { // 原价不大于0或优惠费率为0，显示免费
				feeOriginalLayout.setVisibility(View.GONE);
				feeNewTv.setVisibility(View.GONE);
				feeNoteAfterTv.setVisibility(View.GONE);
				feeNoteBeforeTv.setVisibility(View.GONE);
				feeNoteTv.setText("免费");
				feeLayout.setVisibility(View.VISIBLE);
			} else {
				// Only the original rate is known, so the fee is charged at the original rate.
				if (offered == -1) {
					feeOriginalIcon.setVisibility(View.GONE);
					feeNewTv.setVisibility(View.GONE);
					feeOriginalLayout.setVisibility(View.VISIBLE);
					feeLayout.setVisibility(View.VISIBLE);
					feeNoteAfterTv.setVisibility(View.VISIBLE);
					feeNoteBeforeTv.setVisibility(View.VISIBLE);
					feeOriginalTv.setVisibility(View.VISIBLE);
                    try
                    {
                        if (!TextUtils.isEmpty(amount) && original > 0)
                        {
                            // Example: amount "10000" at original 1.5 gives 150.0, which UUDecimal
                            // formats to 2 places.
                            float fee = Float.parseFloat(amount) * original / 100;
                            feeNoteTv.setText(UUDecimal.getNBigDecimalNotFormat(fee + "", 2));
                        }
                        else
                        {
                            feeNoteTv.setText("0.00");
                        }
                    }
                    catch (Exception ex)
                    {
                        // An amount that Float.parseFloat cannot read hides the whole fee section
                        // instead of showing a wrong fee.
                        feeLayout.setVisibility(View.GONE);
                    }
				} else {
					// Both rates are shown side by side, and the fee is computed from the
					// discounted rate.
					feeOriginalTv.setText(product.getMixRate() + "%");
					feeNewTv.setText(product.getApplyRate() + "%");
					feeOriginalTv.setVisibility(View.VISIBLE);
					feeNewTv.setVisibility(View.VISIBLE);
					feeLayout.setVisibility(View.VISIBLE);
					feeOriginalIcon.setVisibility(View.VISIBLE);
					feeOriginalLayout.setVisibility(View.VISIBLE);
					feeNoteAfterTv.setVisibility(View.VISIBLE);
					feeNoteBeforeTv.setVisibility(View.VISIBLE);
					
					
					try
					{
						if (!TextUtils.isEmpty(amount) && offered > 0)
						{
							// Example: amount "1000" at offered 0.6 gives 6.0, shown to 2
							// decimals.
							float fee = Float.parseFloat(amount) * offered / 100;
							feeNoteTv.setText(UUDecimal.getNBigDecimalNotFormat(fee + "", 2));
						}
						else
						{
							feeNoteTv.setText("0.00");
						}
					}
					catch (Exception ex)
					{
						feeLayout.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * 验证交易密码，通过之后执行交易
	 */
	final void checkTransPwdThenSubmit(String url, boolean isNet, String productAmount, String inputAmount) {
		// The url is compared by reference, so callers must pass the Settings.mProductApplyToBuy
		// or mProductApplyToSell field itself; any other string shows no dialog.
		if (Settings.mProductApplyToBuy == url) {
			// The callback receives this activity, both amounts and isNet, and is invoked from the
			// password dialog.
			DialogHelper.showTradePasswordDialog(mContext, mApplication.getUserInfo().getIsTransPwd(), new BuyApplyCallback(this, productAmount,
					inputAmount, isNet));
		} else if (Settings.mProductApplyToSell == url) {
			DialogHelper.showTradePasswordDialog(mContext, mApplication.getUserInfo().getIsTransPwd(), new SellApplyCallback(this, productAmount,
					inputAmount, isNet));
		}
	}

	/**
	 * The background is swapped along with the enabled state, so the button's look always matches
	 * whether it can be pressed.
	 */
	void setConfirmEnabled(boolean enabled) {
		confirmBtn.setEnabled(enabled);
		confirmBtn.setBackgroundResource(enabled ? R.drawable.button_border_round_corner_yellow_seletor
				: R.drawable.button_border_round_corner_gray_bg);
	}

	private void bindProductInfo() {
		// The first two lines dereference productDetailInfo before the null check, so binding
		// requires a product.
		titleTv.setText(productDetailInfo.getFundName());
		typePromptTv.setText(String.format(getString(R.string.fund_type), productDetailInfo.getFundType()));
		if (productDetailInfo != null) {
			if (!TextUtils.isEmpty(productDetailInfo.getMixRate())) {
				feeOriginalTv.setText(productDetailInfo.getMixRate() + "%");
			}
			if (!TextUtils.isEmpty(productDetailInfo.getApplyRate())) {
				feeNewTv.setText(productDetailInfo.getApplyRate() + "%");
			}

			// Money-market funds show the seven-day rate, coloured by StringUtils according to its
			// sign; every other fund type shows the current net value.
			if (FundType.Currency.getValue().equals(productDetailInfo.getFundTypeKey())) {
				monthIncreasePromptTv.setText(getString(R.string.seven_days_rate_colon));
				profitRateTv.setText(productDetailInfo.getYearProfitRate());
				StringUtils.getRoseFallColor(mContext, profitRateTv);
			} else {
				monthIncreasePromptTv.setText(getString(R.string.current_net_value_Colon));
				profitRateTv.setText(productDetailInfo.getCurrentValue());
			}
			// Buy mode: shows the start amount, the risk checkbox (only when getIsShowRisk) and
			// the coupon row, and hides the redeem rows.
			if (operateType == 0) {
				operateTypeTv.setText(getString(R.string.start_amount));
				startAmountTv.setText(productDetailInfo.getStartMoney());
				operateTitleTv.setText(getString(R.string.trade_purchase_money_lab));
				amountEdt.setHint(String.format(getString(R.string.GreaterThanOrequalTo), productDetailInfo.getStartMoney()));
				confirmBtn.setText("下一步");
				redeemLl.setVisibility(View.GONE);
				bankBriefInfoTitleTv.setVisibility(View.GONE);
				allRedeemTv.setVisibility(View.GONE);
				redeemDescTv.setVisibility(View.GONE);
				startAmountLl.setVisibility(View.VISIBLE);
				purchasePromptCb.setVisibility(productDetailInfo.getIsShowRisk() ? View.VISIBLE : View.GONE);
				purchasePromptCb.setText(String.format(getString(R.string.agree_service_protocal_and_rist_prompt),
						productDetailInfo.getRiskName()));
				// Gives the amount field a layout weight of 2 inside its row, with full-height
				// layout params.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				lp.weight = 2.0f;
				amountEdt.setLayoutParams(lp);

				couponsUseLy.setVisibility(View.VISIBLE);
				// The coupon row is made unclickable here, and loadUsableCoupons then requests the
				// count.
				couponsUseBtn.setClickable(false);
				loadUsableCoupons();
				// An empty amount makes showFeeInfo show "0.00" or "free" until the user types.
				showFeeInfo(productDetailInfo, "");

			} else {
				// Redeem mode: shows the held and redeemable amounts and the redeem rules, and
				// hides the coupon row and the bank limit.
				operateTypeTv.setText(getString(R.string.lowest_Redeem));
				startAmountTv.setText(productDetailInfo.getHoldMoney());
				operateTitleTv.setText(getString(R.string.trade_redeem_amount_lab));
				bankLimitTv.setVisibility(View.GONE);
				amountEdt.setHint(String.format(getString(R.string.LessThanOrequalTo), productDetailInfo.getRedeemMoney()));
				purchasePromptCb.setVisibility(View.GONE);
				confirmBtn.setText("下一步");
				// Confirm is visible only when redeemMoney is non-blank and not zero; a
				// non-numeric value throws from parseDouble.
				confirmBtn.setVisibility(productDetailInfo.getRedeemMoney() != null && productDetailInfo.getRedeemMoney().trim().length() != 0
						&& Double.parseDouble(productDetailInfo.getRedeemMoney()) != 0 ? View.VISIBLE : View.GONE);
				ownerPercentageTv.setText(String.format(getString(R.string.owner_percentage_Colon), productDetailInfo.getHoldMoney()));
				availableRedeemTv.setText(String.format(getString(R.string.Available_Redeem), productDetailInfo.getRedeemMoney()));
				redeemLl.setVisibility(View.VISIBLE);
				bankBriefInfoTitleTv.setVisibility(View.VISIBLE);
				allRedeemTv.setVisibility(View.VISIBLE);
				redeemDescTv.setVisibility(View.VISIBLE);
				startAmountLl.setVisibility(View.GONE);

				// Example: redeemMoney "50" with permin "100" picks the readeem_desc_curren text.
				// Otherwise the text depends on holdmin: a non-zero holdmin uses readeem_desc with
				// both limits, and a blank or zero holdmin uses readeem_desc_low.
				if (productDetailInfo.getRedeemMoney() != null && productDetailInfo.getRedeemMoney().trim().length() != 0
						&& Float.parseFloat(productDetailInfo.getRedeemMoney()) < Float.parseFloat(productDetailInfo.getPermin())) {
					redeemDescTv.setText(String.format(getString(R.string.readeem_desc_curren), productDetailInfo.getPermin()));
				} else {
					if (productDetailInfo.getHoldmin() != null && productDetailInfo.getHoldmin().trim().length() != 0
							&& Float.parseFloat(productDetailInfo.getHoldmin()) != 0) {
						redeemDescTv.setText(String.format(getString(R.string.readeem_desc), productDetailInfo.getPermin(), productDetailInfo.getHoldmin()));
					} else {
						redeemDescTv.setText(String.format(getString(R.string.readeem_desc_low), productDetailInfo.getPermin()));

					}
				}

				couponsUseLy.setVisibility(View.GONE);
			}
		}
		// Both modes get the text watcher and start with confirm disabled. The checkbox listener
		// and setPricePoint are also attached to the amount field.
		amountEdt.addTextChangedListener(new ProductOperateInputWatcher(this));
		// Bank details come from the user's money account name and bank ID.
		ViewUtils.setBankViewValue(mContext, mApplication.getUserInfo().getMoneyAccountName(), bankBriefInfoLayout, mApplication.getUserInfo().getMoneyAccountBankID());
		setConfirmEnabled(false);
		purchasePromptCb.setOnCheckedChangeListener(new ProductOperateCheckedListener(this));
		StringUtils.setPricePoint(amountEdt);
	}

	/**
	 * The reply goes to CouponsCountResponseHandler under Settings.mCanUseCouponsNumCode rather
	 * than to onResponse.
	 */
	private void loadUsableCoupons() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("mobileNo", mApplication.getUserInfo().getMobile());
		params.put("fundType", productDetailInfo.getFundTypeKey());
		params.put("fundCode", productDetailInfo.getFundCode());
		PackageManager.getInstance().SendPackage(this, false, new CouponsCountResponseHandler(this), Settings.mCanUseCouponsNumCode, params);
	}

	/**
	 * Returns true when there is an error. Checks run in order and only the first failure shows a
	 * toast. A null product returns false.
	 */
	private boolean validateBuyInput() {
		boolean hasError = false;
		if (productDetailInfo == null) {

		} else if (amountEdt.getText().length() == 0 || Float.parseFloat(amountEdt.getText().toString()) == 0) { // 申购金额不能为空
			showToast(getResources().getString(R.string.productApplyToBuyEmpty));
			hasError = true;
		} else if (productDetailInfo.getApplyquota().equals("null") || productDetailInfo.getApplyquota().trim().length() == 0
				|| Double.parseDouble(productDetailInfo.getApplyquota().trim()) == 0) { // 申购限额
			showToast(getResources().getString(R.string.FundBuyapplyquotaerror));
			hasError = true;
		} else if ((Double.parseDouble(amountEdt.getText().toString()) > Double.parseDouble(JSON.parseObject(mApplication.getUserInfo().getMoneyAccountBankID(),
				BankInfo.class).getMaxAmount()))) { // 申购金额超出银行卡限额
			showToast(getResources().getString(R.string.excess));
			hasError = true;
		} else if (Double.parseDouble(productDetailInfo.getApplyquota()) < Double.parseDouble(amountEdt.getText().toString())) { // 申购超出基金限额
			showToast(String.format(getResources().getString(R.string.FundBuyapplyquota), productDetailInfo.getApplyquota()));
			hasError = true;
		} else if (Double.parseDouble(amountEdt.getText().toString()) < Double.parseDouble(startAmountTv.getText().toString())) { // 申购金额不能小于起购金额
			showToast(getResources().getString(R.string.productApplyToBuyGreateThan));
			hasError = true;
		}

		return hasError;
	}

	/**
	 * Returns true on error, with a toast for the first failed rule.
	 */
	private boolean validateRedeemInput() {
		boolean hasError = false;
		// 赎回金额验证
		if (amountEdt.getText().length() == 0 || Float.parseFloat(amountEdt.getText().toString()) == 0) { // 赎回金额不能为空
			showToast(getResources().getString(R.string.productApplyToSellEmpty));
			hasError = true;
		} else if (Float.parseFloat(amountEdt.getText().toString().trim()) == Float.parseFloat(productDetailInfo.getRedeemMoney())) { // 全部赎回
			hasError = false;
		} else { // 非全部赎回
			double redeemAmount = Double.parseDouble(amountEdt.getText().toString());
			double availableRedeemAmount = Double.parseDouble(productDetailInfo.getRedeemMoney()); // 可赎回量
			double permin = Double.parseDouble(productDetailInfo.getPermin()); // 最低赎回金额
			// 最低持有份额，未设置时按0处理
			double holdmin = productDetailInfo.getHoldmin() != null && productDetailInfo.getHoldmin().trim().length() != 0
					? Double.parseDouble(productDetailInfo.getHoldmin()) : 0;
			if (redeemAmount > availableRedeemAmount) { // 赎回金额超出了可用金额
				showToast(getResources().getString(R.string.productApplyToSellGreateThan));
				hasError = true;
			} else if (redeemAmount < permin) { // 最低赎回金额
				showToast(String.format(getString(R.string.productApplyToSellPermin), permin));
				hasError = true;
			} else if (availableRedeemAmount - redeemAmount < holdmin) { // 最低持有份额
				showToast(String.format(getString(R.string.productApplyToBuyHoldmin), holdmin));
				hasError = true;
			}
		}
		return hasError;
	}

	/**
	 * With no coupon, shows the unused and available labels. With a coupon, shows only the used
	 * label, formatted for type "1" or "2" with the leading 4 or 3 characters (the coupon name)
	 * coloured; any other type leaves the used label's text unchanged.
	 */
	private void refreshCouponLabel() {
		if (couponsInfo == null) {
			unusedLabelTv.setVisibility(View.VISIBLE);
			availableLabelTv.setVisibility(View.VISIBLE);
			usedLabelTv.setVisibility(View.GONE);
		} else {
			unusedLabelTv.setVisibility(View.GONE);
			availableLabelTv.setVisibility(View.GONE);
			usedLabelTv.setVisibility(View.VISIBLE);
			if ("1".equals(couponsInfo.getC_type())) {
				String text = String.format("0费率券（%1$s）", couponsInfo.getMaxProvince());
				StringUtils.setPartTextColor(usedLabelTv, text, getResources().getColor(R.color.yellow_dark), 0, 4);
			} else if ("2".equals(couponsInfo.getC_type())) {
				String text = String.format("红利券（%1$s）", couponsInfo.getMaxProvince());
				StringUtils.setPartTextColor(usedLabelTv, text, getResources().getColor(R.color.yellow_dark), 0, 3);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// Request code 1 is the coupon picker started from onClick. A missing "coupon"
				// extra resets to the no-coupon labels.
				case 1:
					couponsInfo = (CouponsInfo) data.getSerializableExtra("coupon");
					refreshCouponLabel();
					break;
				default:
					break;
			}
		}
	}

	@Override
	@OnClick({ R.id.title_left_ibtn, R.id.product_detail_title_left_ibtn, R.id.all_Redeem_tv, R.id.coupons_use_btn, R.id.product_operate_confirm_btn })
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.title_left_ibtn:
			case R.id.product_detail_title_left_ibtn:
				finish();
				break;
			case R.id.all_Redeem_tv:
				// Filling exactly redeemMoney makes validateRedeemInput take the full-redeem
				// branch.
				amountEdt.setText(productDetailInfo.getRedeemMoney());
				break;
			case R.id.coupons_use_btn:
				intent.setClass(mContext, PersonCouponsApplyActivity.class);
				// A null couponId tells the picker that no coupon is selected.
				intent.putExtra("couponId", couponsInfo == null ? null : couponsInfo.getId());
				intent.putExtra("usableCount", usableCount);
				intent.putExtra("unusableCount", unusableCount);
				intent.putExtra( "fundType", productDetailInfo.getFundTypeKey());
				intent.putExtra( "fundCode", productDetailInfo.getFundCode());
				// Request code 1 must match the case in onActivityResult.
				startActivityForResult(intent, 1);
				break;

			case R.id.product_operate_confirm_btn:
				if (operateType == 0) {
					if (!validateBuyInput()) {
						// The tag carries the mode (0 buy, 1 redeem) to ProductApplyClickListener.
						fetchMoneyAccount(0);
					}
				} else if (operateType == 1) {
					if (!validateRedeemInput()) {
						fetchMoneyAccount(1);
					}
				}
				break;
		}
	}

	public void fetchMoneyAccount(int tag) {
		// Refreshes only the money-account field of the user info before the listener continues
		// the trade.
		HttpUtils.getUserInfo(this, mApplication, true, UserStateField.getMoneyAccount.getValue(), new ProductApplyClickListener(this,
				tag));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_operate_activity);
		// The mode must be set before readIntentExtras, since binding and fee display branch on
		// it.
		operateType = getIntent().getIntExtra("type", 0);
		// The tracking code depends on the mode: A0039 for buy and A0038 for redeem.
		DataBaseUtils.saveOperateTrackItem(this, operateType == 0 ? "A0039" : "A0038");
		activityRef = this;

		readIntentExtras();
	}

	@Override
	public void onResponse(String requestCode, String statusCode, String json) {
		// Request codes are compared by reference against the Settings fields. On error, codes
		// 3001 and 3003 show a toast, 3002 offers password recovery, and anything else shows a
		// failure dialog. On success the screen moves on only if the code equals
		// Settings.onResponseSuccess.
		if (requestCode == Settings.mProductApplyToBuy) {
			ResponseBody respBody = JSON.parseObject(json, ResponseBody.class);
			if (!JacksonUtils.judgeErrorToObj(mContext, getResources().getString(R.string.trade_failed), statusCode, json, false)) {
				if (respBody.getErrorCode().equals("3001")) {
					showToast(respBody.getErrorMessage());
				} else if (respBody.getErrorCode().equals("3002")) {
					DialogHelper.showFindPasswordDialog(mContext, getResources().getString(R.string.prompt_box), respBody.getErrorMessage());
				} else if (respBody.getErrorCode().equals("3003")) {
					showToast(respBody.getErrorMessage());
				} else {
					DialogHelper.showPromptDialog(mContext, getResources().getString(R.string.trade_failed), respBody.getErrorMessage(), (String) null,
							getString(R.string.known), (ChoiceCallback) null);
				}
			} else {
				if (Settings.onResponseSuccess.equals(respBody.getErrorCode())) {
					productApplyToBuy = (ProductApplyToBuy) JSON.parseObject(json, ProductApplyToBuy.class);
					Intent intent = new Intent(ProductOperateActivity.this, ProductOperateSuccessActivity.class);
					// Only the buy result forwards the coupon to the success screen.
					intent.putExtra("key_coupon_info", couponsInfo);
					intent.putExtra("key_product_name", productDetailInfo.getFundName());
					intent.putExtra("key_product_code", productDetailInfo.getFundCode());
					intent.putExtra("key_opearate_type", 4096);
					intent.putExtra("key_product_type", 3);
					intent.putExtra("key_base_info", productApplyToBuy);
					startActivity(intent);
					// Finishing keeps Back from returning to a completed order form.
					finish();
				}
			}
		} else if (requestCode == Settings.mProductApplyToSell) {
			ResponseBody respBody = JSON.parseObject(json, ResponseBody.class);
			if (!JacksonUtils.judgeErrorToObj(mContext, getResources().getString(R.string.trade_failed), statusCode, json, false)) {
				if (respBody.getErrorCode().equals("3001")) {
					showToast(respBody.getErrorMessage());
				} else if (respBody.getErrorCode().equals("3002")) {
					DialogHelper.showFindPasswordDialog(mContext, getResources().getString(R.string.prompt_box), respBody.getErrorMessage());
				} else if (respBody.getErrorCode().equals("3003")) {
					showToast(respBody.getErrorMessage());
				} else {
					DialogHelper.showPromptDialog(mContext, getResources().getString(R.string.trade_failed), respBody.getErrorMessage(), (String) null,
							getString(R.string.known), (ChoiceCallback) null);
				}
			} else {
				if (Settings.onResponseSuccess.equals(respBody.getErrorCode())) {
					productApplyToSell = (ProductApplyToSell) JSON.parseObject(json, ProductApplyToSell.class);
					Intent intent = new Intent(ProductOperateActivity.this, ProductOperateSuccessActivity.class);
					intent.putExtra("key_product_name", productDetailInfo.getFundName());
					intent.putExtra("key_product_code", productDetailInfo.getFundCode());
					intent.putExtra("key_opearate_type", 65537);
					intent.putExtra("key_product_type", 3);
					intent.putExtra("key_base_info", productApplyToSell);
					startActivity(intent);
					finish();
				}
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (operateType == 1) {
			// Redeem mode re-checks the bank city info on every resume, passing a
			// FinishClickListener bound to this activity.
			AppUtils.checkBankCityInfo(this, new FinishClickListener(this));
		}
	}

}
