/*
 * Lets the user pick a bank from a fixed list built in code and returns the choice to the caller.
 * initData fills allBanks once, then copies it into filteredBanks and the adapter. Each change to
 * the search box text rebuilds filteredBanks from allBanks by name. Tapping a row looks up the
 * bank at that position in filteredBanks, so that list must match the adapter's rows. The activity
 * then finishes with RESULT_OK and the bank as the 'bank' extra, which PufaKuaiOpenActivity reads
 * in onActivityResult.
 */
package com.obmelix.gold.openaccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenratra.library.util.CollectionUtil;
import com.zenratra.library.widget.EditTextWithClearBtn;
import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;
import com.obmelix.gold.adapter.IconTextAdapter;
import com.obmelix.gold.model.BankModel;

import java.util.ArrayList;
import java.util.List;

public class PufaSelectBankActivity extends BaseActivity {
    private EditTextWithClearBtn searchBox;
    private ListView listView;
    private IconTextAdapter adapter;
    /**
     * The full list built by loadBanks; it does not change after initData.
     */
    private List<BankModel> allBanks; //全部
    /**
     * Mirrors the rows shown by the adapter so that a clicked position maps to its bank.
     */
    private List<BankModel> filteredBanks; //过滤后

    @Override
    protected int setContentLayout() {
        return R.layout.activity_pufa_selectbank;
    }

    @Override
    protected void initView() {
        searchBox = (EditTextWithClearBtn) findViewById(R.id.et_bank_list);
        listView = (ListView) findViewById(R.id.bankList);

        getTitleBar().setTitle(R.string.openaccount_pufa_selectbank);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new IconTextAdapter(this);
        filteredBanks = new ArrayList<BankModel>();

        // Must run before the copy below, because allBanks is null until loadBanks runs.
        loadBanks();
        if (CollectionUtil.isNotEmpty(allBanks)) {
            filteredBanks.addAll(allBanks);
            adapter.addAll(filteredBanks);
        }

        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        searchBox.setTextWatcher(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit once the text has changed, so the key is the whole current
                // text.
                filterBanks(s.toString());
            }
        });
        searchBox.clearFocus();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a position with no entry in filteredBanks, as happens when the adapter
                // still shows rows that the last filter did not match.
                if (position < filteredBanks.size()) {
                    BankModel item = filteredBanks.get(position);
                    Intent intent = new Intent();
                    // The class set here does not route the result; setResult hands the intent
                    // back to whichever activity started this one for a result.
                    intent.setClass(PufaSelectBankActivity.this, PufaKuaiOpenActivity.class);
                    intent.putExtra("bank", item);

                    // RESULT_OK is needed because PufaKuaiOpenActivity ignores any other result
                    // code.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void loadBanks() {
        // Creates the list only if it is absent and then appends to it, so the banks appear in the
        // order they are added below, not in the order of the variable names.
        if (allBanks == null) allBanks = new ArrayList<BankModel>();

        BankModel model7 = new BankModel();
        model7.setBanklogo(R.mipmap.gongshang_logo);
        model7.setBankname("工商银行");
        model7.setBankid("102100099996");
        allBanks.add(model7);

        BankModel model8 = new BankModel();
        model8.setBanklogo(R.mipmap.nongye_logo);
        model8.setBankname("农业银行");
        model8.setBankid("103100000026");
        allBanks.add(model8);

        BankModel model1 = new BankModel();
        model1.setBanklogo(R.mipmap.zhongguo_logo);
        model1.setBankname("中国银行");
        model1.setBankid("104100000004");
        allBanks.add(model1);

        BankModel model2 = new BankModel();
        model2.setBanklogo(R.mipmap.jianshe_logo);
        model2.setBankname("建设银行");
        model2.setBankid("105100000017");
        allBanks.add(model2);

        BankModel model3 = new BankModel();
        model3.setBanklogo(R.mipmap.jiaotong_logo);
        model3.setBankname("交通银行");
        model3.setBankid("102100099996");
        allBanks.add(model3);


        BankModel model9 = new BankModel();
        model9.setBanklogo(R.mipmap.pufa_logo);
        model9.setBankname("浦发银行");
        model9.setBankid("310290000013");
        allBanks.add(model9);

        BankModel model10 = new BankModel();
        model10.setBanklogo(R.mipmap.zhongxing_logo);
        model10.setBankname("中信银行");
        model10.setBankid("302100011000");
        allBanks.add(model10);

        BankModel model4 = new BankModel();
        model4.setBanklogo(R.mipmap.zhaoshang_logo);
        model4.setBankname("招商银行");
        model4.setBankid("308584000013");
        allBanks.add(model4);

        BankModel model12 = new BankModel();
        model12.setBanklogo(R.mipmap.guangda_logo);
        model12.setBankname("光大银行");
        model12.setBankid("303100000006");
        allBanks.add(model12);


        BankModel model6 = new BankModel();
        model6.setBanklogo(R.mipmap.huaxia_logo);
        model6.setBankname("华夏银行");
        model6.setBankid("304100040000");
        allBanks.add(model6);

        BankModel model11 = new BankModel();
        model11.setBanklogo(R.mipmap.mingsheng_logo);
        model11.setBankname("民生银行");
        model11.setBankid("305100000013");
        allBanks.add(model11);

        BankModel model5 = new BankModel();
        model5.setBanklogo(R.mipmap.guangfa_logo);
        model5.setBankname("广发银行");
        model5.setBankid("306581000003");
        allBanks.add(model5);

        BankModel model13 = new BankModel();
        model13.setBanklogo(R.mipmap.xingye_logo);
        model13.setBankname("兴业银行");
        model13.setBankid("309391000011");
        allBanks.add(model13);

        BankModel model14 = new BankModel();
        model14.setBanklogo(R.mipmap.pingan_logo);
        model14.setBankname("平安银行");
        model14.setBankid("307584007998");
        allBanks.add(model14);

        BankModel model15 = new BankModel();
        model15.setBanklogo(R.mipmap.bohai_logo);
        model15.setBankname("渤海银行");
        model15.setBankid("318110000014");
        allBanks.add(model15);

        BankModel model16 = new BankModel();
        model16.setBanklogo(R.mipmap.youzheng_logo);
        model16.setBankname("邮政储蓄银行");
        model16.setBankid("403100000004");
        allBanks.add(model16);

        BankModel model17 = new BankModel();
        model17.setBanklogo(R.mipmap.beijing_logo);
        model17.setBankname("北京银行");
        model17.setBankid("313100000013");
        allBanks.add(model17);

        BankModel model18 = new BankModel();
        model18.setBanklogo(R.mipmap.shanghai_logo);
        model18.setBankname("上海银行");
        model18.setBankid("325290000012");
        allBanks.add(model18);
    }

    private void filterBanks(String key) {
        // A case-sensitive substring match on the bank name. An empty key matches every bank, so
        // clearing the box restores the full list.
        filteredBanks.clear();

        for (int i = 0; i < allBanks.size(); i++) {
            BankModel bank = allBanks.get(i);
            String name = bank.getBankname();
            if (name.contains(key)) {
                filteredBanks.add(bank);
            }
        }

        // When nothing matches, the adapter is left as it was, so the previous rows stay visible
        // while filteredBanks is empty.
        if (filteredBanks.size() > 0) {
            adapter.clear();
            adapter.addAll(filteredBanks);
            adapter.notifyDataSetChanged();
        }
    }
}
