/*
 * Tests the coupon picker opened with the extras the purchase form sends, both for a logged-in
 * user with coupons and for one without. list finds a page's fragment by the tag
 * FragmentPagerAdapter gives it, "android:switcher:<pager id>:<position>", and fills the
 * expandable list so its rows can be clicked. Picking a usable coupon must finish the picker with
 * RESULT_OK and the chosen CouponsInfo. Picking an unusable one must leave the picker open.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.privanex.R;
import com.privanex.Screens;
import com.privanex.entity.CouponsInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Picking a coupon for a purchase (usable and unusable tabs). */
public class CouponsApplyTest extends Screens {

	/** The picker as the purchase form's "use coupon" opens it for fund 100001 (fund type 1). */
	private static Intent pickerIntent() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonCouponsApplyActivity.class);
		// The coupon id is put as a null string rather than left out.
		intent.putExtra("couponId", (String) null);
		intent.putExtra("usableCount", "1");
		intent.putExtra("unusableCount", "1");
		intent.putExtra("fundType", "1");
		intent.putExtra("fundCode", "100001");
		return intent;
	}

	private static PersonCouponsApplyActivity picker() throws InterruptedException {
		return start(PersonCouponsApplyActivity.class, pickerIntent());
	}

	/** The coupon list on the pager's page (0 usable, 1 unusable), found by the pager adapter's fragment tag. */
	private static ExpandableListView list(PersonCouponsApplyActivity picker, int page) {
		CouponsApplyFragment fragment = (CouponsApplyFragment) picker.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.person_coupon_vp + ":" + page);
		// Page 0 must hold useStatus 1 and page 1 useStatus 0, so this also checks the page order.
		assertEquals(1 - page, fragment.useStatus);
		ExpandableListView list = (ExpandableListView) fragment.getView().findViewById(R.id.coupons_list_lv);
		// populateItems creates the row views that getChildAt and performItemClick need.
		shadowOf(list).populateItems();
		return list;
	}

	@Test
	public void tappingAUsableCouponReturnsItToTheOrder() throws Exception {
		logIn(TALENT);
		PersonCouponsApplyActivity picker = picker();
		ExpandableListView usable = list(picker, 0);
		assertEquals(2, usable.getCount()); // group "zero rate" and coupon F3001

		// Child 1 is the coupon row under the group header at 0.
		usable.performItemClick(usable.getChildAt(1), 1, 0);

		assertTrue(picker.isFinishing());
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("F3001", ((CouponsInfo) shadowOf(picker).getResultIntent().getSerializableExtra("coupon")).getId());
	}

	@Test
	public void aRecreatedPickerStillPicksTheUsableCoupon() throws Exception {
		logIn(TALENT);
		ActivityController<PersonCouponsApplyActivity> running = Robolectric.buildActivity(PersonCouponsApplyActivity.class,
				pickerIntent()).setup();
		await();
		running.recreate(); // the pages come back through their empty constructor
		await();
		PersonCouponsApplyActivity picker = running.get();
		ExpandableListView usable = list(picker, 0);
		// The same two rows after recreation show that the rebuilt page kept its usable status.
		assertEquals(2, usable.getCount());

		usable.performItemClick(usable.getChildAt(1), 1, 0);

		assertEquals("F3001", ((CouponsInfo) shadowOf(picker).getResultIntent().getSerializableExtra("coupon")).getId());
	}

	@Test
	public void unusableCouponsAreListedButCannotBePicked() throws Exception {
		logIn(TALENT);
		PersonCouponsApplyActivity picker = picker();
		// Switches to the unusable tab first so the pager shows page 1 before it is read.
		click(picker, R.id.coupon_can_not_apply_rbtn);
		ExpandableListView unusable = list(picker, 1);
		assertEquals(2, unusable.getCount()); // group "rebate" and coupon F3002

		unusable.performItemClick(unusable.getChildAt(1), 1, 0);

		// Tapping an unusable coupon must not close the picker.
		assertFalse(picker.isFinishing());
	}

	@Test
	public void noCouponsShowsTheEmptyState() throws Exception {
		logIn(NEWCOMER);
		PersonCouponsApplyActivity picker = picker();
		View empty = picker.findViewById(R.id.empty_tv);
		assertTrue(empty.isShown());
		// With no coupons, the usable page has no rows and the empty view is shown.
		assertEquals(0, list(picker, 0).getCount());
	}
}
