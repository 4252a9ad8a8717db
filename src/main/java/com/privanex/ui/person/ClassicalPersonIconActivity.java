/*
 * Shows a grid of built-in avatar images and returns the one the user taps to the calling screen
 * as an activity result. onCreate sets the layout and calls setupViews, which builds iconList from
 * the two parallel arrays and binds it to the grid adapter. onItemClick reads the map at the
 * tapped position and finishes with RESULT_OK, carrying the drawable id and its name.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 经典个人头像选择页面
 */
public class ClassicalPersonIconActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	@ViewInject(R.id.person_icon_gv)
	private GridView iconGridView;
	/** 头像集合 */
	private List<HashMap<String, Object>> iconList = new ArrayList<HashMap<String, Object>>();
	
    /**
     * iconResIds and iconNames are parallel arrays: index i in each must describe the same image,
     * and they must be the same length, because loadIconGrid reads iconNames using the index range
     * of iconResIds.
     */
    private int[] iconResIds = new int[] { R.drawable.female_01, R.drawable.female_02, R.drawable.female_03, R.drawable.male_01, R.drawable.male_02, R.drawable.male_03, 
    		R.drawable.cust_01, R.drawable.cust_04, R.drawable.cust_05, R.drawable.cust_06, R.drawable.cust_09,
            R.drawable.cust_10, R.drawable.cust_11, R.drawable.cust_12, R.drawable.cust_14, R.drawable.cust_15, R.drawable.cust_16, R.drawable.cust_17, R.drawable.cust_21, R.drawable.cust_23, R.drawable.cust_25, R.drawable.cust_27, R.drawable.cust_28, R.drawable.cust_29};

    private String[] iconNames = new String[] { "female_01", "female_02", "female_03", "male_01", "male_02", "male_03", 
    		"cust_01", "cust_04", "cust_05", "cust_06", "cust_09", "cust_10", "cust_11", "cust_12", "cust_14", "cust_15", "cust_16", "cust_17", "cust_21", "cust_23", "cust_25", "cust_27", "cust_28", "cust_29"};
	  
	/** 页面初始化相关 */
	private void setupViews(){
		mTitleMiddleTv.setText(getString(R.string.classicl_person_icon));		
		
		/**  初始化，隐藏右侧选项  */        
        mTitleRightIbtn.setVisibility(View.INVISIBLE);
        
        /** 初始化gridview */
        loadIconGrid();
	}
	
	private void loadIconGrid(){		
		HashMap<String, Object> iconItem;
		iconItem = new HashMap<String, Object>();
		
        // Each entry is a new map holding the keys "icon" and "iconname", which onItemClick reads
        // back. Reusing one map would make every grid cell refer to the last image.
        for (int i = 0; i < iconResIds.length; i++) {
        	iconItem = new HashMap<String, Object>();
            iconItem.put("icon", iconResIds[i]);
            iconItem.put("iconname", iconNames[i]);
            iconList.add(iconItem);
        }
		
		// Grid positions map one-to-one onto iconList indices, which onItemClick relies on.
		ClassicalPersonIconAdapter iconAdapter = new ClassicalPersonIconAdapter(this, mContext, iconList);
        iconGridView.setAdapter(iconAdapter);
        iconGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//设置gridView选中状态为透明
        iconGridView.setOnItemClickListener(this);
	}

	@Override
	@OnClick({ R.id.title_left_ibtn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn: //返回
			finish();
			break;
		default:
			break;
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classical_person_icon_activity);
		DataBaseUtils.saveOperateTrackItem(this, "A0017");
		setupViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap<String, Object> iconItem;
		iconItem = iconList.get(position);
		//传递值是头像资源id
        Intent intent = new Intent();
        // The drawable id is stored boxed in the map, so it is turned back into an int through its
        // string form. The name goes under "Iconname" with a capital I, and the caller must read
        // it with that exact key.
        intent.putExtra("icon", Integer.parseInt(String.valueOf(iconItem.get("icon"))));
        intent.putExtra("Iconname", String.valueOf(iconItem.get("iconname")));//返回头像名称
        // setResult runs before finish, so the caller receives RESULT_OK and the extras.
        setResult(RESULT_OK, intent);
        finish();
	}
}
