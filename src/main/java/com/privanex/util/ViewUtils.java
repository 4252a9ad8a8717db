/*
 * Static helpers for screens: they check text inputs, switch a shared empty or loading
 * placeholder, fill bank and signature views, attach click and long-press handlers that open pages
 * or copy text, draw an asset pie chart, and share through ShareSDK. The pie chart path starts in
 * setPieChartProperty, which adds one radio button per asset with an id equal to its list index.
 * setPieChartData then reads that id back as the list index each time the selection changes.
 * showShare wraps its arguments in ShareContentCustomize and reports results to a Handler.Callback
 * as SHARE_ACTION_CALLBACK messages.
 */
package com.privanex.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.a.l;
import com.github.mikephil.charting.a.n;
import com.github.mikephil.charting.a.o;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.d.a_2;
import com.github.mikephil.charting.d.c_2;
import com.github.mikephil.charting.d.e;
import com.privanex.R;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.DialogHelper;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.BankInfo;
import com.privanex.entity.CheckViewBean;
import com.privanex.entity.PropertyStructureInfo;
import com.privanex.ui.talent.FansGroupActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewUtils {

	/**
	 * Value of Message.what for share results sent by showShare; arg1 is 1 when a share completes
	 * and 2 when it fails, and a cancel sends nothing.
	 */
	public static final int SHARE_ACTION_CALLBACK = 0x50;

	/**
	 * 设置前景色的透明度
	 * 
	 * @param bgAlpha
	 *            0.0 - 1.0
	 */
	public static void backgroundAlpha(Context context, float bgAlpha) {
		// The context must be an Activity or this cast throws ClassCastException. The window
		// attributes are read, changed and written back because editing lp alone does not update
		// the window; 1.0 is fully opaque and 0.5 is half transparent.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = bgAlpha;
		((Activity) context).getWindow().setAttributes(lp);
	}

	/**
	 * 检查子View是否为空，默认子View为文本框
	 * 
	 * @param context
	 * @param checkBeans
	 *            子View列表
	 * @return
	 */
	public static boolean checkEmpty(Context context,
			List<CheckViewBean> checkBeans) {
		// Checks stop at the first failure, so at most one toast appears; an empty list returns
		// true.
		for (CheckViewBean checkBean : checkBeans) {
			// A view that is not a TextView fails the check at once and shows no toast.
			if (!(checkBean.getView() instanceof TextView)) {
				return false;
			}
			if (TextUtils.isEmpty(((TextView) checkBean.getView()).getText()
					.toString())) {
				Toast.makeText(context, checkBean.getToastStr(),
						Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}

	/**
	 * 检测财产构成的金额是否为0
	 * 
	 * @param propertyAmountsa
	 *            财产构成列表
	 * @return true:有金额存在
	 */
	public static boolean checkPropertyAmount(
			List<PropertyStructureInfo> propertyAmountsa) {
		for (PropertyStructureInfo propertyAmount : propertyAmountsa) {
			// Returns on the first asset above zero. An empty list, or one where every asset is 0
			// or negative, returns false; setPieChartProperty uses false to fill the first slice
			// to 100%.
			if (Double.valueOf(propertyAmount.getAsset()) > 0d) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获得空视图
	 * 
	 * @param context
	 *            上下文对象
	 * 
	 */
	public static View getEmptyView(Context context) {
		// Inflating with a null root leaves the view unattached and ignores the layout params of
		// its XML root, so the caller must add it to a parent.
		return LayoutInflater.from(context).inflate(R.layout.empty_view, null);
	}

	/**
	 * 获得指定透明度的图片
	 * 
	 * @param rawBitmap
	 *            原始图像
	 * @param alpha
	 *            透明度(0 - 100)
	 * @return 转换图像
	 */
	public static Bitmap getTransparentBitmap(Bitmap rawBitmap, int alpha) {
		// Holds every ARGB pixel of the source as one int, in row order.
		int[] mArgPixel = new int[rawBitmap.getWidth()
				* rawBitmap.getHeight()];
		rawBitmap.getPixels(mArgPixel, 0, rawBitmap.getWidth(), 0, 0,
				rawBitmap.getWidth(), rawBitmap.getHeight());
		// Maps the 0 to 100 percent scale onto 0 to 255; for example 50 gives 50*255/100 = 127
		// after integer division.
		int mAlpha = alpha * 255 / 100;
		for (int i = 0; i < mArgPixel.length; i++) {
			// Keeps the RGB bits and replaces the alpha byte, so every pixel gets the same alpha
			// whatever its own alpha was, including fully transparent pixels.
			mArgPixel[i] = (mAlpha << 24) | (0x00ffffff & mArgPixel[i]);
		}
		// Builds a new ARGB_8888 bitmap from the edited pixels; the source bitmap is not changed
		// by this method.
		rawBitmap=Bitmap.createBitmap(mArgPixel, rawBitmap.getWidth(),
				rawBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		return rawBitmap;
	}
	
	/**
	 * 设置银行卡数据,其子View为icon、title、limit
	 * @param context 上下文对象
	 * @param bankName 银行名称
	 * @param bankViewGroup 布局
	 * @param json 银行卡数据，为JSON格式
	 */
	public static void setBankViewValue(Context context,String bankName,ViewGroup bankViewGroup,String json){
		// The group must contain these three ids; findViewById returns null for a missing one, and
		// the setText below then throws.
		ImageView bankIconIv=(ImageView)bankViewGroup.findViewById(R.id.bank_brief_info_logo_iv);
		TextView bankNameTv=(TextView)bankViewGroup.findViewById(R.id.bank_brief_info_name_tv);
		TextView bankLimitTv=(TextView)bankViewGroup.findViewById(R.id.bank_brief_info_limit_tv);
        // The name is set before parsing, so it still shows when the JSON is bad.
        bankNameTv.setText(bankName);
		try {
			BankInfo bankInfo=JSON.parseObject(json, BankInfo.class);
			ImageUtils.getBitmapUtils(context).display(bankIconIv, bankInfo.getBankIcon());
			bankLimitTv.setText(bankInfo.getBankLimit());
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * 设置银行卡数据
	 * @param context 上下文对象
	 * @param bankName 银行名称
	 * @param bankIconIv 银行图标
	 * @param bankNameTv 银行名称视图
	 * @param json 银行卡数据，为JSON格式
	 */
	public static void setBankViewValue(Context context,String bankName,ImageView bankIconIv,TextView bankNameTv,String json){
		try {
			BankInfo bankInfo=JSON.parseObject(json, BankInfo.class);
			ImageUtils.getBitmapUtils(context).display(bankIconIv, bankInfo.getBankIcon());
		} catch (Exception e) {
		}
        bankNameTv.setText(bankName);
	}
	
	/**
	 * 设置点击进入用户个人主页
	 * @param context 上下文对象
	 * @param userId 用户ID
	 * @param source 来源
	 * @param view 需要设置事件的View
	 */
	public static void setClickToPersonPage(final Context context,final String userId,final String source,View view){
		// Replaces any click listener the view already had; the context, id and source are
		// captured when this method runs.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppUtils.startActivityToPersonPage(context, userId, source);
			}
		});
	}
	
	/**
	 * 设置跳转到理财团首页
	 * @param context 上下文对象
	 * @param unionId 理财团ID
	 * @param view 需要点击事件的View
	 */
	public static void setClickToTalentGroup(final Context context,final String unionId,View view){
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, FansGroupActivity.class);
				// A null id is sent as an empty string, so the unionId extra is always present as
				// a String.
				if (unionId == null) {
					intent.putExtra("unionId", "");
				} else {
					intent.putExtra("unionId", unionId);
				}
				context.startActivity(intent);
			}
		});
	}
	
	/**
	 * 设置加载过程中的等待状态
	 *  1、正在加载	：隐藏标题,显示进度条和标识图标
	 *  2、加载失败	：隐藏进度条，显示加载失败标题和标识图标
	 *  3、网络不可用：隐藏进度条，显示网络不可用标题和标识图标
	 *  4、空状态	：隐藏进度条，显示空数据标题和标识图标
	 *  5、加载完成	：隐藏空视图
	 * @param context 上下文对象
	 * @param loadState 加载状态
	 * @param emptyView 空视图，页面为空时显示该空视图
	 * @param choiceCallBack 点击空视图的后继动作
	 */
	public static void setEmptyViewState(final Context context,
			LoadState loadState, final View emptyView,
			final ChoiceCallback choiceCallBack) {
		// Shown first so that each visible state starts from a visible view; only the loaded case
		// hides it again.
		emptyView.setVisibility(View.VISIBLE);
		ImageView indicatorIv = (ImageView) emptyView
				.findViewById(R.id.empty_indicator_iv);
		TextView titleTv = (TextView) emptyView.findViewById(R.id.empty_tv);
		ProgressBar loadingPb=(ProgressBar)emptyView.findViewById(R.id.empty_loading_pb);
		switch (loadState) {
		// Loading shows the spinner and logo and hides the title, so the title text is left
		// unchanged.
		case loadingIn:
			indicatorIv.setVisibility(View.VISIBLE);
			titleTv.setVisibility(View.GONE);
			loadingPb.setVisibility(View. VISIBLE);
			indicatorIv.setImageResource(R.drawable.ic_net_logo);
			break;
		case loadFailed:
			indicatorIv.setVisibility(View.VISIBLE);
			titleTv.setVisibility(View.VISIBLE);
			loadingPb.setVisibility(View.GONE);
			indicatorIv.setImageResource(R.drawable.ic_net_failed);
			titleTv.setText(context.getString(R.string.load_failed));
			break;
		case netFailed:
			indicatorIv.setVisibility(View.VISIBLE);
			titleTv.setVisibility(View.VISIBLE);
			loadingPb.setVisibility(View.GONE);
			indicatorIv.setImageResource(R.drawable.ic_net_failed);
			titleTv.setText(context.getString(R.string.net_failed));
			break;
		case emptyData:
			indicatorIv.setVisibility(View.VISIBLE);
			titleTv.setVisibility(View.VISIBLE);
			loadingPb.setVisibility(View.GONE);
			indicatorIv.setImageResource(R.drawable.ic_empty_data);
			titleTv.setText(context.getString(R.string.empty_data));
			break;
		case loaded:
			emptyView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// With a null callback the listener from an earlier call stays in place, because no new
		// one is set.
		if (choiceCallBack != null) {
			emptyView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 更改为加载中状态
					setEmptyViewState(context, LoadState.loadingIn, emptyView,
							null);
					// Choice 0 is the only value this retry path sends.
					choiceCallBack.onClick(0);
				}
			});
		}
	}

	/**
	 * 设置加载过程中的等待状态
	 *  1、正在加载	：隐藏标题,显示进度条和标识图标
	 *  2、加载失败	：隐藏进度条，显示加载失败标题和标识图标
	 *  3、网络不可用：隐藏进度条，显示网络不可用标题和标识图标
	 *  4、空状态	：隐藏进度条，显示空数据标题和标识图标
	 *  5、加载完成	：隐藏空视图
	 * @param context 上下文对象
	 * @param loadState 加载状态
	 * @param title 空视图的标题，为空时使用默认标题
	 * @param emptyView 空视图，页面为空时显示该空视图
	 * @param choiceCallBack 点击空视图的后继动作
	 */
	public static void setEmptyViewState(final Context context,
			LoadState loadState, String title, final View emptyView,
			final ChoiceCallback choiceCallBack) {
		// Same state handling as the four-argument overload, except that a non-blank title
		// replaces the default error and empty texts.
		emptyView.setVisibility(View.VISIBLE);
		ImageView indicatorIv = (ImageView) emptyView
				.findViewById(R.id.empty_indicator_iv);
		TextView titleTv = (TextView) emptyView.findViewById(R.id.empty_tv);
		ProgressBar loadingPb=(ProgressBar)emptyView.findViewById(R.id.empty_loading_pb);
		switch (loadState) {
		case loadingIn:
			indicatorIv.setVisibility(View.VISIBLE);
			titleTv.setVisibility(View.GONE);
			loadingPb.setVisibility(View. VISIBLE);
			indicatorIv.setImageResource(R.drawable.ic_net_logo);
			break;
		case loadFailed:
			indicatorIv.setVisibility(View.VISIBLE);
			titleTv.setVisibility(View.VISIBLE);
			loadingPb.setVisibility(View.GONE);
			indicatorIv.setImageResource(R.drawable.ic_net_failed);
			// A null title, or one that is only whitespace such as "  ", which trims to length 0,
			// falls back to the default string.
			titleTv.setText((title == null || title.trim().length() <= 0)?
					context.getString(R.string.load_failed):title);
					break;
		case netFailed:
			indicatorIv.setVisibility(View.VISIBLE);
			titleTv.setVisibility(View.VISIBLE);
			loadingPb.setVisibility(View.GONE);
			indicatorIv.setImageResource(R.drawable.ic_net_failed);
			titleTv.setText((title == null || title.trim().length() <= 0)?
					context.getString(R.string.net_failed):title);
					break;
		case emptyData:
			indicatorIv.setVisibility(View.VISIBLE);
			titleTv.setVisibility(View.VISIBLE);
			loadingPb.setVisibility(View.GONE);
			indicatorIv.setImageResource(R.drawable.ic_empty_data);
			titleTv.setText((title == null || title.trim().length() <= 0)?
					context.getString(R.string.empty_data):title);
					break;
		case loaded:
			emptyView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		if (choiceCallBack != null) {
			emptyView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 更改为加载中状态
					setEmptyViewState(context, LoadState.loadingIn, emptyView,
							null);
					choiceCallBack.onClick(0);
				}
			});
		}
	}
	
	/**
	 * 设置ListView长按事件,弹出popWindow并显示指定文字，该方法只对TextView类型的ListView列表项有效
	 * @param context 上下文对象
	 * @param listView ListView视图
	 * @param tvId TextView的ID值
	 */
	public static void setLongPushToCopy(final Context context,
			final ListView listView, final int tvId) {
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row view must contain a TextView with tvId; a missing view would be null
				// here.
				final TextView textView = (TextView) view.findViewById(tvId);
				// Rows with empty text show no popup, but the long press is still consumed by the
				// return value below.
				if (!TextUtils.isEmpty(textView.getText().toString())) {
					// The current background is saved so the highlight can be undone when the
					// popup callback reports -1.
					final Drawable background = textView.getBackground();
					textView.setBackgroundColor(context.getResources().getColor(
							R.color.gray_light));
					// An empty options array is passed, and the row text goes in as the popup
					// content; the callback below handles the choice codes.
					DialogHelper.showTalentPopupAtView(context, new String[] {},
							textView.getText().toString(), textView,
							new ChoiceCallback() {
								@Override
								public void onClick(int choice) {
									// Only -1 restores the saved background; choice 0 copies the
									// current text and shows a toast.
									if (-1 == choice) {
										textView.setBackgroundDrawable(background);
									} else if (choice == 0){
										// 复制文字
										ClipboardManager cmb = (ClipboardManager) context
												.getSystemService(
														Context.CLIPBOARD_SERVICE);
										cmb.setPrimaryClip(ClipData
												.newPlainText("", textView.getText()
														.toString()));
										// 显示提示
										Toast.makeText(
												context,
												context.getString(R.string.copy_success),
												Toast.LENGTH_SHORT).show();
									}
								}
							});
				}
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});
	}
	
	
	/**
	 * 设置View长按复制文字，需要传递的参数有：上下文对象，复制的内容，View
	 * @param copyString 需要复制的内容
	 * @param view 需要复制的视图
	 */
	public static void setLongPushToCopy(final Context context,
			final String copyString, final View view) {
		// Unlike the ListView overload, this copies the fixed string given here and shows the
		// popup even when that string is empty.
		view.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				final Drawable background = view.getBackground();
				view.setBackgroundColor(context.getResources().getColor(
						R.color.gray_light));
				DialogHelper.showTalentPopupAtView(context, new String[] {},
						copyString, view,
						new ChoiceCallback() {
							@Override
							public void onClick(int choice) {
								// Only -1 restores the background saved before the gray highlight.
								if (-1 == choice) {
									view.setBackgroundDrawable(background);
								} else if (choice == 0){
									// 复制文字
									ClipboardManager cmb = (ClipboardManager) context
											.getSystemService(
													Context.CLIPBOARD_SERVICE);
									// Copies the string captured when the listener was set, not
									// any later text of the view.
									cmb.setPrimaryClip(ClipData
											.newPlainText("",copyString));
									// 显示提示
									Toast.makeText(
											context,
											context.getString(R.string.copy_success),
											Toast.LENGTH_SHORT).show();
								}
							}
						});
				// True consumes the long press, so the view's click listener does not also fire.
				return true;
			}
		});
	}
	
	/**
	 * 
	 * @param context
	 *            上下文对象
	 * @param pieChart
	 *            饼状图
	 * @param colors
	 *            饼状图颜色
	 * @param propertyStructureList
	 *            饼状图数据
	 * @param rBtnChecked
	 *            默认选中的RadioButton
	 * @param hasAnimated
	 *            是否有动画
	 * @param isShowValues
	 *            是否允许高亮
	 * @param centerText
	 *            中心文字是否显示金额
	 */
	static void setPieChartData(Context context,final PieChart pieChart,
			ArrayList<Integer> colors,
			List<PropertyStructureInfo> propertyStructureList, final int rBtnChecked,
			final boolean hasAnimated, final boolean isShowValues,
			final boolean centerText) {

		// A null or empty list returns before any chart state is touched, so the chart keeps its
		// earlier data or its no-data text.
		if (propertyStructureList == null || propertyStructureList.size() ==0) {
			return;
		}

		if (centerText) {
			// rBtnChecked is used as a list index; it is valid because setPieChartProperty gives
			// each radio button the id of its list position.
			pieChart.setCenterText(propertyStructureList.get(rBtnChecked)
					.getAssetName()
					+ "\n\n"
					+ propertyStructureList.get(rBtnChecked).getAssetMoney());
		} else {
			pieChart.setCenterText(propertyStructureList.get(rBtnChecked)
					.getAssetName());
		}

		ArrayList<l> entries = new ArrayList<l>();

		for (int i = 0; i < propertyStructureList.size(); i++) {
			// Each value is the asset scaled by 10 and paired with its index; for example an asset
			// of "25.5" gives 255.0f at index i.
			entries.add(new l(Float.valueOf(propertyStructureList
					.get(i).getAsset())*10, i));
		}

		ArrayList<String> xValues = new ArrayList<String>();

		for (int i = 0; i < propertyStructureList.size(); i++) {
			// One blank label per entry, so the label list matches the entry count and no slice
			// text is shown.
			xValues.add("");
		}



		o dataSet = new o(entries,"");
		dataSet.a(3f);
		// The colors list comes from setPieChartProperty in asset order, so color i belongs to
		// entry i.
		dataSet.a(colors);
		n data = new n(xValues, dataSet);
		pieChart.setData(data);

		pieChart.a((a_2[]) null);
		// The caller passes hasAmount here, so highlighting is off when every asset was zero.
		pieChart.setHighlightEnabled(isShowValues);
		pieChart.invalidate();

		c_2 l = pieChart.getLegend();
		l.a(e.RIGHT_OF_CHART);
		l.b(5f);
		l.a(0f);
		l.a(context.getResources().getColor(R.color.gray_heavy));

		// Runs only on the first draw; setPieChartProperty passes true once and false on every
		// selection change.
		if (hasAnimated) {
			pieChart.a(1000, 1000);
		}
	}

	/**
	 * 绘制占比饼图
	 * 
	 * @param pieChart
	 *            PieChart视图
	 * @param propertyStructures
	 *            图表数据
	 * @param centerText
	 *            是否显示详情
	 * @param propertyRbtnGroup
	 *            商品占比按钮
	 */
	public static void setPieChartProperty(Context context,
			final PieChart pieChart,
			final List<PropertyStructureInfo> propertyStructures,
			final boolean centerText, RadioGroup propertyRbtnGroup) {
		// Uses isInitClick false, which gives the smaller button text and no extra spacing.
		setPieChartProperty(context, pieChart, false, propertyStructures,
				centerText, propertyRbtnGroup);
	}

	/**
	 * 绘制占比饼图
	 * 
	 * @param propertyStructurePieChart
	 *            PieChart视图
	 * @param isInitClick 是否使用较大的按钮文字及间距
	 * @param propertyStructures
	 *            图表数据
	 * @param centerText
	 *            是否显示详情
	 * @param propertyRbtnGroup
	 *            商品占比按钮
	 */
	public static void setPieChartProperty(final Context context,
			final PieChart propertyStructurePieChart,boolean isInitClick,
			final List<PropertyStructureInfo> propertyStructures,
			final boolean centerText, RadioGroup propertyRbtnGroup) {
		// Touch is off, so the chart is only driven by the radio group; the center text comes from
		// the selected asset.
		propertyStructurePieChart.setTouchEnabled(false);
		propertyStructurePieChart.setHoleRadius(65);
		propertyStructurePieChart.setDescription("");
		propertyStructurePieChart.setDrawYValues(false);
		propertyStructurePieChart.setDrawCenterText(true);
		propertyStructurePieChart.setCenterTextSize(14);
		propertyStructurePieChart.setDrawHoleEnabled(true);
		propertyStructurePieChart.setRotationAngle(0);
		propertyStructurePieChart.setDrawXValues(false);
		propertyStructurePieChart.setRotationEnabled(true);
		propertyStructurePieChart.setUsePercentValues(true);

		// This text is what shows when the list is empty, because setPieChartData then sets no
		// data.
		propertyStructurePieChart.setNoDataText(context.getString(R.string.property_structure_empty_data));

		final ArrayList<Integer> colors = new ArrayList<Integer>();

		for (int i = 0; i < propertyStructures.size(); i++) {
			// Inflating with the group as root attaches the new button to it and returns the
			// group, so findViewById returns the first view that still has the layout id.
			RadioButton radioButton = (RadioButton) LayoutInflater.from(
					context).inflate(R.layout.property_structure_rbtn_item,
							propertyRbtnGroup).findViewById(
									R.id.property_structrue_rbtn);
			radioButton.setSingleLine(true);
			// Renaming the id to the index lets the next pass find only the newly inflated button,
			// and lets onCheckedChanged pass the id straight to setPieChartData as the list index.
			radioButton.setId(i);
			radioButton.setText(propertyStructures.get(i).getAssetName()
					+ " " + propertyStructures.get(i).getAsset() + "%");
			if (isInitClick) {
				radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
						.getDimension(R.dimen.app_text_middle_size));
				// Padding and margins here are raw pixels, not density-scaled units.
				radioButton.setCompoundDrawablePadding(24);
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.WRAP_CONTENT,
						RadioGroup.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 8, 0, 0);
				radioButton.setLayoutParams(params);
			}else {
				radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
					.getDimension(R.dimen.app_text_small_size));
			}

			if (i == 0) {
				// Checked before the change listener is attached, so this does not trigger a
				// redraw; the first draw happens at the end of the method.
				radioButton.setChecked(true);
			}

			// Only asset ids 0 to 4, 7 and 8 add a color and a drawable; any other id adds
			// neither, so colors can hold fewer items than the list.
			switch (propertyStructures.get(i).getAssetid()) {
			case 0:
				colors.add(context.getResources().getColor(R.color.pie_color_stock));
				Drawable drawable0 = context.getResources().getDrawable(R.drawable.checkbox_block_stock_selector);
				// setCompoundDrawables needs explicit bounds, so each drawable is sized to its
				// minimum width and height.
				drawable0.setBounds(0, 0, drawable0.getMinimumWidth(), drawable0
						.getMinimumHeight());
				radioButton.setCompoundDrawables(drawable0, null, null, null);
				break;
			case 1:
				colors.add(context.getResources().getColor(
						R.color.pie_color_bond));
				Drawable drawable1 = context.getResources().getDrawable(
						R.drawable.checkbox_block_bond_selector);
				drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
						drawable1.getMinimumHeight());
				radioButton.setCompoundDrawables(drawable1, null, null, null);
				break;
			case 2:

				colors.add(context.getResources().getColor(
						R.color.pie_color_currency));
				Drawable drawable2 = context.getResources().getDrawable(
						R.drawable.checkbox_block_currency_selector);
				drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
						drawable2.getMinimumHeight());
				radioButton.setCompoundDrawables(drawable2, null, null, null);
				break;
			case 3:

				colors.add(context.getResources().getColor(
						R.color.pie_color_bond));
				Drawable drawable3 = context.getResources().getDrawable(
						R.drawable.checkbox_block_mixed_selector);
				drawable3.setBounds(0, 0, drawable3.getMinimumWidth(),
						drawable3.getMinimumHeight());
				radioButton.setCompoundDrawables(drawable3, null, null, null);
				break;
			case 4:

				colors.add(context.getResources().getColor(
						R.color.pie_color_other));
				Drawable drawable4 = context.getResources().getDrawable(R.drawable.checkbox_block_other_selector);
				drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4
						.getMinimumHeight());
				radioButton.setCompoundDrawables(drawable4, null, null, null);
				break;
			case 7:

				colors.add(context.getResources().getColor(
						R.color.pie_color_comb));
				Drawable drawable7 = context.getResources().getDrawable(
						R.drawable.checkbox_block_combination_selector);
				drawable7.setBounds(0, 0, drawable7.getMinimumWidth(),
						drawable7.getMinimumHeight());
				radioButton.setCompoundDrawables(drawable7, null, null, null);
				break;
			case 8:

				colors.add(context.getResources().getColor(
						R.color.pie_color_other));
				Drawable drawable8 = context.getResources().getDrawable(
						R.drawable.checkbox_block_combination_selector);
				drawable8.setBounds(0, 0, drawable8.getMinimumWidth(),
						drawable8.getMinimumHeight());
				radioButton.setCompoundDrawables(drawable8, null, null, null);
				break;
			default:
				break;
			}
		}

		// Computed before the zero fix, so it stays false for an all-zero list and later turns off
		// highlighting.
		final boolean hasAmount = checkPropertyAmount(propertyStructures);

		// 如果资产构成都为0,则将第一项设为100%
		if (!hasAmount && propertyStructures.size() != 0) {
			// This changes the caller's list: for assets "0", "0" and "0" the first becomes
			// "100.00", so the chart draws one full slice instead of nothing.
			propertyStructures.get(0).setAsset("100.00");
		}

		// 如果资产构成为空则显示为无数据
		if (propertyStructures.size()==0) {
			// An empty list still gets one color, but setPieChartData returns early on empty data,
			// so the no-data text is what shows.
			colors.add(context.getResources().getColor(
					R.color.pie_color_comb));
		}

		propertyRbtnGroup
		.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Redraws without the first-draw flag, using the checked button's id as the asset
				// index for the center text.
				setPieChartData(context, propertyStructurePieChart, colors,
						propertyStructures, checkedId, false, hasAmount,
						centerText);
			}
		});

		// The first draw uses index 0, which matches the button checked in the loop.
		setPieChartData(context, propertyStructurePieChart, colors,
				propertyStructures, 0, true, hasAmount, centerText);
	}

	/**
	 * 设置签名信息
	 * @param context 上下文对象
	 * @param signatureTv 签名信息对象
	 * @param signature 签名信息
	 */
	public static void setSignatureViewInfo(Context context,TextView signatureTv,String signature){
		// Null or empty input shows the default text; otherwise the signature is formatted into
		// the prompt string.
		if (TextUtils.isEmpty(signature)) {
			signatureTv.setText(context
					.getString(R.string.signature_default_value));
		} else {
			signatureTv.setText(String.format(context.getString(R.string.signature_prompt), signature));
		}
	}
	
	/**
	 * Fills ShareSDK parameters for each platform from the four strings given to the constructor;
	 * platforms not matched in onShare keep their parameters unchanged.
	 */
	public static class ShareContentCustomize implements
	ShareContentCustomizeCallback {

		private String titleStr, textStr, shareUrl, imgUrl;
		private Context context;

		/**
		 * 构造方法
		 * 
		 * @param context
		 * @param titleStr
		 *            分享标题
		 * @param textStr
		 *            分享文字
		 * @param shareUrl
		 *            分享链接
		 * @param imgUrl
		 *            图片链接
		 */
		public ShareContentCustomize(Context context, String titleStr,
				String textStr, String shareUrl, String imgUrl) {
			this.context = context;
			this.titleStr = titleStr;
			this.textStr = textStr;
			this.shareUrl = shareUrl;
			this.imgUrl = imgUrl;
		}

		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			// WeChat chat gets a webpage share with separate title, text, image and link.
			if (Wechat.NAME.equals(platform.getName())) {
				paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
				paramsToShare.setTitle(titleStr);
				paramsToShare.setText(textStr);
				paramsToShare.setImageUrl(imgUrl);
				paramsToShare.setUrl(shareUrl);
			} else if (WechatMoments.NAME.equals(platform.getName())) {
				paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
				// Moments uses the title and text joined by a newline as the title.
				paramsToShare.setTitle(titleStr + "\n" + textStr);
				paramsToShare.setText(textStr);
				paramsToShare.setImageUrl(imgUrl);
				paramsToShare.setUrl(shareUrl);
			} else if (SinaWeibo.NAME.equals(platform.getName())) {
				paramsToShare.setTitle(titleStr);
				// Weibo gets no separate link field; the URL is appended directly to the text with
				// no separator.
				paramsToShare.setText(textStr + shareUrl);
				paramsToShare.setImageUrl(imgUrl);
			} else if (QZone.NAME.equals(platform.getName())) {
				paramsToShare.setTitle(titleStr);
				paramsToShare.setTitleUrl(shareUrl);
				paramsToShare.setText(textStr);
				// QZone gets the link as the title URL and the app name as the site name.
				paramsToShare.setSite(context.getString(R.string.app_name));
				paramsToShare.setSiteUrl("");
				paramsToShare.setImageUrl(imgUrl);
			}
		}
	};
	
	/**
	 * 接口分享事件
	 * @param context 上下文对象
	 * @param titleStr 分享标题
	 * @param textStr 分享内容
	 * @param shareUrl 分享URL
	 * @param imgUrl 分享图片URL
	 * @param handlerCallBack 分享过程中回调
	 */
	public static void showShare(Context context, String titleStr,String textStr,String shareUrl,String imgUrl,final Handler.Callback handlerCallBack) {
		OnekeyShare oks = new OnekeyShare();
		// QQ is hidden from the platform list, so only the other platforms are offered.
		oks.addHiddenPlatform(QQ.NAME);
		//关闭sso授权
        oks.disableSSOWhenAuthorize();

		oks.setSilent(true);
		// shareUrl must not be null. A timestamp is appended as a bare query value, for example
		// "page?id=3" becomes "page?id=3&<millis>" and "page" becomes "page?<millis>", so each
		// share uses a different URL.
		shareUrl=shareUrl.contains("?")?shareUrl+"&"+System.currentTimeMillis():shareUrl+"?"+System.currentTimeMillis();

		// Receives the timestamped URL, so every platform branch in onShare shares that version.
		oks.setShareContentCustomizeCallback(new ShareContentCustomize(context, titleStr, textStr, shareUrl, imgUrl));

		oks.setCallback(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable t) {
				Log.i("share", "onError");
				// arg1 2 marks a failure for the handler callback.
				Message msg = new Message();
				msg.what = SHARE_ACTION_CALLBACK;
				msg.arg1 = 2;
				UIHandler.sendMessage(msg, handlerCallBack);
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {
				Log.i("share", "onComplete");
				// arg1 1 marks a completed share.
				Message msg = new Message();
				msg.what = SHARE_ACTION_CALLBACK;
				msg.arg1 = 1;
				UIHandler.sendMessage(msg, handlerCallBack);
			}

			@Override
			public void onCancel(Platform platform, int action) {
				// A cancel is only logged; the handler callback gets no message.
				Log.i("share", "onCancel");
			}
		});
		// 启动分享
		oks.show(context);
	}
	
}
