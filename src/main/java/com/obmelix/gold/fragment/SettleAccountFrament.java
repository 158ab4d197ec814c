/*
 * Shows a daily settlement statement for one chosen day and lets the user pick another day. The
 * date starts as the current time in a fixed GMT+8 zone. A SettlementPresenter is created with
 * this fragment as its SettleDateCallback. onDate stores a date and loads the statement for it,
 * and the picker does the same unless the pick is after today. loadSettleAccount sends the date as
 * eight digits, and fillSettleAccount copies positional values from three reply lists into labels
 * grouped in three sections. The date and dateFormat fields are shared by all of these paths, and
 * dateFormat must be set before anything formats the date.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.R;
import com.obmelix.gold.contract.BaseTradePresenter;
import com.obmelix.gold.contract.SettleDateCallback;
import com.obmelix.gold.contract.SettlementPresenter;
import com.obmelix.helper.PickerHelper;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.DateUtils;
import com.obmelix.util.LoginUtils;
import com.obmelix.util.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Layout fields are filled by ButterKnife from the root view in onCreateView and cleared in
 * onDestroyView. Code that can run after teardown checks a view for null first.
 */
public class SettleAccountFrament extends BaseFragment implements SettleDateCallback {

    @Bind(R.id.tv_pick_date)
    TextView tvPickDate;
    /**
     * The one selected day. initDate, onDate and the picker write it, and loadSettleAccount,
     * formatDate and updateTitle read it.
     */
    Date date;
    /**
     * Display pattern for the label and title. It is null until initDate or onDate creates it, and
     * formatDate throws if it is called before then.
     */
    DateFormat dateFormat;
    @Bind(R.id.dayTitleTv)
    TextView dayTitleTv;
    @Bind(R.id.tradeCodeTx)
    TextView tradeCodeTx;
    @Bind(R.id.tradeUserNameTx)
    TextView tradeUserNameTx;
    @Bind(R.id.tradeAgentTx)
    TextView tradeAgentTx;
    @Bind(R.id.tradeBankNoTx)
    TextView tradeBankNoTx;
    @Bind(R.id.tradeDangerTx)
    TextView tradeDangerTx;
    @Bind(R.id.tradeFundTx)
    TextView tradeFundTx;
    @Bind(R.id.lastBalanceTx)
    TextView lastBalanceTx;
    @Bind(R.id.nowPostionTx)
    TextView nowPostionTx;
    @Bind(R.id.dealFundTx)
    TextView dealFundTx;
    @Bind(R.id.curBalanceTx)
    TextView curBalanceTx;
    @Bind(R.id.baseDepositTx)
    TextView baseDepositTx;
    @Bind(R.id.curAvailTx)
    TextView curAvailTx;
    @Bind(R.id.dealDepositTx)
    TextView dealDepositTx;
    @Bind(R.id.lawFrozenTx)
    TextView lawFrozenTx;
    @Bind(R.id.pickupDepositTx)
    TextView pickupDepositTx;
    @Bind(R.id.storageDepositTx)
    TextView storageDepositTx;
    @Bind(R.id.lastHoldFundTx)
    TextView lastHoldFundTx;
    @Bind(R.id.lastPickupTx)
    TextView lastPickupTx;
    @Bind(R.id.lastStorageTx)
    TextView lastStorageTx;
    @Bind(R.id.transferAmountTx)
    TextView transferAmountTx;
    @Bind(R.id.rollOutAmountTx)
    TextView rollOutAmountTx;
    @Bind(R.id.buyAmountTx)
    TextView buyAmountTx;
    @Bind(R.id.sellAmountTx)
    TextView sellAmountTx;
    @Bind(R.id.curProfitTx)
    TextView curProfitTx;
    @Bind(R.id.dealFeeTx)
    TextView dealFeeTx;
    @Bind(R.id.deliveryTx)
    TextView deliveryTx;
    @Bind(R.id.registerFeeTx)
    TextView registerFeeTx;
    @Bind(R.id.rentRegisterTx)
    TextView rentRegisterTx;
    @Bind(R.id.excessSumTx)
    TextView excessSumTx;
    @Bind(R.id.typePremiumTx)
    TextView typePremiumTx;
    @Bind(R.id.blockPremiumTx)
    TextView blockPremiumTx;
    @Bind(R.id.brandPremiumTx)
    TextView brandPremiumTx;
    @Bind(R.id.silverOverdue)
    TextView silverOverdue;
    @Bind(R.id.silverFineTx)
    TextView silverFineTx;
    @Bind(R.id.wareFeeTx)
    TextView wareFeeTx;
    @Bind(R.id.courierFeeTx)
    TextView courierFeeTx;
    @Bind(R.id.overdueFeeTx)
    TextView overdueFeeTx;
    @Bind(R.id.deferredFeeTx)
    TextView deferredFeeTx;
    @Bind(R.id.penaltyTx)
    TextView penaltyTx;
    @Bind(R.id.incomeProfitTx)
    TextView incomeProfitTx;
    @Bind(R.id.offsetBalanceTx)
    TextView offsetBalanceTx;
    /**
     * Section containers for the user-info, fund and flow blocks. fillSettleAccount sets their
     * visibility from list_01, list_02 and list_03 of each reply.
     */
    @Bind(R.id.userinfoLayout)
    LinearLayout userinfoLayout;
    @Bind(R.id.fundLayout)
    LinearLayout fundLayout;
    @Bind(R.id.flowLayout)
    LinearLayout flowLayout;
    /**
     * Created with the fragment and used for every statement request, so a fragment can have
     * several requests in flight if the date is changed quickly.
     */
    protected BaseTradePresenter requestHelper = new BaseTradePresenter();
    /**
     * Created in initData, with this fragment passed as its SettleDateCallback.
     */
    private SettlementPresenter presenter;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_day_settle_account;
    }

    @Override
    protected void initView() {
        // Binds with the host activity as the source. The fragment's own fields are bound
        // separately in onCreateView.
        ButterKnife.bind(getActivity());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initDate must run first: it creates dateFormat and writes tvPickDate, and formatDate
        // needs dateFormat set before it can run.
        initDate();
        presenter = new SettlementPresenter(this, getContext());
        presenter.loadSettleDate();

    }

    protected void initDate() {
        // setDefault changes the default zone for the whole process, not just this fragment. The
        // Calendar, both SimpleDateFormat instances and any later default-zone code then use
        // GMT+8.
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
        TimeZone.setDefault(timeZone);
        Calendar calendar = Calendar.getInstance();
        date = calendar.getTime();
        // Builds a display form of four-digit year, two-digit month and two-digit day joined by
        // Chinese characters. This pattern is rebuilt identically in onDate.
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        // Writes tvPickDate without a null check, so it depends on onCreateView having bound the
        // views before initData runs.
        tvPickDate.setText(formatDate());
    }

    /**
     * Requests the statement for the current date field. The reply is applied in the callback
     * below, so views may already be unbound when it arrives.
     */
    public void loadSettleAccount() {
        JSONObject params = new JSONObject();
        // A new formatter per call turns the date into eight digits, year then month then day with
        // no separators, in the default zone set by initDate.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String dateStr = simpleDateFormat.format(date);
        params.put("exch_date", dateStr);
        // The request number, code and trailing null are passed through to BaseTradePresenter
        // unchanged; their meaning lives there.
        requestHelper.sendRequest(50, params, "C815", new BaseTradePresenter.ResponseCallback() {

            @Override
            public void onResponse(JSONObject jsonObject, Object bizData, String errorCode, String errorMsg, boolean success) {
                // On success the section views are filled before the content view is shown. On
                // failure only the error text is toasted, and the current content stays on screen.
                // The views are null once onDestroyView has unbound them, so a late reply is dropped.
                if (userinfoLayout == null) {
                    return;
                }
                if (success) {
                    fillSettleAccount(jsonObject);
                    showContentView();
                } else {
                    ToastUtil.showWrongToast(errorMsg);
                }
            }
        }, null);

    }

    /**
     * Formats the date field with dateFormat. Both fields must be non-null, or this throws.
     */
    protected String formatDate() {
        return dateFormat.format(date);
    }

    /**
     * Called only from fillSettleAccount, after list_01 yields a row, so the title changes only
     * when a statement with user info arrives.
     */
    protected void updateTitle() {
        if (dayTitleTv == null) {
            return;
        }
        // The title is the display date followed by a fixed suffix, so it always uses the same
        // pattern as the date label.
        dayTitleTv.setText(dateFormat.format(date) + "客户日结单");
    }

    /**
     * Each list_0N key holds an array whose element 0 is itself an array of positional values.
     * Each index maps to one label, and a null value is shown as the text "null". A null
     * jsonObject changes nothing.
     */
    protected void fillSettleAccount(JSONObject jsonObject) {
        if (jsonObject != null) {
            // A missing or empty list_01 only hides the user-info section; processing then carries
            // on with list_02.
            JSONArray jsonArray = jsonObject.getJSONArray("list_01");
            if (jsonArray != null && jsonArray.size() > 0) {
                JSONArray jsonArray1 = jsonArray.getJSONArray(0);
                // A null first row hides user info and returns at once. list_02 and list_03 are
                // then not processed, and their sections keep the visibility and text they already
                // had.
                if (jsonArray1 == null) {
                    userinfoLayout.setVisibility(View.GONE);
                    return;
                } else {
                    userinfoLayout.setVisibility(View.VISIBLE);
                    updateTitle();
                    // Index 0 and index 6 have no case, and so do indices above 7, so those values
                    // are only logged. For a row of length 4, indices 1 to 3 fill the bank, code
                    // and name labels. The agent, risk and fund labels keep their old text.
                    for (int i = 0; i < jsonArray1.size(); i++) {
                        Logger.d("SettleAccount", "jsonValue=" + jsonArray1.get(i));
                        switch (i) {
                            case 1:
                                tradeBankNoTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 2:
                                tradeCodeTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 3:
                                tradeUserNameTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 4:
                                tradeAgentTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 5:
                                tradeDangerTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 7:
                                tradeFundTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                        }
                    }

                }

            } else {
                // Hides only the user-info section; the fund and flow sections are decided by
                // their own lists below.
                userinfoLayout.setVisibility(View.GONE);
            }

            // The fund section follows the same pattern, with list_02 read from the same reply
            // object.
            JSONArray jsonArray2 = jsonObject.getJSONArray("list_02");
            if (jsonArray2 != null && jsonArray2.size() > 0) {
                JSONArray jsonArray1 = jsonArray2.getJSONArray(0);
                if (jsonArray1 == null) {
                    fundLayout.setVisibility(View.GONE);
                    flowLayout.setVisibility(View.GONE);
                    // A null first row here also hides the flow section and returns, so list_03 is
                    // not read at all.
                    return;
                } else {
                    fundLayout.setVisibility(View.VISIBLE);
                    // Indices 1 to 14 map to labels, except that index 5 has no case. For a row of
                    // length 3, only the last-balance and current-balance labels change.
                    for (int i = 0; i < jsonArray1.size(); i++) {
                        Logger.d("SettleAccount", "jsonValue2=" + jsonArray1.get(i));
                        switch (i) {
                            case 1:
                                lastBalanceTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 2:
                                curBalanceTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 3:
                                curAvailTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 4:
                                nowPostionTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 6:
                                dealDepositTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 7:
                                dealFundTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 8:
                                baseDepositTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 9:
                                lawFrozenTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 10:
                                pickupDepositTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 11:
                                storageDepositTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 12:
                                lastHoldFundTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 13:
                                lastPickupTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 14:
                                lastStorageTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                        }
                    }
                }
            } else {
                fundLayout.setVisibility(View.GONE);
            }

            // The flow section has no early return: a null first row only hides flowLayout, and
            // the method then ends normally.
            JSONArray jsonArray3 = jsonObject.getJSONArray("list_03");
            if (jsonArray3 != null && jsonArray3.size() > 0) {
                JSONArray jsonArray1 = jsonArray3.getJSONArray(0);
                if (jsonArray1 == null) {
                    flowLayout.setVisibility(View.GONE);
                } else {
                    flowLayout.setVisibility(View.VISIBLE);
                    // Indices 1 to 22 each map to one flow label, and index 0 and anything past 22
                    // are only logged. Labels past the row's length keep the text from an earlier
                    // reply.
                    for (int i = 0; i < jsonArray1.size(); i++) {
                        Logger.d("SettleAccount", "jsonValue3=" + jsonArray1.get(i));
                        switch (i) {
                            case 1:
                                transferAmountTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 2:
                                rollOutAmountTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 3:
                                buyAmountTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 4:
                                sellAmountTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 5:
                                curProfitTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 6:
                                dealFeeTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 7:
                                deliveryTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 8:
                                registerFeeTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 9:
                                rentRegisterTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 10:
                                excessSumTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 11:
                                typePremiumTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 12:
                                blockPremiumTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 13:
                                brandPremiumTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 14:
                                silverOverdue.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 15:
                                silverFineTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 16:
                                wareFeeTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 17:
                                courierFeeTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 18:
                                overdueFeeTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 19:
                                deferredFeeTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 20:
                                penaltyTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 21:
                                incomeProfitTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                            case 22:
                                offsetBalanceTx.setText(String.valueOf(jsonArray1.get(i)));
                                break;
                        }
                    }
                }
            } else {
                flowLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound field to null after the view is destroyed. The null checks in the
        // request callback, updateTitle and onDate depend on this.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_pick_date)
    public void onClick() {
        // The picker opens on the currently selected date. The listener's parameter shadows the
        // field, which is why the field is written through the outer-class reference.
        PickerHelper.showDatePicker(getContext(), date, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The field is overwritten before the future-date check, so a rejected future date
                // stays selected and shown even though no statement is loaded for it.
                SettleAccountFrament.this.date = date;
                tvPickDate.setText(formatDate());
                // A date after today only shows the alert and sends no request. Today or an earlier
                // date loads the statement. The picked date is shown in the label in both cases.
                if (DateUtils.isAfterToday(SettleAccountFrament.this.date)) {
                    LoginUtils.showAlert(getActivity(), "", getString(R.string.settle_account_overide_today), R.string.ok);
                } else {
                    loadSettleAccount();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binder's source is the root view returned by BaseFragment. Fields are set here,
        // before any code that writes them without a null check, such as initDate.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDate(Date date) {
        // Entry point for SettleDateCallback. It replaces the date, then reloads, and the
        // future-date check from the picker is not applied here.
        this.date = date;
        // Recreated so that formatDate works even if this callback runs before initDate has set
        // the pattern.
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        if (tvPickDate != null) {
            tvPickDate.setText(formatDate());
        }

        // Runs even when tvPickDate is null. The request callback's own null check then drops the
        // reply if the views have already been unbound.
        loadSettleAccount();
    }
}
