/*
 * Opens TradeDetailActivity for a tapped trade record, passing its transCode and its app sheet
 * serial number as "tradeNo".
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privanex.entity.TradeRecordInfo;

/**
 * @description  交易记录项点击回调
 */
class TradeRecordItemClickListener implements AdapterView.OnItemClickListener {

    final TradeRecordActivity outer;

    TradeRecordItemClickListener(TradeRecordActivity _outer){
        outer = _outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(outer.mContext, TradeDetailActivity.class);
        // Records are offset by one from list positions, so a tap at position 3 reads tradeRecords
        // index 2, the third record.
        intent.putExtra("transCode", ((TradeRecordInfo) outer.tradeRecords.get(position - 1)).getTransCode());
        intent.putExtra("tradeNo", ((TradeRecordInfo) outer.tradeRecords.get(position - 1)).getAppSheetSerialNo());
        outer.startActivity(intent);
    }
}
