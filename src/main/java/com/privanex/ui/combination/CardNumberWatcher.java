/*
 * Reformats the bank card number field into groups of four characters separated by spaces as the
 * user types; only onTextChanged does any work.
 */
package com.privanex.ui.combination;

import android.text.Editable;
import android.text.TextWatcher;

import com.privanex.util.StringUtils;

/**
 * Class description： bankCardEdt监听器
 */
class CardNumberWatcher implements TextWatcher {

    final BankCardBindActivity activity;

    CardNumberWatcher(BankCardBindActivity activity) {
        this.activity = activity;
    }

    /**
     * before Text Changed
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * on Text Changed
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs only when the text has four or more characters and the edit inserted at most one
        // character. The setText below reports the whole new text as its count, so it does not set
        // off formatting again.
        if (s.length() >= 4 && count <= 1) {
            char[] _editChars = s.toString().replace(" ", "").toCharArray();
            StringBuffer newStr = new StringBuffer();
            for (int i = 0; i < _editChars.length; i++) {
                // Spaces are stripped first, then one space is put before every fourth character,
                // so 12345678 becomes 1234 5678.
                if (i != 0 && i % 4 == 0) {
                    newStr.append(" ");
                    newStr.append(_editChars[i]);
                } else {
                    newStr.append(_editChars[i]);
                }
            }
            activity.bankCardEdt.setText(newStr);
            // The cursor moves to the end only when the field's maximum length can hold the
            // formatted text, which keeps the index given to setSelection inside the text.
            if (StringUtils.getEditTextMaxLength(activity.bankCardEdt) >= newStr
                    .length()) {
                activity.bankCardEdt.setSelection(newStr.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
