/*
 * Lets the new user pick a nickname. When LoginActivity's static userIcon and userName are both
 * empty, the title's right button is shown and the avatar is hidden. Otherwise the name is
 * prefilled and, if an icon address exists, it is loaded into the avatar. Confirm requires at
 * least two characters after trimming, then asks the server through the existNickName check
 * whether the name is taken, with NicknameCheckCallback receiving the reply.
 */
package com.privanex.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.common.constant.ApiMethod;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.ImageUtils;

public class SetNicknameActivity extends BaseActivity {

    /** 用户昵称 */
    @ViewInject(R.id.set_nickname_edt)
    EditText nicknameEdt;
    /** 微信头像 */
    @ViewInject(R.id.wechat_icon_iv)
    ImageView avatarIv;

    private void initViews() {
        mTitleMiddleTv.setText(getString(R.string.set_nickname));
        mTitleRightIbtn.setVisibility(View.INVISIBLE);

        // equals is called on both static fields, so they must be non-null by the time this screen
        // opens.
        if (LoginActivity.userIcon.equals("") && LoginActivity.userName.equals("")) {
            mTitleRightbtn.setVisibility(View.VISIBLE);
            avatarIv.setVisibility(View.GONE);
        } else {
            mTitleRightbtn.setVisibility(View.INVISIBLE);
            avatarIv.setVisibility(View.VISIBLE);
            nicknameEdt.setText(LoginActivity.userName);
            if (!LoginActivity.userIcon.equals("")) {

                BitmapUtils utils = ImageUtils.getBitmapUtils(mContext, R.drawable.user_photo_ic);
                // Loads the icon through a BitmapUtils built with the user_photo_ic drawable, with
                // AvatarLoadCallback as the load callback.
                utils.display(avatarIv, LoginActivity.userIcon, null, new AvatarLoadCallback(this));
            }
        }
        // The watcher is attached after the prefill, so the setText above does not reach it.
        nicknameEdt.addTextChangedListener(new NicknameTextWatcher(this));

    }

    private void checkNicknameExists() {
        HttpUtils.requestVerification(mContext, true, ApiMethod.existNickName.getValue(), nicknameEdt.getText()
                .toString().trim(), new NicknameCheckCallback(this));
    }

    @Override
    @OnClick({ R.id.title_left_ibtn, R.id.set_nickname_confirm_btn, R.id.title_right_btn })
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        case R.id.title_left_ibtn:
            finish();
            break;
        case R.id.title_right_btn:
            // The right button goes straight to SetPasswordActivity and forwards only
            // needOpenAccount.
            Intent intent = new Intent(mContext, SetPasswordActivity.class);
            if (getIntent() != null) {
                intent.putExtra("needOpenAccount", getIntent().getBooleanExtra("needOpenAccount", false));
            }

            startActivity(intent);
            break;
        case R.id.set_nickname_confirm_btn:
            String nickname = nicknameEdt.getText().toString().trim();
            if (nickname == null || TextUtils.isEmpty(nickname.trim())) {
                showToast(getString(R.string.nicknameEmpty));
            } else if (nickname.length() < 2) {
                // Length is counted after trimming. For example, " a " becomes "a" with length 1,
                // so it gets the input prompt instead of a server check.
                showToast(getString(R.string.nickname_input_prompt));
            } else {
                checkNicknameExists();
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_nickname_activity);
        DataBaseUtils.saveOperateTrackItem(this, "A0014");
        initViews();

    }

}
