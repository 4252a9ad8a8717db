/*
 * Completes registration. It takes a password, checks its length against the password_min_length
 * and password_max_length resources, and posts the registration tagged Settings.mRegisterUserCode.
 * The post carries the institution id, LoginActivity.wechatId, the phone number saved under
 * userPhoneNum, the digested password and the nickname extra. When that reply arrives it is
 * reported, its message is toasted, and a login is started with the same phone number and the
 * plain password.
 */
package com.privanex.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.access.security.MD5Util;
import com.privanex.entity.ResponseBody;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.SharedPreferenceUtils;
import com.privanex.util.StringUtils;
import com.privanex.util.TTObject;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordActivity extends BaseActivity {

    @ViewInject(R.id.set_password_password_prompt_edt)
    private EditText passwordEdt;
    private String nickname = null;
    /**
     * Set from the input on each confirm click and kept so that onResponse can log in with it
     * after registration.
     */
    private String password;

    private SharedPreferenceUtils prefUtils;

    private void initViews() {
        mTitleMiddleTv.setText(getString(R.string.set_password));
        mTitleRightIbtn.setVisibility(View.INVISIBLE);

        if (getIntent() != null) {
            nickname = getIntent().getStringExtra("nickname");
        }
        // prefUtils must be set here before submitRegister or onResponse reads the phone number
        // from it.
        prefUtils = SharedPreferenceUtils.getInstance(mContext);
    }

    private boolean validatePassword() {
        boolean isValid = false;
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.passwordEmpty));
        } else if (!StringUtils.isLimitLength(password, getResources().getInteger(R.integer.password_min_length),
                getResources().getInteger(R.integer.password_max_length))) {
            // Any false result from isLimitLength, whether the password is too short or too long,
            // shows the same passwordLong message.
            showToast(getString(R.string.passwordLong));
        } else {
            isValid = true;
        }
        return isValid;
    }

    /** 提交注册信息 */
    private void submitRegister() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("instId", Settings.InstId);// 机构号
        params.put("wechatId", LoginActivity.wechatId);// 微信id
        params.put("mobile", prefUtils.getString("userPhoneNum", ""));// 手机号码
        // The password bytes (platform default charset, which is UTF-8 on Android) go through
        // getMD5EncryPack, and that result goes through pwdEncrypt; only this digest is put in the
        // request.
        params.put("loginPass", MD5Util.pwdEncrypt(MD5Util.getMD5EncryPack(password.getBytes())));// 登录密码
        params.put("nickName", TTObject.getString(nickname));// 昵称
        PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mRegisterUserCode, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from any activity started for a result returns to LoginActivity with the
        // clear-top flag, dropping the screens stacked above it.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    @OnClick({ R.id.title_left_ibtn, R.id.set_password_confirm_btn })
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        case R.id.title_left_ibtn:
            finish();
            break;
        case R.id.set_password_confirm_btn:
            password = passwordEdt.getText().toString();
            if (validatePassword()) {
                submitRegister();
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password_activity);
        DataBaseUtils.saveOperateTrackItem(this, "A0015");
        initViews();
    }

    @Override
    public void onResponse(String vcode, String errors, String result) {
        super.onResponse(vcode, errors, result);
        // Only replies tagged mRegisterUserCode are handled. For each one, the report call below
        // runs before the judgeErrorToObj check and regardless of its outcome.
        if (vcode.equals(Settings.mRegisterUserCode)) {
            // 提交同盾信息
            HttpUtils.sendTongDunLoginRegisterMessage(mContext, prefUtils.getString("userPhoneNum", ""), 3);
            if (JacksonUtils.judgeErrorToObj(mContext, errors, result, true)) {
                ResponseBody mResponseBody = JSON.parseObject(result, ResponseBody.class);
                showToast(mResponseBody.getErrorMessage());

                // Logs in with the plain password rather than the digest, passing
                // SetPasswordClickListener as the callback.
                HttpUtils.loginIn(mContext, mApplication, prefUtils.getString("userPhoneNum", ""), password,
                        "", new SetPasswordClickListener(this));
            }
        }
    }

}
