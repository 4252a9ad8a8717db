/*
 * Shows the launch layout, waits three seconds on a main-thread Handler, then starts MainActivity
 * and finishes itself. init(), called from onCreate, schedules the Runnable that makes the switch.
 */
package com.privanex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

public class LaunchActivity extends FragmentActivity {
    private Handler mHandler;//进入app的handler

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        init();
    }

    //进入app的runnable
    private Runnable mEnterAppRunnable = new Runnable() {
        @Override
        public void run() {
            executeEnterApp();
        }
    };

    //进入app
    private void executeEnterApp() {
        Intent i = new Intent();
        i.setClass(LaunchActivity.this, MainActivity.class);
        startActivity(i);
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    //延时3秒，然后进入app
    private void init() {
        mHandler = new Handler();
        mHandler.postDelayed(mEnterAppRunnable, 3000);
    }
}
