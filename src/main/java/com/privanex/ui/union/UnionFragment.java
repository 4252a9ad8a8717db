/*
 * Hosts the union home screen as two tabs in one content frame: tab 0 is the union square and tab
 * 1 is the user's own unions. switchTab creates each tab's fragment on first use and then only
 * hides and shows them. The title menu goes through UnionMenuListener and UnionJoinCheckListener,
 * which set currentTab and call switchTab. onActivityResult sends the changes made on detail
 * screens to the tab fragment that launched them.
 */
package com.privanex.ui.union;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.common.DialogHelper;
import com.privanex.ui.BaseFragment;
import com.privanex.ui.product.ProductSearchActivity;
import com.privanex.ui.talent.TalentSquareFragment;
import com.privanex.util.AppUtils;

public class UnionFragment extends BaseFragment {
	
	/**
	 * 0 for the square tab, 1 for the my-union tab; also read by the menu listeners to choose the
	 * menu entries.
	 */
	public int currentTab;
	@ViewInject(R.id.union_title_middle_tv)
	private TextView titleView;
	@ViewInject(R.id.union_title_left_ibtn)
	private ImageButton leftButton;
	/**
	 * Taken from getFragmentManager in onCreateView, so switchTab must not run before the view is
	 * created.
	 */
	private FragmentManager childFragmentManager;
	private TalentSquareFragment squareFragment;
	private UnionMeFragment myUnionFragment;
	private UnionSquareFragment talkFragment;

	/**
	 * Tab fragments are kept after the first visit and only hidden, so switching back keeps their
	 * state instead of rebuilding them.
	 */
	public void switchTab(int inTab) {
		currentTab = inTab;
		FragmentTransaction transaction = childFragmentManager
				.beginTransaction();
		if (currentTab == 0) {
			titleView.setText(getString(R.string.union_square));
			if (myUnionFragment != null) {
				transaction.hide(myUnionFragment);
			}

			if (squareFragment == null) {
				squareFragment = new TalentSquareFragment();
				transaction.add(R.id.union_content_frame, squareFragment);
			}
			
			transaction.show(squareFragment);
		} else {
			titleView.setText(getString(R.string.my_union));
			if (squareFragment != null) {
				transaction.hide(squareFragment);
			}

			if (myUnionFragment == null) {
				myUnionFragment = new UnionMeFragment();
				// Registered as target so that this fragment's onActivityResult handling applies
				// to results for the my-union tab.
				myUnionFragment.setTargetFragment(this, 0);
				transaction.add(R.id.union_content_frame, myUnionFragment);
			}
			transaction.show(myUnionFragment);
		}
		// Allows the commit after state has been saved, where a plain commit would throw; the
		// change may then be lost on restore.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("unionFragment", "onActivityResult");
		
		// Results other than RESULT_OK are ignored.
		if(resultCode == Activity.RESULT_OK){
			// Request code 110 only returns to the square tab and reads no extras.
			if(requestCode == 110){
				switchTab(0);
			} else{
				// For every other code the result intent must be non-null, because its extras are
				// read before the switch.
				boolean isDelete = data.getBooleanExtra("isDelete", false);
	            
	            int pullup = data.getIntExtra("pullup", 0);
	            int pcount = data.getIntExtra("praiseCount", 0);
	            int rcount = data.getIntExtra("reviewCount", 0);
	            int isP = data.getIntExtra("isPraise", 0);
	            int isR = data.getIntExtra("isReply", 0);
	            
	            switch (requestCode) {
	            // Code 100 assumes the my-union fragment already exists; only code 101 checks its
	            // fragment for null.
	            case 100:
					myUnionFragment.updateTopicAt(pullup, isDelete, pcount, rcount, isP, isR);
					break;
	            case 101:
					if (talkFragment != null) {
						talkFragment.updateSelectedTopic(pcount, rcount, isP, isR);
					}
					break;
				case 120:
					myUnionFragment.markNeedRefresh();
					break;
	            }
			}
          
		}
	}

	@OnClick({ R.id.union_title_right_ibtn, R.id.union_title_search_ibtn })
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.union_title_right_ibtn:
			String[] menuItems;

			// The first menu entry always names the other tab and the second opens the full union
			// list; UnionMenuListener relies on this order.
			if (currentTab == 1) {
				menuItems = new String[2];
				menuItems[0] = getString(R.string.union_square);
				menuItems[1] = getString(R.string.all_union);
			} else {
				menuItems = new String[2];
				menuItems[0] = getString(R.string.my_union);
				menuItems[1] = getString(R.string.all_union);
			}
		
			DialogHelper.showHomeTopPopup(activity, null, menuItems, leftButton,
					Gravity.CENTER, -1, new UnionMenuListener(this));
			break;
		case R.id.union_title_search_ibtn:
			startActivity(new Intent(activity,
					ProductSearchActivity.class));
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.union_fragment, null);

		ViewUtils.inject(this, rootView);

		childFragmentManager = getFragmentManager();

		// Starts on the my-union tab when the union state check passes, otherwise on the square
		// tab.
		switchTab(AppUtils.checkUnionState(application) ? 1 : 0);

		return rootView;
	}
}
