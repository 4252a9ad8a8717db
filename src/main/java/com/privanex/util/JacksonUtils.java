/*
 * Turns server JSON replies into a yes/no success result for screens, showing dialogs or toasts
 * when a reply is not a success. Both judgeErrorToObj overloads first check the HTTP status, then
 * parse the body into ResponseBody and compare its errorCode against shared codes from
 * ErrorMessages and Settings. A secondary-port code opens a prompt (unless one is already showing)
 * whose button calls AppUtils.startActivity. Exceptions are logged, with a generic toast shown
 * only in debug mode.
 */
package com.privanex.util;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.privanex.R;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.DialogHelper;
import com.privanex.entity.ResponseBody;
import com.privanex.network.ErrorMessages;

import org.json.JSONException;
import org.json.JSONObject;

public class JacksonUtils {

    /**
     * 从返回json中取出errorCode，解析失败时返回null
     */
    public static String getErrorCode(String json) {
        String errorCode = null;
        try {
            JSONObject re = new JSONObject(json);
            errorCode = re.getString("errorCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorCode;
    }

    /**
     * 通过返回json判断是否有错，出错时按需弹出提示对话框
     */
    public static boolean judgeErrorToObj(final Context context, String errorTitle, String statusCode, String json,
                                          boolean showErrorMessage) {
        // Any status other than HTTP_OK returns false with no message, and a non-numeric
        // statusCode throws NumberFormatException.
        if (Integer.valueOf(statusCode) == ErrorMessages.HTTP_OK) {
            ResponseBody re = JSON.parseObject(json, ResponseBody.class);
            // This check runs before the success checks, so errorCode must be a numeric string or
            // parsing throws.
            if (Integer.valueOf(re.getErrorCode()) == ErrorMessages.PORT_SECONDARY) {
                DialogHelper.showPromptDialogIfNotShowing(context, context.getString(R.string.System_Hint), re.getErrorMessage(),
                        null, null, new ChoiceCallback() {
                            @Override
                            public void onClick(int choice) {
                                AppUtils.startActivity(context);
                            }
                        });
                return false;
            } else if (Settings.onResponseSuccess.equals(re.getErrorCode())) {
                return true;
            } else if (Settings.onResponseEmptyData.equals(re.getErrorCode())) {
                return true;
            } else if (String.valueOf(ErrorMessages.ERR_LOCAL_GENERAL).equals(re.getErrorCode())) {
                // Shown even when showErrorMessage is false; the server's title wins unless it is
                // null or blank, so a title of "  " falls back to errorTitle.
                DialogHelper.showPromptDialog(context, (re.getErrortitle() == null || re.getErrortitle().trim().length() == 0) ? errorTitle : re.getErrortitle(), re.getErrorMessage(), null, null, null);
                return false;
            }
            // Any other code ends here and returns false, with a dialog only when asked.
            if (showErrorMessage) {
                DialogHelper.showPromptDialog(context, errorTitle, re.getErrorMessage(), null, context.getString(R.string.known), null);
            }
        }
        return false;
    }

    /**
     * 通过返回json判断是否有错，出错时按需弹toast
     */
    public static boolean judgeErrorToObj(final Context context, String statusCode, String json, boolean showErrorMessage) {
        // Same flow as the dialog overload but with no ERR_LOCAL_GENERAL branch, and unmatched
        // codes toast the server message.
        if (Integer.valueOf(statusCode) == ErrorMessages.HTTP_OK) {
            ResponseBody re = JSON.parseObject(json, ResponseBody.class);
            if (Integer.valueOf(re.getErrorCode()) == ErrorMessages.PORT_SECONDARY) {
                DialogHelper.showPromptDialogIfNotShowing(context, context.getString(R.string.System_Hint), re.getErrorMessage(),
                        null, null, new ChoiceCallback() {
                            @Override
                            public void onClick(int choice) {
                                AppUtils.startActivity(context);
                            }
                        });
                return false;
            } else if (Settings.onResponseSuccess.equals(re.getErrorCode())) {
                return true;
            } else if (Settings.onResponseEmptyData.equals(re.getErrorCode())) {
                return true;
            } else if (showErrorMessage) {
                Toast.makeText(context, re.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * 通过Exception弹toast（仅调试模式）
     */
    public static void showToastByJsonException(Context context, Exception e) {
        e.printStackTrace();
        if (Settings.isDebug) {
            // Shows the generic ERR_SYSTEM text, not the exception's own message.
            Toast.makeText(context, ErrorMessages.getInstance().getMessage(ErrorMessages.ERR_SYSTEM), Toast.LENGTH_LONG).show();
        }
    }
}
