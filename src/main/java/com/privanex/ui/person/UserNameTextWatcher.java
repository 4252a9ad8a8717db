/*
 * Limits the user name field of UpdatePersonalBaseInfo after each edit: the text is cut at the
 * first character that checkIsLetterOrChineseOrNumber rejects, or where calculateLength of the
 * prefix exceeds R.integer.length_max_user_name.
 */
package com.privanex.ui.person;

import android.text.Editable;
import android.text.TextWatcher;

import com.privanex.R;
import com.privanex.util.StringUtils;
import com.privanex.util.UUString;

class UserNameTextWatcher implements TextWatcher {
    final UpdatePersonalBaseInfo owner;

    UserNameTextWatcher(UpdatePersonalBaseInfo updatePersonalBaseInfo) {
        this.owner = updatePersonalBaseInfo;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (UUString.isNull(editable)) {
            return;
        }
        // The watcher is detached while it rewrites the text, because setText would otherwise call
        // afterTextChanged again from inside itself.
        owner.userNameEt.removeTextChangedListener(this);
        for (int i = 0; i < editable.length(); i++) {
            char tempChar = editable.charAt(i);
            if (!StringUtils.checkIsLetterOrChineseOrNumber(tempChar)
                    || StringUtils.calculateLength(editable.toString().substring(0, i + 1)) > owner.getResources()
                    .getInteger(R.integer.length_max_user_name)) {
                // The kept text is the prefix before index i and the cursor goes to its end, e.g.
                // ab# stops at i = 2 and leaves ab with the cursor at 2.
                owner.userNameEt.setText(editable.toString().substring(0, i));
                owner.userNameEt.setSelection(i);
                break;
            }
        }
        owner.userNameEt.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
