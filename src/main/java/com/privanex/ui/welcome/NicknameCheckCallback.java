/*
 * Handles the server's nickname-check answer for SetNicknameActivity, read from the first
 * CodeGroup in the list. A value of "true" opens SetPasswordActivity with the trimmed nickname and
 * the needOpenAccount flag passed on. Any other value shows that group's keyGroup text as a toast.
 */
package com.privanex.ui.welcome;

import android.content.Intent;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.CodeGroup;
import com.privanex.entity.CodeGroupListEntity;
import com.privanex.util.TTObject;

class NicknameCheckCallback implements InfoCallback {

    final SetNicknameActivity activity;

    NicknameCheckCallback(SetNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleInfo(Object info) {
        CodeGroupListEntity model = (CodeGroupListEntity) info;
        // When TTObject.isListUseful rejects the list, the check ends without navigating or
        // showing any message.
        if (!TTObject.isListUseful(model.getList(), 0)) {
            return;
        }
        String result = ((CodeGroup) model.getList().get(0)).getValue();
        if (TTObject.getString(result).equals("true")) {
            Intent intent = new Intent(activity.mContext, SetPasswordActivity.class);
            if (activity.getIntent() != null) {
                // The flag defaults to false when the launching intent does not carry it.
                intent.putExtra("needOpenAccount", activity.getIntent().getBooleanExtra("needOpenAccount", false));
            }
            intent.putExtra("nickname", activity.nicknameEdt.getText().toString().trim());
            activity.startActivity(intent);
        } else {
            activity.showToast(((CodeGroup) model.getList().get(0)).getKeyGroup());
        }
    }

}
