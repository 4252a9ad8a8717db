/*
 * Keeps a fixed list of bracketed emoticon codes, seeds them into a local table, builds the
 * emoticon keyboard's entries from that table and turns codes found in text into image spans. The
 * order of CODES fixes each code's index. That index picks the hue of the code's circle drawable,
 * so reordering CODES changes the colours.
 */
package com.privanex.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.dorvevan.emotion.keyboard.bean.EmotionEntry;
import com.dorvevan.emotion.keyboard.utils.EmoticonsBuilder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.privanex.entity.EmoticonInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：表情表（xUtils DbUtils）、表情键盘的数据，以及把文字中的表情代码显示为图片。
 * 每个表情的图片是一个纯色圆形占位图。
 */
public class EmoticonsUtils {

	/** 与其他本地数据同一个数据库 */
	private static final String DB_NAME = "privanexDB";

	/** 表情键盘显示的表情代码，按显示顺序 */
	private static final String[] CODES = { "[微笑]", "[大笑]", "[偷笑]", "[害羞]", "[可爱]", "[得意]", "[酷]", "[惊讶]",
			"[流泪]", "[大哭]", "[生气]", "[疑问]", "[晕]", "[睡觉]", "[鼓掌]", "[赞]", "[握手]", "[爱心]", "[玫瑰]", "[加油]" };

	/**
	 * Matches any bracketed text without inner brackets, such as "[微笑]"; indexOf filters out
	 * unknown codes afterwards.
	 */
	private static final Pattern CODE_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

	/**
	 * 表情表不存在或为空时写入全部表情
	 */
	public static void initEmoticonsDB(Context context) {
		try {
			DbUtils db = DbUtils.create(context, DB_NAME);
			List<EmoticonInfo> saved = db.findAll(EmoticonInfo.class);
			// Seeding happens only when the table is empty, and a partly filled table is left as
			// it is; ids start at 1.
			if (saved == null || saved.isEmpty()) {
				List<EmoticonInfo> emoticons = new ArrayList<EmoticonInfo>();
				for (int i = 0; i < CODES.length; i++) {
					EmoticonInfo info = new EmoticonInfo();
					info.setId(i + 1);
					info.setCode(CODES[i]);
					emoticons.add(info);
				}
				db.saveAll(emoticons);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 以表情表的内容构造表情键盘的数据
	 */
	public static EmoticonsBuilder getBuilder(Context context) {
		List<EmotionEntry> entries = new ArrayList<EmotionEntry>();
		try {
			List<EmoticonInfo> emoticons = DbUtils.create(context, DB_NAME).findAll(EmoticonInfo.class);
			if (emoticons != null) {
				for (EmoticonInfo info : emoticons) {
					// A stored code missing from CODES gets index -1, which getDrawable treats as
					// 0.
					entries.add(new EmotionEntry(0, info.getCode(), getDrawable(indexOf(info.getCode()))));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return new EmoticonsBuilder(entries);
	}

	/**
	 * 把 builder 中（其文字与 text 相同）出现的表情代码替换为 width x height 的表情图片；未知的代码保持原文
	 */
	public static void setTextWithPatternForTouT(String text, SpannableStringBuilder builder, int width, int height) {
		if (text == null) {
			return;
		}
		Matcher matcher = CODE_PATTERN.matcher(text);
		while (matcher.find()) {
			int index = indexOf(matcher.group());
			// The end check keeps a span from running past builder when builder is shorter than
			// text.
			if (index >= 0 && matcher.end() <= builder.length()) {
				Drawable drawable = getDrawable(index);
				// These bounds replace the 48x48 intrinsic size set in getDrawable.
				drawable.setBounds(0, 0, width, height);
				builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	private static int indexOf(String code) {
		for (int i = 0; i < CODES.length; i++) {
			if (CODES[i].equals(code)) {
				return i;
			}
		}
		return -1;
	}

	/** 占位图：按序号取不同色相的圆 */
	private static Drawable getDrawable(int index) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.OVAL);
		// Hues spread evenly over the codes: with 20 codes, index 5 gives 5 * 360 / 20 = 90
		// degrees.
		drawable.setColor(Color.HSVToColor(new float[] { (Math.max(index, 0) * 360f / CODES.length) % 360, 0.6f, 0.95f }));
		drawable.setSize(48, 48);
		return drawable;
	}
}
