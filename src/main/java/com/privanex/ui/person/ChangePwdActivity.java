/*
 * Lets the user change either the login password or the trade password, with the mode taken from
 * the boolean "isTradePassword" intent extra. onCreate sets the layout and then calls
 * configurePasswordMode, which sets the title, input types and length caps for that mode. onClick
 * checks the three fields and calls submitPasswordChange, which hashes the old and confirmed
 * passwords, encodes them and sends them through PackageManager. The reply comes back in
 * onResponse under the same request code: on success the page closes, and on failure the server
 * error is shown, with a find-password dialog for trade-password error code 3002. isTradePassword
 * is shared by all of these steps, so configurePasswordMode must run before any click or response
 * reads it.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.access.security.MD5Util;
import com.privanex.common.DialogHelper;
import com.privanex.common.constant.AccountType;
import com.privanex.entity.ResponseBody;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.welcome.FindPasswordActivity;
import com.privanex.ui.welcome.PasswordType;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;

import java.util.HashMap;

/**
 * 修改密码页面
 * 
 */
public class ChangePwdActivity extends BaseActivity {

    /**
     * The old-password field is bound to a view id named for a confirm field, so layout edits must
     * keep that id on the old-password box.
     */
    @ViewInject(R.id.set_password_confirm_password_edt)
    private EditText oldPasswordEdt; //旧密码
    @ViewInject(R.id.change_pwd_new_password_edt)
    private EditText newPasswordEdt; //新密码
    @ViewInject(R.id.change_pwd_confirm_password_edt)
    private EditText confirmPasswordEdt;//  确认密码
    @ViewInject(R.id.find_password_btn)
    private Button findPasswordBtn;//忘记密码

    /** 是否修改交易密码 */
    private boolean isTradePassword = false;
    
    /** 页面初始化相关 */
    private void configurePasswordMode() {
        /** 判断是修改登录密码，还是交易密码 */
        isTradePassword = getIntent().getBooleanExtra("isTradePassword", false);
		// In login mode the forgot-password button is hidden, because here it only leads to
		// trade-password recovery. Each field is capped at 12 characters with a text input type.
		if (!isTradePassword) {
			mTitleMiddleTv.setText(getString(R.string.change_loginpassword));
			findPasswordBtn.setVisibility(View.GONE);
			// 修改登录密码，限制12字符
			oldPasswordEdt.setInputType(InputType.TYPE_CLASS_TEXT);
			oldPasswordEdt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
			newPasswordEdt.setInputType(InputType.TYPE_CLASS_TEXT);
			newPasswordEdt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
			confirmPasswordEdt.setInputType(InputType.TYPE_CLASS_TEXT);
			confirmPasswordEdt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
		} else {
			// In trade mode all three fields get a numeric password keyboard and a 6-character
			// cap. onClick separately checks the trade_password_length resource, so both values
			// must agree for any input to pass.
			mTitleMiddleTv.setText(getString(R.string.change_tradepassword));
			findPasswordBtn.setVisibility(View.VISIBLE);
			// 限制输入最多6位数字
			oldPasswordEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			oldPasswordEdt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
			newPasswordEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			newPasswordEdt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
			confirmPasswordEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			confirmPasswordEdt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		}
        /**  初始化，隐藏右侧选项 */
        mTitleRightIbtn.setVisibility(View.INVISIBLE);       
        /** 自定义旧密码输入框的文本选择菜单 */
        oldPasswordEdt.setCustomSelectionActionModeCallback(new SelectionActionModeCallback(this));
    }

    /** 提交密码修改 */
    private void submitPasswordChange() {
        // The keys are the field names this change-password request sends. Both password fields go
        // through MD5 first and then pwdEncrypt, so only the processed values are put in the map.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("instId", Settings.InstId);
        map.put("userID", mApplication.getUserInfo().getUserID());
        map.put("accountType", AccountType.AccountTypeCapitalAccount.getValue());
        map.put("mobile", mApplication.getUserInfo().getMobile());
        // 密码经MD5处理后再加密
        map.put("password", MD5Util.pwdEncrypt(MD5Util.getMD5EncryPack(oldPasswordEdt.getText().toString().getBytes())));
        // The new password is read from the confirm field. onClick only calls this method after
        // checking that the trimmed confirm text equals the trimmed new-password text.
        map.put("property", MD5Util.pwdEncrypt(MD5Util.getMD5EncryPack(confirmPasswordEdt.getText().toString().getBytes())));

        // pwdType "1" marks the trade password and "0" the login password, matching the mode
        // chosen in configurePasswordMode.
        if (isTradePassword) {
            map.put("pwdType", "1");//交易密码
        } else {
            map.put("pwdType", "0");//登录密码
        }
        // The result is handled in onResponse, which matches it by this same request code.
        PackageManager.getInstance().SendPackage(this, true, this, Settings.mChangPasswordCode, map);
    }

    @Override
    @OnClick({ R.id.title_left_ibtn, R.id.set_password_confirm_btn, R.id.find_password_btn })
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left_ibtn: //返回
                finish();
                break;
            case R.id.find_password_btn: //忘记密码
                // Forgot-password always opens trade-password recovery, which is why the button is
                // visible only in trade mode. finish() closes this page, so going back from
                // recovery does not return here.
                Intent findintent = new Intent(mContext, FindPasswordActivity.class);
                findintent.putExtra("passwordOperaType", PasswordType.find_trade_password.getValue());
                startActivity(findintent);
                finish();
                break;
            case R.id.set_password_confirm_btn: //密码修改提交
                /** 提交密码 */
                if (TextUtils.isEmpty(oldPasswordEdt.getText().toString().trim())) {
                    showToast(getResources().getString(R.string.Old_Password_Empty));
                    return;
                }
                if (TextUtils.isEmpty(newPasswordEdt.getText().toString().trim())) {
                    showToast(getResources().getString(R.string.new_Password_Empty));
                    return;
                }
                if (TextUtils.isEmpty(confirmPasswordEdt.getText().toString().trim())) {
                    showToast(getResources().getString(R.string.Confirm_Password_Empty));
                    return;
                }
                if (isTradePassword) {//修改交易密码
					// A trade password must be exactly trade_password_length long, because the
					// same resource is passed as both minimum and maximum. The confirm field has
					// no length check because it must equal the new password further down.
					if (!StringUtils.isLimitLength(oldPasswordEdt.getText().toString().trim(), getResources().getInteger(R.integer.trade_password_length), getResources().getInteger(R.integer.trade_password_length))) {
						showToast(getString(R.string.tradePasswordLong));
						return;
					}
					if (!StringUtils.isLimitLength(newPasswordEdt.getText().toString().trim(), getResources().getInteger(R.integer.trade_password_length), getResources().getInteger(R.integer.trade_password_length))) {
						showToast(getString(R.string.tradePasswordLong));
						return;
					}
                } else {//修改登录密码
					// The old login password is checked against the min and max resources. The new
					// one uses the literal bounds 6 and 12, so changing those resources does not
					// move the rule for the new password.
					if (!StringUtils.isLimitLength(oldPasswordEdt.getText().toString().trim(), getResources().getInteger(R.integer.password_min_length), getResources().getInteger(R.integer.password_max_length))) {
						showToast(getString(R.string.passwordoldLong));
						return;
					}
					if (!StringUtils.isLimitLength(newPasswordEdt.getText().toString().trim(), 6, 12)) {
						showToast(getString(R.string.passwordnewLong));
						return;
					}
                }

                // The comparison is on trimmed text: "abc123 " and "abc123" count as equal here.
                if (newPasswordEdt.getText().toString().trim().equals(confirmPasswordEdt.getText().toString().trim())) {
                    submitPasswordChange();
                } else {
                    // 两次输入的新密码不一致
                    showToast(getResources().getString(R.string.Password_Not_Equal));
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pwd_activity);
        DataBaseUtils.saveOperateTrackItem(this, "A0073");
        configurePasswordMode();
    }

    @Override
    public void onResponse(String path, String key, String result) {
        // 修改密码
        if (path.equals(Settings.mChangPasswordCode)) {
            // The body is parsed before the error check, so its message and code are available on
            // both branches.
            ResponseBody taskBody = JSON.parseObject(result, ResponseBody.class);
            // When judgeErrorToObj returns true the change counts as done: the server message is
            // shown and the page closes.
            if (JacksonUtils.judgeErrorToObj(mContext, key, result, false)) {
                showToast(taskBody.getErrorMessage());
                finish();
            } else {
                // 交易密码返回错误码3002时弹出提示框
                if (isTradePassword) {
                    // Only trade mode with error code "3002" opens the find-password dialog with
                    // the server message. Every other failure only shows a toast.
                    if (taskBody.getErrorCode().equals("3002")) {
                        DialogHelper.showFindPasswordDialog(mContext, getResources().getString(R.string.prompt_box), taskBody.getErrorMessage());
                    } else {
                        showToast(taskBody.getErrorMessage());
                    }
                } else {
                    showToast(taskBody.getErrorMessage());
                }
            }
        }
    }
}
