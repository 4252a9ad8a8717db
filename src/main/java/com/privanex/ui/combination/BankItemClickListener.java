/*
 * Handles a tap on a bank row in SelectBankActivity. It marks the row as selected, parses the
 * matching bank key's JSON value into a BankInfo, returns it as the "bank" extra with RESULT_OK
 * and closes the activity.
 */
package com.privanex.ui.combination;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.privanex.entity.BankInfo;
import com.privanex.entity.BankKey;

import java.io.Serializable;

/**
 * @description 选择银行点击回调
 */
class BankItemClickListener implements AdapterView.OnItemClickListener{

	final SelectBankActivity outer;

	BankItemClickListener(SelectBankActivity _outer){
		outer = _outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		outer.bankAdapter.setSelectedPosition(position);
		outer.bankAdapter.notifyDataSetChanged();

		Intent intent = new Intent();
		// position indexes bankKeys directly, so adapter rows and bankKeys must line up one to
		// one.
		intent.putExtra("bank", (Serializable) JSON.parseObject(((BankKey) outer.bankKeys.get(position)).getValue(), BankInfo.class));
		outer.setResult(Activity.RESULT_OK, intent);
		outer.finish();
	}
}
