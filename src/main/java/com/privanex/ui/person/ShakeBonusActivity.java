/*
 * Drives the shake-for-red-packet screen as a small state machine over six lazily created
 * fragments stacked in one frame. Each onResume shows a loading view and asks the server whether
 * shaking is open. onResponse routes that answer to handleTimeInfoResponse, and routes the answer
 * to a shake request (requestDoingInfo) to handleDoingResponse. Both handlers map the server's
 * code string to a fragment index for showFragment. They also update the shared hasNoChance flag,
 * redPaperTime and redPacketMoney, which are exposed through a public getter and public fields.
 * currentIndex records the fragment on screen so the next switch can hide it.
 */
package com.privanex.ui.person;

import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.IsShakeBonusTimeInfoEntity;
import com.privanex.entity.ShakeBonusDoingEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;

import java.util.HashMap;

/**
 * 摇红包页面<br><br>
 *
 * 本类根据服务器返回的结果切换显示不同状态的Fragment
 */
public class ShakeBonusActivity extends BaseActivity
{
	
	Vibrator vibrator;
	
	private IsShakeBonusTimeInfoEntity timeInfo;
	
	private ShakeBonusDoingEntity doingInfo;
	
	@ViewInject(R.id.shake_bonus_frame)
	private FrameLayout frame;
	
	private View emptyView;
	
	private FragmentManager fragmentManager;
	
	private ShakeBonusTrailerFragment idleFragment;
	
	private ShakeBonusShakeFragment wonFragment;
	
	private ShakeBonusFragment noPrizeFragment;
	
	/** 机会用完 */
	private ShakeBonusOpportunityOverFragment prizeFragment;
	
	/** 再摇一次 */
	private ShakeBonusTryAgainFragment failedFragment;
	
	/** 抢购完毕 */
	private ShakeBonusGrabOverFragment timeoutFragment;
	
	private ShakeHandler shakeListener;
	
	/** 用户是否没机会了 */
	private boolean hasNoChance = false;
	
	/** 红包时间 */
	public String redPaperTime = "";
	
	/** 摇中红包的金额 */
	public Long redPacketMoney = 0l;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shake_bonus_activity);
        DataBaseUtils.saveOperateTrackItem(ShakeBonusActivity.this, "");
        
        initTitle();
        initViews();
    }
	
	private void initTitle()
	{
		mTitleMiddleTv.setText(getString(R.string.my_shake_bonus));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
	}

	private void initViews()
	{
		// The shake handler is created only when none exists, and getShakeListener hands out this
		// same instance.
		if (shakeListener == null)
		{
			shakeListener = new ShakeHandler(this);
		}
				
		// 初始化一下
		hasNoChance = false;
		
		vibrator = (Vibrator)getSystemService(Service.VIBRATOR_SERVICE);
		fragmentManager = getSupportFragmentManager();
		
		// The empty view is inserted as the second child of the frame's parent, filling it; the
		// response handlers switch it between loading, loaded and failed states.
		emptyView = ViewUtils.getEmptyView(mContext);
		
		((ViewGroup)frame.getParent()).addView(emptyView, 1, 
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * 发起摇红包的判定请求
	 */
	final void requestTimeInfo()
	{
		final HashMap<String, Object> map = new HashMap<>();
		map.put("instId", Settings.InstId);
		PackageManager.getInstance().SendPackage(mContext, false, this, Settings.mIsShakeBonusTimeCode, map);
	}
	
	/**
	 * 发起摇红包请求
	 */
	final void requestDoingInfo()
	{
		final HashMap<String, Object> map = new HashMap<>();
		map.put("instId", Settings.InstId);
		// Sends the logged-in user's ID and mobile number; getUserInfo() is dereferenced directly,
		// so a user must be present.
		map.put("customerNo", mApplication.getUserInfo().getUserID());
		map.put("phoneNo", mApplication.getUserInfo().getMobile());
		PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mShakeBonusDoingCode, map);
	}
	
	private void handleTimeInfoResponse(String errorCode, String json)
	{
		// Codes: "0000" opens index 1; "9990" stores the next packet time and shows index 0;
		// "9991" marks no chance and also shows index 0; any other code shows index 1 under a
		// failed view with retry. A request error only sets the failed view and leaves the current
		// fragment in place.
		if (JacksonUtils.judgeErrorToObj(mContext, errorCode, json, true))
		{
			timeInfo = JSON.parseObject(json, IsShakeBonusTimeInfoEntity.class);
			
			// 初始化一下
			hasNoChance = false;
			
			if (timeInfo.getCode().equals("0000"))
			{
				// 显示摇一摇页面
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
				showFragment(1);
			}
			
			else if (timeInfo.getCode().equals("9990"))
			{
				// 记录红包时间，显示预告页面
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
				redPaperTime = timeInfo.getRedPaperTime();
				showFragment(0);
			}
            
			else if (timeInfo.getCode().equals("9991"))
			{
				// 用户没机会了
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
				hasNoChance = true;
				showFragment(0);
			}
			
			else
			{
				// 其它：显示重试，同时切到摇一摇页面
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView, retryListener);
				showFragment(1);
			}
		}
		else
		{
			// 请求出错，显示重试
			ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView, retryListener);
		}
	}
	
	private void handleDoingResponse(String erroCode, String json)
	{
		if (JacksonUtils.judgeErrorToObj(mContext, erroCode, json, true))
		{
			doingInfo = JSON.parseObject(json, ShakeBonusDoingEntity.class);
			
			// 初始化一下
			hasNoChance = false;
			
			// Maps the shake result: "0000" stores the won amount and shows 2; "9990" shows 0 and
			// counts an empty packet time as no chance; "9991" sets no chance and shows 3; "9992"
			// stores the time and shows 5; "9994" and "9995" set no chance and show 0 and 5;
			// "9996" stores the time and shows 3; "9993", any unknown code and a request error all
			// show 4.
			if (doingInfo.getCode().equals("0000"))
			{
				// 摇到红包了
				redPacketMoney = doingInfo.getRedPacketMoney();
				showFragment(2);
			}
			
			else if (doingInfo.getCode().equals("9990"))
			{
				redPaperTime = doingInfo.getRedPaperTime();
				
				// 没有红包时间了，就是没机会了
				if (redPaperTime.equals("")) hasNoChance = true;
				
				showFragment(0);
			}
			
			else if (doingInfo.getCode().equals("9991"))
			{
				// 显示已经摇完机会了
				hasNoChance = true;
				showFragment(3);
			}
			
			else if (doingInfo.getCode().equals("9992"))
			{
				// 显示已经抢完了
				redPaperTime = doingInfo.getRedPaperTime();
				showFragment(5);
			}
			
			else if (doingInfo.getCode().equals("9993"))
			{
				// 重试机制(再摇一次)
				showFragment(4);
			}
			
			else if (doingInfo.getCode().equals("9994"))
			{
				hasNoChance = true;
				showFragment(0);
			}
			
			else if (doingInfo.getCode().equals("9995"))
			{
				hasNoChance = true;
				showFragment(5);
			}
			
			else if (doingInfo.getCode().equals("9996"))
			{
				redPaperTime = doingInfo.getRedPaperTime();
				showFragment(3);
			}
			
			else
			{
				// 重试机制
				showFragment(4);
			}
		}
		else
		{
			// 请求出错，同样走重试机制
			showFragment(4);
		}
	}
	
	/**
	 * Built at construction with this activity, and handed to the empty view whenever a failed
	 * state is shown.
	 */
	ChoiceCallback retryListener = new ShakeRetryListener(this);
	
	/**
	 * -1 means no fragment has been shown yet, so the first showFragment call hides nothing.
	 */
	public int currentIndex = -1;
	
	/**
	 * 显示不同的Fragment
	 */
	public void showFragment(int index)
	{
		// Asking for the fragment already on screen does nothing, so a repeated server code opens
		// no transaction.
		if (index == currentIndex)
			return;
		
		// A single transaction hides the previous fragment and adds or shows the new one, so the
		// switch commits as one change.
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// 先隐藏之前显示的Fragment, 然后显示现在需要显示的Fragment
		hideCurrentFragment(fragmentTransaction);
		
		// Each fragment is added to the frame on first use and later only shown again, so it keeps
		// its instance across switches. Indices: 0 ShakeBonusTrailerFragment, 1
		// ShakeBonusShakeFragment, 2 ShakeBonusFragment, 3 ShakeBonusOpportunityOverFragment, 4
		// ShakeBonusTryAgainFragment, 5 ShakeBonusGrabOverFragment.
		switch (index)
		{
			case 0:
				// 0:预告页
				if (idleFragment == null)
				{
					idleFragment = new ShakeBonusTrailerFragment();
					fragmentTransaction.add(R.id.shake_bonus_frame, idleFragment);
				}
				else
				{
					fragmentTransaction.show(idleFragment);
				}
				break;
			case 1:
				// 1:摇一摇界面
				if (wonFragment == null)
				{
					wonFragment = new ShakeBonusShakeFragment();
					fragmentTransaction.add(R.id.shake_bonus_frame, wonFragment);
				}
				else
				{
					fragmentTransaction.show(wonFragment);
				}
				break;
			case 2:
				// 2:领取红包
				if (noPrizeFragment == null)
				{
					noPrizeFragment = new ShakeBonusFragment();
					fragmentTransaction.add(R.id.shake_bonus_frame, noPrizeFragment);
				}
				else
				{
					fragmentTransaction.show(noPrizeFragment);
				}
				break;
			case 3:
				// 3:机会用完
				if (prizeFragment == null)
				{
					prizeFragment = new ShakeBonusOpportunityOverFragment();
					fragmentTransaction.add(R.id.shake_bonus_frame, prizeFragment);
				}
				else
				{
					fragmentTransaction.show(prizeFragment);
				}
				break;
			case 4:
				// 4:再摇一次
				if (failedFragment == null)
				{
					failedFragment = new ShakeBonusTryAgainFragment();
					fragmentTransaction.add(R.id.shake_bonus_frame, failedFragment);
				}
				else
				{
					fragmentTransaction.show(failedFragment);
				}
				break;
			case 5:
				// 5:已经抢完了
				if (timeoutFragment == null)
				{
					timeoutFragment = new ShakeBonusGrabOverFragment();
					fragmentTransaction.add(R.id.shake_bonus_frame, timeoutFragment);
				}
				else
				{
					fragmentTransaction.show(timeoutFragment);
				}
				break;
			// Any index outside 0 to 5 shows the index-1 fragment.
			default:
				if (wonFragment == null)
				{
					wonFragment = new ShakeBonusShakeFragment();
					fragmentTransaction.add(R.id.shake_bonus_frame, wonFragment);
				}
				else
				{
					fragmentTransaction.show(wonFragment);
				}
				break;
		}
		// Recorded before commit so that hideCurrentFragment knows which fragment to hide on the
		// next switch.
		currentIndex = index;
		fragmentTransaction.commit();
	}
	
	/**
	 * Hides the fragment matching currentIndex; for -1 nothing is hidden.
	 */
	private void hideCurrentFragment(FragmentTransaction transaction)
	{
		switch (currentIndex)
		{
			case 0:
				if (idleFragment != null)
					transaction.hide(idleFragment);
				break;
			case 1:
				if (wonFragment != null)
					transaction.hide(wonFragment);
				break;
			case 2:
				if (noPrizeFragment != null)
					transaction.hide(noPrizeFragment);
				break;
			case 3:
				if (prizeFragment != null)
					transaction.hide(prizeFragment);
				break;
			case 4:
				if (failedFragment != null)
					transaction.hide(failedFragment);
				break;
			case 5:
				if (timeoutFragment != null)
					transaction.hide(timeoutFragment);
				break;
			default:
				break;
		}
	}
	
	/**
	 * 用户是否已经不可以再摇了
	 */
	public boolean hasNoChance()
	{
		return hasNoChance;
	}
	
	/**
	 * 获取摇一摇监听
	 */
	public ShakeHandler getShakeListener()
	{
		return shakeListener;
	}
	
    @OnClick(value = { R.id.title_left_ibtn })
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.title_left_ibtn:
                finish();
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onResponse(String requestCode, String errorCode, String json)
    {
    	// Every response goes to the base class first; only the two shake request codes are
    	// handled here.
    	super.onResponse(requestCode, errorCode, json);
    	
		if (requestCode.equals(Settings.mIsShakeBonusTimeCode))
		{
			// 判断有没有到摇一摇的时间
			handleTimeInfoResponse(errorCode, json);
		}
    	 
		else if (requestCode.equals(Settings.mShakeBonusDoingCode))
		{
    		// 摇红包返回后, 切换Fragment的显示
    		handleDoingResponse(errorCode, json);
		}
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	
    	// 每次显示时请求服务器
    	ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);
    	// The server is queried again on every resume, so returning to the screen refreshes the
    	// state; the loading state stays until handleTimeInfoResponse replaces it.
    	requestTimeInfo();
    }
    
}
