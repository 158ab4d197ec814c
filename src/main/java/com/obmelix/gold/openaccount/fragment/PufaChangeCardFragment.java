/*
 * Shows the bound card number taken from the hosting activity's login model and, when the button
 * is pressed, requests a change of the bound card. onClick takes the id number from the login
 * model, and requestModifyBinding posts the modify JSON with tag 10008. The request calls back
 * onResult, which opens the returned url in a web page or shows the reply's message. onResult also
 * accepts replies tagged 10000 and 10009, casting each tag to its own model class.
 */
package com.obmelix.gold.openaccount.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.OpenWebAccountActivity;
import com.obmelix.gold.fragment.BaseFragment;
import com.obmelix.gold.model.PufaKuaiOpenAccountModel;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.model.PufaQueryBalanceModel;
import com.obmelix.gold.openaccount.OpenAccountJsonBuilder;
import com.obmelix.gold.openaccount.OpenAccountRequest;
import com.obmelix.gold.openaccount.ResultCallback;
import com.obmelix.gold.openaccount.activity.PufaCapitalActivity;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.Logger;

/**
 * 浦发交易账户修改绑定银行卡
 */

public class PufaChangeCardFragment extends BaseFragment implements ResultCallback {

    @Bind(R.id.cardnoTx)
    TextView cardnoTx;
    @Bind(R.id.cardImg)
    ImageView cardImg;
    @Bind(R.id.tx_bank_cnname)
    TextView txBankCnname;
    @Bind(R.id.tx_bank_enname)
    TextView txBankEnname;
    @Bind(R.id.btn_changecard)
    Button btnChangecard;

    private final String tag = this.getClass().getSimpleName();

    public static PufaChangeCardFragment newInstance() {

        Bundle args = new Bundle();

        PufaChangeCardFragment fragment = new PufaChangeCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The id number is appended directly to accountModifyUrl. The reply is parsed as
     * PufaKuaiOpenAccountModel under tag 10008, which is the tag onResult matches on.
     */
    private void requestModifyBinding(String idNo) {
        OpenAccountRequest request = new OpenAccountRequest(this);
        String json = OpenAccountJsonBuilder.buildModifyCardJson("ModifyBindAcct");
        json = json.replaceAll("", "/");
        String url = ApiUrls.accountModifyUrl + idNo;
        Logger.d(tag, "url=" + url);
        Logger.d(tag, "json=" + json);
        if (json != null && json.length() > 0) {
            request.postJson(url, json, PufaKuaiOpenAccountModel.class, "10008");
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_pufa_change_card;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(PufaChangeCardFragment.this, getContentView());
        // The host must be a PufaCapitalActivity, or the cast throws. Without a login model, the
        // card number text keeps its value from the layout.
        PufaLoginModel loginModel = ((PufaCapitalActivity) getActivity()).getLoginModel();
        if (loginModel != null) {
            String cardno = loginModel.getAcctNo();
            cardnoTx.setText(cardno);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    public void reload() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResult(Object object, String tag) {
        dismissLoading();
        // dismissLoading runs first, so the dialog closes even when the reply is dropped. A null
        // object is also dropped, before any cast.
        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing() || object == null) {
            return;
        }

        // For each tag, the cast must match the model class that its request asked for, or a
        // ClassCastException follows.
        if ("10008".equals(tag)) {
            PufaKuaiOpenAccountModel result = (PufaKuaiOpenAccountModel) object;
            // With a matching head code, a non-empty body url opens OpenWebAccountActivity titled
            // with the change-card string. An empty or null url shows the head message instead.
            if ("AAAAAAA".equals(result.getIASPDB().getPLAIN().getHEAD().getReturnCode())) {
                try {
                    String url = result.getIASPDB().getPLAIN().getBODY().getUrl();
                    if (url != null && url.length() > 0) {
                        Logger.d(this.tag, url);
                        OpenWebAccountActivity.start(getActivity(), getString(R.string.pufatrade_change_card), url);
                    } else {
                        ToastUtil.showWrongToast(result.getIASPDB().getPLAIN().getHEAD().getReturnMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showWrongToast(R.string.openaccount_error_tip);
                }
            } else {
                ToastUtil.showWrongToast(result.getIASPDB().getPLAIN().getHEAD().getReturnMsg());
            }
        } else if ("10000".equals(tag)) {
            PufaQueryBalanceModel result = (PufaQueryBalanceModel) object;
            if ("AAAAAAA".equals(result.getIASPDB().getPLAIN().getHEAD().getReturnCode())) {
                String accountOpenBankCode = result.getIASPDB().getPLAIN().getBODY().getAccountOpenBankCode();
            }
        } else if ("10009".equals(tag)){
            // Tag 10009 carries a login model whose account number refreshes the card text.
            PufaLoginModel result = (PufaLoginModel) object;
            if (result != null) {
                String cardno = result.getAcctNo();
                cardnoTx.setText(cardno);
            }
        }
    }

    @Override
    public void onError(String errorMessage, String errorTag) {
        dismissLoading();
        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ToastUtil.showWrongToast(errorMessage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the five view fields to null.
        ButterKnife.unbind(PufaChangeCardFragment.this);
    }

    @OnClick(R.id.btn_changecard)
    public void onClick() {
        // Uses the same host cast as initView. With no login model, the click does nothing.
        PufaLoginModel loginModel = ((PufaCapitalActivity) getActivity()).getLoginModel();
        if (loginModel != null) {
            String accToken = loginModel.getIdNo();
            requestModifyBinding(accToken);
        }
    }
}
