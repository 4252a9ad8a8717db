/*
 * List adapter for hot-investment entries that shows one banner image per row. Rows are inflated
 * once and then reused through a holder stored as the view tag. Each getView call starts an image
 * load whose callback receives the row position and holder. That callback reads preloadCount and
 * loadedFlags to decide whether a row animates. Images come from BitmapUtils with memory and disk
 * caching.
 */
package com.privanex.ui.commodity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.privanex.R;
import com.privanex.entity.InvestmentHotInfo;
import com.privanex.util.AppUtils;

import java.util.List;

class InvestmentHotAdapter extends BaseAdapter {

    final InvestmentHotActivity activity;
    private List<InvestmentHotInfo> items;
    private BitmapUtils imageLoader;
    private LayoutInflater inflater;

    /**
     * Rows below this position skip the scale animation on their first image result. It must not
     * exceed loadedFlags.length, because the callback indexes that array with positions below it.
     */
    int preloadCount = 3;
    /**
     * One flag per preloaded row, set once that row's first image result has arrived.
     */
    boolean[] loadedFlags;

    public InvestmentHotAdapter(InvestmentHotActivity pActivity, List pItems) {
        super();
        activity = pActivity;
        items = pItems;

        imageLoader = new BitmapUtils(pActivity.mContext);
        imageLoader.configMemoryCacheEnabled(true)
                   .configDiskCacheEnabled(true)
                   .configDefaultAutoRotation(true);
        imageLoader.configDefaultLoadFailedImage(R.drawable.ic_empty_for_investment_hot);
        inflater = (LayoutInflater)pActivity.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadedFlags = new boolean[3];
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position itself rather than the list entry.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup pParent) {
        final InvestmentHotViewHolder holder;
        if (convertView == null) {
            holder = new InvestmentHotViewHolder(this);
            convertView = inflater.inflate(R.layout.investment_hot_list_item, null);
            holder.imageView = (ImageView)convertView.findViewById(R.id.investment_hot_list_item_iv);
            //设置高宽比值
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)holder.imageView.getLayoutParams();
            // Banner height is 0.618 of the screen width: a 1080 px wide screen gives (int)667.44
            // = 667 px. It is set only when a row is inflated, so recycled rows keep the height
            // they already have.
            layoutParams.height = (int)(AppUtils.getScreenWidth(activity.self)*0.618);
            holder.imageView.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (InvestmentHotViewHolder)convertView.getTag();
        }

        // Every call creates a fresh callback bound to this position and holder, even for a
        // recycled row.
        imageLoader.display(holder.imageView, items.get(position).getInvestHotHomeUrl(), null,
                new InvestmentHotImageLoadCallback(this, position, holder));
        return convertView;
    }
}
