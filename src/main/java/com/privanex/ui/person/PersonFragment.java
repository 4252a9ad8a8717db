/*
 * Shows the personal center: a profile header and a set of badge counters, refreshed by two
 * chained requests. On resume, or when the fragment is unhidden, refreshUserInfo fetches the base
 * user info if the user is logged in. UserBaseInfoHandler then fills userInfo and calls
 * resetCounters, which requests the assets; AssetsInfoHandler stores them on the application and
 * calls updateNumbers. When logged out, the assets request runs directly. onClick dispatches
 * clicks on the header, the rows and the service dialog, most of them behind a login check, and
 * share results come back through handleMessage.
 */
package com.privanex.ui.person;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.callback.InfoCallback;
import com.privanex.common.constant.CommunitySection;
import com.privanex.common.constant.UserStateField;
import com.privanex.entity.UserBaseInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.BaseFragment;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.IntentUtils;
import com.privanex.util.Settings;
import com.privanex.util.SharedPreferenceUtils;
import com.privanex.widget.SpeechDialogFactory;
import com.privanex.widget.widget.DampView;

import java.util.HashMap;

/**
 * 类名：PersonFragment
 * 描述：个人中心
 */
public class PersonFragment extends BaseFragment implements Handler.Callback {

    // 头像信息
    @ViewInject(R.id.praise_member_item_photo_iv)
    private ImageView photoIv;

    // 昵称
    @ViewInject(R.id.praise_member_item_username_tv)
    private TextView nickNameTv;

    // 实名认证图标
    @ViewInject(R.id.person_real_name_icon_iv)
    private ImageView realNameIconIv;

    // 帮主标志
    @ViewInject(R.id.master_icon_iv)
    private ImageView leaderIconIv;

    // 公会
    @ViewInject(R.id.person_fragment_union_name_tv)
    private TextView unionNameTv;

    // 个性签名
    @ViewInject(R.id.person_fragment_signature_tv)
    private TextView signatureTv;

    // 登陆按钮
    @ViewInject(R.id.person_fragment_login_tv)
    private TextView loginTv;

    // 消息数
    @ViewInject(R.id.person_message_center_num_tv)
    private TextView messageNumTv;
    // 活动数
    @ViewInject(R.id.person_activity_center_num_tv)
    private TextView activityNumTv;
    // 头豆数
    @ViewInject(R.id.my_ttcurrency_num_tv)
    private TextView ttCurrencyNumTv;

    // 优惠券数
    @ViewInject(R.id.my_coupon_num_tv)
    private TextView couponNumTv;

    // 订阅动态个数
    @ViewInject(R.id.person_subscription_dynamic_num_tv)
    private TextView subscriptionNumTv;

    // 专享传单图标
    @ViewInject(R.id.leaflet_iv)
    private ImageView leafletIv;

    // 好友数
    @ViewInject(R.id.person_my_friend_num_tv)
    private TextView friendNumTv;

    // 滚动视图
    @ViewInject(R.id.person_fragment_scroll_Sv)
    private DampView scrollView;

    /**
     * Created in onCreateView with the user_photo_ic drawable and used only for the profile photo.
     */
    private BitmapUtils bitmapUtils;

    /**
     * Taken from the hosting BaseActivity in onCreateView. UserBaseInfoHandler writes the photo
     * URL and nickname through it, so it must be set before that response arrives.
     */
    SharedPreferenceUtils spUtils;

    /**
     * Receives the total status each time assets arrive. AssetsInfoHandler calls it without a null
     * check, so setInfoListener must run before the first assets response.
     */
    InfoCallback infoListener;
    PersonFragment currentFragment;
    /**
     * 用户信息
     */
    UserBaseInfo userInfo = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ViewUtils.inject fills the @ViewInject fields and binds the @OnClick ids, so it must run
        // before updateLoginView touches any view.
        rootView = inflater.inflate(R.layout.person_fragment, null);
        ViewUtils.inject(this, rootView);
        // Records an operation-tracking item each time the view is created.
        DataBaseUtils.saveOperateTrackItem(activity, "A0058");
        bitmapUtils = ImageUtils.getBitmapUtils(activity,
                R.drawable.user_photo_ic);

        updateLoginView();

        // The hosting activity must be a BaseActivity, or this cast throws.
        spUtils = ((BaseActivity) activity).mSpUtils;
        return rootView;
    }

    /**
     * Sets header visibility from the login state alone. The logged-in texts and icons are filled
     * later by updateUserInfo, once the user info request returns.
     */
    private void updateLoginView() {
        if (AppUtils.checkLoginState(application)) {
            loginTv.setVisibility(View.GONE);
            nickNameTv.setVisibility(View.VISIBLE);
            unionNameTv.setVisibility(View.VISIBLE);
            signatureTv.setVisibility(View.VISIBLE);
            // The real-name icon starts hidden even when logged in; updateUserInfo shows it only
            // if the fetched info is open.
            realNameIconIv.setVisibility(View.GONE);

        } else {
            photoIv.setImageResource(R.drawable.user_photo_ic);
            // Resetting the tag to an empty string makes updateUserInfo reload the photo after the
            // next login, because the tag no longer matches the header image URL, unless that URL
            // is empty too.
            photoIv.setTag("");
            leaderIconIv.setVisibility(View.GONE);
            loginTv.setVisibility(View.VISIBLE);
            nickNameTv.setVisibility(View.INVISIBLE);
            realNameIconIv.setVisibility(View.GONE);
            unionNameTv.setVisibility(View.INVISIBLE);
            signatureTv.setVisibility(View.INVISIBLE);
        }

        ImageView personBg = (ImageView) rootView
                .findViewById(R.id.person_info_bg_iv);
        // Hands the background image to the scroll view on every call, logged in or not.
        scrollView.setImageView(personBg);
    }

    /**
     * Requires userInfo to be set. It is called only from UserBaseInfoHandler, after that field is
     * assigned.
     */
    final void updateUserInfo() {
        loginTv.setVisibility(View.GONE);
        nickNameTv.setVisibility(View.VISIBLE);
        unionNameTv.setVisibility(View.VISIBLE);
        signatureTv.setVisibility(View.VISIBLE);
        nickNameTv.setText(userInfo.getNickName());
        unionNameTv.setText(userInfo.getUnionName());
        signatureTv.setText(userInfo.getSignature());

        if (userInfo.getOpen()) {
            realNameIconIv.setVisibility(View.VISIBLE);
        } else {
            realNameIconIv.setVisibility(View.GONE);
        }

        if (userInfo.getLeader()) {
            leaderIconIv.setVisibility(View.VISIBLE);
        } else {
            leaderIconIv.setVisibility(View.GONE);
        }

        // The photo tag holds the last URL that was loaded, so the image is fetched only when the
        // URL changes. A refresh that returns the same URL skips display, while a null tag always
        // loads.
        if (photoIv.getTag() == null
                || !String.valueOf(photoIv.getTag()).equals(
                userInfo.getHeaderimg())) {
            bitmapUtils.display(photoIv, userInfo.getHeaderimg());
            photoIv.setTag(userInfo.getHeaderimg());
        }
    }

    /**
     * The result goes to AssetsInfoHandler, which stores it on the application and then calls
     * updateNumbers.
     */
    private void requestAssets() {
        HttpUtils.requestMyAssetsAndState(activity, false, application
                        .getUserInfo().getUserID(),
                new AssetsInfoHandler(this));
    }

    /**
     * Redraws the badges from the application's stored assets and does nothing while none are
     * stored. The counts held as strings (inviter count, message count, unread events) go through
     * Integer.parseInt, so each must be a decimal string, or a NumberFormatException is thrown.
     */
    final void updateNumbers() {
        if (application.getAssetsAndState() != null) {
            ttCurrencyNumTv.setText("" + application.getAssetsAndState().getTtmSum());
            couponNumTv.setText("" + application.getAssetsAndState().getCouponSum());
            int messageNum = application.getAssetsAndState().getSubxcribeMessage();
            // The friend badge shows subscribe messages plus the inviter count. For example, 40
            // messages and an inviter count of "70" give 110, shown as "99+"; a total of 98 shows
            // "98", and 99 or more shows "99+".
            int totalMessageNum = messageNum + Integer.parseInt(application.getAssetsAndState().getInviterCount());
            if (totalMessageNum > 0) {
                if (totalMessageNum < 99) {
                    friendNumTv.setText(String.valueOf(totalMessageNum));
                } else {
                    friendNumTv.setText("99+");
                }
            }

            // When the total is 0, the badge is hidden and its previous text is left in place.
            setViewVisibility(friendNumTv, totalMessageNum > 0 ? View.VISIBLE : View.INVISIBLE);
            BitmapUtils bitmapUtil = ImageUtils
                    .getBitmapUtils(activity);
            // The leaflet shows only when both the event URL and the event image differ from the
            // empty string; a null value is not equal to "" and so passes this check.
            if (!"".equals(application.getAssetsAndState().getEventUrl())
                    && !"".equals(application.getAssetsAndState().getEventImage())) {
                leafletIv.setVisibility(View.VISIBLE);
                bitmapUtil
                        .display(leafletIv, application
                                .getAssetsAndState().getEventImage());
            } else {
                leafletIv.setVisibility(View.INVISIBLE);
            }
            // A subscribe count of 0 keeps the old text, and the badge is hidden on the next line.
            if (application.getAssetsAndState().getSubscribeCount() > 0) {
                subscriptionNumTv.setText(String.valueOf(application.getAssetsAndState().getSubscribeCount()));
            }
            setViewVisibility(subscriptionNumTv, application.getAssetsAndState().getSubscribeCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            if (Integer.parseInt(application.getAssetsAndState().getMessageCount()) > 0) {
                messageNumTv.setText(application.getAssetsAndState().getMessageCount());
            }

            // Message counts above 99 show the ninety_nine_up string, and counts from 1 to 99 show
            // the number itself: "100" becomes that string, while "99" stays "99".
            if (Integer.parseInt(application.getAssetsAndState().getMessageCount()) > 0) {
                if (Integer.parseInt(application.getAssetsAndState().getMessageCount()) > 99) {
                    messageNumTv.setText(getString(R.string.ninety_nine_up));
                } else {
                    messageNumTv.setText(application.getAssetsAndState().getMessageCount());
                }
            }
            // Unread events have no cap: "150" is shown as it is.
            if (Integer.parseInt(application.getAssetsAndState().getEventUnreadSum()) > 0) {
                activityNumTv.setText(application.getAssetsAndState().getEventUnreadSum());
            }

            setViewVisibility(messageNumTv, Integer.parseInt(application.getAssetsAndState().getMessageCount()) > 0 ? View.VISIBLE : View.INVISIBLE);
            setViewVisibility(activityNumTv, Integer.parseInt(application.getAssetsAndState().getEventUnreadSum()) > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Hides the message and event badges before the new assets request, so old counts stay hidden
     * until updateNumbers shows them again.
     */
    final void resetCounters() {
        messageNumTv.setVisibility(View.INVISIBLE);
        activityNumTv.setVisibility(View.INVISIBLE);
        requestAssets();
    }

    /**
     * Created on the first click of the service button and reused after that.
     */
    private Dialog shareDialog = null;

    /**
     * Builds the one-key share UI with QQ hidden. The content customizer and the result listener
     * both receive this fragment.
     */
    private void showShareDialog() {
        OnekeyShare oks = new OnekeyShare();
        oks.addHiddenPlatform(QQ.NAME);
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setSilent(true);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizer(this));
        oks.setCallback(new ShareResultListener(this));
        // 启动分享GUI
        oks.show(activity);
    }

    /**
     * Sends the create-union power package request with the institution id, the current user id,
     * the platform and the cache level; the response goes to CreateUnionResponseListener.
     */
    final void requestUnionPowerPackage() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("instId", Settings.InstId);
        params.put("userID", application.getUserInfo().getUserID());
        params.put("accountType", "android");
        params.put("cacheLevel", "2");
        PackageManager.getInstance().SendPackage(activity, true,
                new CreateUnionResponseListener(this),
                Settings.mCreateUnionPowerCode, params);
    }

    @OnClick({R.id.person_fragment_title_right_ibtn, R.id.person_info_layout,
            R.id.person_my_frient_layout, R.id.person_my_fans_group_layout,
            R.id.person_message_center_layout,
            R.id.person_share_with_friends_layout,
            R.id.person_fragment_login_tv, R.id.person_my_coupon_layout,
            R.id.person_subscription_dynamic_layout,
            R.id.person_my_toutouCurrency_layout,
            R.id.person_activity_center_layout,
            R.id.service_btn
    })
    @Override
    public void onClick(View v) {
        // The base class handles the click first. Each branch below shares one intent object,
        // which only the navigation cases fill.
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            // The first click only creates the dialog through the factory, passing this fragment;
            // later clicks show the same dialog again if it is hidden.
            case R.id.service_btn:
                if (shareDialog == null) {
                    shareDialog = SpeechDialogFactory.create(getActivity(), this);
                } else {
                    if (!shareDialog.isShowing()) {
                        shareDialog.show();
                    }
                }
                break;

            // These service ids and tvCancel are not bound by the @OnClick list above; they reach
            // this method only through other listeners set to this fragment.
            case R.id.llService1:
                // Opens a QQ chat with the first service number when QQ is installed, or shows a
                // toast otherwise. Either way, the dialog is then dismissed.
                if (AppUtils
                        .isSpecialApplInstalled(getActivity(), "com.tencent.mobileqq")) {
                    String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin="
                            + getResources().getString(R.string.qq_service1);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                } else {
                    Toast.makeText(getActivity(), "您还没有安装QQ客户端哦！", Toast.LENGTH_SHORT)
                            .show();
                }

                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }

                break;
            // Same as above, with the second service number.
            case R.id.llService2:
                if (AppUtils
                        .isSpecialApplInstalled(getActivity(), "com.tencent.mobileqq")) {
                    String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin="
                            + getResources().getString(R.string.qq_service2);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                } else {
                    Toast.makeText(getActivity(), "您还没有安装QQ客户端哦！", Toast.LENGTH_SHORT)
                            .show();
                }

                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }

                break;
            // Same again, with the third service number.
            case R.id.llService3:
                if (AppUtils
                        .isSpecialApplInstalled(getActivity(), "com.tencent.mobileqq")) {
                    String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin="
                            + getResources().getString(R.string.qq_service3);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                } else {
                    Toast.makeText(getActivity(), "您还没有安装QQ客户端哦！", Toast.LENGTH_SHORT)
                            .show();
                }

                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }

                break;
            case R.id.llService4:
                // The fourth service entry dials the service phone number instead of opening QQ.
                IntentUtils.startActivityToDial(activity, getResources().getString(R.string.service_phone));

                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }

                break;
            // Cancel only dismisses the dialog, which stays cached for the next click of the
            // service button.
            case R.id.tvCancel:
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                break;
            // 设置
            case R.id.person_fragment_title_right_ibtn:
                intent.setClass(activity, AccountSecurityActivity.class);
                startActivity(intent);
                break;
            // Opens the user's own page only when logged in; otherwise nothing happens here.
            case R.id.person_info_layout:
                if (AppUtils.checkLoginState(application)) {
                    intent.setClass(activity, PersonPageActivity.class);
                    intent.putExtra("source",
                            CommunitySection.PERSON_PAGE.getValue());
                    intent.putExtra("userID",
                            application.getUserInfo().getUserID());
                    startActivity(intent);
                }
                break;
            // 登陆
            case R.id.person_fragment_login_tv:

                if (!AppUtils.checkLoginState(activity, 41)) {

                }
                break;
            // 优惠券
            case R.id.person_my_coupon_layout:
                // The activity overload with a numeric code gates these rows; a false result
                // leaves the intent unused and starts nothing.
                if (AppUtils.checkLoginState(activity, 46)) {
                    intent.setClass(activity, CouponsHoldingsActivity.class);
                    startActivity(intent);
                }
                break;
            // 头豆
            case R.id.person_my_toutouCurrency_layout:
                if (AppUtils.checkLoginState(activity, 42)) {
                    intent.setClass(activity, TouTouCurrencyActivity.class);
                    startActivity(intent);
                }
                break;
            // 订阅动态
            case R.id.person_subscription_dynamic_layout:
                if (!AppUtils.checkLoginState(activity, 41)) {
                    break;
                }
                intent.setClass(activity, MySubscribeActivity.class);
                startActivity(intent);
                break;
            // 加入帮派
            case R.id.person_my_fans_group_layout:
                // Joining a union first fetches all user properties again; UnionCheckClickListener
                // decides what happens once they arrive.
                if (AppUtils.checkLoginState(activity, 0)) {
                    HttpUtils.getUserInfo(activity, application, true,
                            UserStateField.getAllProperty.getValue(),
                            new UnionCheckClickListener(this));
                }
                break;
            // 好友圈
            case R.id.person_my_frient_layout:
                if (AppUtils.checkLoginState(activity, 0)) {
                    intent.setClass(activity, MyTouFriendActivity.class);
                    startActivity(intent);
                }
                break;
            // 消息中心
            case R.id.person_message_center_layout:
                if (AppUtils.checkLoginState(activity, 0)) {
                    intent.setClass(activity, MessageCenterActivity.class);
                    startActivity(intent);
                }
                break;
            // 活动中心
            case R.id.person_activity_center_layout:
                // Opened without any login check, like the settings button.
                intent.setClass(activity, ActivitiesCenterActivity.class);
                startActivity(intent);
                break;
            // 我要分享
            case R.id.person_share_with_friends_layout:
                // With no stored assets, or a null or empty event URL, the generic share dialog
                // opens without a login check. With an event URL, a logged-in user is sent to the
                // profit instruction page for that URL instead.
                if (application.getAssetsAndState() == null
                        || application.getAssetsAndState().getEventUrl() == null
                        || "".equals(application.getAssetsAndState().getEventUrl())) {
                    showShareDialog();
                } else {
                    if (AppUtils.checkLoginState(activity, 47)) {
                        AppUtils.goToProfitInstructionActivity(activity, "",
                                application.getAssetsAndState().getEventUrl(), 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts a refresh of the page. When logged in, the base user info is requested and its
     * handler later resets the counters; when logged out, the counters are reset at once, which
     * still requests the assets.
     */
    public void refreshUserInfo() {
        if (AppUtils.checkLoginState(application)) {
            HttpUtils.requestUserBaseInfo(activity, false, application
                            .getUserInfo().getUserID(), "",
                    new UserBaseInfoHandler(this));
        } else {
            resetCounters();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        currentFragment = PersonFragment.this;
        // onResume also runs while the fragment is hidden, so the refresh happens only when it is
        // visible; showing a hidden fragment is covered by onHiddenChanged.
        if (isVisible()) {
            updateLoginView();
            refreshUserInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike onResume, becoming visible again refreshes the data without calling
        // updateLoginView first.
        if (!hidden) {
            refreshUserInfo();
        }
    }

    /**
     * updateNumbers sets the friend, subscription, message and event badges through this method.
     */
    public void setViewVisibility(TextView badgeView, int visibleState) {
        badgeView.setVisibility(visibleState);
    }

    public void setInfoListener(InfoCallback l) {
        infoListener = l;
    }


    @Override
    public boolean handleMessage(Message msg) {
        boolean isHandle = false;
        // Only what SHARE_ACTION_CALLBACK is handled; arg1 values 1, 2 and 3 map to the success,
        // failure and cancel toasts. An unknown arg1 still counts as handled.
        switch (msg.what) {
            case com.privanex.util.ViewUtils.SHARE_ACTION_CALLBACK:
                isHandle = true;
                switch (msg.arg1) {
                    case 1:
                        ((BaseActivity) activity).showToast("分享成功");
                        break;
                    case 2:
                        ((BaseActivity) activity).showToast("分享失败");
                        break;
                    case 3:
                        ((BaseActivity) activity).showToast("分享取消");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Returning false for any other what value leaves the message to be handled elsewhere.
        return isHandle;
    }
}
