/*
 * Turns the id number, mobile number and optional invite code from the launch intent into a sign
 * request, then loads the page the server returns. The invite code's channel comes from
 * SettingsStore. When none is stored, fetchInviteCodes downloads the invite-code-to-channel table,
 * caches every pair and then sends the request. onResult puts the returned URL into the intent and
 * only then runs the inherited initData, so the web page loads only after a successful sign reply.
 * Reported errors are shown as toasts.
 */
package com.obmelix.gold.openaccount.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obmelix.callback.TextBinder;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.OpenWebAccountActivity;
import com.obmelix.gold.model.PufaKuaiOpenAccountModel;
import com.obmelix.gold.openaccount.OpenAccountJsonBuilder;
import com.obmelix.gold.openaccount.OpenAccountRequest;
import com.obmelix.gold.openaccount.ResultCallback;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.VolleyHelper;
import com.obmelix.helper.SettingsStore;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.Logger;
import com.obmelix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*上送用户信息到后台，然后返回一个h5链接并在网页中打开*/
public class PufaGotoSignActivity extends OpenWebAccountActivity implements ResultCallback
{

    /**
     * These are copied from the launch intent in initData, and fetchInviteCodes' callbacks read
     * them later to send the sign request.
     */
    private String idNo;
    private String mobileNo;
    private String inviteCode;

    /**
     * Maps invite code to channel and is rebuilt from the server list in fetchInviteCodes. It is
     * cleared only once a non-empty list has been split, so a failed fetch leaves the earlier
     * entries in place.
     */
    private  Map<String,String> inviteCodeMap = new HashMap<>();

    /**
     * comeFrom goes under the inherited EXTRA_TITLE key; the other three values use the keys that
     * initData reads back.
     */
    public static void start(Context context, String mIdNo, String mMobileNo, String inviteCode,String comeFrom) {
        Intent intent = new Intent(context, PufaGotoSignActivity.class);
        intent.putExtra("idno",mIdNo);
        intent.putExtra("mobileno",mMobileNo);
        intent.putExtra("invitecode",inviteCode);
        intent.putExtra(EXTRA_TITLE,comeFrom);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.pufatrade_goldsign_title);
    }

    /**
     * Does not call super.initData here; the inherited page setup waits until onResult has put the
     * signed URL into the intent.
     */
    @Override
    protected void initData(Bundle bundle) {

        idNo = getIntent().getStringExtra("idno");
        mobileNo = getIntent().getStringExtra("mobileno");
        inviteCode = getIntent().getStringExtra("invitecode");

        // With no id number nothing is requested, so the page never loads.
        if(com.zenratra.library.util.StringUtils.isNotEmpty(idNo) ) {
            Logger.d(tag,"mIdNo="+idNo+"  mobileNo="+mobileNo);
            if(com.zenratra.library.util.StringUtils.isEmpty(inviteCode))
            {
                // Falls back to the code that SettingsStore holds under the id number itself.
                inviteCode = SettingsStore.getInstance().getString(idNo);
            }
            // Channels are stored under invite-code keys, the same keys that fetchInviteCodes
            // writes, so a code seen in an earlier fetch resolves without a network call.
            String channel = SettingsStore.getInstance().getString(inviteCode);

            if(com.zenratra.library.util.StringUtils.isEmpty(channel)) // 保存的inviteCode 不是正确的inviteCode，这个code需要重新获取
            {
                fetchInviteCodes();
            }else{

                requestSign(idNo, mobileNo, inviteCode, channel);
            }



        }
    }


    /**
     * Builds the "GoldSign" JSON, turns "%2F" back into "/", and posts it to signUrl with the id
     * number appended. The reply is parsed as PufaKuaiOpenAccountModel and reaches onResult with
     * flag "10002". channel may be null here if the fetch failed or the code was not in the table.
     */
    private void requestSign(String idNo, String mobileNo, String inviteCode, String channel)
    {
        OpenAccountRequest openAccountRequest = new OpenAccountRequest(this);
        String jsonStr = OpenAccountJsonBuilder.buildSignJson("GoldSign",mobileNo,idNo,inviteCode,channel).replaceAll("%2F", "/");

        String url = ApiUrls.signUrl+idNo;

        Logger.d(tag,"url="+url);

        Logger.d( tag ,"jsonStr="+jsonStr);

        Logger.d("qianyueJson","login inviteCode="+inviteCode+"  save inviteCode="+SettingsStore.getInstance().getString(this.idNo));
        if( jsonStr != null && jsonStr.length() > 0 )
        {
            openAccountRequest.postJson(url,jsonStr,PufaKuaiOpenAccountModel.class,"10002");
        }
    }

    /**
     * Expects the JSON field "openCountInviteCode3" to hold entries split by ";", each written as
     * "channel:codes", with multiple codes split by ",". For example, "A:1,2;B:3" maps 1 and 2 to
     * A and 3 to B, and each pair is also saved in SettingsStore for later launches.
     */
    private void fetchInviteCodes(){

        VolleyHelper.getInstance().request(ApiUrls.getInviteCode3Url(), null, "request_invitecode",
                new TextBinder() {
                    @Override
                    public void bind(Object data) {
                        JSONObject object = (JSONObject) data;

                        try {
                            if( object != null ) {
                                String codeString = object.getString("openCountInviteCode3");
                                if(!StringUtils.isEmpty(codeString)) {
                                    String[] inviteCodeArray = codeString.split(";");
                                    if(inviteCodeArray != null && inviteCodeArray.length != 0) {
                                        inviteCodeMap.clear();
                                        List<String> accountKeyNameList = new ArrayList<>();
                                        for (int i = 0; i < inviteCodeArray.length; i++) {
                                            // An entry without ":" has no second element, so
                                            // reading valueArray[1] throws. The outer catch then
                                            // logs the exception and no sign request is sent.
                                            String[] valueArray = inviteCodeArray[i].split(":");
                                            if (valueArray != null && valueArray.length > 0) {
                                                String channnel = valueArray[0];
                                                String inviteCode = valueArray[1];

                                                // A code list that starts with "," gives index 0,
                                                // which takes the single-code branch and stores the
                                                // whole text as one code.
                                                if (inviteCode.indexOf(",") > 0) {  //包含多个inviteCode
                                                    String[] inviterCodeArray = inviteCode.split(",");
                                                    if (inviterCodeArray != null && inviterCodeArray.length > 0) {

                                                        for (int j = 0; j < inviterCodeArray.length; j++) {
                                                            inviteCodeMap.put(inviterCodeArray[j], channnel);

                                                            SettingsStore.getInstance().saveString(inviterCodeArray[j], channnel);

                                                            accountKeyNameList.add(inviterCodeArray[j]);
                                                        }
                                                    }
                                                } else {

                                                    inviteCodeMap.put(inviteCode, channnel);
                                                    SettingsStore.getInstance().saveString(inviteCode, channnel);
                                                    accountKeyNameList.add(inviteCode);
                                                }

                                            }
                                        }

                                        // inviteCode here is the activity field, because the
                                        // loop's local of that name is out of scope. A code absent
                                        // from the table gives a null channel, and the request is
                                        // still sent.
                                        String channel = inviteCodeMap.get(inviteCode);
                                        requestSign(idNo, mobileNo, inviteCode, channel);
                                    }
                                }
                            }else{
                                Logger.d(tag, "request invite code error: data is null");
                            }

                        } catch (Exception e) {
                            Logger.e(tag, "request invite code error:" + e.toString());
                        }
                    }

                    @Override
                    public void bindText(int code, String msg) {
                        Logger.e(tag, "request gift error: code=" + code + "message=" + msg);
                        requestSign(idNo, mobileNo, inviteCode, null);

                        ArrayList<String> accountKeyNameList = new ArrayList<>();
                        accountKeyNameList.add("100");
                        accountKeyNameList.add("116");
                        accountKeyNameList.add("118");
                        accountKeyNameList.add("168");
                        accountKeyNameList.add("188");
                        accountKeyNameList.add("200");
                    }
                });
    }


    /**
     * Null results are ignored. For a "10002" reply whose return code is "AAAAAAA", the returned
     * URL is stored as EXTRA_URL and the inherited initData then loads it; any other code shows
     * the server's return message. An exception from the nested getters, such as a missing part of
     * the reply, is only printed, so the user sees nothing.
     */
    @Override
    public void onResult(Object o,String flag) {
        try{
            if( o==null ){return ;}

            if("10002".equals(flag))
            {
                PufaKuaiOpenAccountModel openAccountModel = (PufaKuaiOpenAccountModel)o;
                String returnCode = openAccountModel.getIASPDB().getPLAIN().getHEAD().getReturnCode();

                if("AAAAAAA".equals(returnCode))
                {
                    // The URL extra must be set before super.initData so the web view loads the
                    // returned link.
                    getIntent().putExtra(EXTRA_URL, openAccountModel.getIASPDB().getPLAIN().getBODY().getUrl());
                    Logger.d(tag,"mUrl="+url);
                    super.initData(null);
                }else {
                    ToastUtil.showWrongToast(openAccountModel.getIASPDB().getPLAIN().getHEAD().getReturnMsg());
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * The page stays unloaded after an error, since super.initData runs only on a successful
     * reply.
     */
    @Override
    public void onError(String errorMsg,String flag) {
        ToastUtil.showWrongToast(errorMsg);
    }
}
