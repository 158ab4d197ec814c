/*
 * Runs the phone-binding screen in a variant that also asks for the account password, reusing the
 * flow of BoundPhoneActivity and supplying only its own layout, view lookups, validation and
 * request. initView fills both this class's password field and the inherited view fields with this
 * layout's ids. isFormValid adds the password check on top of the inherited checks. bindPhone
 * sends the password along with the user id, phone and code.
 */
package com.obmelix.gold.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.obmelix.gold.R;
import com.obmelix.helper.AccountApi;
import com.dorvaro.LoginManager;

public class OtherBoundPhoneActivity extends BoundPhoneActivity {

    /**
     * Only this subclass holds the password input; it is assigned in initView and read again in
     * both isFormValid and bindPhone.
     */
    private EditText passwordEdit;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_other_bound_phone;
    }

    @Override
    protected void initView() {
        // Every inherited view field is assigned here from this layout's ids, so inherited code
        // that reads these fields gets this screen's views.
        passwordEdit = (EditText) findViewById(R.id.other_bound_phone_et_password);
        phoneEdit = (EditText) findViewById(R.id.other_bound_phone_et_phone);
        codeEdit = (EditText) findViewById(R.id.other_bound_phone_et_verify_code);
        sendCodeButton = (Button) findViewById(R.id.other_bound_phone_bt_verify_code);
        commitButton = (Button) findViewById(R.id.other_bound_phone_bt_commit);
        boundLayout = findViewById(R.id.other_bound_phone_ll_bound);
        successLayout = findViewById(R.id.other_bound_phone_ll_success);
        successButton = (Button) findViewById(R.id.other_bound_phone_bt_success);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.bound_phone));
    }

    @Override
    protected boolean isFormValid(String phone, String code) {
        String password = passwordEdit.getText().toString();
        // The && short-circuits, so the password is only checked once the inherited phone and code
        // checks have passed.
        return super.isFormValid(phone, code)
                && isPasswordValid(password);
    }

    @Override
    protected void bindPhone(String phone, String code) {
        // The password is read from the field again at submit time and sent with the user id from
        // LoginManager.getInstance(), the phone and the code.
        String password = passwordEdit.getText().toString();
        AccountApi.bindPhone(LoginManager.getInstance().getUserId(), password, phone, code, commitCallback(phone));
    }

}
