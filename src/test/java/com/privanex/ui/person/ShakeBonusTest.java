/*
 * Exercises the shake screen by adding a shadow accelerometer and firing one strong reading per
 * shake, then reads the screen's currentIndex to see which page shows. The store's shakeBonus
 * object decides the outcome. Its packets give the amounts won in turn, used counts shakes per
 * customer, and open decides whether shaking is offered at all. Tests edit that object before
 * calling open, so each screen sees the edited state.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Shaking the phone for a red packet of TouTou coins. */
public class ShakeBonusTest extends Screens {

	/**
	 * Set by open and read by shake, so shake works only after open in the same test.
	 */
	private Sensor accelerometer;

	private JSONObject bonus() {
		return server.store().data.getJSONObject("shakeBonus");
	}

	private ShakeBonusActivity open() throws InterruptedException {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Added before the screen starts; shake later sends its events to listeners of this same
		// sensor instance.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		return start(ShakeBonusActivity.class, new Intent());
	}

	private void shake() throws InterruptedException {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// A single reading of 25, 3 and 9.8; the tests rely on it being strong enough to count as
		// a shake.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 25f, 3f, 9.8f }).build());
		// Lets the bonus request complete before the result page and the store are asserted.
		await();
	}

	private static String trailerText(ShakeBonusActivity shake) {
		return text(shake, R.id.shake_bonus_trailer_date_tv);
	}

	@Test
	public void shakingWinsCoinsAndViewOpensTheCoins() throws Exception {
		logIn(NEWCOMER);
		ShakeBonusActivity shake = open();
		assertEquals(1, shake.currentIndex); // the shake page
		shake();

		Vibrator vibrator = (Vibrator) shake.getSystemService(Context.VIBRATOR_SERVICE);
		// A win vibrates for 500 ms.
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
		assertEquals("188", text(shake, R.id.shake_bonus_bonus_num_tv));
		// The newcomer starts with 300 coins, so the 188 won makes 300 + 188 = 488.
		assertEquals(488, server.store().data.getJSONObject("touTouCoins").getJSONObject("10000001").getIntValue("useSum"));
		click(shake.findViewById(R.id.shake_bonus_look_btn));
		TouTouCurrencyActivity coins = next(shake, TouTouCurrencyActivity.class);
		assertEquals("488", text(coins, R.id.toutou_currency_num_tv));
		// Opening the coins screen also finishes the shake screen.
		assertTrue(shake.isFinishing());
	}

	@Test
	public void missAsksToShakeAgainAfterThreeSeconds() throws Exception {
		logIn(NEWCOMER);
		// The first shake wins 0, which counts as a miss; the next counted shake wins 66.
		bonus().put("packets", new JSONArray().fluentAdd(0).fluentAdd(66));
		ShakeBonusActivity shake = open();
		shake();
		assertEquals(4, shake.currentIndex); // try again
		click(shake.findViewById(R.id.shake_bonus_try_again_btn));
		assertEquals(1, shake.currentIndex);

		shake(); // within 3 s of the last shake: not counted
		// The count is still 1, so the quick second shake did not count against the newcomer.
		assertEquals(1, bonus().getJSONObject("used").getIntValue("10000001"));
		// Sleeping past the 3 s gap lets the next shake count.
		Thread.sleep(3100);
		shake();
		assertEquals("66", text(shake, R.id.shake_bonus_bonus_num_tv));
		assertEquals(2, bonus().getJSONObject("used").getIntValue("10000001"));
	}

	@Test
	public void closedOrUsedUpShowsTheTrailer() throws Exception {
		logIn(NEWCOMER);
		bonus().put("open", false);
		ShakeBonusActivity closed = open();
		assertEquals(0, closed.currentIndex);
		// With open set to false, the screen stays on the trailer page, index 0, and shows the
		// start-time message.
		assertEquals("红包将在每天 10:00开始", trailerText(closed));

		bonus().put("open", true);
		// With three shakes already used, the newcomer gets the trailer page again, now with the
		// detail text instead of the start time.
		bonus().put("used", new JSONObject().fluentPut("10000001", 3));
		ShakeBonusActivity usedUp = open();
		assertEquals(0, usedUp.currentIndex);
		assertEquals(usedUp.getString(R.string.shake_bonus_trailer_detail), trailerText(usedUp));
	}
}
