/*
 * Builds the JSON request bodies for binding, charging, withdrawing, transferring, signing,
 * placing orders and querying them. Each static method fills a fresh JSONObject and returns its
 * toString, and no state is shared between calls. Every method works the same way: a local string
 * starts as "" and is replaced by the serialized object only after all puts succeed. A
 * JSONException therefore returns an empty string instead of throwing. Two key styles coexist:
 * lower camelCase keys in the bind, charge, withdraw and modify-card bodies, and PascalCase keys
 * such as TranAbbr and BackChar1 to BackChar4 in most others. Keys are case-sensitive, so they
 * must be kept exactly as written.
 */
package com.obmelix.gold.openaccount;

import com.zenratra.library.util.StringUtils;
import com.obmelix.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenAccountJsonBuilder {

    /**
     * Fills a quick-account-creation body in which idType is fixed to "1", signMobileNo reuses
     * userId, and the teller, recommender and branch fields are constants. prosceniumUrl appends
     * userId, the letter a, then idNo to a fixed prefix, so userId "u1" and idNo "x9" make it end
     * with "u1ax9". The prefix keeps %2F as literal text.
     */
    public static String buildBindAccountJson(String userId,String idNo,String idname,String acctNo,String bankId){
        JSONObject object= new JSONObject();
        String temp="";
        try{
            object.put("userId",userId);
            object.put("idNo",idNo);
            object.put("idType","1");
            object.put("idName",idname);  //idName
            object.put("acctNo", acctNo);
            object.put("bankId",bankId);
            object.put("signMobileNo",userId);
            object.put("artificialNum","11022890");//柜员
            object.put("extRecommender","11022890");//推荐人
            object.put("branchNo","4301");// 网点号
            object.put("cardExpireDate","");
            object.put("province","");
            object.put("target","QuickAccountCreate");
            object.put("prosceniumUrl","http:%2F%2F99liveexchange%2F"+userId+"a"+idNo);
            temp =object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }
    /**
     * 充值
     * @param amount
     * @param chargeDate
     * @return
     */
    public static String buildChargeJson(String amount,String chargeDate){
        // Charge body with the amount and date passed through unchanged and three bankChar fields
        // sent as empty strings; nothing here validates or formats the amount.
        JSONObject object= new JSONObject();
        String temp="";
        try{
            object.put("amount",amount);
            object.put("chargeDate",chargeDate);
            object.put("bankChar1","");
            object.put("bankChar2","");
            object.put("bankChar3","");
            temp =object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Same fields as buildChargeJson with chargeFlag added, so a change to the charge layout has
     * to be made in both methods.
     */
    public static String buildChargeWithFlagJson(String amount,String chargeDate, String chargeFlag){
        JSONObject object= new JSONObject();
        String temp="";
        try{
            object.put("amount",amount);
            object.put("chargeDate",chargeDate);
            object.put("chargeFlag", chargeFlag);
            object.put("bankChar1","");
            object.put("bankChar2","");
            object.put("bankChar3","");
            temp =object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }




    /**
     * 提现
     * @return
     */
    public static String buildWithdrawJson(String amount,String target){
        // Withdraw body in which only amount and target vary; prosceniumUrl is a fixed prefix with
        // nothing appended, unlike in the bind and sign bodies.
        JSONObject object= new JSONObject();
        String temp="";
        try{
            object.put("amount",amount);
            object.put("target",target);
            object.put("prosceniumUrl","http:%2F%2F99livewithdraw%2F");
            temp =object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 转账
     * @return
     */
    public static String buildTransferJson(String tranAbbr,String amount,String target){
        // Transfer body in which the amount goes under TransferAmount, not amount as in the charge
        // and withdraw bodies, and BackChar1 to BackChar4 are sent empty.
        JSONObject object= new JSONObject();
        String temp="";
        try{
            object.put("TranAbbr",tranAbbr);
            object.put("TransferAmount",amount);
            object.put("target",target);
            object.put("prosceniumUrl","http:%2F%2F99livetransfer");
            object.put("BackChar1","");
            object.put("BackChar2","");
            object.put("BackChar3","");
            object.put("BackChar4","");
            temp =object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Carries only the transaction abbreviation on top of the fixed fields that buildDefaultJson
     * sends: CustomerFacType "1" and four empty BackChar fields.
     */
    public static String buildTranAbbrJson(String tranAbbr){
        JSONObject object= new JSONObject();
        String temp="";
        try{
            object.put("TranAbbr",tranAbbr);
            object.put("CustomerFacType", "1");
            object.put("BackChar1", "");
            object.put("BackChar2","");
            object.put("BackChar3","");
            object.put("BackChar4","");
            temp =object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Modify-card body in which notifyUrl and prosceniumUrl get the same fixed value and only
     * target comes from the caller.
     */
    public static String buildModifyCardJson(String target){
        JSONObject object= new JSONObject();
        String temp="";
        try{
            object.put("target",target);
            object.put("notifyUrl","http:%2F%2F99livemodifycard");
            object.put("prosceniumUrl","http:%2F%2F99livemodifycard");
            temp =object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 签约
     * @return
     */
    public static String buildSignJson(String target,String mobileNo,String userId,  String inviteCode,String recommendOrgan){
        // Sign body in which TranAbbr is fixed to "2" and both department fields use the branch
        // code "4301", as the bind body does. Here prosceniumUrl appends mobileNo, then a, then
        // userId, so mobileNo "m1" and userId "u2" make it end with "m1au2".
        JSONObject object= new JSONObject();
        String temp="";
        // When StringUtils.isEmpty reports recommendOrgan empty, the fixed default is both logged
        // and sent.
        if (StringUtils.isEmpty((Object) recommendOrgan)){
            recommendOrgan = "90035000";
        }
        // The log line is written before the JSON is built, so it appears even when serialization
        // then fails and "" is returned.
        Logger.d("qianyueJson","login inviteCode="+inviteCode+"  recommendOrgan="+recommendOrgan);
        try{
            object.put("CustomerFacType","1");
            object.put("TranAbbr","2");
            object.put("target",target);
            object.put("MobileNo",mobileNo);
            object.put("prosceniumUrl","http:%2F%2F99livesign%2F"+mobileNo+"a"+userId);
            object.put("RecommendOrgan",recommendOrgan);
            object.put("AgencyDept","4301");// 网点号
            object.put("OpenAcctDept","4301");// 网点号
            object.put("MsgSend","1");
            object.put("BackChar1","");
            object.put("BackChar2","");
            object.put("BackChar3","");
            object.put("BackChar4","");
            temp =object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 默认
     * @return
     */
    public static String buildDefaultJson(){
        // Minimal body holding only CustomerFacType "1" and four empty BackChar fields, the fixed
        // part that most PascalCase bodies here also carry.
        JSONObject object= new JSONObject();
        String temp="";
        try{
            object.put("CustomerFacType", "1");
            object.put("BackChar1", "");
            object.put("BackChar2","");
            object.put("BackChar3","");
            object.put("BackChar4","");
            temp =object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 空
     * @return
     */
    public static String buildEmptyJson(){
        // Returns an object with one member whose key and value are both empty strings, not an
        // empty object; PufaSignSuccessActivity posts it as the sign-info request body.
        JSONObject object= new JSONObject();
        String temp="";
        try{
            object.put("", "");
            temp =object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * AgreementNo    String    协议号
     * BusinessWay    String    业务方式
     * KaratEvenFlag    String    品种
     * EntrustPrice    String    委托价格
     * EntrustAmount    String    委托数量
     * OrderType    String    委托方式
     * BackChar1    String
     * BackChar2    String
     * BackChar3    String
     * BackChar4    String
     * @return
     */
    public static String buildEntrustJson(String agreementNo,String businessWay,String karatEvenFlag,String entrustPrice,String entrustAmount,String orderType){
        // Order body in which all six caller strings go in unchanged, so price and amount keep
        // whatever formatting the caller used; for example, "350.50" stays "350.50".
        JSONObject object= new JSONObject();
        String temp="";
        try{
            object.put("AgreementNo", agreementNo);
            object.put("BusinessWay", businessWay);
            object.put("KaratEvenFlag", karatEvenFlag);
            object.put("EntrustPrice", entrustPrice);
            object.put("EntrustAmount", entrustAmount);
            object.put("OrderType", orderType);
            object.put("BackChar1","");
            object.put("BackChar2","");
            object.put("BackChar3","");
            object.put("BackChar4","");
            temp =object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * BeginDate    String    起始日期
     * EndDate    String    结束日期
     * CustomerFacType    String
     * BeginNumber    String    起始笔数
     * QueryNumber    String    每页笔数
     * BackChar1    String
     * BackChar2    String
     * BackChar3    String
     * BackChar4    String
     * @return
     */
    public static String buildDateRangeQueryJson(String beginDate,String endDate,String beginNumber,String queryNumber){
        // All four arguments are passed through as strings, so paging arithmetic, such as
        // computing the next BeginNumber, is left to the caller.
        JSONObject object= new JSONObject();
        String temp="";
        try{
            object.put("CustomerFacType", "1");
            object.put("BeginDate", beginDate);
            object.put("EndDate", endDate);
            object.put("BeginNumber", beginNumber);
            object.put("QueryNumber", queryNumber);
            object.put("BackChar1","");
            object.put("BackChar2","");
            object.put("BackChar3","");
            object.put("BackChar4","");
            temp =object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * QueryType    String    查询类别
     * BeginDate    String    起始日期
     * EndDate    String    结束日期
     * BeginNumber    String    起始笔数
     * QueryNumber    String    每页笔数
     * BackChar1    String
     * BackChar2    String
     * BackChar3    String
     * BackChar4    String
     * @return
     */
    public static String buildEntrustQueryJson(String queryType,String beginDate,String endDate,String entrustNo,String entrustType,
                                               String agreementNo,String businessWay,String karatEvenFlag,String beginNumber,String queryNumber){
        // Entrust query body with ten caller values plus CustomerFacType "1". Each argument is
        // written under its own key, including EntrustNo, EntrustType, AgreementNo, BusinessWay
        // and KaratEvenFlag, so a filter the caller does not need must still be supplied.
        JSONObject object= new JSONObject();
        String temp="";
        try{
            object.put("QueryType", queryType);
            object.put("BeginDate", beginDate);
            object.put("EndDate", endDate);
            object.put("CustomerFacType", "1");
            object.put("EntrustNo", entrustNo);
            object.put("EntrustType",entrustType);//委托方式
            object.put("AgreementNo", agreementNo);
            object.put("BusinessWay", businessWay);
            object.put("KaratEvenFlag", karatEvenFlag);
            object.put("BeginNumber", beginNumber);
            object.put("QueryNumber", queryNumber);
            object.put("BackChar1","");
            object.put("BackChar2","");
            object.put("BackChar3","");
            object.put("BackChar4","");
            temp =object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Cancel body that identifies the order only by EntrustNo, alongside CustomerFacType "1" and
     * empty BackChar fields.
     */
    public static String buildCancelEntrustJson(String entrustNo){
        JSONObject object= new JSONObject();
        String temp="";
        try{
            object.put("CustomerFacType", "1");
            object.put("EntrustNo", entrustNo);
            object.put("BackChar1","");
            object.put("BackChar2","");
            object.put("BackChar3","");
            object.put("BackChar4","");
            temp =object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }
}
