/*
 * Runs the SMS verification step of mobile registration. Opening the screen reads phoneNum from
 * the intent, shows it in the prompt, disables the resend button, starts a 60-second countdown and
 * requests a register-scene SMS code at once. Confirm checks that the code is non-empty and posts
 * instId, mobile and vcode through PackageManager, tagged with Settings.mVerificationCode.
 * onResponse acts only on replies with that tag; on success it stores the number and opens
 * SetNicknameActivity, forwarding needOpenAccount.
 */
package com.privanex.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.VerificationScene;
import com.privanex.entity.ResponseBody;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.util.StringUtils.CountdownCallBack;

import java.util.HashMap;
import java.util.Map;

public class RegistMobileIdentifyActivity extends BaseActivity {

    @ViewInject(R.id.phone_identify_message_prompt_tv)
    private TextView messagePromptTv;

    /** 验证码 */
    @ViewInject(R.id.phone_num_phone_edt)
    private TextView codeEdit;
    /** 获取验证码 */
    @ViewInject(R.id.phone_identify_gain_btn)
    Button gainButton;

    /**
     * Stays empty only when there is no intent. It is the number used for both SMS requests and
     * for the verification post.
     */
    private String phoneNum = "";

    /**
     * Receives the countdown ticks started in initViews and by the resend button. It is built with
     * this activity, and gainButton is package-visible, so the callback can reach it.
     */
    CountdownCallBack countdownCallback = new RegistCountdownCallback(this);

    private void initViews() {
        mTitleMiddleTv.setText(getString(R.string.phone_num_indentify));
        mTitleRightIbtn.setVisibility(View.INVISIBLE);

        if (getIntent() != null) {
            phoneNum = getIntent().getStringExtra("phoneNum");
        }
        // The prompt format gets two arguments: the phone number and the star symbol string.
        messagePromptTv.setText(String.format(
                getString(R.string.phone_message_indentify_prompt), phoneNum, getString(R.string.symbol_star)));

        gainButton.setEnabled(false);
        StringUtils.exeCountdown(countdownCallback, 60);
        HttpUtils.requestSmsCode(mContext, phoneNum, VerificationScene.registerUser.getValue(), null);
    }

    /** 验证码非空校验 */
    private boolean isCodeValid(String code) {
        boolean isValid = false;
        // An empty field shows the IdentifyEmpty toast and returns false, so the submit is
        // skipped.
        if (TextUtils.isEmpty(code)) {
            showToast(getResources().getString(R.string.IdentifyEmpty));
        } else {
            isValid = true;
        }
        return isValid;
    }

    /** 发送验证码,服务器验证 */
    private void sendVerificationCode(String requestCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("instId", Settings.InstId);
        params.put("mobile", phoneNum);
        params.put("vcode", codeEdit.getText().toString().trim());
        // The request code passed here is the tag that onResponse matches on, and this activity is
        // passed as the response listener.
        PackageManager.getInstance().SendPackage(this, true, this, requestCode, params);
    }

    @Override
    @OnClick({R.id.title_left_ibtn, R.id.phone_num_identify_confirm_btn, R.id.phone_identify_gain_btn})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        case R.id.title_left_ibtn:
            finish();
            break;
        // 获取验证码
        case R.id.phone_identify_gain_btn:
            // Follows the same sequence as initViews: disable the button, restart the 60-second
            // countdown, then request a new register-scene code with null as the last argument.
            gainButton.setEnabled(false);
            StringUtils.exeCountdown(countdownCallback, 60);
            HttpUtils.requestSmsCode(mContext, phoneNum, VerificationScene.registerUser.getValue(), null);
            break;
        // 提交验证码
        case R.id.phone_num_identify_confirm_btn:
            if (isCodeValid(codeEdit.getText().toString())) {
                sendVerificationCode(Settings.mVerificationCode);
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_identify_activity);
        DataBaseUtils.saveOperateTrackItem(this, "A0013");
        initViews();
    }

    @Override
    public void onResponse(String requestCode, String statusCode, String json) {
        if (Settings.mVerificationCode.equals(requestCode)) {
            // The body is parsed only after judgeErrorToObj returns true for the status code and
            // JSON.
            if (JacksonUtils.judgeErrorToObj(mContext, statusCode, json, true)) {
                ResponseBody mResponseBody = JSON.parseObject(json, ResponseBody.class);
                if (mResponseBody.getErrorCode().equals(Settings.onResponseSuccess)) {
                    // The verified number is saved under userPhoneNum, the key that
                    // SetPasswordActivity reads when it submits and logs in. This screen is not
                    // finished, so back from the nickname screen returns here.
                    mSpUtils.insertString("userPhoneNum", phoneNum);
                    Intent intent = new Intent(mContext, SetNicknameActivity.class);
                    if (getIntent() != null) {
                        intent.putExtra("needOpenAccount", getIntent().getBooleanExtra("needOpenAccount", false));
                    }
                    startActivity(intent);
                } else {
                    showToast(mResponseBody.getErrorMessage());
                }
            }
        }
    }
}
