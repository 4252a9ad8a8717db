/*
 * Submit handler for a review input dialog: empty text shows a short toast and keeps the dialog
 * open; otherwise the dialog closes and the text goes to the callback.
 */
package com.privanex.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.privanex.R;

/**
 * 评价输入Dialog的提交按钮的Click
 */
class ReviewSubmitClickListener implements View.OnClickListener {

    private final EditText editText;
    private final Context context;
    private final Dialog dialog;
    private final NoopStringCallback callback;


    ReviewSubmitClickListener(EditText editText, Context context, Dialog dialog, NoopStringCallback callback) {
        this.editText = editText;
        this.context = context;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Only zero-length text is rejected; input of three spaces passes TextUtils.isEmpty and is
        // submitted unchanged.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            Toast.makeText(context, context.getString(R.string.please_input_review_info), Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            // The text is read again after dismiss, and the callback must be non-null.
            callback.accept(editText.getText().toString());
        }
    }
}
