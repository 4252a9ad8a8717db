/*
 * Fills a list of union members, with each row showing an avatar, a nickname and a yield, plus
 * buttons chosen by mode. Mode 1 shows approve and refuse buttons that send join decisions. Mode 2
 * hides that panel and makes the operate button start a confirmed deletion. The follow-up
 * listeners remove members from the members list and call notifyDataSetChanged, so the list passed
 * into the constructor is changed in place. Rows reuse a MemberViewHolder kept as the view's tag.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.privanex.R;
import com.privanex.common.MyApplication;
import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.MemberListInfo;
import com.privanex.util.ImageUtils;
import com.privanex.util.StringUtils;

import java.util.List;

public class MemberListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Chooses the row buttons: 1 gives approve and refuse, 2 gives delete. Any other value sets no
	 * click listeners.
	 */
	private int mode;
	private LayoutInflater inflater;
	MyApplication application;
	List<MemberListInfo> members;
	private BitmapUtils bitmapUtils;
	/**
	 * When true, the operate button shows on every row except the current user's own.
	 */
	private boolean operable = false;

	/**
	 * Receives the list of remaining members after a refusal.
	 */
	InfoCallback infoHandler;

	public MemberListAdapter(Context context, Boolean operable, int mode,
			MyApplication application, List<MemberListInfo> members, InfoCallback infoHandler) {
		this.context = context;
		this.application = application;
		// The operable argument must not be null, because it is unboxed here into the primitive
		// field.
		this.operable = operable;
		this.mode = mode;

		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.members = members;
		bitmapUtils = ImageUtils.getBitmapUtils(this.context);
		this.infoHandler = infoHandler;
	}

	@Override
	public int getCount() {
		return members.size();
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
		MemberViewHolder viewHolder;

		// Only a freshly inflated row looks up its child views; a recycled row reads them from its
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.union_member_list_item,
					null);
			viewHolder = new MemberViewHolder(this);

			viewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.fantastic_list_item_iv);
			viewHolder.nameTv = (TextView) convertView
					.findViewById(R.id.fantastic_list_item_user_name_tv);
			viewHolder.unionNameTv = (TextView) convertView
					.findViewById(R.id.fantastic_list_item_union_name_tv);
			viewHolder.yieldTv = (TextView) convertView
					.findViewById(R.id.fantastic_list_profit_rate_tv);
			viewHolder.operateBtn = (Button) convertView
					.findViewById(R.id.union_member_list_operate_btn);

			viewHolder.approveBtn = (Button) convertView
					.findViewById(R.id.union_member_list_approve_operate_btn);
			viewHolder.approveLayout = (LinearLayout) convertView
					.findViewById(R.id.approve_operate_ll);
			viewHolder.deleteBtn = (Button) convertView
					.findViewById(R.id.union_member_list_approve_operate_delete_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MemberViewHolder) convertView.getTag();
		}

		MemberListInfo member = members.get(position);

		bitmapUtils.display(viewHolder.avatar, member.getHeaderImg());
		viewHolder.nameTv.setText(member.getNickname());
		// The union name is always cleared.
		viewHolder.unionNameTv.setText("");
		viewHolder.yieldTv.setText(member.getYield());
		StringUtils.getRoseFallColor(context, viewHolder.yieldTv);

		// The current user's own row is found by comparing the user ID with the member's customer
		// number. This only sets a default visibility, which mode 1 then overrides.
		if (operable && !application.getUserInfo().getUserID().equals(member.getCustomerNo()))
			viewHolder.operateBtn.setVisibility(View.VISIBLE);
		else
			viewHolder.operateBtn.setVisibility(View.INVISIBLE);

		// Listeners are set again on every bind, so a recycled row acts on its current member and
		// position.
		switch (mode) {
		case 1:
			viewHolder.approveLayout.setVisibility(View.VISIBLE);
			// GONE overrides the visibility chosen above, so in mode 1 the operate button never
			// shows.
			viewHolder.operateBtn.setVisibility(View.GONE);

			viewHolder.approveBtn.setVisibility(View.VISIBLE);
			viewHolder.deleteBtn.setVisibility(View.VISIBLE);

			viewHolder.approveBtn
					.setOnClickListener(new MemberApproveClickListener(this, member, position));

			// The delete button in the approve panel sends a refusal, not a deletion.
			viewHolder.deleteBtn.setOnClickListener(new MemberRefuseClickListener(this, member, position));
			break;
		case 2:
			// In mode 2 the operate button keeps the visibility set by the operable and own-row
			// check. For modes other than 1 and 2, approveLayout keeps whatever visibility it was
			// inflated or recycled with.
			viewHolder.approveLayout.setVisibility(View.GONE);
			viewHolder.operateBtn.setOnClickListener(new MemberDeleteClickListener(this, member, position));
			break;
		}

		return convertView;
	}

}
