/*
 * Static helpers for the app's Android screens: they format and check number, date and phone
 * strings, add colored, clickable or resized spans to TextViews, color a view by the sign of its
 * text, toggle buy and sell buttons, and run a one-second countdown. Only exeCountdown keeps
 * class-level state, in mLockCount and mCounter, so one countdown is live at a time and a new call
 * supersedes the old one. The clickable-span helpers share TextClickable, which forwards a tap to
 * a ChoiceCallback. The color helpers read the text already in the view, so set the text first.
 */
package com.privanex.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.TransactionType;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * Seconds left in the live countdown; exeCountdown resets it and each tick decrements it, and
	 * being public and static it is shared by every caller.
	 */
	public static int mLockCount=0;
	/**
	 * Runnable of the live countdown; a tick that no longer finds itself stored here stops
	 * rescheduling, which is how a newer exeCountdown call ends an older one.
	 */
	public static Runnable mCounter=null;
	public static final String FONTS_ROBOTO_THIN = "Roboto-Thin.ttf";
	
	/**
	 * 生成系统时间  yyyyMMddHHmmss
	 */
	public static String getTransTime(){
		// Gives a 14-digit stamp from year to second on a 24-hour clock, in the device's default
		// time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		return format.format(new Date());
	}

	/**
	 * 获取UUID
	 * @param context  MyApplication的Context
	 * @return
	 */
	public static String getUUID(Context context){
		// Each call returns a fresh random UUID in its 36-character hyphenated form; nothing is
		// kept between calls.
		return UUID.randomUUID().toString();
	}
	
	public static String getSystemTimeStrWithHourAndMinute() {
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
		return df.format(new Date());
	}
	
	/**
	 * 根据编辑状态设置按钮背景图片
	 */
	public static void setOperateButtonImage(String transCode,String sellEnable,Button button){
		// Enabled state follows isPurchaseState; buy and sell each get a normal image when enabled
		// and a pressed image when disabled, while any other code only toggles enabled and keeps
		// its background.
		if(isPurchaseState(transCode, sellEnable)){
			button.setEnabled(true);
			if(TransactionType.buy.getValue().equals(transCode)){
				button.setBackgroundResource(R.drawable.ic_product_tou);
			}else if(TransactionType.sell.getValue().equals(transCode)){
				button.setBackgroundResource(R.drawable.ic_redem);
			}
		}else{
			button.setEnabled(false);
			if(TransactionType.buy.getValue().equals(transCode)){
				button.setBackgroundResource(R.drawable.ic_product_tou_pressed);
			}else if(TransactionType.sell.getValue().equals(transCode)){
				button.setBackgroundResource(R.drawable.ic_redem_pressed);
			}
		}
	}
	
	/**
	 * 根据编辑状态设置按钮背景图片
	 */
	public static void FundOperabilityBackgroundResource(String transCode,String sellEnable,Button button){
		// When allowed, the sell code gets the gray redemption selector and any other code the
		// yellow one; when not allowed, every code gets the plain gray selector and is disabled.
		if(isPurchaseState(transCode, sellEnable)){
			if(transCode.equals(TransactionType.sell.getValue())){
				button.setBackgroundResource(R.drawable.button_redemp_border_round_corner_gray_seletor);
			}else{
				button.setBackgroundResource(R.drawable.button_border_round_corner_yellow_seletor);
			}
			button.setEnabled(true);
		}else{
			button.setBackgroundResource(R.drawable.button_border_round_corner_gray_seletor);
			button.setEnabled(false);
		}
	}
	
	
	
	/**
	 * 基金申购赎回状态判断
	 * @param transCode
	 * @param fundSellEnable
	 * @return
	 */
	public static boolean isPurchaseState(String transCode,String fundSellEnable){
		// A plain substring test: the code counts as allowed whenever its text occurs anywhere
		// inside fundSellEnable, which is searched as text, not parsed as a list.
		if(fundSellEnable.contains(transCode)){
			return true;
		}else{
			return false;
		}
	}


	
	/**
	 * 字符串倒计时
	 * @param callBack  callBack
	 * @param res  res
	 */
	public static void exeCountdown(final CountdownCallBack callBack,int res){
		// Replacing the shared count and runnable means an older countdown sees mCounter change on
		// its next tick and returns before decrementing, so two timers never both decrement
		// mLockCount.
		mLockCount=res;
		mCounter = null;
		// 创建倒计时
		final Handler mHandler = new Handler();
		mCounter=new Runnable(){
			@Override
			public void run() {
				// 已被新的倒计时取代时停止
				if (mCounter != this) {
					return;
				}
				// 执行下次调用
				mHandler.postDelayed(this, 1000);
				//执行倒计时
				mLockCount--;
				// Trace for res = 3: the first tick reports (2, false), one second later (1,
				// false), then (0, false) followed by (0, true), so 0 reaches the callback twice.
				// With res of 0 or less the first tick reports a negative count and finishes.
				callBack.onResult(mLockCount,false);
				// 时间到
				if(mLockCount<=0){
					// 移除倒计时
					callBack.onResult(mLockCount,true);
					mHandler.removeCallbacks(this);
				}
			}
		};
		// The first tick runs as soon as the looper reaches it, not after a second, so the first
		// value reported is res - 1.
		mHandler.post(mCounter);
	}

	/**
	 * Reads the limit of an InputFilter.LengthFilter by reflecting on its private mMax field,
	 * matched by exact class name so subclasses are skipped; returns 0 when no such filter exists
	 * or reflection fails.
	 */
	public static int getEditTextMaxLength(EditText et) {
		int maxLength = 0;
		try {
			InputFilter[] filters = et.getFilters();
			for (InputFilter filter : filters) {
				Class<?> c = filter.getClass();
				if (c.getName().equals("android.text.InputFilter$LengthFilter")) {
					Field[] f = c.getDeclaredFields();
					for (Field field : f) {
						if (field.getName().equals("mMax")) {
							field.setAccessible(true);
							// With several LengthFilters attached, the last one in filter order
							// wins.
							maxLength = (Integer) field.get(filter);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return maxLength;
	}
	
	/**
	 * Each call adds another watcher rather than replacing one, so calling it twice on the same
	 * EditText attaches two.
	 */
	public static void setPricePoint(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.toString().contains(".")) {
					// Counts digits after the first dot; "12.345" has three, so it is cut to
					// indexOf(".") + 3 characters, "12.34", with the cursor at the end.
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						// setText here fires this watcher again; the nested pass sees corrected
						// text that passes every check, so it changes nothing more.
						editText.setText(s);
						editText.setSelection(s.length());
					}
				}
				// Matches only when the whole text, ignoring surrounding spaces, is one dot; it
				// becomes "0." with the cursor after it.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					editText.setText(s);
					editText.setSelection(2);
				}

				// "05" or "00" collapses to "0", while "0.5" is kept because its second character
				// is the dot.
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						editText.setText(s.subSequence(0, 1));
						editText.setSelection(1);
						return;
					}
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});
	}

	public static boolean isNumeric(String str) {
		// The whole string must be digits with an optional fraction: "12" and "12.5" match, while
		// "-1", "+1", ".5", "1." and "1e3" do not.
		Pattern pattern = Pattern.compile("\\d+(\\.\\d+)?");
		if (!pattern.matcher(str).matches()) {
			return false;
		}
		return true;
	}

	/**
	 * 给数字加千位的逗号 1000=1,000
	 * @param str
	 * @return
     */
	public static String addComma(String str) {
		// Only the integer part is grouped; the sign and everything from the first dot on are put
		// back unchanged, and the input is not checked to be numeric.
		boolean sign = false;// 是否为负数
		if (str.startsWith("-")) {
			sign = true;
			str = str.substring(1);// 去掉负号
		}
		String dot = null;// 小数部分
		if (str.indexOf('.') != -1) {
			dot = str.substring(str.indexOf('.'));
			str = str.substring(0, str.indexOf('.'));
		}
		StringBuilder sb = new StringBuilder(str);
		sb.reverse();
		// On the reversed integer part a comma goes after every third digit; the step is 4 because
		// each insert adds a character. Trace "-1234567.89": "7654321" becomes "765,4321", then
		// "765,432,1", which reverses to "1,234,567", giving "-1,234,567.89". "123" gets no comma
		// because the loop needs i < length.
		for (int i = 3; i < sb.length(); i += 4) {
			sb.insert(i, ',');
		}
		sb.reverse();
		if (sign) {
			sb.insert(0, '-');
		}
		if (dot != null) {
			sb.append(dot);
		}
		return sb.toString();
	}
	
	/**
	 * 判断字符串是否是numeric格式
	 * @param input
	 * @return
	 */
	public static boolean isCanChangeStringtoDouble(String input) {  
        boolean result = true;  
        try  
        {  
            // Double.parseDouble also accepts forms such as " 1.5 ", "1e3", "NaN" and "Infinity",
            // so this is broader than isNumeric; null and other unparsable text return false
            // through the catch.
            Double.parseDouble(input);  
        }  
        catch(Exception e)  
        {  
            result = false;  
            return result;  
        }  
        return result;  
    }
	
	/**
	 * 将基金string 保留两位 四舍五入
	 * @param s
	 * @return
	 */
	public static String DecimalConvertTwo(String s){
		// Rounds half up to two decimals exactly in BigDecimal, so "1.005" becomes 1.01;
		// non-numeric text throws NumberFormatException.
		BigDecimal   b   =   new  BigDecimal(s);   
		double   f1   =   b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		
		// Passing through double drops trailing zeros yet keeps one decimal: "2.50" gives "2.5"
		// and "3" gives "3.0".
		return  String.valueOf(f1);
	}
	
	public static String DecimalConvertFourNo(String a){
		double d = Double.valueOf(a);
		// Always prints exactly four decimals, e.g. "2.5" gives "2.5000"; DecimalFormat rounds
		// half-even and uses the default locale's decimal separator.
		DecimalFormat  df = new DecimalFormat("0.0000");
		return df.format(d);//format 返回的是字符串
	}
	
	public static String DecimalConvertTwoNo(String a){
		double d = Double.valueOf(a);
		// Two fixed decimals with half-even rounding: "2.5" gives "2.50" and "0.125" gives "0.12".
		DecimalFormat  df = new DecimalFormat("0.00");
		return df.format(d);//format 返回的是字符串
	}
	
	/**
	 * 	将非数字的 转化为0
	 * @param a
	 * @return
	 */
	public static String ChangeIllegalStringForNum(String a){
		// Returns the input itself whenever Double.parseDouble accepts it, including "NaN" or
		// "1e3", and "0" for anything else, null included.
		try
		{
			Double.parseDouble(a);
			return a;
		}
		catch(Exception e)
		{
			a = "0";
			return a;
		}
	}
	
	/**
	 * 判断是否是字母、汉字或数字
	 * @param str
	 * @return
	 */
	public static boolean checkIsLetterOrChineseOrNumber(char str) {  
        // Tests one character against ASCII letters, ASCII digits and the CJK ideograph range
        // U+4E00 to U+9FA5.
        String regex = "^[a-zA-Z0-9\u4E00-\u9FA5]+$";  
        Pattern pattern = Pattern.compile(regex);  
        if(pattern.matcher(String.valueOf(str)).matches()) {  
            return true;
        } else {  
            return false;  
        }  
    }
	
	/**
	 * 判断是否是字母
	 * @param str
	 * @return
	 */
	public static boolean checkIsLetter(char str) {  
        String regex = "[a-zA-Z]";
        Pattern pattern = Pattern.compile(regex);  
        if(pattern.matcher(String.valueOf(str)).matches()) {  
            return true; // 是字母  
        } else {  
            return false;  
        }  
    }  

	
	public static String dateToSpecialString(String date) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// Turns "yyyy-MM-dd" into zero-padded "MM/dd". Parsing needs only a matching prefix,
			// so a trailing time is ignored; on failure the input comes back unchanged.
			Date adate = simpleDateFormat.parse(date);
			simpleDateFormat = new SimpleDateFormat("MM/dd");
			date = simpleDateFormat.format(adate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	public static String dateToSpecialString1(String date) {
		// Turns eight digits "yyyyMMdd" into "yyyy-MM-dd"; unparsable input comes back unchanged.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		try {
			Date adate = simpleDateFormat.parse(date);
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			date = simpleDateFormat.format(adate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	/**
	 * 话题发布时间（yyyy-MM-dd 开头，如 2016-03-05 10:20:30）转为日历；无法解析时为当前时间
	 */
	public static Calendar formatPersonTopicDate(String date) {
		Calendar calendar = Calendar.getInstance();
		try {
			// Only the date part is read, so the calendar lands on midnight of that day in the
			// default time zone.
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar;
	}
	
	/**
	 * 长度在 min 到 max 之间（含两端）
	 */
	public static boolean isLimitLength(String str, int min, int max) {
		// null gives false; length counts UTF-16 chars, so a character outside the Basic
		// Multilingual Plane counts two.
		return str != null && str.length() >= min && str.length() <= max;
	}
	
	/**
	 * 设置特定位置文字颜色并可点击
	 * @param context
	 * @param tv
	 * @param str
	 * @param color
	 * @param start
	 * @param end
	 * @param callBack
	 */
	public static void setPartTextColor(Context context,TextView tv,String str,int color,int start,int end,final ChoiceCallback callBack){
		SpannableString spanString = new SpannableString(str); 
		// Click and color spans share the start to end range, end exclusive; offsets outside str
		// make setSpan throw.
		spanString.setSpan(new TextClickable(callBack), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);  
        spanString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   
        // Without LinkMovementMethod a ClickableSpan in a TextView receives no taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());  
        tv.setText(spanString);
	}
	
	/**
	 * 设置特定位置文字颜色
	 * @param tv
	 * @param str
	 * @param color
	 * @param start
	 * @param end
	 */
	public static void setPartTextColor(TextView tv,String str,int color,int start,int end){
		SpannableString spanString = new SpannableString(str); 
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(color); 
		spanString.setSpan(colorSpan, start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		tv.setText(spanString);
	}
	/**
	 * 设置特定位置文字颜色
	 * @param context
	 * @param tv
	 * @param str
	 * @param emoticon 表情
	 * @param color
	 * @param start
	 * @param end
	 */
	public static void setPartTextColorForEmoticons(Context context,TextView tv,String str,String emoticon,int color,int start,int end,final ChoiceCallback callBack){
		
		SpannableString spanString = new SpannableString(str); 
		spanString.setSpan(new TextClickable(callBack), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);  
        spanString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   
        tv.setMovementMethod(LinkMovementMethod.getInstance());  
        
        // Width and height come from the same dimension, so emoticons are drawn square.
        int emoticon_height = (int) context.getResources().getDimension(R.dimen.DIM_25PX);
        int emoticon_width = (int) context.getResources().getDimension(R.dimen.DIM_25PX);
        
        SpannableStringBuilder ssb = new SpannableStringBuilder();  
        ssb.clearSpans();
        ssb.append(spanString);  
        // The emoticon text goes after str, so the span offsets, which index into str, stay valid.
        ssb.append(emoticon, 0, emoticon.length());  
        // str + emoticon matches the builder's text character for character, and that pair goes to
        // EmoticonsUtils along with the size.
        EmoticonsUtils.setTextWithPatternForTouT(str+emoticon, ssb, emoticon_width,emoticon_height);  
        tv.setText(ssb);
        
	}
	/**
	 * 设置特定位置可点击
	 * @param tv
	 * @param str
	 * @param start
	 * @param end
	 * @param color
	 * @param callBack
	 */
	public static void setTextPartClick(Context context,TextView tv,String str,int start,int end,int color,final ChoiceCallback callBack){
		SpannableString spanString = new SpannableString(str); 
		spanString.setSpan(new TextClickable(callBack), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);  
        spanString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   
        tv.setText(spanString);   
        tv.setMovementMethod(LinkMovementMethod.getInstance());  
	}
	
	/**
	 * 设置特定位置可点击  默认为蓝色
	 * @param tv
	 * @param str
	 * @param start
	 * @param end
	 * @param callBack
	 */
	public static void setTextPartClick(Context context,TextView tv,String str,int start,int end,final ChoiceCallback callBack){
		// Differs from the other overload only in taking the color from R.color.blue;
		// setTextRedPartClick below uses R.color.red.
		SpannableString spanString = new SpannableString(str); 
		spanString.setSpan(new TextClickable(callBack), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.blue));  
        spanString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   
        tv.setText(spanString);   
        tv.setMovementMethod(LinkMovementMethod.getInstance());  
	}
	
	/**
	 * 设置特定位置可点击  默认为红色
	 * @param tv
	 * @param str
	 * @param start
	 * @param end
	 * @param callBack
	 */
	public static void setTextRedPartClick(Context context,TextView tv,String str,int start,int end,final ChoiceCallback callBack){
		SpannableString spanString = new SpannableString(str); 
		spanString.setSpan(new TextClickable(callBack), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red));  
        spanString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   
        tv.setText(spanString);   
        tv.setMovementMethod(LinkMovementMethod.getInstance());  
	}
	
	
	/**
	 * 设置特定位置的文字大小
	 * @param tv
	 * @param str
	 * @param fontSize
	 * @param start
	 * @param end
	 */
	public static void setPartTextSize(TextView tv,String str,int fontSize,int start,int end){
		SpannableString spanString = new SpannableString(str); 
		// The int constructor takes pixels, not sp or dp.
		AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(fontSize); 
		spanString.setSpan(textSize, start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		tv.setText(spanString);
	}
	
	/**
	 * 设置 特定位置的文字 为指定文字
	 * @param su 原字符串
	 * @param symbol 指定的符号
	 * @param start 开始位置
	 * @param des 指定位数
	 * @return
	 */
	public static String replacePartTextToSymbol(String su,String symbol,int start,int des){
		// Keeps su before start, writes symbol des times, then keeps su from start + des:
		// "13812345678", "*", 3, 4 gives "138****5678". A multi-character symbol lengthens the
		// result; start + des past the end throws.
		StringBuilder sb = new StringBuilder();
		sb.append(su.substring(0,start));
		for (int i = 0; i < des; i++) {
			sb.append(symbol);
		}
		sb.append(su.substring(start+des));
		return sb.toString();
	}
	

	/**
	 * 设置涨跌颜色
	 * @param context  Context
	 * @param viewForText  textView
	 */
	public static void setRoseFallColor(Context context, TextView viewForText){
		// Empty text, "--" and zero get R.color.No; positive values get R.color.Rose and a "+"
		// prefix, negative ones R.color.Fall. Other non-numeric text makes parseDouble throw
		// NumberFormatException.
		String textNum = viewForText.getText().toString();
		int textColor = context.getResources().getColor(R.color.No);
		if(null == textNum || textNum.length() == 0){
			viewForText.setTextColor(textColor);
		}else{
			if(textNum.equals("--") || Double.parseDouble(textNum) == 0){
				viewForText.setTextColor(textColor);
			}else{
				float fNum = Float.parseFloat(textNum);
				if(fNum > 0){
					viewForText.setTextColor(context.getResources().getColor(R.color.Rose));
					// The "+" is written into the view, so a later call reads "+1.2", which still
					// parses as positive, and prefixes again.
					viewForText.setText("+" +viewForText.getText());
				}else if(fNum < 0){
					viewForText.setTextColor(context.getResources().getColor(R.color.Fall));
				}
			}
		}
	}
	
	public static void setRoseFallColorWithPe(Context context, TextView viewForText){
		String textNum = viewForText.getText().toString();
		int textColor = context.getResources().getColor(R.color.No);
		if(null == textNum || textNum.length() == 0){
			viewForText.setTextColor(textColor);
		}else{
			if(textNum.equals("--")){
				viewForText.setTextColor(textColor);
			}else{
				// The R.string.Percent text is appended before the sign, so "1.5" ends as "+1.5"
				// plus that text; zero keeps the suffix with the No color. Parsing happens after
				// the text changes, so invalid text gets the suffix before the exception.
				viewForText.setText(textNum+context.getResources().getString(R.string.Percent));
				float fNum = Float.parseFloat(textNum);
				if(fNum > 0){
					viewForText.setTextColor(context.getResources().getColor(R.color.Rose));
					viewForText.setText("+" +viewForText.getText());
				}else if(fNum < 0){
					viewForText.setTextColor(context.getResources().getColor(R.color.Fall));
				}else{
					viewForText.setTextColor(textColor);
				}

			}
		}
	}
	
	
	
	/**
	 * 计算字符串的长度（ASCII字符算一个，其他字符算两个）
	 * @param str
	 * @return
	 */
	public static double calculateLength(CharSequence str) {
		 // Codes 1 to 126 count 1 and everything else 2, including code 0, 127 and each half of a
		 // surrogate pair; "ab中" gives 4.0.
		 double valueLength = 0;
         for (int i = 0; i < str.length(); i++) {
           int code = str.charAt(i);
           if (code > 0 && code < 127) {
             valueLength += 1;
            } else {
            	valueLength += 2;
             }
          }
         return valueLength;
	}
	
	/**
     * 验证手机格式
     */
	public static boolean isPhoneNumRightForm(String mobiles) {
        //第1位为数字1，后面是10位0～9的数字
    	String telRegex = "[1][\\d]\\d{9}";
    	// "13812345678" matches; "+8613812345678" or a number containing spaces does not, since
    	// the whole string must match.
    	return Pattern.compile(telRegex).matcher(mobiles).matches();
    }
	
	/**
	 * 手机号码中间使用****表示
	 * @return
	 */
	public static String formatMobileStringByStarSymbol(String mobile){
		// Empty or null input gives null, not an empty string.
		if(TextUtils.isEmpty(mobile)){
			return null;
		}
		
		StringBuilder stringBuilder = new StringBuilder();
		// Keeps indexes 0 to 2 and from 7 on, so an 11-digit number keeps its length and last four
		// digits; input shorter than 7 characters throws.
		stringBuilder.append(mobile.substring(0, 3)).append("****").append(mobile.substring(7));
		
		return stringBuilder.toString();
	}

	public static void dealStringWithMaxLength(Context context,TextView textView, String str) {
		// Longer text keeps max_num characters plus "...", so the shown text can run three
		// characters past the limit.
		int max_num = context.getResources().getInteger(R.integer.length_max_review);
		if(str.length()>max_num){
			str = str.substring(0,max_num)+"...";
			textView.setText(str);
		}else{
			textView.setText(str);
		}
	}
	
	/**
	 * 设置涨跌颜色
	 * @param context  Context
	 * @param viewForText  TextView
	 */
	public static void getRoseAndFallColor(Context context, TextView viewForText){
		// Like setRoseFallColor but sets only the color, never the text; non-numeric text other
		// than "--" still throws from Double.valueOf.
		String textNum = viewForText.getText().toString();
		int textColor = context.getResources().getColor(R.color.No);
		if(null == textNum || textNum.length() == 0||textNum.equals("--")){
			viewForText.setTextColor(textColor);
		}else{
			if(textNum.equals("--")||Double.valueOf(textNum)==0){
				viewForText.setTextColor(textColor);
			}else{
				float fNum = Float.parseFloat(textNum);
				if(fNum > 0){
					viewForText.setTextColor(context.getResources().getColor(R.color.Rose));
				}else if(fNum < 0){
					viewForText.setTextColor(context.getResources().getColor(R.color.Fall));
				}
			}
		}
	}
	
	/**
	 * 设置涨跌颜色
	 * @param context  Context
	 * @param viewForText  TextView
	 */
	public static void getRoseFallColor(Context context, TextView viewForText){
		String textNum = viewForText.getText().toString();
		int textColor = context.getResources().getColor(R.color.No);
		if(null == textNum || textNum.length() == 0){
			viewForText.setTextColor(textColor);
		}else{
			// Strips "%" and "*" before parsing, then writes the number back with the
			// R.string.Percent text, so "*-2.3%" shows "-2.3" plus that text in R.color.Fall.
			textNum = textNum.replace("%","");
			textNum = textNum.replace("*","");
			// Checked after stripping, so "--%" keeps its original text with the No color.
			if(textNum.equals("--")){
				viewForText.setTextColor(textColor);
			}else{
				viewForText.setText(textNum+context.getResources().getString(R.string.Percent));
				float fNum = 0;
				if (textNum != null && textNum.trim().length() != 0) {
					try {
						// A parse failure is only logged; fNum stays 0 and the color falls through
						// to R.color.gray_heavy.
						fNum = Float.parseFloat(textNum);
					} catch (NumberFormatException e) {
						LogUtils.log(e.getMessage());
					}
				} else {
					// Reached when stripping leaves nothing or only spaces, e.g. "%"; the view
					// already shows just the Percent text.
					viewForText.setTextColor(textColor);
					return;
				}
				if(fNum > 0){
					viewForText.setTextColor(context.getResources().getColor(R.color.Rose));
				}else if(fNum < 0){
					viewForText.setTextColor(context.getResources().getColor(R.color.Fall));
				}else{
					viewForText.setTextColor(context.getResources().getColor(R.color.gray_heavy));
				}
			}
		}
	}
	
	/**
	 * 设置文字颜色	 非数字、无数据及0 则无颜色
	 * @param context
	 * @param viewForText
	 */
	public static void setTextColorWithNoColor(Context context, TextView viewForText){
		String textNum = viewForText.getText().toString();
		int textColor = context.getResources().getColor(R.color.No);
		// Text Double.parseDouble rejects, including empty and "--", gets R.color.No; non-zero
		// values of either sign get R.color.gray_dark.
		if(!isCanChangeStringtoDouble(textNum)){
			viewForText.setTextColor(textColor);
		}else{
			if(null == textNum ||textNum.length() == 0 ||textNum.equals("--") ||Double.parseDouble(textNum) == 0){
				viewForText.setTextColor(textColor);
			}else{
				viewForText.setTextColor(context.getResources().getColor(R.color.gray_dark));
			}
		}
	}
	
	/**
	 * 设置涨跌颜色	无数据及0 使用无涨跌颜色
	 * @param context  Context
	 * @param viewForText  TextView
	 */
	public static void getNoDataRateColor(Context context, TextView viewForText){
		String textNum = viewForText.getText().toString();
		int textColor = context.getResources().getColor(R.color.No);
		// isNumeric rejects signs, so "-1.2" gets the No color like "--"; only positive non-zero
		// values get R.color.Rose.
		if(!isNumeric(textNum)){
			viewForText.setTextColor(textColor);
		}else{
			if(textNum.equals("--")||Double.parseDouble(textNum)==0){
				viewForText.setTextColor(textColor);
			}else{
				viewForText.setTextColor(context.getResources().getColor(R.color.Rose));
			}
		}
	}
	
	/**
	 * 设置字体
	 * @param context 上下文
	 * @param tv 设置TextView
	 * @param chinese assets/fonts 目录下的字体文件名
	 */
	public static void setTextFont(Context context,TextView tv,String chinese){
		// A new Typeface is loaded from assets/fonts/ on every call; a missing file makes
		// createFromAsset throw.
		Typeface typeFace =
				Typeface.createFromAsset(context.getAssets(),"fonts/" + chinese);
			tv.setTypeface(typeFace);
		}

	/**
	 * 倒计时回调接口
	 **/
	public interface CountdownCallBack{
		/**
		 * left is the count after the decrement; isTimeOver is true only on the extra call made
		 * once left reaches 0 or less.
		 */
		void onResult(int left,boolean isTimeOver);
	}

	/**
	 * Shared click span: forwards a tap to its ChoiceCallback and draws without an underline.
	 */
	static class TextClickable extends ClickableSpan {
		private ChoiceCallback iHandleListener;

		public TextClickable(ChoiceCallback iHandleListener) {
			this.iHandleListener = iHandleListener;
		}

		@Override
		public void onClick(View widget) {
			// Always passes 0, whichever span or view was tapped.
			iHandleListener.onClick(0);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// The super call applies the standard link color and underline; only the underline is
			// turned back off.
			super.updateDrawState(ds);
			// 去掉文本的下划线
			ds.setUnderlineText(false);
		}
	}
}
