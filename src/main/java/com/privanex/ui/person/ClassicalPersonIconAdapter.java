/*
 * Adapter that shows one icon image for each map in a list, where each map holds a drawable id
 * under the "icon" key. A row is inflated only when no view is passed in for reuse. Its ImageView
 * is cached in an IconViewHolder stored as the view's tag. The icon's height is sized from the
 * screen width of the owning activity's context.
 */
package com.privanex.ui.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privanex.R;
import com.privanex.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ClassicalPersonIconAdapter extends BaseAdapter {
    final ClassicalPersonIconActivity activity;

    private List<HashMap<String, Object>> data;
    private LayoutInflater inflater;

    /**
     * A null list becomes an empty list, giving a count of zero; otherwise the given list is kept
     * by reference.
     */
    public ClassicalPersonIconAdapter(final ClassicalPersonIconActivity activity, Context context, List list) {
        this.activity = activity;

        if (list == null) {
            data = new ArrayList<HashMap<String, Object>>();
        } else {
            data = list;
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the map at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconViewHolder holder;
        HashMap<String, Object> item;
        if (convertView == null) {
            holder = new IconViewHolder(this);
            convertView = inflater.inflate(R.layout.classical_person_icon_list_item, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.icon_iv);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.icon.getLayoutParams();
            // Height is 23% of screen width, truncated: a 1080-pixel-wide screen gives 248 pixels
            // (248.4). The cast assumes the activity's stored context is a
            // ClassicalPersonIconActivity.
            layoutParams.height = (int) (AppUtils.getScreenWidth((ClassicalPersonIconActivity) activity.mContext) * 0.23);
            holder.icon.setLayoutParams(layoutParams);

            convertView.setTag(holder);
        } else {
            holder = (IconViewHolder) convertView.getTag();
        }

        item = data.get(position);

        // The stored value may be an Integer or a numeric string; anything else throws
        // NumberFormatException.
        holder.icon.setImageResource(Integer.parseInt(String.valueOf(item.get("icon"))));

        return convertView;
    }
}
