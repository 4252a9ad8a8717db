/*
 * Binds a list of commodity theme items into rows showing a theme icon, the theme name and the
 * first fund detail of each item. Rows are reused through a CommodityViewHolder stored as the view
 * tag, so view lookups happen only when a row is first inflated. Theme logos load asynchronously
 * through an xUtils BitmapUtils instance created with a white resource. An empty list yields a
 * padded empty-state view instead of a list row.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.privanex.R;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.CommodityFragmentFundDetailsInfo;
import com.privanex.entity.CommodityFragmentListItemInfo;
import com.privanex.util.ImageUtils;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;

import java.util.List;

public class CommodityListAdapter extends BaseAdapter {
	private Context context;

	private List<CommodityFragmentListItemInfo> list;

	private LayoutInflater inflater;

	/**
	 * Created once per adapter, so every row shares the same image loader configuration.
	 */
	private BitmapUtils bitmapUtils;

	public CommodityListAdapter(Context context,
			List<CommodityFragmentListItemInfo> list) {
		super();
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bitmapUtils = ImageUtils.getBitmapUtils(context, R.color.white);
	}

	@Override
	public int getCount() {
		return list.size();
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
		CommodityViewHolder h;
		// This view is built fresh on each call and carries no holder tag; its padding is 60 px
		// above and below.
		if (list.size() == 0) {
			convertView = ViewUtils.getEmptyView(context);
			convertView.setPadding(0, 60, 0, 60);
			ViewUtils.setEmptyViewState(context, LoadState.emptyData, convertView,
					null);
		} else {
			// A null convertView means there is no row to reuse, so the layout is inflated and its
			// six child views are cached in a new holder.
			if (convertView == null) {
				h = new CommodityViewHolder(this);
				convertView = inflater.inflate(R.layout.commodity_fragment_list_item,
						null);
				h.themeIcon = (ImageView) convertView
						.findViewById(R.id.commodity_list_item_invest_theme_ic_iv);
				h.investTheme = (TextView) convertView
						.findViewById(R.id.commodity_list_item_invest_theme);
				h.fundName = (TextView) convertView
						.findViewById(R.id.commodity_list_item_fund_name);
				h.displayValue = (TextView) convertView
						.findViewById(R.id.commodity_list_item_display_value);
				h.displayKind = (TextView) convertView
						.findViewById(R.id.commodity_list_item_display_kind);
				h.fundDescription = (TextView) convertView
						.findViewById(R.id.commodity_list_item_fund_description);
				convertView.setTag(h);
			} else {
				h = (CommodityViewHolder) convertView.getTag();
			}
			// Both the position and the item are checked before binding; if either check fails,
			// the row is returned with its current contents.
			if (TTObject.isListUseful(list, position)) {
				CommodityFragmentListItemInfo info = list.get(position);
				if (info != null) {
					bitmapUtils.display(h.themeIcon,
							TTObject.getString(info.getThemeLogo()));
					h.investTheme.setText(TTObject.getString(info
							.getInvestTheme()));
					// Only index 0 of the fund detail list is displayed, and only when that list
					// exists and is non-empty.
					if (info.getListFundDetail() != null
							&& info.getListFundDetail().size() != 0) {
						CommodityFragmentFundDetailsInfo fundInfo = (CommodityFragmentFundDetailsInfo) info
								.getListFundDetail().get(0);
						h.fundName.setText(TTObject.getString(fundInfo
								.getFundName()));
						h.displayValue.setText(TTObject.getString(fundInfo
								.getDisPlayValue()));
						h.displayKind.setText(TTObject.getString(fundInfo
								.getDisPlay()));
						h.fundDescription.setText(TTObject.getString(fundInfo
								.getFundDesc()));
					}
				}
			}
		}
		return convertView;
	}

}
