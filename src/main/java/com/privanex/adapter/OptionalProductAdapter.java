/*
 * Shows a list of funds from screening results, each with name, code, date and two value columns
 * whose meaning depends on displayType; rows reuse views through OptionalProductViewHolder.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.ScreeningInfos;
import com.privanex.util.StringUtils;

import java.util.List;

/**
 * 产品列表
 * 
 */
public class OptionalProductAdapter extends BaseAdapter {

	private Context context;
	private List<ScreeningInfos> infos;
	private LayoutInflater inflater;
	/**
	 * A value of 0 shows the per-million profit and the yearly rate; any other value shows the
	 * current value and the daily price.
	 */
	private int displayType;

	public OptionalProductAdapter(Context context, List<ScreeningInfos> proInfos,int displayType) {
		this.context = context;
		this.infos = proInfos;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.displayType = displayType;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the list entry, so callers get an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptionalProductViewHolder holder = null;
        if (convertView == null)
        {
       	 holder = new OptionalProductViewHolder(this);
       	 convertView = inflater.inflate(R.layout.optional_product_item, null);
       	 holder.nameTv = (TextView) convertView.findViewById(R.id.product_list_item_name_tv);
       	 holder.codeTv = (TextView) convertView.findViewById(R.id.product_list_item_code_tv);
       	 holder.netValueTv = (TextView) convertView.findViewById(R.id.product_list_item_net_value_tv);
       	 holder.valueDateTv = (TextView) convertView.findViewById(R.id.product_list_item_value_date_tv);
       	 holder.rateTv = (TextView) convertView.findViewById(R.id.product_list_item_rate_tv);
           convertView.setTag(holder);
        } else {
       	 holder = (OptionalProductViewHolder) convertView.getTag();
        }
        
        ScreeningInfos info = infos.get(position);
        
        holder.nameTv.setText(info.getFundName());
        holder.codeTv.setText(info.getFundCode());
        holder.valueDateTv.setText(info.getDataDate());
        
        // Both value columns are rewritten on every bind, so a recycled row never keeps the other
        // mode's text.
        if(displayType == 0){
        	holder.netValueTv.setText(info.getMillionProfit());
        	holder.rateTv.setText(info.getYearProfitRate());
        } else {
        	holder.netValueTv.setText(info.getCurrentValue());
        	// A daily price other than null or "--" is reformatted to two decimals by StringUtils;
        	// null and "--" are shown as they are.
        	if (info.getDailyPrice() != null && !info.getDailyPrice().equals("--")) {
    			holder.rateTv.setText(StringUtils.DecimalConvertTwo(info.getDailyPrice()));
    		} else {
    			holder.rateTv.setText(info.getDailyPrice());
    		}
        }

		// Runs on every bind after the rate text is set, in both display modes.
		StringUtils.setRoseFallColorWithPe(context, holder.rateTv);

		return convertView;
	}

}
