/*
 * Lists hot investment funds as cards showing date, name, description, a profit figure with a
 * percent sign, a value line, a type label with icon, a minimum purchase amount and a purchase
 * button. Each card's views are cached in a HotInvestFundViewHolder when it is first inflated. The
 * button gets a HotInvestPurchaseClickListener for that fund, which checks login and account
 * state, requests purchase details and then, through HotInvestPurchaseCallback, opens the product
 * operation screen. The context must be a BaseActivity, since the constructor casts it to reach
 * the MyApplication used on that click path.
 */
package com.privanex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.common.MyApplication;
import com.privanex.common.constant.FundType;
import com.privanex.common.constant.TransactionType;
import com.privanex.entity.HotInvestFundInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.StringUtils;

import java.util.List;

public class HotInvestFundAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<HotInvestFundInfo> items;
	/**
	 * Package-visible so the click listener and the callback can reach it through their owner
	 * fields.
	 */
	Context context;
	MyApplication application;
	
	public HotInvestFundAdapter(Context context, List<HotInvestFundInfo> items) {
		super();
		this.context = context;
		// Throws ClassCastException if the context is not a BaseActivity or its application is not
		// a MyApplication.
		this.application = (MyApplication) ((BaseActivity)context).getApplication();
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotInvestFundViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.hot_invest_list_item, null);
			holder = new HotInvestFundViewHolder();
			holder.dateTv = (TextView)convertView.findViewById(R.id.date_tv);
			holder.nameTv = (TextView)convertView.findViewById(R.id.name_tv);
			holder.briefTv = (TextView)convertView.findViewById(R.id.brief_tv);
			holder.profitRateTv = (TextView)convertView.findViewById(R.id.profit_rate_tv);
			holder.percentSymbolTv = (TextView)convertView.findViewById(R.id.percent_symbol_tv);
			holder.profitPromptTv = (TextView)convertView.findViewById(R.id.profit_prompt_tv);
			holder.valueTv = (TextView)convertView.findViewById(R.id.value_tv);
			holder.typeTv = (TextView)convertView.findViewById(R.id.type_tv);
			holder.minPurchaseTv = (TextView)convertView.findViewById(R.id.min_purchase_tv);
			holder.purchaseBtn = (Button)convertView.findViewById(R.id.purchase_btn);
			convertView.setTag(holder);
		}else{
			holder = (HotInvestFundViewHolder)convertView.getTag();
		}
		
		HotInvestFundInfo info = items.get(position);
		holder.dateTv.setText(info.getFundTransDate());
		holder.nameTv.setText(info.getFundName());
		holder.briefTv.setText(info.getHotFundDesc());

		holder.profitRateTv.setText(info.getDisPlayValue());
		StringUtils.getRoseAndFallColor(context, holder.profitRateTv);
		// A value starting with "--" hides the percent sign, and any value starting with "-"
		// colors it Fall, otherwise Rose. For example "-1.25" shows a Fall sign, "3.10" a Rose
		// sign, and "--" hides the sign.
		if(info.getDisPlayValue().startsWith("--")){
			holder.percentSymbolTv.setVisibility(View.GONE);
		} else {
			holder.percentSymbolTv.setVisibility(View.VISIBLE);
		}
		if(info.getDisPlayValue().startsWith("-")){
			holder.percentSymbolTv.setTextColor(context.getResources().getColor(R.color.Fall));
		} else {
			holder.percentSymbolTv.setTextColor(context.getResources().getColor(R.color.Rose));
		}
		holder.profitPromptTv.setText(info.getDisPlay());
		
		// The ternary binds before the concatenation. If the Currency value ends with the fund
		// type, only the seven-day rate label is shown; otherwise the latest net value label is
		// followed by the fund value.
		holder.valueTv.setText(FundType.Currency.getValue().endsWith(info.getFundType())? context.getString(R.string.seven_days_rate) : context.getString(R.string.lastest_net_value) + info.getFundValue());
		holder.typeTv.setText(info.getFundType());
		// The drawable name is built from the fund type key. getIdentifier returns 0 when no such
		// drawable exists, and getDrawable then throws Resources.NotFoundException, so each key
		// needs a matching ic_fund_type_ drawable.
		int identifier = context.getResources().getIdentifier("ic_fund_type_" + info.getFundTypeKey(), "drawable", context.getApplicationContext().getPackageName());
		
		Drawable drawable = context.getResources().getDrawable(identifier);
		// Bounds are set to the intrinsic size because setCompoundDrawables draws with the
		// drawable's own bounds.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		holder.typeTv.setCompoundDrawables(drawable, null, null, null);
		
		holder.minPurchaseTv.setText(info.getFundPurchaseAmount()+context.getString(R.string.min_purchase_amount));
		
		// Only a fund whose operability passes the subscribe check gets new button text; otherwise
		// the text is not touched here.
		if(StringUtils.isPurchaseState(TransactionType.subscribe.getValue(), info.getFundOperability())){
			holder.purchaseBtn.setText(context.getString(R.string.subscribe));
		}
		
		// A null or empty operability disables the button and grays its text.
		if(TextUtils.isEmpty(info.getFundOperability())){
			holder.purchaseBtn.setEnabled(false);
			holder.purchaseBtn.setTextColor(context.getResources().getColor(R.color.gray_heavy));
		}
		// A new listener on each bind ties the button to this row's fund and replaces any listener
		// left from a recycled row.
		holder.purchaseBtn.setOnClickListener(new HotInvestPurchaseClickListener(this, info));
		
		return convertView;
	}

}
