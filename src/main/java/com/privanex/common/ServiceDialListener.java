/*
 * Closes the dialog, then opens the phone dialer with the service_phone string resource as a tel:
 * URI; ACTION_DIAL only fills in the number, and the user still places the call.
 */
package com.privanex.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.privanex.R;

class ServiceDialListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Context context;

    ServiceDialListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // close
        dialog.dismiss();
        // open the dialer with the service number
        try {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:" + context.getResources().getString(R.string.service_phone)));
            context.startActivity(dialIntent);
        } catch (Exception e) {
            // Any exception from building or starting the intent, such as no app handling
            // ACTION_DIAL, ends in a long toast instead of a crash.
            Toast.makeText(context, "对不起，发生系统错误！", Toast.LENGTH_LONG).show();
        }
    }
}
