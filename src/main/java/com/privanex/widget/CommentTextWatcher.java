/*
 * Keeps the send button label of an EmoticonsKeyBoardBar in step with the comment box, and only
 * the after-change callback does any work.
 */
package com.privanex.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.privanex.R;
import com.privanex.util.UUString;

class CommentTextWatcher implements TextWatcher {
    final EmoticonsKeyBoardBar owner;

    CommentTextWatcher(EmoticonsKeyBoardBar owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            // The label only flips when the owner's needCancel flag is set; otherwise the send
            // button text is left alone.
            if (owner.needCancel) {
                // Text for which UUString.isNull holds shows the cancel label, and any other text
                // shows the comment label.
                if (UUString.isNull(s.toString())) {
                    owner.sendView.setText(owner.getResources().getString(R.string.cancel));
                } else {
                    owner.sendView.setText(owner.getResources().getString(R.string.Comment));
                }
            }
        }
    }
}
