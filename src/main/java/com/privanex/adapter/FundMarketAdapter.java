/*
 * Displays fund-market rows with a favorite button, the fund name and code, a value column, a date
 * and a sortable return column. The return column shows whichever rate matches the current
 * sortKey, and StringUtils.getRoseFallColor then sets its text color. Each bind attaches a new
 * FavoriteClickListener tied to the row's ScreeningInfos and holder. That listener reads this
 * adapter's context and application, checks the login state and sends the favorite request; its
 * callback flips the flag and the button's selected state.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.common.MyApplication;
import com.privanex.common.constant.FundType;
import com.privanex.common.constant.ProfitField;
import com.privanex.entity.ScreeningInfos;
import com.privanex.ui.BaseActivity;
import com.privanex.util.StringUtils;

import java.util.List;

public class FundMarketAdapter extends BaseAdapter {

    /**
     * Package-private so that FavoriteClickListener can reach the context and the application's
     * user info.
     */
    Context context;
    MyApplication application;
    private LayoutInflater inflater;

    private List<ScreeningInfos> list;

    private String sortKey;

    /**
     * Affects only rows bound afterwards; the adapter does not refresh itself here.
     */
    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public FundMarketAdapter(Context context, String sortKey, List<ScreeningInfos> list) {
        this.context = context;
        this.sortKey = sortKey;
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException.
        application = ((BaseActivity) context).mApplication;
        this.list = list;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        ImageButtonViewHolder h;
        if (convertView == null) {
            h = new ImageButtonViewHolder();
            convertView = inflater.inflate(R.layout.fund_market_list_item, null);
            h.button = (ImageButton) convertView.findViewById(R.id.fund_state_ibtn);
            h.firstText = (TextView) convertView.findViewById(R.id.fund_name_tv);
            h.secondText = (TextView) convertView.findViewById(R.id.fund_code_tv);
            h.thirdText = (TextView) convertView.findViewById(R.id.fund_value_tv);
            h.fourthText = (TextView) convertView.findViewById(R.id.fund_date_tv);
            h.fifthText = (TextView) convertView.findViewById(R.id.fund_growth_tv);
            convertView.setTag(h);
        } else {
            h = (ImageButtonViewHolder) convertView.getTag();
        }
        ScreeningInfos info = list.get(position);
        // Any value other than 1 marks the button selected, in line with the callback, which
        // selects it when the flag is 0.
        h.button.setSelected((info.getIsOptionalFund() != 1));
        h.firstText.setText(info.getFundName());
        h.secondText.setText(info.getFundCode());

        // Currency funds show getMillionProfit in the value column, and all other types show
        // getCurrentValue.
        if (FundType.Currency.getValue().equals(info.getFundTypeKey())) {
            h.thirdText.setText(info.getMillionProfit());
        } else {
            h.thirdText.setText(info.getCurrentValue());
        }
        h.fourthText.setText(info.getDataDate());
        if (ProfitField.YearProfitRate.getValue().equals(sortKey)) {
            h.fifthText.setText(info.getYearProfitRate());
        } else if (ProfitField.DayGrowth.getValue().equals(sortKey)) {
            h.fifthText.setText(info.getDailyPrice());
        } else if (ProfitField.MonthProfitRate.getValue().equals(sortKey)) {
            h.fifthText.setText(info.getMonthRate());
        } else if (ProfitField.SeasonProfitRate.getValue().equals(sortKey)) {
            h.fifthText.setText(info.getMonthProfitRate());
        } else if (ProfitField.OneYearProfitRate.getValue().equals(sortKey)) {
            h.fifthText.setText(info.getOneYear());
        } else if (ProfitField.ThisYearProfitRate.getValue().equals(sortKey)) {
            h.fifthText.setText(info.getThisYear());
        }
        StringUtils.getRoseFallColor(context, h.fifthText);
        // A new listener is created on each bind, so a reused row's button acts on the item it now
        // shows and not on the one it showed before.
        h.button.setOnClickListener(new FavoriteClickListener(this, info, h));
        return convertView;
    }
}
