/*
 * Collects a name, phone number and QQ number for an account opening request, together with an
 * invitation code chosen from a popup and a yes/no radio choice. initData fetches the list of
 * codes and builds the popup, or falls back to a fixed list on failure. The submit click validates
 * the three fields in order, shows a progress dialog and sends a GET request whose query string
 * carries the form values. The request callbacks close the dialog, and on success open a web page
 * chosen by getAccountType, which subclasses can override to switch between the gold and stock
 * branches.
 */
package com.obmelix.gold.openaccount;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelix.util.Logger;
import com.obmelix.util.StringUtils;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.LoadingBaseActivity;
import com.obmelix.gold.activity.OpenWebAccountActivity;
import com.obmelix.gold.model.OpenAccountModel;
import com.obmelix.helper.ToastUtil;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.VolleyHelper;
import com.obmelix.callback.TextBinder;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;
import com.zenratra.library.widget.EditTextWithClearBtn;
import com.obmelix.view.popup.GiftNumberPopup;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GoldAccountActivity extends LoadingBaseActivity implements GiftNumberPopup.OnNumberSelectedListener {

    /**
     * These values are compared with getAccountType(); any other value leaves the success title
     * and page URL empty.
     */
    protected final int goldType = 1;
    protected final int stockType = 2;

    /**
     * Evaluated per instance, so a subclass logs under its own class name.
     */
    private final String tag = getClass().getSimpleName();

    @Bind(R.id.openaccount_et_username)
    EditTextWithClearBtn openaccountEtUsername;
    @Bind(R.id.openaccount_et_qq)
    EditTextWithClearBtn openaccountEtQq;
    @Bind(R.id.openaccount_et_phonenumber)
    EditTextWithClearBtn registerEtPhone;
    @Bind(R.id.gift_tv_number)
    TextView giftTvNumber;
    @Bind(R.id.main_home)
    RadioButton mainYesRbtn;
    @Bind(R.id.main_live)
    RadioButton mainNoRbtn;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_openaccount;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        getTitleBar().setTitle(R.string.home_gold_openaccount);
    }

    @Override
    protected void initData(Bundle bundle) {
        // The callback's bind receives the parsed JSON on success and bindText receives failures,
        // and both end in showGiftPopup. The exception is a null JSON object or an empty code
        // string: then no popup is created and tapping the code row does nothing.
        VolleyHelper.getInstance().request(ApiUrls.getInviteCode2Url(), null, "request_invitecode", new TextBinder() {
            @Override
            public void bind(Object json) {
                JSONObject object = (JSONObject) json;
                try {
                    if(object != null){
                        String text = object.getString("openCountInviteCode2");
                        if(!StringUtils.isEmpty(text)){
                            // The server value is a comma-separated list; for example "100,168"
                            // becomes the two popup entries 100 and 168.
                            String[] codes = text.split(",");
                            if(codes != null && codes.length != 0){
                                List<String> list = Arrays.asList(codes);
                                showGiftPopup(GoldAccountActivity.this,list);
                            }
                        }
                    }else{
                        Logger.d(tag,"request invite code error: data is null");
                    }
                } catch (Exception e) {
                    Logger.e(tag,"request invite code error:" + e.toString());
                    // A missing key or bad cast lands here and reuses the failure path, so the
                    // user still gets the default codes.
                    bindText(-1, e.toString());
                }
            }

            @Override
            public void bindText(int code, String message) {
                Logger.e(tag,"request gift error: code=" + code + "message=" + message);
                // fall back to the default invite codes
                List<String> list = new ArrayList<String>();
                list.add("100");list.add("116");list.add("118");list.add("168");list.add("188");
                showGiftPopup(GoldAccountActivity.this,list);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Each no-argument validator reads its field and delegates to its overload. The overloads show
     * a toast for the first problem found and return false, so callers only need the boolean.
     */
    private boolean validateUsername(){
        String username = openaccountEtUsername.getText().toString();
        return validateUsername(username);
    }
    private boolean validateUsername(String username){
        // Accepts 1 to 20 Latin letters or 1 to 10 CJK ideographs, but not a mix: "Li" passes,
        // "Li3" fails.
        String regEx = "^([a-zA-Z]{1,20}|[\\u4e00-\\u9fa5]{1,10})$";
        boolean result = false;

        if(StringUtils.isEmpty(username)){
            ToastUtil.showToast(R.string.register_error_username_empty);
        }else if (!Pattern.compile(regEx).matcher(username).find()) {

            ToastUtil.showToast(R.string.openaccount_truename);
        } else {
            result = true;
        }

        return result;
    }

    private boolean validatePhone(){
        String phone = registerEtPhone.getText().toString();
        return validatePhone(phone);
    }
    private boolean validatePhone(String phone){
        // Requires eleven digits starting with 1, with a second digit of 3, 4, 5, 7 or 8:
        // "13812345678" passes, "12812345678" fails.
        String regEx = "^[1](3|4|5|7|8)[0-9]{9}$";
        boolean result = false;

        if(StringUtils.isEmpty(phone)){
            ToastUtil.showToast(R.string.register_error_phone_empty);
        }else if(!Pattern.compile(regEx).matcher(phone).find()){
            ToastUtil.showToast(R.string.register_error_phone_wrong);
        }else{
            result = true;
        }

        return result;
    }

    private boolean validateQq(){
        String qq = openaccountEtQq.getText().toString();
        return validateQq(qq);
    }
    private boolean validateQq(String qq){
        // Requires five to twelve digits with no leading zero: "10000" passes, "01234" and "1234"
        // fail.
        String regEx = "^[1-9][0-9]{4,11}$";
        boolean result = false;

        if(StringUtils.isEmpty(qq)){
            ToastUtil.showToast(R.string.openaccount_qq_empty);
        }else if(!Pattern.compile(regEx).matcher(qq).find()){
            ToastUtil.showToast(R.string.openaccount_qq_error);
        }else{
            result = true;
        }

        return result;
    }

    private GiftNumberPopup giftPopup;
    /**
     * The list is used only when the popup is first created; later calls keep the existing popup
     * and only reset the shown code to 100.
     */
    public void showGiftPopup(Activity context,List<String> list) {
        if (giftPopup == null) {
            giftPopup = new GiftNumberPopup(context,list);
            giftPopup.setOnNumberSelectedListener(this);
        }
        giftTvNumber.setText("100");
    }

    private void dispatchGiftClick(View view){
        // The popup stays null until initData's request has returned, so taps on the code row
        // before then are ignored.
        if(giftPopup != null){
            giftPopup.show(view);
        }
    }

    @Override
    public void onNumberSelected(int number) {
        giftTvNumber.setText(String.valueOf(number));
    }

    private void submitIfValid() {
        // The && chain stops at the first invalid field, so only one toast appears per tap and the
        // request is sent only when all three pass.
        if(validateUsername() && validatePhone() && validateQq()){
            showProgressDialog(getString(R.string.openaccount_loading_submit));
            submitOpenAccount();
        }
    }

    /**
     * Fixed at goldType here. This value selects the registersoure text sent in submitOpenAccount
     * and the title and page chosen in requestSuccess.
     */
    protected int getAccountType() {
        return goldType;
    }

    private String requestHandle;
    private void submitOpenAccount() {
        try {
            // IsNot is 0 when mainYesRbtn is checked and 1 otherwise; the user name and
            // registersoure text are URL-encoded as UTF-8.
            String url = ApiUrls.getCmsBaseUrl()
                    + "Type=insertopeninguser"
                    + "&UserName=" + URLEncoder.encode(openaccountEtUsername.getText().toString(), "utf-8")
                    + "&InvitationCode=" + giftTvNumber.getText().toString()
                    + "&Tel=" + registerEtPhone.getText().toString()
                    + "&QQ=" + openaccountEtQq.getText().toString()
                    + "&IsNot=" + (mainYesRbtn.isChecked() ? "0" : "1")
                    + "&SoureType=1"
                    + "&registersoure=" + URLEncoder.encode((getAccountType() == goldType) ? "黄金开户" : "股票开户", "utf-8");
            // The activity is both the request tag and the callback target, so the result arrives
            // in requestSuccess, requestException or requestError below.
            requestHandle = RequestTask.get(url).model(OpenAccountModel.class).tag(this).call(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestSuccess(String url, BaseModel result) {
        super.requestSuccess(url, result);
        closeProgressDialog();
        try {
            String title = "";
            String openUrl = "";
            // A typed OpenAccountModel supplies the page URL from its obj; any other result type
            // falls back to fixed URLs from ApiUrls.
            if (result instanceof OpenAccountModel) {
                OpenAccountModel model = (OpenAccountModel) result;
                if (getAccountType() == goldType) {
                    title = getString(R.string.home_gold_openaccount);
                    openUrl = model.getObj().getGoldeurl();
                } else if (getAccountType() == stockType) {
                    title = getString(R.string.home_stock_openaccount);
                    openUrl = model.getObj().getGupiaourl();
                }
            } else {
                if (getAccountType() == goldType) {
                    title = getString(R.string.home_gold_openaccount);
                    openUrl = ApiUrls.openAccountPageUrl;
                } else if (getAccountType() == stockType) {
                    title = getString(R.string.home_stock_openaccount);
                    openUrl = ApiUrls.securitiesOpenUrl;
                }
            }
            // This runs even when neither type matched, opening the web screen with an empty title
            // and URL.
            OpenWebAccountActivity.start(this, title, openUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestException(String url, int code, BaseModel exception) {
        Logger.d(getClass().getSimpleName(), "requestException=" + exception);
        super.requestException(url, code, exception);
        closeProgressDialog();
        // Only the exception path shows the server's message; requestError just closes the dialog.
        ToastUtil.showToast(exception.getMsg());
    }

    @Override
    public void requestError(String url, int httpCode) {
        Logger.d(getClass().getSimpleName(), "requestError.....................");
        super.requestError(url, httpCode);
        closeProgressDialog();
    }

    /**
     * Clears the three text fields and restores the default code 100; the radio buttons keep their
     * current state.
     */
    private void resetForm() {
        openaccountEtUsername.setText("");
        registerEtPhone.setText("");
        openaccountEtQq.setText("");
        giftTvNumber.setText("100");
    }

    @OnClick({R.id.openaccount_bt_submit, R.id.openaccount_bt_register, R.id.gift_ll_number})
    public void onClick(View view) {
        // One handler serves three views, told apart by id; the register button resets the form
        // rather than submitting.
        switch (view.getId()) {
            case R.id.openaccount_bt_register:
                resetForm();
                break;
            case R.id.openaccount_bt_submit:
                submitIfValid();
                break;
            case  R.id.gift_ll_number:
                dispatchGiftClick(view);
                break;
        }
    }

}
