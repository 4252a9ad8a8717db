/*
 * Turns a strong enough accelerometer movement into message 1 on the host ShakeBonusActivity's
 * shake handler. The sensor is registered in onResume and unregistered in onStop, and
 * lastShakeTime is shared between onResume and onSensorChanged to space shakes out.
 */
package com.privanex.ui.person;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.privanex.R;
import com.privanex.ui.BaseFragment;

/**
 * 
 * 摇一摇页面
 * 
 */
public class ShakeBonusShakeFragment extends BaseFragment implements
		SensorEventListener {
	private SensorManager sensorManager;
	/**
	 * Time in milliseconds of the last accepted shake; a new shake counts only more than 3000 ms
	 * after it.
	 */
	private long lastShakeTime = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shake_bonus_shake_doing_fragment, null);
		ViewUtils.inject(this, rootView);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 使恢复后的第一次摇动不受3秒间隔的限制
		lastShakeTime = System.currentTimeMillis() - 28000;
		sensorManager = (SensorManager) activity
				.getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;
		// A reading counts when any axis exceeds 19 m/s² in absolute value, e.g. (2, 20.5, 9.8)
		// passes on the second axis, and only while the host's currentIndex is 1.
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			// 任一轴的加速度超过阈值且距上次摇动超过3秒，才算一次有效摇动
			if ((Math.abs(values[0]) > 19 || Math.abs(values[1]) > 19 || Math
					.abs(values[2]) > 19)
					&& System.currentTimeMillis() - lastShakeTime > 3000
					&& ((ShakeBonusActivity) activity).currentIndex == 1) {
				// The timestamp is set before the message is sent, so further readings within 3000
				// ms are rejected.
				lastShakeTime = System.currentTimeMillis();
				Message msg = ((ShakeBonusActivity) activity).getShakeListener()
						.obtainMessage(1);
				((ShakeBonusActivity) activity).getShakeListener().sendMessage(msg);
			}

		}

	}

	@Override
	public void onStop() {
		super.onStop();
		if (null != sensorManager) {
			sensorManager.unregisterListener(this);
		}
	}

}
