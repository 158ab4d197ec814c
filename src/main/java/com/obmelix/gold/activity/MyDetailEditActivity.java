/*
 * Edits one profile field (nickname, gender or signature), chosen by the integer type extra 1, 2
 * or 3; any other value closes the screen at once. initData shows only the matching section and
 * fills it from LoginManager. The save button routes through the same type to a LoginManager
 * change call, shown behind a progress dialog. The result comes back on the event bus: a network
 * error or a status event closes the dialog, and a successful status also closes the screen.
 */
package com.obmelix.gold.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorvaro.LoginManager;
import com.obmelix.util.StringUtils;
import com.obmelix.gold.R;
import com.obmelix.helper.AppEvents;
import com.obmelix.helper.ToastHelper;
import com.obmelix.model.BaseEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDetailEditActivity extends ProgressActivity implements
        View.OnClickListener {

    private static final String TAG = MyDetailEditActivity.class
            .getSimpleName();

    /**
     * Assigned only in showSexEdit, so setSex may run only after that section is shown.
     */
    private View maleSelected, femaleSelected;

    private EditText nickEdit;
    private EditText signEdit;
    private View nickLayout;
    private View sexLayout;
    private View signLayout;
    private Button saveButton;
    /**
     * Read once from the intent. It decides both which section initData shows and which save path
     * runs, so the editor a save path reads has always been looked up first.
     */
    private int type;
    /**
     * 1 is male, 2 is female, and any other value shows neither mark; saveSex sends it unchanged.
     */
    private int sex;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_mydetail_edit;
    }

    @Override
    protected void initView() {
        nickLayout = $(R.id.mydetail_edit_ll_nick);
        signLayout = $(R.id.mydetail_edit_ll_sign);
        sexLayout = $(R.id.mydetail_edit_ll_sex);
        saveButton = (Button) $(R.id.mydetail_edit_bt_save);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        saveButton.setOnClickListener(this);
        // A missing extra gives 0, which falls to the default branch and finishes.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:// 昵称
                showNickEdit();
                break;
            case 2:// 性别
                showSexEdit();
                break;
            case 3:// 签名
                showSignEdit();
                break;
            default:
                finish();
                break;
        }

    }

    private void showNickEdit() {
        nickLayout.setVisibility(View.VISIBLE);
        sexLayout.setVisibility(View.GONE);
        signLayout.setVisibility(View.GONE);
        nickEdit = (EditText) findViewById(R.id.mydetail_edit_et_nick);

        setTitle(getString(R.string.mydetail_text_edit_nick));

        nickEdit.setText(LoginManager.getInstance().getNick());
        // Puts the cursor after the current nickname so typing appends.
        nickEdit.setSelection(nickEdit.getText().toString().length());
    }

    private void showSignEdit() {
        nickLayout.setVisibility(View.GONE);
        sexLayout.setVisibility(View.GONE);
        signLayout.setVisibility(View.VISIBLE);
        signEdit = (EditText) findViewById(R.id.mydetail_edit_et_sign);

        setTitle(getString(R.string.mydetail_text_edit_sign));

        signEdit.setText(LoginManager.getInstance().getSign());
        // Puts the cursor after the current signature.
        signEdit.setSelection(signEdit.getText().toString().length());
    }

    private void showSexEdit() {
        nickLayout.setVisibility(View.GONE);
        sexLayout.setVisibility(View.VISIBLE);
        signLayout.setVisibility(View.GONE);
        View male = findViewById(R.id.mydetail_edit_rl_male);
        View female = findViewById(R.id.mydetail_edit_rl_female);
        male.setOnClickListener(this);
        female.setOnClickListener(this);

        maleSelected = findViewById(R.id.mydetail_edit_iv_male_selected);
        femaleSelected = findViewById(R.id.mydetail_edit_iv_female_selected);

        setTitle(getString(R.string.mydetail_text_edit_sex));

        // Starts from the stored gender, so saving without a tap sends the value unchanged.
        setSex(LoginManager.getInstance().getGender());
    }

    private void setSex(int sex) {
        this.sex = sex;
        if (sex == 1) {
            maleSelected.setVisibility(View.VISIBLE);
            femaleSelected.setVisibility(View.GONE);
        } else if (sex == 2) {
            maleSelected.setVisibility(View.GONE);
            femaleSelected.setVisibility(View.VISIBLE);
        } else {
            maleSelected.setVisibility(View.GONE);
            femaleSelected.setVisibility(View.GONE);
        }
    }

    private void save() {
        switch (type) {
            case 1:// 昵称
                saveNick();
                break;
            case 2:// 性别
                saveSex();
                break;
            case 3:// 签名
                saveSign();
                break;
            default:
                break;
        }
    }

    /**
     * An empty nickname is rejected by validateNick, and one longer than 10 characters gets the
     * too-long toast. Only a 1–10 character nickname shows the progress dialog and goes to
     * changeNick, whose outcome arrives as an EVENT_STATUS_FLAG event.
     */
    private void saveNick() {
        String nickName = nickEdit.getText().toString();

        if (validateNick(nickName)) {
            if (nickName.length() > 10) {
                ToastHelper.showWrongResource(R.string.tip_so_long_name);
            } else {
                showProgressDialog(getString(R.string.text_commiting));
                LoginManager.getInstance().changeNick(nickName);
            }
        }
    }

    /**
     * Unlike the nickname, the signature is sent without any check, so an empty one is submitted
     * as is.
     */
    private void saveSign() {
        String sign = signEdit.getText().toString();
        showProgressDialog(getString(R.string.text_commiting));
        LoginManager.getInstance().changeSign(sign);
    }

    private void saveSex() {
        showProgressDialog(getString(R.string.text_commiting));
        LoginManager.getInstance().changeGender(sex);
    }

    private boolean validateNick(String nickName) {
        boolean nameInputtedAvailable = true;

        if (StringUtils.isEmpty(nickName)) {
            ToastHelper.showWrongResource(R.string.mydetail_text_nick_empty);
            nameInputtedAvailable = false;
        }

        return nameInputtedAvailable;
    }

    /**
     * Both branches close the progress dialog opened by a save. On a true status the screen
     * finishes; on a false one it stays open and shows the event's message so the user can edit
     * and retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event.getEvent() == AppEvents.EVENT_NETWORK_ERROR) {
            ToastHelper.showWrongResource(R.string.error_network);
            closeProgressDialog();
        } else if (event.getEvent() == AppEvents.EVENT_STATUS_FLAG) {
            closeProgressDialog();
            if (event.isBooleanValue()) {
                ToastHelper.showDownResource(R.string.text_commit_success);
                finish();
            } else {
                ToastHelper.showWrong(event.getStringValue());
            }
        }

    }

    /**
     * The male and female rows get this listener only in showSexEdit, so those cases fire only in
     * gender mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mydetail_edit_rl_male:
                setSex(1);
                break;
            case R.id.mydetail_edit_rl_female:
                setSex(2);
                break;
            case R.id.mydetail_edit_bt_save:
                save();
                break;
            default:
                break;
        }

    }
}
