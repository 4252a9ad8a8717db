/*
 * Binds a list of held fund products into rows split into a currency-fund section and a
 * non-currency-fund section, and turns buy and sell taps into navigation. getView reuses row views
 * through PropertyStructureHolder. It draws a section header wherever the fund type changes from
 * the row above, and it attaches fresh listeners that carry that row's product. The listeners call
 * onOperateClick. That method opens a dedicated screen for two fixed product ids, or else requests
 * product details over HTTP. BuyInfoCallback or SellInfoCallback then opens ProductOperateActivity
 * with the returned details.
 */
package com.privanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.common.callback.InfoCallback;
import com.privanex.common.constant.FundType;
import com.privanex.common.constant.TransactionType;
import com.privanex.entity.PersonProductInfo;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.combination.CombinationRechargeActivity;
import com.privanex.ui.combination.CombinationWithdrawActivity;
import com.privanex.ui.combination.CoupleEbaoPurchaseActivity;
import com.privanex.ui.combination.CoupleEbaoRedempActivity;
import com.privanex.ui.product.ProductOperateActivity;
import com.privanex.util.HttpUtils;
import com.privanex.util.StringUtils;

import java.util.List;

public class PropertyStructureAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows, read strings and start activities. onOperateClick casts it to
	 * BaseActivity, so it must be one whenever a buy or sell button is tapped.
	 */
	Context context;
	private List<PersonProductInfo> products;
	private LayoutInflater inflater;
	/**
	 * Date shown in the header of the currency-fund section; floatDate below fills the header of
	 * the other section.
	 */
	private String payedDate;
	private String floatDate;

	public PropertyStructureAdapter(Context context,
			List<PersonProductInfo> products, String payedDate,
			String floatDate) {
		this.context = context;
		this.products = products;
		inflater = LayoutInflater.from(this.context);
		this.payedDate = payedDate;
		this.floatDate = floatDate;
	}

	/**
	 * Holds a row's looked-up views in the row's tag, so a recycled row does not call findViewById
	 * again.
	 */
	class PropertyStructureHolder {
		View categoryLayout;
		View promptLayout;
		TextView categoryTv;
		TextView dateTv;
		TextView profitPromptTv;
		TextView profitTv;
		ImageView interestIv;
		TextView productNameTv;
		TextView productCodeTv;
		TextView ownerTv;
		TextView usefulTv;
		TextView marketValueTv;
		Button buyBtn;
		Button sellBtn;
	}

	@Override
	public int getCount() {
		return products.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		PropertyStructureHolder holder;
		// A null convertView means a fresh row, so every view is inflated and looked up once;
		// otherwise the holder stored in the tag is reused.
		if (convertView == null) {
			holder = new PropertyStructureHolder();
			convertView = inflater.inflate(
					R.layout.property_structure_list_item, null);
			holder.categoryLayout = convertView
					.findViewById(R.id.property_structrue_category_layout);
			holder.promptLayout = convertView
					.findViewById(R.id.property_structrue_prompt_layout);
			holder.categoryTv = (TextView) convertView
					.findViewById(R.id.property_structure_category_tv);
			holder.dateTv = (TextView) convertView
					.findViewById(R.id.property_structure_date_tv);
			holder.profitPromptTv = (TextView) convertView
					.findViewById(R.id.property_struture_profit_prompt_tv);
			holder.profitTv = (TextView) convertView
					.findViewById(R.id.property_structure_profit_tv);
			holder.interestIv = (ImageView) convertView
					.findViewById(R.id.interest_iv);
			holder.productNameTv = (TextView) convertView
					.findViewById(R.id.property_structure_product_name_tv);
			holder.productCodeTv = (TextView) convertView
					.findViewById(R.id.property_structure_product_code_tv);
			holder.ownerTv = (TextView) convertView
					.findViewById(R.id.property_structure_owner_tv);
			holder.usefulTv = (TextView) convertView
					.findViewById(R.id.property_structure_useful_tv);
			holder.marketValueTv = (TextView) convertView
					.findViewById(R.id.property_structure_market_value_tv);
			holder.buyBtn = (Button) convertView
					.findViewById(R.id.property_structure_buy_btn);
			holder.sellBtn = (Button) convertView
					.findViewById(R.id.property_structure_sell_btn);
			convertView.setTag(holder);
		} else {
			holder = (PropertyStructureHolder) convertView.getTag();
		}
		PersonProductInfo product = products.get(position);
		// A product is a currency fund only when its fundType equals FundType.Currency's value;
		// every other value, null included, falls into the non-currency section.
		boolean isCurrencyFund = FundType.Currency.getValue().equals(
				product.getFundType());
		// A header shows on the first row and wherever the section differs from the row above, so
		// the list must already be grouped by fund type. Example: types currency, currency, other
		// give headers at positions 0 and 2 only. The position < 1 test runs first, so
		// get(position - 1) is never called with -1.
		if (position < 1
				|| isCurrencyFund != FundType.Currency.getValue().equals(
						products.get(position - 1).getFundType())) {
			holder.categoryLayout.setVisibility(View.VISIBLE);
			holder.promptLayout.setVisibility(View.VISIBLE);
			// The header date is the data_date_with_symbol prefix followed by payedDate for
			// currency funds and floatDate otherwise.
			holder.dateTv
					.setText(new StringBuilder(context
							.getString(R.string.data_date_with_symbol))
							.append(isCurrencyFund ? payedDate : floatDate)
							.toString());
			holder.categoryTv
					.setText(context
							.getString(isCurrencyFund ? R.string.currency_fund
									: R.string.non_currency_fund));
			holder.profitPromptTv
					.setText(isCurrencyFund ? R.string.not_payed_profit
							: R.string.floating_profit_and_loss);
		} else {
			// Hiding is set explicitly because a recycled row may still show the header from its
			// previous position.
			holder.categoryLayout.setVisibility(View.GONE);
			holder.promptLayout.setVisibility(View.GONE);
		}
		// The interest icon shows only when isRate is exactly "1".
		holder.interestIv
				.setVisibility("1".equals(product.getIsRate()) ? View.VISIBLE
						: View.GONE);
		holder.productNameTv.setText(product.getProName());
		holder.productCodeTv.setText(product.getProId());
		holder.ownerTv.setText(product.getShareHold());
		holder.usefulTv.setText(product.getAvailablevol());
		holder.marketValueTv.setText(product.getFundMarketValue());
		holder.profitTv.setText(product.getFundposition());
		StringUtils.getRoseAndFallColor(context, holder.profitTv);

		// A null fundOperability is passed as an empty string. Each call pairs the buy or sell
		// TransactionType value with the product's operability string to choose that button's
		// image.
		StringUtils.setOperateButtonImage(TransactionType.buy.getValue(),
				null == product.getFundOperability() ? "" : product
						.getFundOperability(), holder.buyBtn);
		StringUtils.setOperateButtonImage(TransactionType.sell.getValue(),
				null == product.getFundOperability() ? "" : product
						.getFundOperability(), holder.sellBtn);

		// New listeners are attached on every bind, so a recycled row's buttons act on the product
		// it now shows rather than the one it held before.
		holder.buyBtn.setOnClickListener(new BuyClickListener2(product));
		holder.sellBtn.setOnClickListener(new SellClickListener(product));
		return convertView;
	}

	/**
	 * 购买点击监听器
	 */
	class BuyClickListener2 implements OnClickListener {

		/**
		 * Captured at bind time; a tap sends this product's id with operate type 0, the buy path.
		 */
		private final PersonProductInfo product;

		BuyClickListener2(PersonProductInfo product) {
			this.product = product;
		}

		@Override
		public void onClick(View v) {
			onOperateClick(product.getProId(), 0);
		}
	}

	/**
	 * 卖出点击监听器
	 */
	class SellClickListener implements OnClickListener {

		/**
		 * Captured at bind time; a tap sends this product's id with operate type 1, the sell path.
		 */
		private final PersonProductInfo product;

		SellClickListener(PersonProductInfo product) {
			this.product = product;
		}

		@Override
		public void onClick(View v) {
			onOperateClick(product.getProId(), 1);
		}
	}

	/**
	 * 买入卖出点击事件的处理
	 */
	final void onOperateClick(String pid, int operateType) {
		// Operate type 0 is buy. The two fixed product ids open their own purchase screens and
		// return. Any other id requests buy info using the current user's id, and BuyInfoCallback
		// continues from there.
		if (operateType == 0){
			if ("000686".equals(pid)) {
				context.startActivity(new Intent(context,
						CombinationRechargeActivity.class));
				return;
			} else if ("10000".equals(pid)) {
				context.startActivity(new Intent(context,
						CoupleEbaoPurchaseActivity.class));
				return;
			}
			// 获取产品信息
			HttpUtils.requestProductApplyTobuyInfo(context, true, pid,
					((BaseActivity) context).mApplication.getUserInfo().getUserID(),
					new BuyInfoCallback(operateType));
		}
		// Operate type 1 is sell. The same two ids open CombinationWithdrawActivity or
		// CoupleEbaoRedempActivity, and every other id requests sell info. An operateType other
		// than 0 or 1 does nothing.
		if (operateType == 1){
			if ("000686".equals(pid)) {
				context.startActivity(new Intent(context,
						CombinationWithdrawActivity.class));
			} else if ("10000".equals(pid)) {
				context.startActivity(new Intent(context,
						CoupleEbaoRedempActivity.class));
			} else {
				// 获取产品信息
				HttpUtils.requestProductApplyToSellInfo(context, true, pid,
						((BaseActivity) context).mApplication.getUserInfo().getUserID(),
						new SellInfoCallback(operateType));
			}
		}
	}

	/**
	 * 买入交易信息回调处理
	 */
	class BuyInfoCallback implements InfoCallback {

		/**
		 * Copied into the "type" extra. It is always 0 here, because only the buy path creates
		 * this callback.
		 */
		private final int operateType;

		BuyInfoCallback(int operateType) {
			this.operateType = operateType;
		}

		@Override
		public void handleInfo(Object obj) {
			// The HTTP result must be a ProductDetailInfo or the cast throws ClassCastException;
			// it is passed whole as the "product" extra.
			ProductDetailInfo product = (ProductDetailInfo) obj;
			Intent intent = new Intent(context, ProductOperateActivity.class);
			intent.putExtra("type", operateType);
			intent.putExtra("product", product);
			context.startActivity(intent);
		}
	}

	/**
	 * 卖出交易信息回调处理
	 */
	class SellInfoCallback implements InfoCallback {

		/**
		 * Always 1 here, because only the sell path creates this callback.
		 */
		private final int operateType;

		SellInfoCallback(int operateType) {
			this.operateType = operateType;
		}

		@Override
		public void handleInfo(Object obj) {
			// Same extras as the buy callback; only the "type" value differs between the two.
			ProductDetailInfo product = (ProductDetailInfo) obj;
			Intent intent = new Intent(context, ProductOperateActivity.class);
			intent.putExtra("type", operateType);
			intent.putExtra("product", product);
			context.startActivity(intent);
		}
	}
}
