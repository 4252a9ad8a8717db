/*
 * Renders the coupon groups held by CouponsApplyFragment, reading counts, titles and coupons live
 * from its groupTitles and groupedCoupons, so it keeps no data of its own. Each child row shows
 * the coupon's type name, amount, number, fund info, quota and validity dates. It marks the
 * fragment's selected coupon. It also switches to invalid backgrounds when the fragment lists
 * unusable coupons.
 */
package com.privanex.ui.person;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privanex.R;

class CouponsExpandableAdapter extends BaseExpandableListAdapter {
    final CouponsApplyFragment fragment;

    Activity activity;

    public CouponsExpandableAdapter(final CouponsApplyFragment fragment, Activity context) {
        this.fragment = fragment;
        this.activity = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return fragment.groupedCoupons.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not rely on them
        // across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so the
        // useStatus-specific backgrounds below never need resetting.
        View view = LayoutInflater.from(fragment.activity).inflate(R.layout.coupons_apply_expandablelistview_child, null);
        ImageView selectStateIv = (ImageView) view.findViewById(R.id.select_state_iv);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        TextView rebatesNumTv = (TextView) view.findViewById(R.id.rebates_num_tv);
        TextView profitTv = (TextView) view.findViewById(R.id.profit_tv);
        TextView introductionTv = (TextView) view.findViewById(R.id.introduction_tv);
        TextView usageTv = (TextView) view.findViewById(R.id.usage_tv);
        TextView limitTv = (TextView) view.findViewById(R.id.limit_tv);
        TextView dateTv = (TextView) view.findViewById(R.id.date_tv);

        // The mark is shown only on the coupon whose id equals selectedCouponId;
        // CouponChildClickListener reads this visibility to decide whether to return the coupon.
        if (fragment.selectedCouponId != null
                && fragment.selectedCouponId.equals(fragment.groupedCoupons.get(groupPosition).get(childPosition).getId())) {
            selectStateIv.setVisibility(View.VISIBLE);
        } else {
            selectStateIv.setVisibility(View.GONE);
        }
        // Types other than "1" and "2" keep the layout's default name text, though classifyCoupons
        // drops such types before they reach here.
        if ("1".equals(fragment.groupedCoupons.get(groupPosition).get(childPosition).getC_type())) {
            nameTv.setText(fragment.getString(R.string.zero_rates_coupon));
        } else if ("2".equals(fragment.groupedCoupons.get(groupPosition).get(childPosition).getC_type())) {
            nameTv.setText(fragment.getString(R.string.rebates_coupon));
        }
        rebatesNumTv.setVisibility(View.GONE);
        profitTv.setText(fragment.groupedCoupons.get(groupPosition).get(childPosition).getMaxProvince());
        introductionTv.setText("(No." + fragment.groupedCoupons.get(groupPosition).get(childPosition).getCouId() + ")");
        usageTv.setText(fragment.groupedCoupons.get(groupPosition).get(childPosition).getC_fundInfo());
        // A quota of 500 shows as 满500元可用.
        limitTv.setText("满" + fragment.groupedCoupons.get(groupPosition).get(childPosition).getC_rebateQuota() + "元可用");
        dateTv.setText(String.valueOf(fragment.groupedCoupons.get(groupPosition).get(childPosition).getC_effectBeginTime())
                + " ~ " + fragment.groupedCoupons.get(groupPosition).get(childPosition).getC_effectEndTime());
        //不可用优惠券背景不同
        if (fragment.useStatus == 0) {
            // Only unusable lists get these backgrounds; rows in the usable list keep the layout
            // defaults.
            view.setBackgroundResource(R.color.white);
            LinearLayout titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
            RelativeLayout bodyLayout = (RelativeLayout) view.findViewById(R.id.body_layout);
            titleLayout.setBackgroundResource(R.drawable.ic_coupon_left_invalid);
            bodyLayout.setBackgroundResource(R.drawable.ic_coupon_right_invalid);
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return fragment.groupedCoupons.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fragment.groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return fragment.groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A group header shows only the title string at its index.
        View view = LayoutInflater.from(fragment.activity).inflate(R.layout.coupons_apply_expandablelistview_groups, null);
        TextView typeTv = (TextView) view.findViewById(R.id.coupons_type_groups_tv);
        typeTv.setText(fragment.groupTitles.get(groupPosition));
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Must return true for CouponChildClickListener to receive child taps.
        return true;
    }
}
