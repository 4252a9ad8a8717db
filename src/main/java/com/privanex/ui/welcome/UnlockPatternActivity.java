/*
 * Runs the gesture unlock screen. It shows the saved photo and nickname, sizes the pattern view,
 * and hands pattern events to UnlockPatternListener. The wrong-attempt count, lock timer, handler
 * and the two runnables are package-visible state shared with the helper objects built with this
 * activity. The forget button clears the login state and sends the user to LoginActivity instead.
 */
package com.privanex.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.ImageUtils;
import com.privanex.widget.lockpattern.LockPatternView;
import com.privanex.widget.lockpattern.OnPatternListener;

public class UnlockPatternActivity extends BaseActivity {
    @ViewInject(R.id.unlock_pattern_photo_iv)
    private ImageView photoIv;
    @ViewInject(R.id.unlock_pattern_name_tv)
    private TextView nameTv;
    @ViewInject(R.id.unlock_pattern_wrongCount_tv)
    TextView wrongCountTv;
    @ViewInject(R.id.unlock_pattern_lockview)
    LockPatternView lockView;

    private BitmapUtils bitmapUtils;

    /**
     * Starts at zero for every new instance; nothing in this file stores it.
     */
    int wrongCount = 0;

    CountDownTimer lockTimer = null;

    /**
     * Created along with the activity on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    Handler handler = new Handler();
    Runnable resetRunnable = new ClearPatternRunnable(this);

    protected OnPatternListener patternListener = new UnlockPatternListener(this);

    Runnable clearRunnable = new LockoutRunnable(this);

    private void initViews() {
        bitmapUtils = ImageUtils.getBitmapUtils(mContext);
        bitmapUtils.display(photoIv, mSpUtils.getString("userPhotoUrl", null));
        nameTv.setText(mSpUtils.getString("userNickName", ""));
        // The left title button is hidden, which leaves no back control in the title bar.
        mTitleLeftIbtn.setVisibility(View.INVISIBLE);
        mTitleMiddleTv.setText(getString(R.string.welcome_you));
        mTitleRightIbtn.setVisibility(View.INVISIBLE);

        // The view is made square at 85% of the screen width; for example, a 1080 px wide screen
        // gives 918 x 918.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (AppUtils.getScreenWidth(this) * 0.85),
                (int) (AppUtils.getScreenWidth(this) * 0.85));
        lockView.setLayoutParams(params);
        lockView.setOnPatternListener(patternListener);
        lockView.setTactileFeedbackEnabled(true);
    }

    @Override
    @OnClick({ R.id.unlock_pattern_forget_btn })
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        case R.id.unlock_pattern_forget_btn:
            HttpUtils.clearLoginState(mApplication, mSpUtils);
            Intent loginpact = new Intent(mContext, LoginActivity.class);
            startActivity(loginpact);
            // Finishing here removes the unlock screen, so back from login does not return to it.
            finish();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlock_pattern_activity);
        DataBaseUtils.saveOperateTrackItem(this, "A0016");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lockTimer != null) {
            lockTimer = null;
        }
    }

}
