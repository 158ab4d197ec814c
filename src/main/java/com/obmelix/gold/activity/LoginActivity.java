/*
 * Signs a user in with a username and password, or through QQ, WeiXin or Weibo authorization, and
 * requests a guest login when the user backs out. Both password and third-party logins end in a
 * progress dialog and a call into the login manager. The outcome arrives later as a bus event, and
 * onEventMainThread uses it to close the dialog and, on success, finish with RESULT_OK. Each
 * third-party authorization feeds an account call whose reply goes through one shared callback.
 * SDK objects are created on first use, and onActivityResult forwards activity results to them.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvaro.LoginManager;
import com.obmelix.binder.DataBinder;
import com.obmelix.gold.R;
import com.obmelix.helper.AccountApi;
import com.obmelix.helper.AppEvents;
import com.obmelix.helper.ToastHelper;
import com.obmelix.model.BaseEvent;
import com.obmelix.util.Logger;
import com.obmelix.util.Md5Utils;
import com.obmelix.util.StringUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends ProgressActivity implements OnClickListener {

    /**
     * The log tag is the runtime simple class name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Request codes for the screens whose RESULT_OK also completes this login screen in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_REGISTER = 1;
    private static final int REQUEST_CODE_FORGOT_PASSWORD = 2;

    private EditText mUsernameEditText;
    private EditText mPasswordEditText;
    private View mLoginView;
    private View mRegisterView;
    private View mFindPasswordView;
    private View mQQLoginView;
    private View mWeiXinLoginView;
    private View mWeiBoLoginView;
    private View mBackView;

    /**
     * These SDK objects stay null until the matching login button is first pressed.
     */
    private Tencent mTencent;
    private IWXAPI mWeiXinApi;
    private AuthInfo mWeiboAuthInfo;
    private SsoHandler mSsoHandler;

    /**
     * Created on the first QQ attempt and then reused, including when onActivityResult passes QQ
     * results back.
     */
    private IUiListener mLoginListener;
    /**
     * Built on demand by getLoginByOtherCallBack and shared by the QQ, WeiXin and Weibo paths.
     */
    private DataBinder mLoginByOtherCallBack;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mUsernameEditText = (EditText) findViewById(R.id.login_et_username);
        mPasswordEditText = (EditText) findViewById(R.id.login_et_password);
        mLoginView = findViewById(R.id.login_bt_login);
        mRegisterView = findViewById(R.id.login_tv_register);
        mFindPasswordView = findViewById(R.id.login_tv_findpassword);
        mQQLoginView = findViewById(R.id.login_ib_qq);
        mWeiXinLoginView = findViewById(R.id.login_ib_weixin);
        mWeiBoLoginView = findViewById(R.id.login_ib_weibo);
        mBackView = findViewById(R.id.login_ll_back);

        mLoginView.setOnClickListener(this);
        mRegisterView.setOnClickListener(this);
        mFindPasswordView.setOnClickListener(this);
        mQQLoginView.setOnClickListener(this);
        mWeiXinLoginView.setOnClickListener(this);
        mWeiBoLoginView.setOnClickListener(this);
        mBackView.setOnClickListener(this);

        // Pressing the keyboard's Go action submits the form. Returning false does not consume the
        // action, so the keyboard's default handling still runs.
        mPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                }
                return false;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String username = LoginManager.getInstance().getSavedUsername();
        mUsernameEditText.setText(username);
        // Places the cursor after the restored username so that typing appends to it.
        mUsernameEditText.setSelection(mUsernameEditText.getText().toString().length());
    }

    @Override
    protected boolean useDynamicTitleBar() {
        return false;
    }

    /**
     * Hides the soft keyboard only when the window is not set to keep it hidden and some view has
     * focus, because the window token comes from the focused view.
     */
    private void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                InputMethodManager manager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaving through the back view closes the screen and starts a guest login, the same
            // as the system back key.
            case R.id.login_ll_back:
                finish();
                guestLogin();
                break;
            case R.id.login_bt_login:
                login();
                break;
            case R.id.login_ib_qq:
                loginByQQ(v);
                break;
            case R.id.login_ib_weixin:
                loginByWeiXin();
                break;
            case R.id.login_ib_weibo:
                loginByWeiBo(v);
                break;
            case R.id.login_tv_register:
                // Register and password recovery are opened for a result so that their success
                // also finishes this screen.
                startActivityForResult(new Intent(this, RegisterActivity.class),
                        REQUEST_CODE_REGISTER);
                break;
            case R.id.login_tv_findpassword:
                startActivityForResult(new Intent(this, ForgotPasswordActivity.class),
                        REQUEST_CODE_FORGOT_PASSWORD);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        // The base class handles each event before the cases below.
        super.onEventMainThread(event);
        // Every outcome here closes the progress dialog except the WeiXin auth event. That event
        // carries its string on to weiXinAuthCallBack, so it starts a login rather than ending
        // one.
        if (event.getEvent() == AppEvents.EVENT_NETWORK_ERROR) {
            ToastHelper.showWrongResource(R.string.error_network);
            closeProgressDialog();
        } else if (event.getEvent() == AppEvents.EVENT_WEIXIN_AUTH) {
            weiXinAuthCallBack(event.getStringValue());
        } else if (event.getEvent() == AppEvents.EVENT_LOGON_DONE) {
            closeProgressDialog();
            // RESULT_OK tells any caller that started this screen for a result that the user is
            // now logged in. The same logon-done event also closes the intro screen.
            setResult(RESULT_OK);
            finish();
        } else if (event.getEvent() == AppEvents.EVENT_DIALOG_MESSAGE) {
            closeProgressDialog();
            ToastHelper.showWrong(event.getStringValue());
        }
    }

    /**
     * Handles the replies to the account calls made after a third-party authorization. A
     * JSONObject reply must hold userid, type, token and openid, and these start the manager's
     * third-party login under a progress dialog. A missing key or wrong type is caught and shown
     * as an unknown-error toast. setText shows the given text as an error.
     */
    private DataBinder getLoginByOtherCallBack() {
        if (mLoginByOtherCallBack == null) {
            mLoginByOtherCallBack = new DataBinder() {
                @Override
                public void setData(Object data) {
                    if (data instanceof JSONObject) {
                        JSONObject object = (JSONObject) data;
                        try {
                            int userid = object.getInt("userid");
                            int type = object.getInt("type");
                            String token = object.getString("token");
                            String openid = object.getString("openid");

                            showProgressDialog(getString(R.string.login_logining));
                            LoginManager.getInstance().loginByOther(userid, openid, token, type);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            ToastHelper.showWrongResource(R.string.error_unkonw);
                        }
                    } else if (data instanceof String) {
                        String str = (String) data;
                    }
                }

                @Override
                public void setText(int dataId, String text) {
                    ToastHelper.showWrong(text);
                }
            };
        }
        return mLoginByOtherCallBack;
    }

    /**
     * Checks the username first, then the password, and focuses the first empty field. Only when
     * both are filled does it hide the keyboard and send the Md5Utils.md5 digest of the password,
     * not the typed text, to the login manager.
     */
    private void login() {
        String username = mUsernameEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();
        if (StringUtils.isEmpty(username)) {
            mUsernameEditText.requestFocus();
            ToastHelper.showWrongResource(R.string.show_empty_username);
        } else if (StringUtils.isEmpty(password)) {
            mPasswordEditText.requestFocus();
            ToastHelper.showWrongResource(R.string.show_empty_password);
        } else {
            hideKeyboard();
            String md5 = Md5Utils.md5(password);
            showProgressDialog(getString(R.string.login_logining));
            LoginManager.getInstance().loginByUsername(username, md5);
        }
    }

    /**
     * Disables the pressed button until the SDK reports cancel, error or completion, so a second
     * tap cannot start a parallel login.
     */
    private void loginByQQ(final View qqLogin) {
        qqLogin.setEnabled(false);
        // The listener is built once and captures the view from the first call, and later calls
        // reuse it.
        if (mLoginListener == null) {
            mLoginListener = new IUiListener() {
                @Override
                public void onCancel() {
                    qqLogin.setEnabled(true);
                    Logger.info(TAG, "login by qq cancel");
                }

                @Override
                public void onComplete(Object arg0) {
                    qqLogin.setEnabled(true);
                    Logger.info(TAG, "login by qq complete");
                    try {
                        // A reply that is not a JSONObject, or that lacks one of the three keys,
                        // throws here and is only logged, so no login starts.
                        JSONObject jsonObject = (JSONObject) arg0;
                        String stringOpenID = jsonObject.getString("openid");
                        String stringAccessToken = jsonObject.getString("access_token");
                        String stringExpires = jsonObject.getString("expires_in");
                        // The session is stored on the Tencent object only when all three values
                        // are non-empty, but the account call below runs either way.
                        if (!TextUtils.isEmpty(stringAccessToken) &&
                                !TextUtils.isEmpty(stringExpires) &&
                                !TextUtils.isEmpty(stringOpenID)) {
                            mTencent.setAccessToken(stringAccessToken, stringExpires);
                            mTencent.setOpenId(stringOpenID);
                        }

                        AccountApi.qqRegister(stringOpenID, stringAccessToken, getLoginByOtherCallBack());

                    } catch (Exception e) {
                        Logger.error(TAG, "login by qq complete error:" + e.toString());
                    }
                }

                @Override
                public void onError(UiError arg0) {
                    qqLogin.setEnabled(true);
                    Logger.error(TAG, "login by qq error code:" + arg0.errorCode +
                            ", msg:" + arg0.errorMessage + ", detail:" + arg0.errorDetail);
                }
            };
        }
        if (mTencent == null) {
            createTencentApi();
        }
        // Requests scope "all". onActivityResult forwards the SDK's activity results to
        // mLoginListener.
        mTencent.login(this, "all", mLoginListener);
    }

    /**
     * Sends an authorization request to the WeiXin app, and nothing comes back from this call. The
     * path back in this class is the EVENT_WEIXIN_AUTH bus event handled in onEventMainThread.
     */
    private void loginByWeiXin() {
        if (mWeiXinApi == null) {
            createWeiXinApi();
        }

        // If the app is not installed, the user gets a tip and no request is sent.
        if (!mWeiXinApi.isWXAppInstalled()) {
            ToastHelper.show(getString(R.string.tip_not_install_weixin));
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "";
        mWeiXinApi.sendReq(req);
    }

    /**
     * 用tencent应用key创建tencent对象
     */
    private void createTencentApi() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    /**
     * 用weixin app id创建weixin对象
     */
    private void createWeiXinApi() {
        mWeiXinApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
        mWeiXinApi.registerApp("YOUR_WEIXIN_APP_ID");
    }

    /**
     * 用app key创建微博对象
     */
    private void createWeiboApi() {
        mWeiboAuthInfo = new AuthInfo(this, "", "", "all");
        mSsoHandler = new SsoHandler(this, mWeiboAuthInfo);
    }

    /**
     * Passes the WeiXin auth string to the account API, and the shared third-party callback
     * handles the reply.
     */
    private void weiXinAuthCallBack(String data) {
        AccountApi.qqRegisterDefault(data, getLoginByOtherCallBack());
    }

    /**
     * Uses the same disable-until-callback pattern as QQ. The SSO handler is created here on first
     * use, and onActivityResult can forward results to it only after that.
     */
    private void loginByWeiBo(final View view) {
        view.setEnabled(false);
        if (mSsoHandler == null) {
            createWeiboApi();
        }
        mSsoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onWeiboException(WeiboException arg0) {
                Logger.error(TAG, "login by weibo exception:" + arg0.getMessage());
                view.setEnabled(true);
            }

            @Override
            public void onComplete(Bundle values) {
                view.setEnabled(true);
                String code;
                Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
                String phoneNum = token.getPhoneNum();
                // Only a valid session leads to the account call with the Weibo uid and token.
                if (token.isSessionValid()) {
                    AccountApi.qqRegisterWithPhone(token.getUid(), token.getToken(), getLoginByOtherCallBack());

                } else {
                    code = values.getString("code");
                    String message = getString(R.string.toast_auth_failed);
                    if (!TextUtils.isEmpty(code)) {
                        message = message + code;
                    }
                }
            }

            @Override
            public void onCancel() {
                view.setEnabled(true);
                Logger.info(TAG, "login by weibo cancel");
            }
        });
    }

    /**
     * Forwards each result to the Weibo SSO handler, if one exists, and to the QQ SDK for its own
     * request codes. It then handles this screen's register and password-recovery codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // request codes answered by the QQ SDK
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mLoginListener);
        }
        // A successful register or password recovery counts as a completed login, so this screen
        // also returns RESULT_OK and closes.
        if (resultCode == RESULT_OK &&
                (requestCode == REQUEST_CODE_REGISTER || requestCode == REQUEST_CODE_FORGOT_PASSWORD)) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Guest login is requested before the default back handling closes the screen.
        guestLogin();
        super.onBackPressed();
    }

    private void guestLogin() {
        LoginManager.getInstance().loginAsGuest();
    }
}
