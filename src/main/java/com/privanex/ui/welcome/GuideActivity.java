/*
 * Shows a four-page image tour on the first launch only, tracked by the "isFirstEnterApp"
 * preference; every later launch goes straight to WelcomeActivity. initPages inflates one page per
 * guideImages entry and reveals the stroll and register buttons on the last page. initIndicators
 * adds one disabled radio button per page, with ids equal to page positions, so onPageSelected can
 * check the matching dot. A RESULT_OK from the login screen opens HomeActivity and closes the
 * guide.
 */
package com.privanex.ui.welcome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.LayoutParams;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.privanex.R;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.HomeActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 导向页
 */
public class GuideActivity extends BaseActivity implements OnPageChangeListener {
	@ViewInject(R.id.guide_vp)
	private ViewPager guideVp;
	@ViewInject(R.id.guide_rgp)
	private RadioGroup guideRgp;

	private SharedPreferenceUtils prefs;
	List<View> pageViews;
	/**
	 * initPages and initIndicators both loop over this array, so adding an image adds both a page
	 * and an indicator.
	 */
	private int[] guideImages = { R.drawable.ic_guide_desc_01, R.drawable.ic_guide_desc_02, R.drawable.ic_guide_desc_03, R.drawable.ic_guide_desc_04 };
	private GuidePagerAdapter adapter;

	@SuppressLint("InflateParams")
	private void initPages() {
		pageViews = new ArrayList<View>();
		for (int i = 0; i < guideImages.length; i++) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View guideItemLayout = inflater.inflate(R.layout.guide_item_layout, null);
			
			ImageView titleImg = (ImageView) guideItemLayout.findViewById(R.id.guide_item_titl_iv);
			titleImg.setImageBitmap(decodeGuideBitmap(mContext, guideImages[i]));
			
			pageViews.add(guideItemLayout);
			// Only the last page shows the login layout and action buttons, and this activity is
			// their click listener.
			if (i == guideImages.length - 1) {
				ViewGroup loginLayout = (ViewGroup) guideItemLayout.findViewById(R.id.guide_login_layout);
				Button strollBtn = (Button) guideItemLayout.findViewById(R.id.guide_stroll_btn);
				Button registerBtn = (Button) guideItemLayout.findViewById(R.id.register_btn);
				loginLayout.setVisibility(View.VISIBLE);
				strollBtn.setVisibility(View.VISIBLE);
				registerBtn.setVisibility(View.VISIBLE);
				strollBtn.setOnClickListener(this);
				registerBtn.setOnClickListener(this);
			}
		}

		// The adapter is created only after pageViews is fully filled.
		adapter = new GuidePagerAdapter(this);
		guideVp.setAdapter(adapter);
		guideVp.setOnPageChangeListener(this);
	}

	private void initIndicators() {
		// The normal indicator image is decoded only to read its width, which then sets both sides
		// of each square radio button.
		int imageWidth = BitmapFactory.decodeResource(getResources(), R.drawable.ic_guide_page_indicator_normal).getWidth(); // 获取单个RadioButton的宽度
		for (int i = 0; i < guideImages.length; i++) {
			RadioButton rb = new RadioButton(mContext);
			rb.setButtonDrawable(android.R.color.transparent);
			LayoutParams params = new LayoutParams(imageWidth, imageWidth); // 这里是把RadioButton的宽高指定为图片的宽高
			params.setMargins((int) getResources().getDimension(R.dimen.page_left_space), 0, (int) getResources().getDimension(R.dimen.page_left_space), 0); // 每个RadioButton左右的间距
			rb.setLayoutParams(params);
			rb.setBackgroundResource(R.drawable.guide_indicator_selector); // 指定RadioButton的背景图片
			rb.setEnabled(false); // 不可点击
			// The id equals the page index, so guideRgp.check(position) in onPageSelected selects
			// the matching dot.
			rb.setId(i);
			rb.setTextSize(0.5f);
			rb.setChecked(i == 0 ? true : false); // 设置第一个page为默认选中项
			guideRgp.addView(rb);
		}
	}
	
	/**
	 * RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, halving the memory for each guide
	 * image.
	 */
	public static Bitmap decodeGuideBitmap(Context context, int resId) {
	    BitmapFactory.Options opt = new BitmapFactory.Options();
	    opt.inPreferredConfig = Bitmap.Config.RGB_565; 
	    opt.inPurgeable = true;
	    opt.inInputShareable = true;
	    return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, opt);
	}

	private void goToWelcome() {
		Intent intent = new Intent();
		intent.setClass(mContext, WelcomeActivity.class);
		startActivity(intent);
		// Finishing takes the guide off the back stack, so Back from WelcomeActivity does not
		// return to an empty guide.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK from LoginActivity, whether opened for login or register, leads to
		// HomeActivity; other results leave the guide open.
		switch (resultCode) {
		case Activity.RESULT_OK:
			Intent intent = new Intent(mContext, HomeActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.login_btn:
			startActivityForResult(new Intent(mContext, LoginActivity.class), 0);
			break;
		// Stroll opens HomeActivity without finishing the guide, so Back returns to the tour.
		case R.id.guide_stroll_btn:
			Intent intent = new Intent(mContext, HomeActivity.class);
			startActivity(intent);
			break;
		case R.id.register_btn:
			Intent i = new Intent(mContext, LoginActivity.class);
			// Register uses LoginActivity with the same request code 0, so onActivityResult
			// handles both entries alike.
			i.putExtra("directRegist", true);
			startActivityForResult(i, 0);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_activity);

		prefs = SharedPreferenceUtils.getInstance(mContext);
		AppUtils.getUserInfoFromSdcard(prefs, mApplication);
		DataBaseUtils.saveOperateTrackItem(this, "A0001");

		// The flag is cleared before the pages are built, so the tour never shows again even if
		// the user leaves partway through.
		if (prefs.getBoolean("isFirstEnterApp", true)) {
			prefs.insertBoolean("isFirstEnterApp", false);
			initPages();
			initIndicators();
		} else {
			goToWelcome();
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Page positions run from 0 to 3 and match the indicator ids set in initIndicators.
		guideRgp.check(arg0);
	}

}
