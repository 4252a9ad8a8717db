/*
 * Shows a one-time, full-screen guide dialog for one of four page types and records in preferences
 * that it has been shown. showIfNeeded checks the stored flag through isGuideNeeded and, if the
 * guide is needed, constructs a TiroGuide. Its constructor builds the dialog and already writes
 * the flag as "false" before show() runs. A touch on the guide layout dismisses it through
 * TiroGuideTouchListener.
 */
package com.privanex.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.privanex.R;
import com.privanex.util.AppUtils;
import com.privanex.util.SharedPreferenceUtils;

public class TiroGuide {

    private Dialog dialog = null;

    public TiroGuide(Activity activity, int pageType){
        dialog = createGuideDialog(activity, pageType);
    }

    /**
     * 如果页面需要显示新手引导，则显示引导，
     * 如不需要显示，则直接返回false
     * @return 需要显示：true，不需要显示：false
     */
    public static boolean showIfNeeded(Activity activity, int pageType) {

        // Because the constructor writes the flag, a later call for the same pageType returns
        // false even if the guide was closed at once.
        if(TiroGuide.isGuideNeeded(activity.getApplicationContext(), activity.getClass().getName(), pageType))
        {
            TiroGuide tiro = new TiroGuide(activity, pageType);
            tiro.show();
            return true;
        }

        return false;
    }

    /**
     * 判断页面是否需要显示新手引导
     * @return 需要显示：true，不需要显示：false
     */
    public static boolean isGuideNeeded(Context context, String activityClassName, int guideType) {

        // activityClassName is only checked for null or empty; its value does not choose which
        // flag is read.
        if(context == null  || activityClassName == null || "".equalsIgnoreCase(activityClassName)){
            return false;
        }

        // Starts as "false", so a guideType outside 0 to 3 reads no preference and returns false.
        String tiroGuideFlag = "false";

        switch (guideType) {
            case 0:
                // Each key must match the one written in createGuideDialog exactly, including this
                // spelling, or the guide keeps showing.
                tiroGuideFlag = SharedPreferenceUtils.getInstance(context).getString("tiroGuideFlayForCombination", "true");
                break;
            case 1:
                tiroGuideFlag = SharedPreferenceUtils.getInstance(context).getString("tiroGuideFlagForProduct", "true");
                break;
            case 2:
                tiroGuideFlag = SharedPreferenceUtils.getInstance(context).getString("tiroGuideFlagForUnion", "true");
                break;
            case 3:
                tiroGuideFlag = SharedPreferenceUtils.getInstance(context).getString("tiroGuideFlagForPerson", "true");
                break;
            default:
        }

        // Missing keys default to "true"; only a stored "false", in any letter case, suppresses
        // the guide, and any other value counts as needed.
        if( tiroGuideFlag.equalsIgnoreCase("false") ){
            return false;
        }

        return true;
    }

    /**
     * @param pageType
     *   取值如下：
     *          0：投资组合-新手引导
     *          1：推荐产品-新手引导
     *          2：大联盟-新手引导
     *          3：个人中心-新手引导
     */
    private Dialog createGuideDialog(Activity activity, int pageType){

        Dialog dlg = new Dialog(activity, R.style.TiroGuideDialog);

        switch (pageType) {
            case 0:
                dlg.setContentView(R.layout.guide_combination_tiroguide);
                SharedPreferenceUtils.getInstance(activity).insertString("tiroGuideFlayForCombination", "false");
                break;
            case 1:
                dlg.setContentView(R.layout.guide_product_tiroguide);
                SharedPreferenceUtils.getInstance(activity).insertString("tiroGuideFlagForProduct", "false");
                break;
            case 2:
                dlg.setContentView(R.layout.guide_union_tiroguide);
                SharedPreferenceUtils.getInstance(activity).insertString("tiroGuideFlagForUnion", "false");
                break;
            case 3:
                dlg.setContentView(R.layout.guide_person_tiroguide);
                SharedPreferenceUtils.getInstance(activity).insertString("tiroGuideFlagForPerson", "false");
                break;
            default:
        }

        // 将对话框设置为屏幕大小
        Window win = dlg.getWindow(); //得到对话框的窗口
        WindowManager.LayoutParams lp = win.getAttributes();
        // Sizing the window to the full screen width and height makes the guide cover the whole
        // display.
        lp.width = AppUtils.getScreenWidth(activity);/*设置宽度*/
        lp.height = AppUtils.getScreenHeight(activity);/*设置高度*/
        win.setAttributes(lp);

        RelativeLayout layout = (RelativeLayout) dlg.findViewById(R.id.tiro_guide_layout);
        // Each of the four guide layouts must contain tiro_guide_layout, because the
        // dismiss-on-touch handler is attached to it.
        layout.setOnTouchListener(new TiroGuideTouchListener(TiroGuide.this, dlg));

        return dlg;
    }

    public void show(){
        if(dialog != null){
            dialog.show();
        }
    }
}
