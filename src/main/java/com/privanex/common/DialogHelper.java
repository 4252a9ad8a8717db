/*
 * Builds and shows the app's dialogs and popup windows through static methods that keep no state
 * between calls. Each method inflates or sets a layout, fills its views from the arguments, and
 * attaches listener objects that hold the new Dialog or PopupWindow together with a ChoiceCallback
 * or another callback. It then sizes and places the window and shows it, so a caller's only link
 * to later user choices is the callback it passed. Most methods return nothing; the two loading
 * dialogs and the topic popup return their window so the caller can close it later. Several prompt
 * dialogs share one layout in which a null left label hides the left button and its divider.
 */
package com.privanex.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.jungly.gridpasswordview.PasswordType;
import com.privanex.R;
import com.privanex.adapter.HomeTopPopupAdapter;
import com.privanex.adapter.InterestValidFundAdapter;
import com.privanex.adapter.TalentPopupAdapter;
import com.privanex.adapter.PopupListAdapter;
import com.privanex.common.callback.StringCallback;
import com.privanex.entity.InterestValidFundInfo;
import com.privanex.util.AppUtils;
import com.privanex.util.StringUtils;
import com.privanex.widget.widget.CenteredDialog;

import java.util.List;

/**
 * Holds only static methods and no fields, so every call builds a fresh window from its own
 * arguments and nothing carries over between calls.
 */
public class DialogHelper {
    /**
     * The context is cast to Activity to reach its layout inflater, so an Application or Service
     * context throws ClassCastException here. Outside touches do not close the dialog, so the
     * returned dialog is the caller's handle for closing it when loading ends.
     */
    public static Dialog showLoadingDialog(Context context) {
        View view = ((Activity) context).getLayoutInflater().inflate(
                R.layout.loading, null);

        Dialog dialog = new CenteredDialog(context, 0, 0, view, R.style.dialogload);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout lyloadDialog = (LinearLayout) dialog.findViewById(R.id.lyloadDialog);
        // An alpha of 120 out of 255 makes the panel background about 47% opaque. The lookup goes
        // through the dialog, so the CenteredDialog must already contain the inflated loading
        // view; otherwise the lookup yields null and this line throws.
        lyloadDialog.getBackground().setAlpha(120);

        dialog.show();

        return dialog;
    }

    /**
     * Same construction as showLoadingDialog, with the given message written into tvMessage; a
     * null message leaves the text empty, since TextView treats null as an empty string.
     */
    public static Dialog showLoadingDialogWithMessage(Context context, String message) {
        View view = ((Activity) context).getLayoutInflater().inflate(
                R.layout.loading, null);

        Dialog dialog = new CenteredDialog(context, 0, 0, view, R.style.dialogload);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout lyloadDialog = (LinearLayout) dialog.findViewById(R.id.lyloadDialog);
        TextView tvMessage = (TextView)dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        lyloadDialog.getBackground().setAlpha(120);

        dialog.show();

        return dialog;
    }

    /**
     * 显示礼券类型筛选框
     *
     * @param activity         Activity对象
     * @param titleView        显示标题的View对象，popwindow将显示在View的下面
     * @param currentTypeIndex 当前已经选中的礼券类型的索引值
     */
    public static void showCouponsTypePopup(final Activity activity,
                                            final View titleView, int currentTypeIndex,
                                            final ChoiceCallback callback) {
        // Built from the Activity with no content, so the inflated view is attached here and width
        // and height are set below before showAsDropDown.
        PopupWindow popupWindow = new PopupWindow(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ppw_coupons_type, null);
        popupWindow.setContentView(contentView);
        RadioGroup typeRadioGroup = (RadioGroup) contentView.findViewById(R.id.type_rgp);
        // Pre-selects the radio button for currentTypeIndex; any value outside 0 to 3 checks
        // nothing and leaves the group as the layout defines it.
        switch (currentTypeIndex) {
            case 0:
                typeRadioGroup.check(R.id.all_btn);
                break;
            case 1:
                typeRadioGroup.check(R.id.zero_rate_btn);
                break;
            case 2:
                typeRadioGroup.check(R.id.rebate_btn);
                break;
            case 3:
                typeRadioGroup.check(R.id.interest_btn);
                break;
        }
        // Attached after check(), so the pre-selection above does not fire it. Only a later change
        // by the user reaches FilterRadioCheckListener, which also holds the popup.
        typeRadioGroup.setOnCheckedChangeListener(new FilterRadioCheckListener(popupWindow, callback));
        popupWindow.setFocusable(true);
        // Focusable with a non-null background, so the popup takes the back key and closes on an
        // outside touch, while the transparent colour keeps that background invisible.
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Half the screen width, for example 540 px on a 1080 px screen, placed directly under
        // titleView with no offset.
        popupWindow.setWidth(AppUtils.getScreenWidth(activity) / 2);
        popupWindow.showAsDropDown(titleView);
    }

    public static void showBottomClearDialog(Activity activity, final ChoiceCallback callback) {
        // The clear button's listener gets both the dialog and the callback, but the cancel
        // button's listener gets only the dialog, so only the clear path has access to the
        // callback.
        Dialog dialog = new Dialog(activity, R.style.CustomBottomDialogTheme);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.alert_tou_friend_dynamic_bottom, null);
        Button clearAllButton = (Button) contentView.findViewById(R.id.clear_all_btn);
        Button cancelButton = (Button) contentView.findViewById(R.id.cancel_btn);
        clearAllButton.setOnClickListener(new DialogConfirmClickListener(dialog, callback));
        cancelButton.setOnClickListener(new DialogDismissClickListener(dialog));
        dialog.setContentView(contentView);

        Window window = dialog.getWindow();
        // getAttributes returns the window's own parameter object, and it is edited before show(),
        // so the window is added at full screen width and anchored to the bottom.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AppUtils.getScreenWidth(activity);
        params.gravity = Gravity.BOTTOM;
        dialog.show();
        // These flags are set after show() but still govern later back presses and outside
        // touches.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public static void showInterestFundDialog(Activity activity, List<InterestValidFundInfo> validInterestInfos, final ChoiceCallback callback) {
        // Rows come from InterestValidFundAdapter over validInterestInfos. The item listener is
        // given the dialog and callback, and the cancel button's listener only the dialog.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.alert_interest_use, null);
        final Dialog dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(contentView);

        ListView fundList = (ListView) dialog.findViewById(R.id.lv_fund);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        fundList.setAdapter(new InterestValidFundAdapter(activity, validInterestInfos));
        fundList.setOnItemClickListener(new DialogItemClickListener(dialog, callback));
        cancelButton.setOnClickListener(new DialogHideClickListener(dialog));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width and half the screen height, for example 960 px on a 1920 px tall screen,
        // pinned to the bottom. These are set before show(), so the window opens at this size.
        params.height = AppUtils.getScreenHeight(activity) / 2;
        params.gravity = Gravity.BOTTOM;
        dialog.show();
    }

    /**
     * 显示首页的popupwindow
     *
     * @param activity         Activity对象
     * @param icons            项前面的Icon图标，可以不传
     * @param textArray        (用户的)功能列表组成的字符串数组
     * @param anchorView       显示的View对象，popupwindow的位置相对这个对象进行设置
     * @param gravity          文字居中的方式
     * @param currentPosition  用户当前的功能索引值
     * @param selectItemResult 选项的结果回调
     */
    public static void showHomeTopPopup(Activity activity, int[] icons, String[] textArray,
                                        View anchorView, int gravity, int currentPosition,
                                        ChoiceCallback selectItemResult) {
        // Delegates with shortShow set to false, which selects the full-width branch; this behaves
        // the same as showHomeTopPopupDefault.
        showHomeTopPopupWithWidth(activity, icons, textArray, anchorView, gravity, currentPosition, false, selectItemResult);
    }

    /**
     * 显示首页的popupwindow
     *
     * @param activity         Activity对象
     * @param icons            项前面的Icon图标，可以不传
     * @param textArray        (用户的)功能列表组成的字符串数组
     * @param anchorView       显示的View对象，popupwindow的位置相对这个对象进行设置
     * @param gravity          文字居中的方式
     * @param currentPosition  用户当前的功能索引值
     * @param selectItemResult 选项的结果回调
     */
    public static void showHomeTopPopupWithWidth(Activity activity, int[] icons, String[] textArray,
                                                 View anchorView, int gravity, int currentPosition, final boolean shortShow,
                                                 final ChoiceCallback selectItemResult) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.home_top_ppwindow_layout, null);
        // PopupWindow(View) starts at a 0x0 size, so the setWidth and setHeight calls below are
        // required for anything to appear.
        final PopupWindow popupWindow = new PopupWindow(contentView);
        ListView lv = (ListView) contentView.findViewById(R.id.home_ppwindow_lv);

        // background_v is a view inside the content apart from the list; its click listener
        // receives the popup.
        View dismissView = contentView.findViewById(R.id.background_v);
        dismissView.setOnClickListener(new PopupCloseClickListener(popupWindow));
        HomeTopPopupAdapter adapter = new HomeTopPopupAdapter(activity, icons, textArray, gravity, currentPosition);
        lv.setAdapter(adapter);

        // The item listener receives currentPosition, the adapter, the callback and the popup,
        // which is everything it has to act on a tapped row.
        lv.setOnItemClickListener(new PopupItemClickListener(currentPosition, adapter, selectItemResult, popupWindow));
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        // MATCH_PARENT height lets the content, background_v included, fill the space below the
        // anchor.
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // Full mode uses the screen width with a 20 px x-offset. Short mode uses a third of the
        // width, for example 360 px on a 1080 px screen, with a 10 px offset.
        if (!shortShow) {
            popupWindow.setWidth(AppUtils.getScreenWidth(activity));
            popupWindow.showAsDropDown(anchorView, 20, 0);
        } else {
            popupWindow.setWidth(AppUtils.getScreenWidth(activity) / 3);
            popupWindow.showAsDropDown(anchorView, 10, 0);
        }
    }

    public static void showHomeTopPopupWithDismiss(Activity activity, int[] icons, String[] textArray,
                                                   View anchorView, int gravity, int currentPosition,
                                                   boolean isShort, final ChoiceCallback selectItemResult, ChoiceCallback changePositionResult) {
        // Same layout, adapter and sizing as showHomeTopPopupWithWidth, but with a different set
        // of listener classes and an extra dismiss listener.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.home_top_ppwindow_layout, null);

        final PopupWindow popupWindow = new PopupWindow(contentView);
        ListView lv = (ListView) contentView.findViewById(R.id.home_ppwindow_lv);

        View dismissView = contentView.findViewById(R.id.background_v);
        dismissView.setOnClickListener(new PopupDismissClickListener2(popupWindow));

        HomeTopPopupAdapter adapter = new HomeTopPopupAdapter(activity, icons, textArray, gravity, currentPosition);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new PopupItemSelectListener(currentPosition, adapter, selectItemResult, popupWindow));
        // PopupDefaultDismissListener holds changePositionResult and runs on every dismissal,
        // whether it came from an item tap, background_v or the back key.
        popupWindow.setOnDismissListener(new PopupDefaultDismissListener(changePositionResult));
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        if (!isShort) {
            popupWindow.setWidth(AppUtils.getScreenWidth(activity));
            popupWindow.showAsDropDown(anchorView, 20, 0);
        } else {
            popupWindow.setWidth(AppUtils.getScreenWidth(activity) / 3);
            popupWindow.showAsDropDown(anchorView, 10, 0);
        }
    }

    public static PopupWindow showTopicOperatePopup(Activity activity, boolean praised, View anchorView, final ChoiceCallback selectItemResult) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ppw_topic_operate, null);
        // Starts at 0x0 like the other View-based popups; WRAP_CONTENT width and height are set
        // below before it is shown.
        PopupWindow popupWindow = new PopupWindow(contentView);
        View rootLayout = contentView.findViewById(R.id.ppw_topic_operate_root_layout);
        Button reviewBtn = (Button) contentView.findViewById(R.id.topic_review_btn);
        Button praiseBtn = (Button) contentView.findViewById(R.id.topic_praise_btn);

        // The praise button's label follows praised: the cancel text when already praised, the
        // praise text otherwise. Both buttons share selectItemResult and the popup.
        if (praised) {
            praiseBtn.setText(activity.getText(R.string.cancel));
        } else {
            praiseBtn.setText(activity.getText(R.string.praise));
        }

        reviewBtn.setOnClickListener(new PopupFirstOptionListener(popupWindow, selectItemResult));

        praiseBtn.setOnClickListener(new PopupSecondOptionListener(selectItemResult, popupWindow));

        rootLayout.setOnKeyListener(new PopupBackKeyListener(popupWindow));
        // Not focusable but outside-touchable, so a tap elsewhere closes it without the popup
        // taking input focus from the activity.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size, which
        // the placement below needs before any layout pass.
        contentView.measure(0, 0);
        popupWindow.setAnimationStyle(R.style.TopicOperatePpw);

        // Places the popup to the left of the anchor and centred on it vertically. Example: an
        // anchor at (600, 400) with height 40 and content measuring 300x100 gives x = 600 - 300 =
        // 300 and y = 400 - (50 - 20) = 370.
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - contentView.getMeasuredWidth(),
                location[1] - (contentView.getMeasuredHeight() / 2 - anchorView.getHeight() / 2));
        // Pushes the popup's current settings to the window that is now showing.
        popupWindow.update();
        return popupWindow;
    }

    public static void showTalentPopup(Activity activity, String[] texts, View anchorView, int currentPosition,
                                       final ChoiceCallback selectItemResult) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.talent_ppwindow_layout, null);
        // Starts at 0x0, so the fixed 400 px width and WRAP_CONTENT height below are what give it
        // a size.
        PopupWindow popupWindow = new PopupWindow(contentView);
        android.widget.ListView lv = (android.widget.ListView) contentView.findViewById(R.id.home_ppwindow_lv);
        lv.setAdapter(new TalentPopupAdapter(activity, texts, currentPosition));
        lv.setOnItemClickListener(new PopupSelectItemListener(selectItemResult, popupWindow));
        // The width is 400 raw pixels whatever the screen density. The popup drops 20 px left of
        // the anchor's left edge, and currentPosition only goes to the adapter.
        popupWindow.setWidth(400);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchorView, -20, 0);
    }

    public static void showBottomInputDialog(final Context context, final NoopStringCallback inputCallback) {
        final Dialog dialog = new Dialog(context, R.style.InputDialogTheme);
        dialog.setContentView(R.layout.alert_bottom_input);
        EditText edtInput = (EditText) dialog.findViewById(R.id.alert_input_review_edt);
        Button sendBtn = (Button) dialog.findViewById(R.id.alert_input_send_btn);
        // The send button's listener receives the text field, the context, the dialog and
        // inputCallback; this method only configures and shows the dialog.
        sendBtn.setOnClickListener(new ReviewSubmitClickListener(edtInput, context, dialog, inputCallback));
        Window window = dialog.getWindow();
        // Bottom-anchored, full width, with the height wrapping the input row. These values are
        // written into the window's parameters before show(), so they apply when it opens.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard when the dialog window gains
        // focus, so the user can type right away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The dialog passes every key event, back included, to this listener before its own
        // default handling.
        dialog.setOnKeyListener(new DialogBackKeyListener(dialog));
        dialog.show();
    }

    public static void showTradePasswordDialog(final Context context, Boolean hasPwd, final StringCallback inputCallback) {
        // hasPwd is unboxed here, so a null Boolean throws NullPointerException. Without a
        // password the user gets a non-cancelable prompt whose callback is built from the context;
        // with one, a numeric grid password dialog opens.
        if (!hasPwd) {
            //没有设置交易密码的提示
            DialogHelper.showNonCancelableConfirmDialog(context,
                    context.getResources().getString(R.string.trade_prompt_box),
                    context.getResources().getString(R.string.create_trade_pwd_prompt),
                    context.getResources().getString(R.string.cancel),
                    context.getResources().getString(R.string.now_to_setting),
                    new TradePasswordFindCallback(context));
        } else {
            final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
            dialog.setContentView(R.layout.alert_input_trade_password_layout);
            if (!dialog.isShowing()) {
                final Button leftButton = (Button) dialog.findViewById(R.id.alert_prompt_left_btn);
                final Button rightButton = (Button) dialog.findViewById(R.id.alert_prompt_right_btn);
                GridPasswordView inputPwd = (GridPasswordView) dialog.findViewById(R.id.input_password_tv);

                // The confirm button starts disabled and grey. PasswordLengthWatcher, which holds
                // the grid, the button and the context, is the only code here that can change
                // that.
                rightButton.setEnabled(false);
                rightButton.setTextColor(context.getResources().getColor(R.color.gray_invalid));
                // NUMBER limits the grid's input to digits.
                inputPwd.setPasswordType(PasswordType.NUMBER);
                inputPwd.setOnPasswordChangedListener(new PasswordLengthWatcher(inputPwd, rightButton, context));

                leftButton.setOnClickListener(new DialogCancelClickListener(dialog));
                // Cancel gets only the dialog; confirm gets the grid, the dialog and
                // inputCallback, so it can read the entered digits.
                rightButton.setOnClickListener(new PasswordCompleteClickListener(inputPwd, dialog, inputCallback));

                // The show listener is handed the grid and runs once the dialog window has
                // appeared.
                dialog.setOnShowListener(new PasswordDialogShowListener(inputPwd));

                dialog.show();
            }
        }
    }

    public static void showFindPasswordDialog(Context context, String title, String prompt) {
        // Reuses the non-cancelable two-button prompt with cancel and find-password labels and a
        // reset callback built from the context.
        DialogHelper.showNonCancelableConfirmDialog(context, title, prompt,
                context.getResources().getString(R.string.cancel),
                context.getResources().getString(R.string.find_password),
                new TradePasswordResetCallback(context));
    }

    public static void showOperateFailedDialog(Context context, String title, String content, String leftText, String rightText) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.alert_operate_failed_layout);
        TextView titleTv = (TextView) dialog.findViewById(R.id.alert_operate_title_tv);
        TextView contentTv = (TextView) dialog.findViewById(R.id.alert_operate_failed_content_tv);
        TextView callTv = (TextView) dialog.findViewById(R.id.alert_operate_failed_call_tv);
        //设置联系客服的Text中，部分字体的颜色改变
        String phoneFormat = String.format(context.getString(R.string.please_call_service_phone), context.getString(R.string.service_phone));
        // setPartTextColor gets start 10 and the formatted length as end.
        // showOperateFailedWithActions uses the same values, while showServicePhoneDialog passes
        // 4.
        StringUtils.setPartTextColor(callTv, phoneFormat, context.getResources().getColor(R.color.yellow_dark), 10, phoneFormat.length());
        Button leftButton = (Button) dialog.findViewById(R.id.alert_prompt_left_btn);
        Button rightButton = (Button) dialog.findViewById(R.id.alert_prompt_right_btn);

        // Any null title, content or label keeps the text defined in the layout.
        if (title != null) {
            titleTv.setText(title);
        }
        if (content != null) {
            contentTv.setText(content);
        }
        if (leftText != null) {
            leftButton.setText(leftText);
        }
        if (rightText != null) {
            rightButton.setText(rightText);
        }
        // The right button's listener gets the dialog and context and the left one's only the
        // dialog; no ChoiceCallback is involved in this dialog.
        rightButton.setOnClickListener(new ServiceDialListener(dialog, context));
        leftButton.setOnClickListener(new DialogDismissOnlyListener(dialog));
        dialog.show();
    }

    public static void showWithdrawCashSuccessDialog(final Context context, String title, String cashNum, String time, String bank,
                                                     int themeColor, final ChoiceCallback callback) {
        // cashNum and time must be non-null because their length() is read below. bank may be
        // null, and in that case its row is hidden.
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        View contentView = LayoutInflater.from(context).inflate(R.layout.alert_withdraw_cash_success_layout, null);
        dialog.setContentView(contentView);
        Button backButton = (Button) dialog.findViewById(R.id.alert_withdraw_cash_success_back_btn);
        TextView titleTv = (TextView) dialog.findViewById(R.id.alert_withdraw_cash_success_title_tv);
        TextView cashNumTv = (TextView) dialog.findViewById(R.id.alert_withdraw_cash_success_withdraw_cashNum_prompt_tv);
        TextView dateTv = (TextView) dialog.findViewById(R.id.alert_withdraw_cash_success_date_prompt_tv);
        TextView bankTv = (TextView) dialog.findViewById(R.id.alert_withdraw_cash_success_bank_prompt_tv);
        titleTv.setText(title);
        // Forces the title to opaque black (alpha 0xff) and gives the three detail lines a 100 px
        // left padding, overriding whatever the layout sets.
        titleTv.setTextColor(Color.argb(0xff, 0x00, 0x00, 0x00));
        cashNumTv.setPadding(100,0,0,0);
        dateTv.setPadding(100,0,0,0);
        bankTv.setPadding(100,0,0,0);

        // Both lines are coloured with themeColor, passing start 6 for cashNum and 8 for time,
        // with each string's length as end.
        StringUtils.setPartTextColor(cashNumTv, cashNum, themeColor, 6, cashNum.length());
        StringUtils.setPartTextColor(dateTv, time, themeColor, 8, time.length());

        if (bank == null) {
            bankTv.setVisibility(View.GONE);
        } else {
            bankTv.setVisibility(View.VISIBLE);
            bankTv.setText(bank);
        }

        // Only the back button is wired; its listener holds the dialog and callback.
        backButton.setOnClickListener(new DialogConfirmOnlyClickListener(dialog, callback));
        dialog.show();
    }


    public static void showShareDialog(Context context, String title, String content, String url,
                                       String imageUrl, Handler.Callback callback) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.alert_share_to_friends_layout);
        if (!dialog.isShowing()) {
            Button shareToFriendsBtn = (Button) dialog.findViewById(R.id.share_to_friends_btn);
            Button shareToFriendsCircleBtn = (Button) dialog.findViewById(R.id.share_to_friends_circle_btn);
            Button cancelBtn = (Button) dialog.findViewById(R.id.share_cancel_btn);
            // One ShareResultListener wraps the Handler.Callback and is shared by both share
            // buttons. Each button's listener also gets the dialog, title, content, image URL and
            // link.
            ShareResultListener listener = new ShareResultListener(callback);
            shareToFriendsBtn.setOnClickListener(new WechatShareClickListener(dialog, title, content, imageUrl, url, listener));
            shareToFriendsCircleBtn.setOnClickListener(new WechatMomentsShareClickListener(dialog, title, content, imageUrl, url, listener));
            // Cancel gets only the dialog and never reaches the share result listener.
            cancelBtn.setOnClickListener(new DialogCloseClickListener(dialog));
            dialog.show();
        }
    }

    /**
     * 显示自定义的Alert提示对话框（两个按钮，取消和确定）
     *
     * @param context         上下文对象
     * @param title           对话框的标题
     * @param prompt          对话框的文字提示语
     * @param left            左边按钮的文字提示语
     * @param right           右边按钮的文字提示语
     * @param confirmCallback 确认对话框后的回调
     */
    public static void showPromptDialog(Context context, String title, String prompt, String left, String right, final ChoiceCallback confirmCallback) {
        // No cancel flags are changed here, so back-key and outside-touch behaviour come from the
        // dialog's theme defaults.
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.alert_prompt_layout);
        TextView titleTv = (TextView) dialog.findViewById(R.id.alert_prompt_title_tv);
        TextView promptTv = (TextView) dialog.findViewById(R.id.alert_prompt_prompt_tv);
        Button leftButton = (Button) dialog.findViewById(R.id.alert_prompt_left_btn);
        View dividerView = dialog.findViewById(R.id.alert_prompt_button_divider_v);
        Button rightButton = (Button) dialog.findViewById(R.id.alert_prompt_right_btn);
        if (title != null) {
            titleTv.setText(title);
        }
        if (prompt != null) {
            promptTv.setText(prompt);
        }

        //如果取消按钮文字提示语为null，则只显示一个按钮（同时取消分割线）
        if (left != null) {
            leftButton.setText(left);
        } else {
            dividerView.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            // With the left button gone, the right button swaps to a background meant to stand
            // alone in the button row.
            rightButton.setBackgroundResource(R.drawable.dialog_bottom_round_selector);
        }
        if (right != null) {
            rightButton.setText(right);
        }
        // Both listeners are attached even when the left button is hidden; each holds the dialog
        // and confirmCallback.
        leftButton.setOnClickListener(new DialogLeftOptionListener(dialog, confirmCallback));
        rightButton.setOnClickListener(new DialogRightOptionListener(dialog, confirmCallback));

        dialog.show();
    }

    public static void showCancelablePromptDialog(final Context context, String title, String prompt,
                                                  String left, String right, boolean autoDismiss,
                                                  final ChoiceCallback confirmCallback) {
        // Same title, prompt and null-left rules as showPromptDialog, plus the autoDismiss option.
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.alert_prompt_layout);
        TextView titleTv = (TextView) dialog.findViewById(R.id.alert_prompt_title_tv);
        TextView promptTv = (TextView) dialog.findViewById(R.id.alert_prompt_prompt_tv);
        Button leftButton = (Button) dialog.findViewById(R.id.alert_prompt_left_btn);
        View dividerView = dialog.findViewById(R.id.alert_prompt_button_divider_v);
        Button rightButton = (Button) dialog.findViewById(R.id.alert_prompt_right_btn);
        if (title != null) {
            titleTv.setText(title);
        }
        if (prompt != null) {
            promptTv.setText(prompt);
        }

        //如果取消按钮文字提示语为null，则只显示一个按钮（同时取消分割线）
        if (left != null) {
            leftButton.setText(left);
        } else {
            dividerView.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setBackgroundResource(R.drawable.dialog_bottom_round_selector);
        }
        if (right != null) {
            rightButton.setText(right);
        }
        leftButton.setOnClickListener(new DialogPositiveConfirmClickListener(dialog, confirmCallback));
        rightButton.setOnClickListener(new DialogNegativeConfirmClickListener(dialog, confirmCallback));
        // With autoDismiss true, outside touches no longer cancel the dialog; with false the theme
        // default stays.
        if (autoDismiss) {
            dialog.setCanceledOnTouchOutside(false);
        }
        // The key listener sees every key event before the dialog's default handling and receives
        // autoDismiss, so back-key behaviour follows the same flag.
        dialog.setOnKeyListener(new BackKeyConsumeListener(autoDismiss));

        dialog.show();
    }

    /**
     * 显示带多个说明标签的提示对话框
     *
     * @param context    上下文对象
     * @param title      标题文字
     * @param labels     提示标签的数组
     * @param startIndex 标签变色开始的索引值
     * @param left       左侧按钮文字
     * @param right      右侧按钮文字
     * @param callback   回调的Callback对象
     */
    public static void showMultiLabelDialog(Context context, String title, String[] labels, int[] startIndex,
                                            String left, String right, final ChoiceCallback callback) {
        // labels and startIndex are read in parallel, so startIndex needs at least labels.length
        // entries. title and right are set unconditionally; only left may be null, which hides its
        // button.
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.alert_multi_label);

        TextView titleTv = (TextView) dialog.findViewById(R.id.tv_title);
        LinearLayout labelLayout = (LinearLayout) dialog.findViewById(R.id.ll_root);

        Button leftButton = (Button) dialog.findViewById(R.id.btn_left);
        Button rightButton = (Button) dialog.findViewById(R.id.btn_right);

        titleTv.setText(title);
        for (int i = 0; i < labels.length; i++) {
            TextView tv = new TextView(context);
            // Each label wraps its content, with a left margin of alert_bottom_margin, a top
            // margin of page_left_space and a pixel text size read from app_text_middle_size.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            itemParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.alert_bottom_margin),
                    context.getResources().getDimensionPixelSize(R.dimen.page_left_space), 0, 0);
            tv.setLayoutParams(itemParams);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.app_text_middle_size));
            tv.setTextColor(context.getResources().getColor(R.color.gray_dark));
            // A start index of 0 means plain text; any other value goes to setPartTextColor with
            // labels[i].length() as end, in yellow_dark. For example, startIndex {0, 5} leaves the
            // first label plain and colours the second from index 5.
            if (startIndex[i] != 0) {
                StringUtils.setPartTextColor(tv, labels[i], context.getResources().getColor(R.color.yellow_dark), startIndex[i], labels[i].length());
            } else {
                tv.setText(labels[i]);
            }
            // Inserting at i + 2 keeps the first two children of ll_root in front, so labels
            // follow them in array order. ll_root needs at least two children, or addView throws
            // for the first label.
            labelLayout.addView(tv, i + 2);
        }

        if (left == null) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setText(left);
        }
        rightButton.setText(right);

        // Both listeners are attached even when the left button is hidden; each holds the dialog
        // and callback.
        leftButton.setOnClickListener(new DialogFirstOptionListener(dialog, callback));
        rightButton.setOnClickListener(new DialogSecondOptionListener(dialog, callback));
        dialog.show();
    }

    public static void showTalentPopupAtView(Context context, String[] texts, String title, View anchorView,
                                             final ChoiceCallback selectItemResult) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.talent_ppwindow_layout, null);
        // Starts at 0x0; the 260 px width and WRAP_CONTENT height below give it a size. The
        // adapter is passed 0 as its current position, and the popup drops straight under the
        // anchor.
        PopupWindow popupWindow = new PopupWindow(contentView);
        ListView lv = (ListView) contentView.findViewById(R.id.home_ppwindow_lv);
        lv.setAdapter(new TalentPopupAdapter(context, texts, 0));
        lv.setOnItemClickListener(new PopupChoiceItemClickListener(selectItemResult, popupWindow));
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(260);
        // PopupCancelDismissListener holds selectItemResult and runs on every dismissal, whatever
        // caused it.
        popupWindow.setOnDismissListener(new PopupCancelDismissListener(selectItemResult));
        popupWindow.showAsDropDown(anchorView, 0, 0);
    }

    public static void showTimeFilterPopup(final Activity activity, final View titleView, int currentTypeIndex,
                                           final ChoiceCallback callback) {
        PopupWindow popupWindow = new PopupWindow(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ppw_coupons_time, null);
        popupWindow.setContentView(contentView);
        RadioGroup typeRadioGroup = (RadioGroup) contentView.findViewById(R.id.time_rgp);
        // Indices 0 to 3 map to the one-, three- and six-month buttons and the all button; any
        // other value checks nothing.
        switch (currentTypeIndex) {
            case 0:
                typeRadioGroup.check(R.id.one_month_btn);
                break;
            case 1:
                typeRadioGroup.check(R.id.three_month_btn);
                break;
            case 2:
                typeRadioGroup.check(R.id.six_month_btn);
                break;
            case 3:
                typeRadioGroup.check(R.id.all_btn);
                break;
        }
        // Attached after check(), so the pre-selection does not fire it; only a change by the user
        // reaches PeriodRadioCheckListener.
        typeRadioGroup.setOnCheckedChangeListener(new PeriodRadioCheckListener(popupWindow, callback));
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(AppUtils.getScreenWidth(activity) / 2);
        popupWindow.showAsDropDown(titleView);
    }

    public static void showHomeTopPopupDefault(Activity activity, int[] icons, String[] textArray, View anchorView, int gravity, int currentPosition, final ChoiceCallback selectItemResult) {
        // Same as showHomeTopPopup: full screen width with shortShow set to false.
        showHomeTopPopupWithWidth(activity, icons, textArray, anchorView, gravity, currentPosition, false, selectItemResult);
    }

    public static void showHomeTopPopupAlt(Activity activity, int[] icons, String[] textArray,
                                           View anchorView, int gravity, int currentPosition, boolean isShort,
                                           final ChoiceCallback selectItemResult) {
        // Unlike the other home popups, nothing handles background_v here and the height wraps the
        // list.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.home_top_ppwindow_layout, null);
        PopupWindow popupWindow = new PopupWindow(contentView);
        ListView lv = (ListView) contentView.findViewById(R.id.home_ppwindow_lv);

        PopupListAdapter adapter = new PopupListAdapter(activity, icons, textArray, gravity, currentPosition);
        lv.setAdapter(adapter);
        // ListSelectItemListener receives currentPosition, the PopupListAdapter, the callback and
        // the popup.
        lv.setOnItemClickListener(new ListSelectItemListener(currentPosition, adapter, selectItemResult, popupWindow));
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Full mode uses the screen width minus 40 px, shifted 20 px right, leaving 20 px at each
        // side; on a 1080 px screen the popup is 1040 px wide. Short mode uses a third of the
        // width with a 10 px offset.
        if (!isShort) {
            popupWindow.setWidth(AppUtils.getScreenWidth(activity) - 40);
            popupWindow.showAsDropDown(anchorView, 20, 0);
        } else {
            popupWindow.setWidth(AppUtils.getScreenWidth(activity) / 3);
            popupWindow.showAsDropDown(anchorView, 10, 0);
        }
    }

    public static void showCategoryPopup(Activity activity, String[] textArray, View anchorView, int currentPosition,
                                         final ChoiceCallback selectItemResult) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.home_top_ppwindow_layout, null);
        PopupWindow popupWindow = new PopupWindow(contentView);
        ListView lv = (ListView) contentView.findViewById(R.id.home_ppwindow_lv);
        View dismissView = contentView.findViewById(R.id.background_v);
        // No icons and centred text. The popup spans the full screen width with wrap-content
        // height, directly under the anchor with no offset.
        HomeTopPopupAdapter adapter = new HomeTopPopupAdapter(activity, null, textArray, Gravity.CENTER, currentPosition);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new PopupItemChoiceListener(currentPosition, adapter, selectItemResult, popupWindow));
        dismissView.setOnClickListener(new PopupDismissClickListener(popupWindow));
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(AppUtils.getScreenWidth(activity));
        popupWindow.showAsDropDown(anchorView);
    }

    /**
     * 显示自定义的Alert提示对话框（两个按钮，取消和确定）
     *
     * @param context         context对象
     * @param title           对话框的标题
     * @param prompt          对话框的文字提示语
     * @param left            左边按钮的文字提示语
     * @param right           右边按钮的文字提示语
     * @param confirmCallback 确定之后的回调
     */
    public static void showServicePhoneDialog(final Context context, String title, String prompt,
                                              String left, String right,
                                              final ChoiceCallback confirmCallback) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        // Reuses the operate-failed layout but hides the service line; the phone text is still
        // formatted and coloured, with start 4, before it is hidden.
        dialog.setContentView(R.layout.alert_operate_failed_layout);
        TextView titleTv = (TextView) dialog.findViewById(R.id.alert_operate_title_tv);
        TextView promptTv = (TextView) dialog.findViewById(R.id.alert_operate_failed_content_tv);
        TextView callTv = (TextView) dialog.findViewById(R.id.alert_operate_failed_call_tv);
        //设置联系客服的Text中，部分字体的颜色改变
        String phoneFormat = String.format(context.getString(R.string.please_call_service_phone), context.getString(R.string.service_phone));
        StringUtils.setPartTextColor(callTv, phoneFormat, context.getResources().getColor(R.color.yellow_dark), 4, phoneFormat.length());
        callTv.setVisibility(View.GONE);
        Button leftButton = (Button) dialog.findViewById(R.id.alert_prompt_left_btn);
        Button rightButton = (Button) dialog.findViewById(R.id.alert_prompt_right_btn);
        if (title != null) {
            titleTv.setText(title);
        }
        if (prompt != null) {
            promptTv.setText(prompt);
        }

        if (left != null) {
            leftButton.setText(left);
        }
        if (right != null) {
            rightButton.setText(right);
        }
        // The right button's listener gets confirmCallback and the dialog; the left one gets only
        // the dialog.
        rightButton.setOnClickListener(new DialogCallbackClickListener(confirmCallback, dialog));
        leftButton.setOnClickListener(new DialogDismissClickListener2(dialog));
        dialog.show();
    }

    /**
     * Same title, prompt and null-left rules as showPromptDialog.
     */
    public static void showNonCancelableConfirmDialog(Context context, String title, String prompt, String left, String right, final ChoiceCallback confirmCallback) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.alert_prompt_layout);
        TextView titleTv = (TextView) dialog.findViewById(R.id.alert_prompt_title_tv);
        TextView promptTv = (TextView) dialog.findViewById(R.id.alert_prompt_prompt_tv);
        Button leftButton = (Button) dialog.findViewById(R.id.alert_prompt_left_btn);
        View dividerView = dialog.findViewById(R.id.alert_prompt_button_divider_v);
        Button rightButton = (Button) dialog.findViewById(R.id.alert_prompt_right_btn);
        if (title != null) {
            titleTv.setText(title);
        }
        if (prompt != null) {
            promptTv.setText(prompt);
        }

        //如果取消按钮文字提示语为null，则只显示一个按钮（同时取消分割线）
        if (left != null) {
            leftButton.setText(left);
        } else {
            dividerView.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setBackgroundResource(R.drawable.dialog_bottom_round_selector);
        }
        if (right != null) {
            rightButton.setText(right);
        }
        leftButton.setOnClickListener(new DialogPositiveClickListener2(dialog, confirmCallback));
        rightButton.setOnClickListener(new DialogNegativeClickListener2(dialog, confirmCallback));
        // Back and outside touch cannot close this dialog, so the user can leave it only through
        // its buttons, whose listeners both hold the dialog and confirmCallback.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    /**
     * 显示自定义的Alert提示对话框（两个按钮，取消和确定）
     *
     * @param context         Context对象
     * @param title           对话框的标题
     * @param prompt          对话框的文字提示语
     * @param left            左边按钮的文字提示语
     * @param right           右边按钮的文字提示语
     * @param confirmCallback 确认对话框后的回调
     */
    public static void showPromptDialogIfNotShowing(Context context, String title, String prompt, String left,
                                                    String right, final ChoiceCallback confirmCallback) {
        // Same title, prompt and null-left rules as showPromptDialog, with retry-named listeners
        // on both buttons that each hold the dialog and confirmCallback.
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.alert_prompt_layout);

        if (!dialog.isShowing()) {
            TextView titleTv = (TextView) dialog.findViewById(R.id.alert_prompt_title_tv);
            TextView promptTv = (TextView) dialog.findViewById(R.id.alert_prompt_prompt_tv);
            Button leftButton = (Button) dialog.findViewById(R.id.alert_prompt_left_btn);
            View dividerView = dialog.findViewById(R.id.alert_prompt_button_divider_v);
            Button rightButton = (Button) dialog.findViewById(R.id.alert_prompt_right_btn);
            if (title != null) {
                titleTv.setText(title);
            }
            if (prompt != null) {
                promptTv.setText(prompt);
            }

            //如果取消按钮文字提示语为null，则只显示一个按钮（同时取消分割线）
            if (left != null) {
                leftButton.setText(left);
            } else {
                dividerView.setVisibility(View.GONE);
                leftButton.setVisibility(View.GONE);
                rightButton.setBackgroundResource(R.drawable.dialog_bottom_round_selector);
            }
            if (right != null) {
                rightButton.setText(right);
            }
            leftButton.setOnClickListener(new DialogPositiveRetryClickListener(dialog, confirmCallback));
            rightButton.setOnClickListener(new DialogNegativeRetryClickListener(dialog, confirmCallback));

            dialog.show();
        }
    }

    public static void showOperateFailedWithActions(Context context, String title, String content,
                                                    String left, String right, final ChoiceCallback callback) {
        // Same layout, null handling and service-line colouring (start 10) as
        // showOperateFailedDialog.
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.alert_operate_failed_layout);
        TextView titleTv = (TextView) dialog.findViewById(R.id.alert_operate_title_tv);
        TextView contentTv = (TextView) dialog.findViewById(R.id.alert_operate_failed_content_tv);
        TextView callTv = (TextView) dialog.findViewById(R.id.alert_operate_failed_call_tv);
        //设置联系客服的Text中，部分字体的颜色改变
        String phoneFormat = String.format(context.getString(R.string.please_call_service_phone), context.getString(R.string.service_phone));
        StringUtils.setPartTextColor(callTv, phoneFormat, context.getResources().getColor(R.color.yellow_dark), 10, phoneFormat.length());
        Button leftButton = (Button) dialog.findViewById(R.id.alert_prompt_left_btn);
        Button rightButton = (Button) dialog.findViewById(R.id.alert_prompt_right_btn);

        if (title != null) {
            titleTv.setText(title);
        }
        if (content != null) {
            contentTv.setText(content);
        }
        if (left != null) {
            leftButton.setText(left);
        }
        if (right != null) {
            rightButton.setText(right);
        }
        // Here both buttons carry the callback: the right button uses DialogPositiveClickListener
        // and the left DialogNegativeClickListener, each with the dialog.
        rightButton.setOnClickListener(new DialogPositiveClickListener(dialog, callback));
        leftButton.setOnClickListener(new DialogNegativeClickListener(dialog, callback));
        dialog.show();
    }
}
