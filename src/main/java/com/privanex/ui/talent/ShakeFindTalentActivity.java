/*
 * Runs a shake-to-find screen: a strong accelerometer shake requests one talent from the server,
 * and the reply is shown as a card that can be flipped between a front face and a back face.
 * Shakes come into onSensorChanged, which calls requestShakeTalent; the reply comes back through
 * onResponse, which stores talentEntity, fills the second card and starts the card animations. The
 * page field holds the card state: it moves once from FirstPage to TalentCardPage, then back and
 * forth between TalentCardPage and CardNegativePage, and each show method checks it first. The
 * canShake flag and lastShakeTime are shared by the sensor callback and the response handler to
 * block extra shakes. Tapping the positions button checks login, requests user info, and the
 * permission and holdings replies handled in onResponse open PropertyMasterPositionsActivity.
 */
package com.privanex.ui.talent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ab.view.app.AbRotate3dAnimation;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.CommunitySection;
import com.privanex.entity.MasterPositionsListEntity;
import com.privanex.entity.ResponseBody;
import com.privanex.entity.ShakeTalentEntity;
import com.privanex.entity.ShakeTalentInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.person.PropertyMasterPositionsActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.util.TTObject;
import com.privanex.widget.image.SelectableRoundedImageView;

import java.util.HashMap;

/**
 * <p>Description: 摇一摇找达人页面</p>
 */
public class ShakeFindTalentActivity extends BaseActivity implements SensorEventListener{
	
	@ViewInject(R.id.first_shake_iv)
	private LinearLayout firstShakeLy;
	
	/**
	 * Card that both the shake rotation and the 3D flip run on; its size gives the flip pivot.
	 */
	@ViewInject(R.id.talent_card_ly)
	LinearLayout talentCardLy;

	 /**
	  * Second card filled by showBaseInfo; it stays invisible until the first successful shake
	  * reply.
	  */
	 @ViewInject(R.id.talent_card_2_ly)
	 LinearLayout talentCard2Ly;
	
	/**
	 * Shadow under the card, faded out and back in on each flip.
	 */
	@ViewInject(R.id.shadow_bg_iv)
	ImageView shadowBgIv;

	@ViewInject(R.id.talent_photo_2_iv)
	private ImageView talentPhoto2Iv;

	@ViewInject(R.id.talent_nike_2_tv)
	private TextView talentNike2Tv;

	@ViewInject(R.id.talent_profit_rate_2_tv)
	private TextView talentProfitRate2Tv;

	@ViewInject(R.id.talent_popularity_degree_2_tv)
	private TextView talentPopularity2Tv;
	
	@ViewInject(R.id.talent_photo_iv)
	private ImageView talentPhotoIv;

	@ViewInject(R.id.talent_card_info_ly)
	private LinearLayout talentCardInfoLy;

	@ViewInject(R.id.nearly_action_ly)
	private LinearLayout nearlyActionLy;

	@ViewInject(R.id.bottom_btn_ly)
	LinearLayout bottomBtnLy;

	/**
	 * Bound to the same view id as talentPhotoIv: that field toggles visibility, while this one
	 * receives the loaded icon.
	 */
	@ViewInject(R.id.talent_photo_iv)
	private SelectableRoundedImageView talentPhotoRoundIv;

	@ViewInject(R.id.talent_nike_tv)
	private TextView talentNikeTv;

	@ViewInject(R.id.talent_profit_rate_tv)
	private TextView talentProfitRateTv;

	@ViewInject(R.id.talent_popularity_degree_tv)
	private TextView talentPopularityTv;

	@ViewInject(R.id.nearly_action_time_tv)
	private TextView nearlyActionTimeTv;

	@ViewInject(R.id.nearly_action_time_str_tv)
	private TextView nearlyActionTimeStrTv;

	@ViewInject(R.id.nearly_action_content_tv)
	private TextView nearlyActionContentTv;

	@ViewInject(R.id.talent_card_negative_ly)
	private LinearLayout talentCardNegativeLy;

	@ViewInject(R.id.talent_card_negative_nike_tv)
	private TextView talentCardNegativeNikeTv;

	@ViewInject(R.id.talent_card_negative_content_tv)
	private TextView talentCardNegativeContentTv;
	
	@ViewInject(R.id.talent_content_scroll)
	ScrollView talentContentScroll;

	@ViewInject(R.id.first_shake_text_tv)
	private TextView firstShakeTextTv;
	
	/**
	 * Request code paired with the 0 passed to AppUtils.checkLoginState in onClick, so a RESULT_OK
	 * returning under it retries requestUserInfo.
	 */
	public final int defaultCode = 0;
	private SensorManager sensorManager;
	/** 加速到达的时间	 */
	private long lastShakeTime;
	final Handler handler = new Handler();
	/**
	 * Posted on handler 1 ms after each successful shake reply.
	 */
	Runnable shakeRunnable = new ShakeTitleRunnable(this);

	private Animation rotateAnimation;

	private BitmapUtils bitmapUtils;

	Uri soundUri;
	MediaPlayer mediaPlayer;

	/**
	 * Current card state; every show method and flipCard branch on it.
	 */
	ShakePage page;

	/**
	 * False only while a holdings request from requestMasterPositions is pending; shakes are
	 * ignored until then.
	 */
	boolean canShake;

	/**
	 * Stays null until the first successful shake reply, so every reader checks it first.
	 */
	ShakeTalentEntity talentEntity;
	/**
	 * 初始化布局
	 */
	private void initViews() {
		canShake = true;
		// 标题栏
		mTitleMiddleTv.setText(R.string.shake);
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		// The second card is shown only after a reply arrives.
		talentCard2Ly.setVisibility(View.INVISIBLE);
		bitmapUtils	= ImageUtils.getBitmapUtils(this);
		
		page = ShakePage.FirstPage;
		mediaPlayer = new MediaPlayer();
		soundUri = Uri.parse("android.resource://" + getPackageName() + "/2131034112");

		// 卡片旋转动画
		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		talentCardLy.setPersistentDrawingCache(View.DRAWING_CACHE_QUALITY_LOW);
		// The listener object is built with this activity and reacts to the end of each shake
		// rotation.
		rotateAnimation.setAnimationListener(new ShakeAnimationListener(this));
		
	}

	/**
	 * 以卡片中心为轴做3D翻转动画
	 */
	private void rotateCard(int id,float startYv,float endyV) {
		// 计算中心点
		final float centerX = talentCardLy.getWidth() / 2.0f;
		// The pivot comes from the card's current size, e.g. a 400 x 600 card turns about (200,
		// 300); before layout both are 0.
		final float centerY = talentCardLy.getHeight() / 2.0f;
		//根据上面计算的参数，构建一个3D效果的动画
		final AbRotate3dAnimation rotation = new AbRotate3dAnimation(startYv, endyV,
				centerX, centerY, 310.0f, true);
		rotation.setDuration(500);
		// fillAfter keeps the end angle, 90 or 270 degrees, so the card stays edge-on until the
		// listener changes the face.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// The id, 0 from the front or -1 from the back, tells the listener which face the flip
		// started from.
		rotation.setAnimationListener(new ShakeFlipAnimationListener(this, id));
		talentCardLy.startAnimation(rotation);
	}

	private void vibrate(Activity activity,long milliseconds){
		Vibrator vib = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}

	private void requestShakeTalent() {
		HashMap<String,Object> params = new HashMap<>();
		params.put("instId",Settings.InstId);
		PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mShakeFindTalentCode, params);
		// The loading text stays until the views change on reply.
		firstShakeTextTv.setText(R.string.hard_loading);
	}

	private void flipCard() {
		// Nothing happens on FirstPage, so taps before a card is shown do no flip.
		if(ShakePage.TalentCardPage==page){
			//当此页面为达人卡显示时
			rotateCard(0,0.0f,90.0f);
			// The shadow fades together with each flip.
			fadeOutShadow();

		}else if(ShakePage.CardNegativePage==page){
			//当此页面为达人卡背面时
			rotateCard(-1,360.0f,270.0f);
			fadeOutShadow();
		}
	}

	private void requestUserInfo() {
		// Without a logged-in user no request is sent.
		if(mApplication.getUserInfo()!=null) {
			HttpUtils.requestUserBaseInfo(mContext, false, talentEntity.getShakeDarenInfo().getCustomerNo(), mApplication.getUserInfo().getUserID(), new ShakeMasterInfoCallback(this));
		}
	}

	private void requestMasterPositions() {
		// Blocks shakes until onResponse gets the holdings reply and sets the flag back.
		canShake = false;
		HashMap<String,Object> params = new HashMap<>();
		params.put("instId", Settings.InstId);
		// Falls back to an empty user id when no talent has been loaded.
		params.put("userID",talentEntity!=null&&talentEntity.getShakeDarenInfo()!=null?talentEntity.getShakeDarenInfo().getCustomerNo():"");
		params.put("customerNoF", mApplication.getUserInfo().getUserID());
		params.put("pageRows",20);//每页20条
		// Asks for the first page, counted from 0, with 20 rows.
		params.put("startPage", 0);
		params.put("cacheLevel","2");
		PackageManager.getInstance().SendPackage(this, true, this, Settings.mPersonMasterPositionsDataCode, params);
	}

	private void fadeOutShadow() {
		AlphaAnimation hideAlpha = new AlphaAnimation(1,0);
		hideAlpha.setDuration(300);
		AlphaAnimation showAlpha = new AlphaAnimation(0,1);
		showAlpha.setDuration(1300);
		// showAlpha is not started here; it is handed to the listener of the 300 ms fade-out.
		hideAlpha.setAnimationListener(new ShakeFadeInListener(this, showAlpha));
		shadowBgIv.startAnimation(hideAlpha);
	}

	/**
	 * 渐显底部按钮
	 */
	final void fadeInBottom() {
		AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
		// The bottom buttons fade in over 2500 ms.
		alphaAnimation.setDuration(2500);
		alphaAnimation.setAnimationListener(new FadeInListener(this));
		bottomBtnLy.startAnimation(alphaAnimation);
	}

	/**
	 *显示倒转甩出后的达人基本信息
	 */
	private void showBaseInfo() {
		if(talentEntity!=null&&talentEntity.getShakeDarenInfo()!=null){
			// Only the default drawable is set here; showTalentInfo loads the real icon into the
			// front card.
			talentPhoto2Iv.setImageResource(R.drawable.talent_default);
			talentNike2Tv.setText(talentEntity.getShakeDarenInfo().getNickName());
			talentProfitRate2Tv.setText(talentEntity.getShakeDarenInfo().getBalyield());
			StringUtils.getRoseFallColor(this, talentProfitRate2Tv);
			talentPopularity2Tv.setText(String.valueOf(talentEntity.getShakeDarenInfo().getMoods()));
			// A popularity of exactly 0 uses the gray_heavy color and any other value gray_dark.
			talentPopularity2Tv.setTextColor(talentEntity.getShakeDarenInfo().getMoods() == 0 ? this.getResources().getColor(R.color.gray_heavy) : this.getResources().getColor(R.color.gray_dark));
		}
	}

	/**
	 *显示达人详细详细信息
	 */
	final void showTalentInfo() {
		if(talentEntity!=null&&talentEntity.getShakeDarenInfo()!=null){
			ShakeTalentInfo shakeTalentInfo = talentEntity.getShakeDarenInfo();
			bitmapUtils.display(talentPhotoRoundIv, TTObject.getString(shakeTalentInfo.getIcon()));
			talentNikeTv.setText(TTObject.getString(shakeTalentInfo.getNickName()));
			talentProfitRateTv.setText(TTObject.getString(shakeTalentInfo.getBalyield()));
			StringUtils.getRoseFallColor(this, talentProfitRateTv);
			talentPopularityTv.setText(String.valueOf(shakeTalentInfo.getMoods()));
			talentPopularityTv.setTextColor(shakeTalentInfo.getMoods() == 0 ? this.getResources().getColor(R.color.gray_heavy) : this.getResources().getColor(R.color.gray_dark));

			// A time of 0 hides the field instead of showing "0".
			if(shakeTalentInfo.getTime()==0){
				nearlyActionTimeTv.setText("");
				nearlyActionTimeTv.setVisibility(View.GONE);
			}else{
				nearlyActionTimeTv.setVisibility(View.VISIBLE);
				nearlyActionTimeTv.setText(String.valueOf(shakeTalentInfo.getTime()));
			}
			// An empty time string hides its view as well.
			if("".equals(TTObject.getString(shakeTalentInfo.getTimeStr()))){
				nearlyActionTimeStrTv.setText("");
				nearlyActionTimeStrTv.setVisibility(View.GONE);
			}else{
				nearlyActionTimeStrTv.setVisibility(View.VISIBLE);
				nearlyActionTimeStrTv.setText(TTObject.getString(shakeTalentInfo.getTimeStr()));
			}

			nearlyActionContentTv.setText(TTObject.getString(shakeTalentInfo.getDarenStauts()));
			talentCardNegativeNikeTv.setText(TTObject.getString(shakeTalentInfo.getNickName()));
			talentCardNegativeContentTv.setText(TTObject.getString(shakeTalentInfo.getDescription()));
		}
	}

	final void showTalentCard() {
		// Runs only from FirstPage, so the first card is set up once.
		if(ShakePage.FirstPage==page){
			firstShakeTextTv.setVisibility(View.GONE);
			firstShakeLy.setVisibility(View.GONE);
			talentPhotoIv.setVisibility(View.VISIBLE);
			talentCardInfoLy.setVisibility(View.VISIBLE);
			nearlyActionLy.setVisibility(View.VISIBLE);
			bottomBtnLy.setVisibility(View.VISIBLE);

			page = ShakePage.TalentCardPage;
		}
	}

	final void showNegativeCard() {
		// Each transition checks the current face, so a repeated call in the wrong state does
		// nothing.
		if(ShakePage.TalentCardPage==page){
			talentPhotoIv.setVisibility(View.GONE);
			talentCardInfoLy.setVisibility(View.GONE);
			talentCardNegativeLy.setVisibility(View.VISIBLE);

			page = ShakePage.CardNegativePage;
		}
	}

	final void backToTalentCard() {
		if(ShakePage.CardNegativePage==page){
			talentPhotoIv.setVisibility(View.VISIBLE);
			talentCardInfoLy.setVisibility(View.VISIBLE);
			talentCardNegativeLy.setVisibility(View.GONE);

			page = ShakePage.TalentCardPage;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case defaultCode:
					requestUserInfo();
					break;
				default:
					break;
			}
		}
	}

	@OnClick({ R.id.title_left_ibtn,R.id.see_opinion_btn,R.id.see_positions_btn,R.id.talent_card_ly,R.id.talent_card_negative_content_tv})
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.title_left_ibtn:
				// 返回
				finish();
				break;
			case R.id.see_opinion_btn:
				//查看观点
				if(talentEntity!=null&&talentEntity.getShakeDarenInfo()!=null){
					AppUtils.startActivityToPersonPage(mContext,talentEntity.getShakeDarenInfo().getCustomerNo(), CommunitySection.PERSON_PAGE.getValue());
				}
				break;
			case R.id.see_positions_btn:
				//查看持仓
				if(AppUtils.checkLoginState(this, 0)){
					requestUserInfo();
				}
				break;
			case R.id.talent_card_ly:
				flipCard();
				break;
			// The back-face text flips the card like the card itself.
			case R.id.talent_card_negative_content_tv:
				flipCard();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake_find_talent_activity);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResponse(String resultCode, String errorCode, String result) {
		super.onResponse(resultCode, errorCode, result);
		if(resultCode.equals(Settings.mShakeFindTalentCode)) {
			//摇一摇找达人
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, result, true)) {
				//请求成功
				ShakeTalentEntity shakeTalentEntity = JSON.parseObject(result, ShakeTalentEntity.class);
				// The whole-body errorCode must also match success; otherwise the reply is dropped
				// silently.
				if(Settings.onResponseSuccess.equals(shakeTalentEntity.getErrorCode())){
					talentEntity = shakeTalentEntity;
					showBaseInfo();
					// The 2000 ms gap restarts from the reply, not only from the shake.
					lastShakeTime = System.currentTimeMillis();
					talentCardLy.startAnimation(rotateAnimation);
					handler.postDelayed(shakeRunnable, 1);
					talentCard2Ly.setVisibility(View.VISIBLE);
					// The second card is visible for the 2000 ms before this runnable runs.
					talentCard2Ly.postDelayed(new ShakeHideViewRunnable(this),2000);
				}
			}
		}else if(resultCode.equals(Settings.mIsCanSeeMasterPositionsDataCode)){
			//是否可看操盘数据
			canShake = true;
			ResponseBody responseBody = JSON.parseObject(result,ResponseBody.class);
			if(responseBody.getErrorCode().equals(Settings.onResponseSuccess)){
				requestMasterPositions();
			}else {
				showToast(responseBody.getErrorMessage());
			}
		}else if(resultCode.equals(Settings.mPersonMasterPositionsDataCode)){
			//人物--获取大Ｖ操盘实盘数据
			canShake = true;
			if(JacksonUtils.judgeErrorToObj(mContext,errorCode,result,true)){
				MasterPositionsListEntity masterPositionsListEntity = JSON.parseObject(result,MasterPositionsListEntity.class);
				if(masterPositionsListEntity.getErrorCode().equals(Settings.onResponseSuccess)){
					Intent intent = new Intent(this,PropertyMasterPositionsActivity.class);
					intent.putExtra("UserId",talentEntity!=null&&talentEntity.getShakeDarenInfo()!=null?talentEntity.getShakeDarenInfo().getCustomerNo():"");
					intent.putExtra("MasterPositions",masterPositionsListEntity);
					startActivity(intent);
				}else {
					showToast(masterPositionsListEntity.getErrorMessage());
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		//触发摇动之间至少间隔2秒，初始时间设为当前时间减去28秒，使首次摇动即可触发
		lastShakeTime = System.currentTimeMillis()-28000;
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Registered on every resume and removed in onStop.
		sensorManager.registerListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

	/**
	 * 重力感应回调函数
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		int type = event.sensor.getType();
		float[] values = event.values;
		if (type == Sensor.TYPE_ACCELEROMETER) {
			// Gravity alone gives about 9.8 m/s², so a resting phone never passes 17; a reading of
			// 18 on any axis does.
			if (Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17
					|| Math.abs(values[2]) > 17) {
				if(!canShake){
					return;
				}
				long currentMs = System.currentTimeMillis();
				// With onResume's offset the first difference is about 28000 ms, above 2000, so
				// the first shake fires.
				if (currentMs - lastShakeTime > 2000) {
					requestShakeTalent();
					lastShakeTime = System.currentTimeMillis();
					vibrate(this,500);
					// The phone vibrates for 500 ms, then ShakeVibrateTask runs on its own thread.
					new Thread(new ShakeVibrateTask(this)).start();
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// sensorManager is null if onResume never ran.
		if(sensorManager!=null) {
			sensorManager.unregisterListener(this);
		}
	}

}
