/*
 * Shows the stocks of one board on top of HQListActivity's paging, refresh and result handling. It
 * reads its own extras, the ones HQListActivity.onItemClick sends, asks for the board's sub-class
 * list by board id, and shows the board's change in a header. Tapping the header builds a one-row
 * result for the board index and opens the detail screen on it.
 */
package com.obmelix.gold.market.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenratra.library.util.StockColorFormatter;
import com.obmelix.gold.R;
import com.obmelix.gold.market.adapter.StockAdapter;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.moden.DynaDataRes;
import com.obmelix.gold.market.netSocket.FormatTransfer;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.util.StockListManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块列表页
 */
public class BkListActivity extends HQListActivity {

    String bkId;
    String bkName;
    int closePrice;
    int newPrice;
    byte priceDigits;

    @Bind(R.id.bkName) TextView bkNameTxt;
    @Bind(R.id.zdzfTxt) TextView zdzfTxt;

    /**
     * 点击打开板块指数行情
     * @param view
     */
    @OnClick(R.id.indexHq)
    void doIndexHqClicked(View view){
        // This is a single-entry result with pos 0, total 1 and num 1, so the detail screen opened
        // at index 0 sees exactly this board.
        DynaDataRes dataRes = new DynaDataRes();
        dataRes.setPos(0);
        dataRes.setTotal(1);
        dataRes.setNum(1);
        DynaData dynaData = new DynaData();
        dynaData.setMarket((short) 9282);
        NetDll.NetInterface.SEC_STATIC secSatic = new NetDll.NetInterface.SEC_STATIC();
        secSatic.mLabel = bkId;
        secSatic.utf8Name = bkName;
        secSatic.m_dwLastClose = closePrice;

        // m_strLabel is length-prefixed: byte 0 holds the label length and the converted label
        // bytes follow, so a 6-character id gives a 7-byte array with 6 in its first slot.
        byte[] bytes = new byte[secSatic.mLabel.length()+1];
        bytes[0] = (byte) secSatic.mLabel.length();
        System.arraycopy(FormatTransfer.stringToBytes(secSatic.mLabel), 0, bytes,1,bytes[0]);
        secSatic.m_strLabel = bytes;
        dynaData.setSecSatic(secSatic);
        dynaData.setSecDyna(new NetDll.NetInterface.SEC_DYNA());
        List<DynaData> objects = new ArrayList<>();
        objects.add(dynaData);
        dataRes.setObjects(objects);

        StockListManager.openDetailActivity(this,dataRes,0,(byte) 0x20);
    }

    @Override
    protected ArrayAdapter createAdapter() {
        return new StockAdapter(getApplicationContext());
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitle(bkName);
        bkNameTxt.setText(bkName);
        // Prices are whole numbers scaled by 10^priceDigits: with priceDigits 2, newPrice 1050 and
        // closePrice 1000 become 10.50 and 10.00.
        double v = Math.pow(10, priceDigits);
        SpannableString percent = StockColorFormatter.buildColoredPercent(getApplicationContext(),newPrice/v,closePrice/v,false,2,false);
        zdzfTxt.setText(percent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bk_list;
    }

    @Override
    protected void readIntent() {
        Bundle bundle = getIntent().getExtras();
        closePrice = bundle.getInt("key_close");
        bkName = bundle.getString("key_name");
        bkId = bundle.getString("key_id");
        priceDigits = bundle.getByte("key_digit");
        newPrice = bundle.getInt("key_new");
    }

    @Override
    protected void loadData() {
        // Asks for 10 rows from pageIndex in the current sortOrder. The last argument matches the
        // 4096 code HQListActivity.onHandleMessage handles.
        int code = -2147352576;
        dllCall.typeBlkSubClassListAsk(code, bkId, (byte) sortOrder, (short) pageIndex, (byte) 10, (short) 4096);
    }

    @Override
    protected String getCacheKey() {
        return pageName;
    }
}
