/*
 * Limits the nickname field as the user types. After each change it cuts the text at the first
 * character StringUtils rejects, or where StringUtils.calculateLength of the prefix so far exceeds
 * 12, then places the cursor at the cut.
 */
package com.privanex.ui.welcome;

import android.text.Editable;
import android.text.TextWatcher;

import com.privanex.util.StringUtils;
import com.privanex.util.UUString;

/**
 * 用户名输入监听（只允许字母、汉字、数字，并限制长度）
 */
class NicknameTextWatcher implements TextWatcher {

    final SetNicknameActivity activity;

    NicknameTextWatcher(SetNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!UUString.isNull(s)) {
            // Detaching the watcher first keeps the setText below from re-entering
            // afterTextChanged. It is reattached once the scan ends.
            activity.nicknameEdt.removeTextChangedListener(this);
            for (int i = 0; i < s.length(); i++) {
                // The length is checked on each growing prefix, so the cut lands just before the
                // character that pushes it past 12.
                if (!StringUtils.checkIsLetterOrChineseOrNumber(s.charAt(i)) ||
                        StringUtils.calculateLength(s.toString().substring(0, i + 1)) > 12) {
                    activity.nicknameEdt.setText(s.toString().substring(0, i));
                    activity.nicknameEdt.setSelection(i);
                    break;
                }
            }
            activity.nicknameEdt.addTextChangedListener(this);
        }
    }

}
