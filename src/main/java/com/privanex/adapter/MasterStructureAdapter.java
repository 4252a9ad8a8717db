/*
 * Lists the funds in a holdings structure, one MasterFundStructureDataInfo per row, showing name,
 * code, profit, proportion and fund type; StringUtils colours the profit and proportion. Each
 * row's buy button gets a MasterStructureClickListener bound to its item. That listener calls back
 * into handleOperation, which requests product data over HTTP. ProductDetailCallback or
 * ProductSellCallback then opens the operation screen with the result.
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
import com.privanex.common.constant.TransactionType;
import com.privanex.entity.MasterFundStructureDataInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.HttpUtils;
import com.privanex.util.StringUtils;

import java.util.List;

public class MasterStructureAdapter extends BaseAdapter {
	/**
	 * Package-private so the click listener and both callbacks can start activities from it; the
	 * sell path also casts it to BaseActivity.
	 */
	Context context;
	private LayoutInflater inflater;
	private List<MasterFundStructureDataInfo> structureList;
	private String sourceKey;
	
	public MasterStructureAdapter(Context context, List<MasterFundStructureDataInfo> structureList, String sourceKey) {
		this.context = context;
		this.structureList = structureList;
		this.sourceKey = sourceKey;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return structureList.size();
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
		MasterStructureViewHolder holder;
		// With no view to recycle, the row is inflated and its views are cached in a holder set as
		// the tag, so later binds skip findViewById.
		if (convertView == null) {
			holder = new MasterStructureViewHolder(this);
			convertView = inflater.inflate(R.layout.property_master_positions_list_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.property_structure_product_name_tv);
			holder.codeView = (TextView) convertView.findViewById(R.id.property_structure_product_code_tv);
			holder.profitView = (TextView) convertView.findViewById(R.id.profit_value_tv);
			holder.proportionView = (TextView)convertView.findViewById(R.id.master_positions_proportion_value_tv);
			holder.fundTypeView = (TextView)convertView.findViewById(R.id.property_fund_type_tv);
			holder.buyButton = (Button) convertView.findViewById(R.id.property_structure_buy_btn);
			convertView.setTag(holder);
		}else {
			holder = (MasterStructureViewHolder)convertView.getTag();
		}
		
		final MasterFundStructureDataInfo data = structureList.get(position);
		holder.nameView.setText(data.getFundName());
		holder.codeView.setText(data.getFundCode());
		
		holder.profitView.setText(data.getProfit());
		StringUtils.getRoseFallColor(context, holder.profitView);
		
		holder.proportionView.setText(data.getProportion());
		StringUtils.getRoseFallColor(context, holder.proportionView);
		
		holder.fundTypeView.setText(data.getFundType());

		// The button gets the normal image when the fund's operability allows either subscribe or
		// buy, and the pressed image otherwise; the click listener repeats this test before
		// acting.
		if (StringUtils.isPurchaseState(TransactionType.subscribe.getValue(), data.getFundOperability()) 
				||StringUtils.isPurchaseState(TransactionType.buy.getValue(), data.getFundOperability())) {
			holder.buyButton.setBackgroundResource(R.drawable.ic_product_tou);
		}else {
			holder.buyButton.setBackgroundResource(R.drawable.ic_product_tou_pressed);
		}
		
		// A new listener is attached on every bind, so a recycled row acts on the item it now
		// shows, not the one it was first created for.
		holder.buyButton.setOnClickListener(new MasterStructureClickListener(this, data));
		return convertView;
	}
	
	/**
	 * 先请求基金信息，再跳转到操作界面
	 * @param fundcode
	 */
	final void handleOperation(String fundcode,int operationType) {
		// These are two separate ifs rather than else-if. Type 0 requests product detail and type
		// 1 requests sell info for the logged-in user's ID. Any other value sends no request at
		// all.
		if(operationType==0){
			InfoCallback pInfoCallback = new ProductDetailCallback(this, operationType);
			HttpUtils.requestProductDetailInfo(context, true, fundcode, -1, "", pInfoCallback);
		}
		if(operationType==1){
			InfoCallback pInfoCallback = new ProductSellCallback(this, operationType);
			// Needs a BaseActivity context whose application holds user info; the callback later
			// passes 1 as the type extra.
			HttpUtils.requestProductApplyToSellInfo(context, true, fundcode,((BaseActivity)context).mApplication.getUserInfo().getUserID() , pInfoCallback);
		}
	}

}
