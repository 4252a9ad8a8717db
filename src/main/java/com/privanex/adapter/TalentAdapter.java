/*
 * Binds recommended-talent entries into rows that show a photo, name, union name, profit rate,
 * popularity and a row of label chips built at bind time. Row views are held in TalentHolder
 * through the view tag. Each bind reads one TalentInfo through TTObject helpers, loads the photo
 * with xUtils BitmapUtils and rebuilds the labels. Tapping the profit rate passes the talent's
 * union and user ids to HttpUtils.checkIsCanSeeUserHoldings.
 */
package com.privanex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.privanex.R;
import com.privanex.entity.TalentInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.HttpUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.StringUtils;
import com.privanex.util.TTObject;

import java.util.List;

public class TalentAdapter extends BaseAdapter {

	/**
	 * Also used by TalentProfitClickListener, which casts it to BaseActivity, so a tap needs an
	 * activity context.
	 */
	Context context;
	private List<TalentInfo> talents;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;

	public TalentAdapter(Context context, List<TalentInfo> talents) {
		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.talents = talents;
		bitmapUtils = ImageUtils.getBitmapUtils(context);
	}

	private class TalentHolder {
		ImageView logoIv;
		ImageView photoIv;
		TextView nameTv;
		TextView unionNameTv;
		LinearLayout labelLayout;
		TextView profitRateTv;
		TextView hotDegreeTv;
	}

	@Override
	public int getCount() {
		return talents.size();
	}

	@Override
	public Object getItem(int position) {
		return talents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		TalentHolder holder = null;
		if (null == convertView) {
			holder = new TalentHolder();
			convertView = inflater.inflate(R.layout.recommend_talent_item, null);
			holder.logoIv = (ImageView) convertView.findViewById(R.id.iv_talent_logo);
			holder.photoIv = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.nameTv = (TextView) convertView.findViewById(R.id.tv_talent_name);
			holder.unionNameTv = (TextView) convertView.findViewById(R.id.tv_union_name);
			holder.labelLayout = (LinearLayout) convertView.findViewById(R.id.ll_talent_label);
			holder.profitRateTv = (TextView) convertView.findViewById(R.id.tv_profit_rate);
			holder.hotDegreeTv = (TextView) convertView.findViewById(R.id.tv_hot_degree);
			convertView.setTag(holder);
		} else {
			holder = (TalentHolder) convertView.getTag();
		}
		// A position that TTObject.isListUseful rejects, or a null entry, returns the row without
		// rebinding any of its views.
		if (!TTObject.isListUseful(talents, position)) {
			return convertView;
		}
		final TalentInfo talent = talents.get(position);
		if (null == talent) {
			return convertView;
		}
		// The union logo shows only when unionPos reads "1".
		holder.logoIv.setVisibility("1".equals(TTObject.getString(talent.getUnionPos())) ? View.VISIBLE : View.GONE);
		bitmapUtils.display(holder.photoIv, TTObject.getString(talent.getHeadering()));
		holder.nameTv.setText(TTObject.getString(talent.getNickName()));
		holder.unionNameTv.setText(TTObject.getString(talent.getUnionName()));
		// INVISIBLE rather than GONE keeps the union name's space in the layout when the talent
		// has no union id.
		holder.unionNameTv.setVisibility(TextUtils.isEmpty(TTObject
				.getString(talent.getUnionId())) ? View.INVISIBLE : View.VISIBLE);
		holder.profitRateTv.setText(TTObject.getString(talent.getBalyield()));
		StringUtils.getRoseFallColor(context, holder.profitRateTv);
		holder.hotDegreeTv.setText(TTObject.getString(talent.getMoods()));

		// labelName is split on commas, one chip per piece. Example: "a,b,c" yields three chips.
		String[] labels = TTObject.getString(talent.getLabelName()).split(",");
		// Removes chips left from the row's previous binding; without this, a recycled row would
		// pile up labels.
		holder.labelLayout.removeAllViews();
		for (int i = 0; i < labels.length; i++) {
			TextView label = new TextView(context);
			label.setText(labels[i]);
			label.setTextColor(context.getResources().getColor(R.color.gray_dark));
			// The dimension is already resolved to pixels, so the size is given in
			// COMPLEX_UNIT_PX.
			label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
					.getDimension(R.dimen.app_text_small_size));
			// Every chip after the first gets a left margin of page_left_space to separate it from
			// the one before; the first chip keeps default layout params.
			if (0 != i) {
				LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				lp.setMargins(context.getResources().getDimensionPixelOffset(
						R.dimen.page_left_space), 0, 0, 0);
				label.setLayoutParams(lp);
			}
			// Each chip gets page_left_space as left and right padding and text_line_space as top
			// and bottom padding.
			label.setPadding(context.getResources().getDimensionPixelOffset(
					R.dimen.page_left_space), context.getResources()
					.getDimensionPixelOffset(R.dimen.text_line_space), context
					.getResources().getDimensionPixelOffset(
							R.dimen.page_left_space),
					context.getResources().getDimensionPixelOffset(
							R.dimen.text_line_space));
			label.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.button_border_round_corner_no_solid_bg));
			holder.labelLayout.addView(label);
		}
		
		// Attached again on each bind, so the tap acts on this row's talent.
		holder.profitRateTv.setOnClickListener(new TalentProfitClickListener(talent));
		
		return convertView;
	}
	
	/**
	 * 收益率点击监听器
	 */
	class TalentProfitClickListener implements OnClickListener {
		
		/**
		 * Captured at bind time; its union id and user id are read when the tap happens, not when
		 * the row is bound.
		 */
		private final TalentInfo talent;

		TalentProfitClickListener(TalentInfo talent) {
			this.talent = talent;
		}

		@Override
		public void onClick(View v) {
			HttpUtils.checkIsCanSeeUserHoldings((BaseActivity) context,
					TTObject.getString(talent.getUnionId()), TTObject.getString(talent.getUserID()));
		}
	}
}
