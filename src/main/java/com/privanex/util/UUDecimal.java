/*
 * Static helpers that parse numeric strings into doubles or ints, format them with digit grouping
 * or a fixed number of decimals, scale them into ten-thousand or hundred-million units, trim the
 * decimals typed into an Editable, and spell a double as Chinese uppercase money text. The
 * overloads of getStrInUnit and getStrWithUnit that take n hand rounding to
 * getNBigDecimalNotFormat. getReadableMoney rounds to two decimals and splits at the dot. intToBig
 * then walks four-digit groups from the top through getNowGradeStr, changeToSub and delZero, and
 * dotToBig spells the two fraction digits.
 */
package com.privanex.util;

import android.text.Editable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class UUDecimal {
	/**
	 * Replaced by getAccountFormatted and getMoneyFormatted before each use, so it carries only
	 * the most recently built pattern.
	 */
	private static DecimalFormat mDecimalFormat = null;
	
	//每四位用空格分隔的格式  
	private  static final String FOUR_BLANK_SPLIT = "#,####";
	//转成逗号的字符串  
	private static final String THREE_MONEY_SPLIT = "#,###";
	
    /**
     * Indexed by digit value 0 to 9; UNIT is indexed by a digit's position inside a four-digit
     * group (0 ones up to 3 thousands), and DECIMAL by fraction position (0 tenths, 1 hundredths).
     */
    private static final String UPPERNUM = "零壹贰叁肆伍陆柒捌玖";
    private static final String UNIT = "个拾佰仟";
    private static final String DECIMAL = "角分";

    /**
     * One unit per four-digit group above the lowest; getReadableMoney allows at most 16 integer
     * digits, which is four groups.
     */
    private static final String GRADEUNIT = "万亿兆";
    private static final int GRADE = 4;
    
	/**
	 * Always yields exactly two fraction digits, which dotToBig relies on when it picks its unit
	 * index.
	 */
	private static final NumberFormat nf = new DecimalFormat("0.00");
	
	public static String getAccountFormatted(String num) {
		// 每四位之间用空格分隔
		if (UUString.isNull(num))
			return "";
		mDecimalFormat = new DecimalFormat(FOUR_BLANK_SPLIT); // 每四位一组
		BigDecimal bigDecimal = new BigDecimal(num);
		// Pattern "#,####" groups every four digits, so "1234567890" becomes "12,3456,7890" and
		// then "12 3456 7890"; non-numeric input makes new BigDecimal throw.
		return mDecimalFormat.format(bigDecimal).replace(',', ' ');
	}

	public static double getDouble(String num) {
		double result = 0;
		try {
			if (!UUString.isNull(num)) {
				result = Double.valueOf(num);
			}
		} catch (Exception e) {
		}
		// Empty or unparseable input yields 0.
		return result;
	}
	
	public static double getDoubleDecimal(String num, int n) {
		// Parsing works because the NotFormat variant never inserts grouping separators.
		return Double.valueOf(getNBigDecimalNotFormat(num, n));
	}

	public static int getInteger(String num) {
		int result = 0;
		try {
			if (!UUString.isNull(num)) {
				// intValue truncates toward zero: "3.9" gives 3 and "-3.9" gives -3.
				result = Double.valueOf(num).intValue();
			}
		} catch (Exception e) {
		}
		return result;
	}

	public static int getIntegerOnly(String num) {
		// Integer.MAX_VALUE is returned for empty or unparseable input, so callers can tell it
		// apart from a real 0.
		int result = Integer.MAX_VALUE;
		try {
			if (!UUString.isNull(num)) {
				result = Double.valueOf(num).intValue();
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	public static String getMoneyFormatted(String num) {
		if (UUString.isNull(num))
			return "";
		mDecimalFormat = new DecimalFormat(THREE_MONEY_SPLIT); // 格式转成逗号
		BigDecimal bigDecimal = new BigDecimal(num);
		// "#,###" keeps no fraction digits and rounds half-even, so "1234567.5" gives "1,234,568".
		String result = mDecimalFormat.format(bigDecimal);
		result = result.replace(',', ',');  // 正常格式 转成标准格式
		return result;
	}
	
	public static String getNBigDecimal(String xs,int n){
	      double d;  
	    if(UUString.isNull(xs)){  
	       d=0;  
	       xs="0";  
	    }else if(".".equals(xs)){  
	        d=0;  
	       xs="0";  
	    }else{  
	       d=Double.valueOf(xs);  
	    }  
	    // Appending n zeros gives grouping plus exactly n decimals; the "#" integer part prints
	    // nothing for zero, so 0 with n=2 gives ".00", which the next step turns into "0.00".
	    String strFormat=",###.";  
	    if(n>0){  
	        for(int i=0;i<n;i++){  
	            strFormat+="0";  
	        }  
	        DecimalFormat df=new DecimalFormat(strFormat);  
	        String num=df.format(d);  
	        // A negative value below one formats as "-.xx"; it is rebuilt as "-" plus the absolute
	        // value of the parsed text.
	        if(0==d||num.startsWith("."))  
	            num="0"+num;  
	        else if(0>d&&num.startsWith("-."))  
	            num="-"+Math.abs(Double.valueOf(num));  
	        return num;  
	    }  
	    else{  
	        strFormat=",###";  
	        DecimalFormat df=new DecimalFormat(strFormat);  
	        // For n of 0 or less the value is grouped and rounded half-even with no decimals.
	        return df.format(Double.valueOf(xs));  
	    }  
	  
	}
	
	public static String getNBigDecimalNotFormat(String xs, int n) {
		double d;
		if (UUString.isNull(xs)) {
			xs = "0";
			d = 0;
		} else if (".".equals(xs)) {
			xs = "0";
			d = 0;
		} else {
			d = Double.valueOf(xs);
		}
		String strFormat = "###.";
		if (n > 0) {
			for (int i = 0; i < n; i++) {
				strFormat += "0";
			}
			DecimalFormat df = new DecimalFormat(strFormat);
			String num = df.format(d);
			if (0 == d || num.startsWith("."))
				num = "0" + num;
			else if (0 > d && num.startsWith("-."))
				num = "-" + Math.abs(Double.valueOf(num));
			return num;
		} else {
			// Unlike the n>0 branch, this truncates instead of rounding: "2.7" gives "2".
			return Double.valueOf(xs).intValue()+"";
		}

	}
	
	/** 计算数据长度单位 */
	public static String getStrUnit(String data) {
		if (UUString.isNull(data)) {
			return "";
		}
		// The absolute value decides the unit: from 10,000 up to 100,000,000 (exclusive) it is the
		// ten-thousand unit, and from 100,000,000 up it is the hundred-million unit.
		double num = Math.abs(Double.parseDouble(data));

		if ((int) (num / 10000.0) >= 1 && (num / 100000000) < 1) {
			return "万";
		} else if ((num / 100000000) >= 1) {
			return "亿";
		}
		return "";
	}

	/** 计算数据长度 */
	public static String getStrInUnit(String data) {
		if (UUString.isNull(data)) {
			return "";
		}
		// No absolute value here, so 123456 gives "12" while -123456 falls through and gives
		// "-123456".
		double num = Double.parseDouble(data);

		if ((int) (num / 10000.0) >= 1 && (num / 100000000) < 1) {
			return (int) (num / 10000.0) + "";
		} else if ((num / 100000000) >= 1) {
			return (int) (num / 100000000) + "";
		}
		return (int) num + "";
	}
	
	/** 计算数据长度 */
	public static String getStrInUnit(String data, int n) {
		if (UUString.isNull(data)) {
			return "";
		}
		double num = Double.parseDouble(data);
		double fabsNum = Math.abs(num);

		if ((int) (fabsNum / 10000.0) >= 1 && (fabsNum / 100000000) < 1) {
			// The sign stays, since num is divided and only fabsNum is compared; 123456 with n=2
			// gives 12.3456 rounded to "12.35".
			return UUDecimal.getNBigDecimalNotFormat(num / 10000.0 + "", n);
		} else if ((fabsNum / 100000000) >= 1) {
			return UUDecimal.getNBigDecimalNotFormat(num / 100000000 + "", n);
		}
		return UUDecimal.getNBigDecimalNotFormat(num + "", n);
	}
	
	public static String getStrWithUnit(String NumberStr)
	{
		
		if(UUString.isNull(NumberStr)){
			return "";
		}
	    double Number=Double.parseDouble(NumberStr);
	    if((int)(Number/10000.0)>=1&&(Number/100000000)<1)
	    {
	    	
	        // The scaled value is truncated: 56789 gives "5" plus the ten-thousand unit.
	        return (int)(Number/10000.0)+"万";
	    }
	    else if((Number/100000000)>=1)
	    {
	        return (int)(Number/100000000)+"亿";
	    }
	    return (int)Number+"";
	}
	
	public static String getStrWithUnit(String NumberStr,int n)
	{
		
		if(UUString.isNull(NumberStr)){
			return "";
		}
		double Number=Double.parseDouble(NumberStr);
		double fabsNumber = Math.abs(Number);
	    if((int)(fabsNumber/10000.0)>=1&&(fabsNumber/100000000)<1)
	    {
	    	
	        return UUDecimal.getNBigDecimalNotFormat(Number/10000.0+"", n)+"万";
	    }
	    else if((fabsNumber/100000000)>=1)
	    {
	    	return UUDecimal.getNBigDecimalNotFormat(Number/100000000+"", n)+"亿";
	    }
	    return UUDecimal.getNBigDecimalNotFormat(Number+"", n);
	}

	/*** 输入n位小数 */
	public static void limitInputNBitDecimal(Editable s, int n) {

		String temp = s.toString();

		int posDot = temp.indexOf(".");
		if (posDot < 0 || n <= 0)
			return;
		// Counts the digits after the dot; when they exceed n, only the first excess character is
		// deleted, so "1.234" with n=2 becomes "1.23".
		final int bitNum = temp.length() - posDot - 1;
		if (bitNum > n) {
			s.delete(posDot + n + 1, posDot + n + 2);
		} else if (posDot == 0) {
			s.delete(posDot, posDot + 1);
		}
	}

	// double转大写金额
	public static String getReadableMoney(double money) {
		String data = nf.format(money);

		// 拆分整数部分与小数部分
		String integer = "";
		String decimals = "";

		int posDot = data.indexOf(".");
		if (posDot == -1) {
			integer = data;
		} else {
			integer = data.substring(0, posDot);
			decimals = data.substring(posDot + 1);
		}

		// 此处只能处理千兆以内的数字
		if (integer.length() > 16) { // 最多16位
			// More than 16 integer digits would need a grade beyond GRADEUNIT.
			throw new Error("The Money is too big.");
		}

		// Example 10005.30: intToBig("10005") gives "壹万零伍" and dotToBig("30") gives "叁角", so the
		// result is "壹万零伍元叁角".
		String result = intToBig(integer);
		String decimal = dotToBig(decimals);

		// For 0.00 both parts come back empty; an amount under one yuan keeps only the fraction
		// text.
		if (result.length() == 0 && decimal.length() == 0)
			decimal = "零元";
		else if (result.length() != 0 && decimal.length() == 0)
			decimal = result + "元整";
		else if (result.length() != 0 && decimal.length() != 0)
			decimal = result + "元" + decimal;

		return decimal;
	}
	private static String intToBig(String xs) {

		// Rounds the group count up: 5 digits give 2 grades.
		int grade = xs.length() / GRADE;
		if (xs.length() % GRADE != 0) {
			grade = grade + 1;
		}

		String result = "";
		while (grade > 0) {

			String nowGradeStr = getNowGradeStr(xs, grade);
			// delZero also cleans the zero that a previous all-zero group appended.
			result = delZero(result + changeToSub(nowGradeStr));

			if (grade > 1) {
				if (changeToSub(nowGradeStr).equals("零零零零")) {
					result = result + "零";
				} else {
					// Grade 2 takes the first unit, grade 3 the second and grade 4 the third.
					result = result
							+ GRADEUNIT.substring(grade - 2, grade - 1);
				}
			}
			grade--;
		}
		return result;
	}

	private static String dotToBig(String xs) {
		String result = "";
		// 直接和同位相乘结合创建Str就可以了
		for (int i = 0; i < xs.length(); i++) {
			int num = Integer.parseInt(xs.substring(i, i + 1));
			if (num != 0) {
				result = result
						+ UPPERNUM.substring(num, num + 1)
						+ DECIMAL.substring(xs.length() - 2 + i, xs.length()
								+ i - 1);
			}
		}
		return result;
	}

	private static String getNowGradeStr(String xs, int grade) {
		String nowGradeStr = "";
		// The top group takes the 1 to 4 leftover leading digits, and every lower group takes
		// exactly four.
		if (xs.length() <= grade * GRADE) {
			nowGradeStr = xs.substring(0, xs.length() - ((grade - 1) * GRADE));
		} else {
			nowGradeStr = xs.substring(xs.length() - (grade * GRADE),
					xs.length() - ((grade - 1) * GRADE));
		}
		return nowGradeStr;
	}
	
	private static String changeToSub(String xs) {

		int length = xs.length();
		String result = "";

		// 直接和同位相乘结合创建Str就可以了
		for (int i = 0; i < length; i++) {
			int temp = Integer
					.parseInt(String.valueOf(xs.charAt(i)));
			if (temp == 0) {
				result = result + "零";
			} else {
				result = result
						+ UPPERNUM.substring(temp, temp + 1);
				// The last digit gets no unit because it sits in the ones place; for "1234", i=0
				// picks UNIT index 3.
				if (i != length - 1) {
					result = result
							+ UNIT.substring((length - 1 - i), length - i);
				}
			}
		}
		return result;
	}

	private static String delZero(String xs) {
		// Collapses runs of zeros into one and drops a single trailing zero, so "壹万零零零伍" becomes
		// "壹万零伍"; the input must not be empty.
		String result = xs.substring(0, 1);
		String lasttemp = result;
		for (int i = 1; i < xs.length(); i++) {
			// 连续的零只保留一个
			String nowtemp = xs.substring(i, i + 1);
			if (!lasttemp.equals("零") || !nowtemp.equals("零")) {
				lasttemp = nowtemp;
				result = result + nowtemp;
			}
		}
		if (result.substring(result.length() - 1, result.length()).equals("零")) {
			return result.substring(0, result.length() - 1);
		} else {
			return result;
		}
	}
	
}
