/*
 * Tops up the combined account. On open it loads user info and a recharge prompt, on confirm it
 * checks the amount, and it sends the recharge request with a hashed trade password. initView
 * attaches the amount watcher and the coin checkbox listener, starts the bank-info fetch, then
 * requests the prompt. The confirm button fetches the money account with
 * RechargeSubmitClickListener as the callback. onResponse handles two replies: the recharge
 * result, which finishes the screen or opens DepositSuccessActivity, and the prompt, which sets
 * the amount hint and the arrival-date line.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.access.security.MD5Util;
import com.privanex.common.DialogHelper;
import com.privanex.common.constant.UserStateField;
import com.privanex.entity.CombProfitEntity;
import com.privanex.entity.Recharge;
import com.privanex.network.ErrorMessages;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;

import java.util.HashMap;

public class CombinationRechargeActivity extends BaseActivity {
    @ViewInject(R.id.combination_recharge_bank_layout)
    ViewGroup bankLayout;

    @ViewInject(R.id.combination_recharge_amount_edt)
    EditText amountEdt;

    @ViewInject(R.id.combination_recharge_toutou_cBox)
    CheckBox toutouCheckBox;

    @ViewInject(R.id.combination_recharge_toutou_edt)
    EditText toutouEdt;

    @ViewInject(R.id.combination_recharge_profit_date_tv)
    private TextView profitDateTv;

    /**
     * Parsed prompt reply; it stays null until onResponse receives a successful prompt response.
     */
    private CombProfitEntity promptEntity;

    double amount;

    /**
     * Read from the fromEbaoNeed extra; when true, a successful recharge only finishes this screen
     * and skips the success page.
     */
    private boolean fromEbao = false;

    private void initView() {

        fromEbao = getIntent().getBooleanExtra("fromEbaoNeed", false);

        StringUtils.setPricePoint(amountEdt);
        mTitleMiddleTv.setText(getString(R.string.combination_recharge));
        mTitleRightIbtn.setVisibility(View.INVISIBLE);

        // Fetches all user properties without a dialog and delivers the result to
        // RechargeBankClickListener.
        HttpUtils.getUserInfo(CombinationRechargeActivity.this, mApplication, false, UserStateField.getAllProperty.getValue(), new RechargeBankClickListener(this));
        amountEdt.addTextChangedListener(new RechargeAmountWatcher(this));
        toutouCheckBox.setOnCheckedChangeListener(new CoinCheckChangeListener(this));
        requestRechargePrompt();
    }

    /**
     * operation is the request code that SendPackage sends. onResponse handles the
     * Settings.mRecharge response.
     */
    final void sendRecharge(String operation, String bankCardID, String amount, String applicationNo,
                            String tradePassword) {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("instId", Settings.InstId);
        paramsMap.put("userId", mApplication.getUserInfo().getUserID());
        paramsMap.put("moneyAccount", bankCardID);
        paramsMap.put("applicationAmount", amount);
        // applicationNo is sent as given; its caller TransPwdCallback passes a device UUID.
        paramsMap.put("applicationNo", applicationNo);
        // The trade password is never sent as plain text: its default-charset bytes go through the
        // MD5 helper, then pwdEncrypt.
        paramsMap.put("transPwd", MD5Util.pwdEncrypt(MD5Util.getMD5EncryPack(tradePassword.getBytes())));

        PackageManager.getInstance().SendPackage(this, true, this, operation, paramsMap);
    }

    /**
     * Fetches only the money account, with a dialog, for RechargeSubmitClickListener; onClick
     * calls it only after the amount check passes.
     */
    private void requestMoneyAccount() {
        HttpUtils.getUserInfo(CombinationRechargeActivity.this, mApplication, true, UserStateField.getMoneyAccount.getValue(), new RechargeSubmitClickListener(this));
    }

    /**
     * 折彩充值提示
     */
    private void requestRechargePrompt() {
        // The reply comes back under Settings.mCombRechargePromptCode, and onResponse uses it to
        // fill the amount hint and the arrival-date text.
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("instId", Settings.InstId);
        paramsMap.put("userId", mApplication.getUserInfo().getUserID());

        PackageManager.getInstance().SendPackage(this, true, this, Settings.mCombRechargePromptCode, paramsMap);
    }

    @Override
    @OnClick({R.id.combination_recharge_profit_instruction_btn, R.id.combination_recharge_confirm_btn, R.id.title_left_ibtn})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left_ibtn:
                finish();
                break;
            case R.id.combination_recharge_confirm_btn:
                // An empty field or a value that parses to zero shows the RechargeEmpty toast and
                // stops. For example, "0.00" is rejected and "10" goes on to requestMoneyAccount.
                if (TextUtils.isEmpty(amountEdt.getText().toString())
                        || Float.parseFloat(amountEdt.getText().toString()) == 0) {
                    showToast(getResources().getString(R.string.RechargeEmpty));
                    return;
                } else {
                    requestMoneyAccount();
                }
                break;
            case R.id.combination_recharge_profit_instruction_btn:// 点击查看利息规则
                AppUtils.goToProfitInstructionActivity(mContext, mContext.getString(R.string.profit_introduction),
                        "http://h5.example:60060/html/H5-In-App/rules/instruction/deposit.html");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.combination_recharge_activity);

        DataBaseUtils.saveOperateTrackItem(this, "A0024");
        initView();
    }

    /**
     * Does not call super.onResponse; it handles only the recharge and prompt request codes and
     * ignores any other.
     */
    @Override
    public void onResponse(String requestCode, String statusCode, String json) {
        if (Settings.mRecharge.equals(requestCode)) {
            // The reply is parsed before the error check, so its error code is available on both
            // the success path and the failure path.
            Recharge recharge = JSON.parseObject(json, Recharge.class);
            if (JacksonUtils.judgeErrorToObj(mContext, getResources().getString(R.string.deposit_failed), statusCode, json, false)) {
                // Judging a reply as sound is not enough; the error code must also equal
                // Settings.onResponseSuccess. Only then does the screen finish (fromEbao) or pass
                // the amount and the trade, calculation and arrival times to
                // DepositSuccessActivity.
                if (recharge.getErrorCode().equals(Settings.onResponseSuccess)) {
                    //从e宝跳转而来时直接关闭
                    if (fromEbao) {
                        finish();
                    } else {
                        //跳转充值成功页面
                        Intent intent = new Intent(mContext, DepositSuccessActivity.class);
                        intent.putExtra("TradeMoney", recharge.getApplicationAmount());
                        intent.putExtra("tradeDate", recharge.getCurrentTime());
                        intent.putExtra("calculateDate", recharge.getCalTime());
                        intent.putExtra("grantDate", recharge.getArrivalTime());
                        startActivity(intent);
                    }
                }
            } else if (recharge.getErrorCode().equals("3001")) {
                showToast(recharge.getErrorMessage());
            } else if (recharge.getErrorCode().equals("3002")) {
                DialogHelper.showFindPasswordDialog(mContext, getResources().getString(R.string.prompt_box),
                        recharge.getErrorMessage());
            } else if (recharge.getErrorCode().equals("3003")) {
                showToast(recharge.getErrorMessage());
            } else if (!String.valueOf(ErrorMessages.ERR_LOCAL_GENERAL).equals(recharge.getErrorCode())) {
                DialogHelper.showPromptDialog(mContext, getResources().getString(R.string.deposit_failed), recharge.getErrorMessage(), null,
                        getResources().getString(R.string.known), null);
            }
        } else if (requestCode.equals(Settings.mCombRechargePromptCode)) {
            // On success, the prompt's errorMessage becomes the amount hint. The deposit_prompt
            // text plus the arrival time is then passed to setPartTextColor in yellow_dark, with
            // 13 and the full text length as the range.
            if (JacksonUtils.judgeErrorToObj(mContext, statusCode, json, true)) {
                promptEntity = JSON.parseObject(json, CombProfitEntity.class);
                amountEdt.setHint(promptEntity.getErrorMessage());
                String dataTime = new StringBuilder().append(getString(R.string.deposit_prompt)).append(promptEntity.getArrivalTime()).toString();
                StringUtils.setPartTextColor(profitDateTv, dataTime, getResources().getColor(R.color.yellow_dark), 13, dataTime.length());
            }
        }
    }

}
