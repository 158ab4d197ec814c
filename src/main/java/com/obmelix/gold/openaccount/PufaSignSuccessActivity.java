/*
 * Shows the result of a completed signing. On start it posts an empty JSON body to the sign-info
 * URL with the id number appended. When the reply's return code is "AAAAAAA", it reveals the
 * success image and text and shows the gold trading account number. The id number arrives as the
 * "idno" extra set by start and is kept in a field, so onActivityResult can repeat the request.
 * Replies and errors come back through this activity's ResultCallback methods under the tag
 * "10003".
 */
package com.obmelix.gold.openaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.LoadingBaseActivity;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.model.GoldIdModel;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.ToastUtil;

/**
 * 签约成功界面
 */
public class PufaSignSuccessActivity extends LoadingBaseActivity implements ResultCallback{

    @Bind(R.id.tx_sign_success_tip)
    TextView signSuccessTextView;
    @Bind(R.id.signImage)
    ImageView signImage;
    @Bind(R.id.signSuccessTx)
    TextView signSuccessTx;
    private String idNo;

    /**
     * Launches the screen; initData reads the id number back under the same "idno" key.
     */
    public static void start(Context context,String idNo){
        Intent intent=new Intent(context,PufaSignSuccessActivity.class);
        intent.putExtra("idno",idNo);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout(){
        return R.layout.activity_pufa_signsuccess;
    }

    @Override
    protected void initView(){
        ButterKnife.bind(this);
        getTitleBar().setTitle(R.string.openaccount_pufa_signsuccess);
    }

    @Override
    protected void initData(Bundle savedInstanceState){
       idNo = getIntent().getStringExtra("idno");
        requestSignInfo(idNo);
    }

    private void requestSignInfo(String idNo) {
        OpenAccountRequest request = new OpenAccountRequest(this);
        String requestJson = OpenAccountJsonBuilder.buildEmptyJson();
        // replaceAll treats "%2F" as a regular expression, which here matches only that literal
        // text.
        requestJson = requestJson.replaceAll("%2F", "/");
        // idNo is appended directly to the path; for example, an idNo of "123" gives signInfoUrl
        // followed by 123.
        String urlWitheIdNo = ApiUrls.signInfoUrl +idNo;
        if (requestJson != null && requestJson.length() > 0) {
            request.postJson(urlWitheIdNo, requestJson, GoldIdModel.class, "10003");
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.openaccount_bt_meknow)
    public void onClick(){
        // Leaves selectedTab at 1 if it is already 1; any other value, including the initial -1,
        // becomes 5 before MainActivity opens at index 2.
        if (EntrustTabs.selectedTab != 1){
            EntrustTabs.selectedTab=5;
        }
        MainActivity.startWithSelect(this,2);
    }

    @Override
    public void onResult(Object object, String tag) {
        try {
            closeProgressDialog();
            // Only a reply with tag "10003" and return code "AAAAAAA" changes the screen. Any
            // other code leaves the views as laid out, and exceptions such as a failed cast are
            // printed and swallowed.
            if(object!=null) {
                if ("10003".equals(tag)) {
                    GoldIdModel model=(GoldIdModel) object;
                    if("AAAAAAA".equals(model.getReturnCode())){
                        getTitleBar().setTitle(R.string.openaccount_pufa_signsuccess);
                        signImage.setVisibility(View.VISIBLE);
                        signSuccessTx.setVisibility(View.VISIBLE);
                        signSuccessTextView.setText("您的黄金交易账户是 "+model.getGoldTransNo()+", 请妥善保管");
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String message, String tag) {
        // Shows the message that OpenAccountRequest chose, for example the generic retry text for
        // an "inner error" reply.
        closeProgressDialog();
        ToastUtil.showWrongToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK repeats the sign-info request for the stored idNo.
        if (resultCode == RESULT_OK && requestCode==1){
            requestSignInfo(idNo);
        }
    }
}
