/*
 * Lists screened funds, one ScreeningInfos per row, with name, code, a value column, data date and
 * monthly profit rate. Each row has an operate button whose image StringUtils picks from the
 * fund's buy operability. A tap goes to BuyClickListener, which runs login and account checks and
 * then calls applyToBuy. applyToBuy sends an HTTP request, and its ProductApplyCallback opens the
 * trade screen. The context must be a BaseActivity for that path.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.common.callback.InfoCallback;
import com.privanex.common.constant.FundType;
import com.privanex.common.constant.TransactionType;
import com.privanex.entity.ScreeningInfos;
import com.privanex.ui.BaseActivity;
import com.privanex.util.HttpUtils;
import com.privanex.util.StringUtils;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {
	/**
	 * Package-private so BuyClickListener and ProductApplyCallback can cast it and start
	 * activities from it.
	 */
	Context context;
	private LayoutInflater inflater;
	private List<ScreeningInfos> screeningList;
		
	public ProductListAdapter(Context context, List<ScreeningInfos> screeningList) {
		this.context = context;
		this.screeningList = screeningList;
		this.inflater = (LayoutInflater)(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	@Override
	public int getCount() {
		return screeningList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductListViewHolder holder;
		if (convertView == null) {
			holder = new ProductListViewHolder(this);
			convertView = inflater.inflate(R.layout.product_list_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.product_list_item_name_tv);
			holder.codeView = (TextView) convertView.findViewById(R.id.product_list_item_code_tv);
			holder.netValueView = (TextView) convertView.findViewById(R.id.product_list_item_netvalue_tv);
			holder.dateView = (TextView) convertView.findViewById(R.id.product_list_item_date_tv);
			holder.rateView = (TextView) convertView.findViewById(R.id.product_list_item_rate_tv);
			holder.operateButton = (Button) convertView.findViewById(R.id.product_list_item_operate_btn);
			convertView.setTag(holder);
		}else {
			holder = (ProductListViewHolder)convertView.getTag();
		}
		
		final ScreeningInfos data = screeningList.get(position);
		StringUtils.setOperateButtonImage(TransactionType.buy.getValue(), data.getFundOperability(), holder.operateButton);  //设置按钮背景
		// A fresh listener on each bind keeps a recycled row's button tied to the item it now
		// shows.
		holder.operateButton.setOnClickListener(new BuyClickListener(this, data));
		
		holder.nameView.setText(data.getFundName());
		holder.codeView.setText(data.getFundCode());
		// The value column shows the current net value. A currency fund, whose type key equals the
		// Currency value, shows its yearly profit rate instead.
		String netValue=data.getCurrentValue();
		if(FundType.Currency.getValue().equals(data.getFundTypeKey())){
			netValue=data.getYearProfitRate();
		}
		holder.netValueView.setText(netValue);
		// This is the same test as above, also constant-first so a null fund type key is
		// tolerated.
		if(FundType.Currency.getValue().equals(data.getFundTypeKey())){
			StringUtils.getRoseFallColor(context, holder.netValueView);
		}else {
			// Only the currency fund's yearly rate gets rise/fall colouring; a net value is
			// coloured by getNoDataRateColor instead.
			StringUtils.getNoDataRateColor(context, holder.netValueView);
		}
		holder.dateView.setText(data.getDataDate());
		holder.rateView.setText(data.getMonthProfitRate());
		StringUtils.getRoseFallColor(context, holder.rateView); //设置收益率颜色
		
		return convertView;
	}
	
	/**
	 * 跳转到交易操作界面去 从请求成功回调中获取数据
	 * @param fundName
	 * @param fundCode
	 * @param fundType
	 * @param startMoney
	 */
	final void applyToBuy(String fundName, String fundCode, String fundType, String startMoney,String fundTypeKey) {
		// Only the fund code and the user ID from the BaseActivity's application go into the
		// request; BuyClickListener has already checked login before calling here.
		InfoCallback infoCallback = new ProductApplyCallback(this);
		HttpUtils.requestProductApplyTobuyInfo(context, true, fundCode, ((BaseActivity) context).mApplication.getUserInfo().getUserID(), infoCallback);
	}

}
