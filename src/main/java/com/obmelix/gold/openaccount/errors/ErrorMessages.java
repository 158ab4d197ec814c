/*
 * Translates short result codes and process codes into Chinese description text, using two static
 * lookup tables. Each table is filled the first time its own getter runs and is reused on every
 * later call. The two getters share no state, so they can be called in any order. A caller passes
 * a code string and gets back the mapped text, or null when the table has no entry for that code.
 */
package com.obmelix.gold.openaccount.errors;

import java.util.HashMap;

public class ErrorMessages {

    /**
     * Stays null until the first getResultMessage call fills it; after that it holds every result
     * code put in below.
     */
    private static HashMap<String,String> resultMessages;
    /**
     * Filled separately from resultMessages, and only on the first getProcessMessage call, so
     * using one getter never builds the other table.
     */
    private static HashMap<String,String> processMessages;

    public static String getResultMessage(String errorCode) {

        // The null check gives lazy set-up: the first call, for example getResultMessage("YW02"),
        // fills all entries and then reads "YW02"; later calls skip straight to the lookup.
        if (resultMessages == null) {

            resultMessages = new HashMap<String, String>();

            // 初始
            resultMessages.put("00","未知（初始状态）");

            // 信息校验
            resultMessages.put("JY01","关键信息，商户号非法");
            resultMessages.put("JY02","关键信息，证件类型非法");
            resultMessages.put("JY03","关键信息，证件号非法");
            resultMessages.put("JY04","关键信息，账号类型非法");
            resultMessages.put("JY05","关键信息，账户号非法");
            resultMessages.put("JY99","其他错误");

            // 业务处理
            resultMessages.put("YW01","第三方处理失败");
            resultMessages.put("YW02","第三方处理超时");
            resultMessages.put("YW03","第三方处理成功，人行获取联网机构号失败");
            resultMessages.put("YW04","第三方处理成功，人行获取联网机构号超时");
            resultMessages.put("YW05","第三方处理成功，人行联网核查失败");
            resultMessages.put("YW06","第三方处理成功，人行联网核查超时");
            resultMessages.put("YW07","第三方不支持卡，人行联网核查失败");
            resultMessages.put("YW08","第三方不支持卡，人行联网核查超时");
            resultMessages.put("YW09","第三方不支持卡，人行审核通过");
            resultMessages.put("YW10","第三方不支持卡，人行获取联网机构号失败");
            resultMessages.put("YW11","第三方不支持卡，人行获取联网机构号超时");
            resultMessages.put("YW12","人行成功第三方失败");
            resultMessages.put("YW13","人行第三方均为失败");
            resultMessages.put("YW14","第三方姓名不符");
            resultMessages.put("YW15","第三方证件不符");
            resultMessages.put("YW16","第三方借记卡卡号不符");
            resultMessages.put("YW17","第三方协议号不存在");
            resultMessages.put("YW18","第三方协议号已失效");
            resultMessages.put("YW19","第三方单笔交易金额超最大限额");
            resultMessages.put("YW20","第三方发卡扣款失败：余额不足");
            resultMessages.put("YW21","第三方不支持的卡类型");
            resultMessages.put("YW22","第三方报文格式错误");
            resultMessages.put("YW23","第三方扣款超时");
            resultMessages.put("YW24","人行获取联网机构号失败");
            resultMessages.put("YW25","人行获取联网机构号超时");
            resultMessages.put("YW26","人行联网核查失败");
            resultMessages.put("YW27","人行联网核查超时");
            resultMessages.put("YW99","其他异常");

            // 系统
            resultMessages.put("SYS01","数据库操作异常");
            resultMessages.put("SYS99","其他异常");
        }

        // HashMap.get returns null for a code with no entry, such as "YW28", and also for a null
        // argument, so callers must be ready for null.
        return resultMessages.get(errorCode);
    }

    /**
     * Works like getResultMessage, but over the STP-prefixed process codes, which form a separate
     * key space from the JY, YW and SYS result codes.
     */
    public static String getProcessMessage(String processCode) {

        // The fill runs once per class load; once the map exists, codes can only be added by
        // editing this block.
        if (processMessages == null) {

            processMessages = new HashMap<String, String>();

            // 输入参数
            processMessages.put("STP1100","商户要素缺失/非法");
            processMessages.put("STP1101","日期要素缺失/非法");
            processMessages.put("STP1102","金额要素缺失/非法");
            processMessages.put("STP1103","卡号要素缺失/非法");
            processMessages.put("STP1104","证件要素缺失/非法");
            processMessages.put("STP1105","行号要素缺失/非法");
            processMessages.put("STP1106","产品要素缺失/非法");
            processMessages.put("STP1299","其他要素缺失/非法");

            processMessages.put("STP1301","签约关系失效");
            processMessages.put("STP1302","签约关系不存在");
            processMessages.put("STP1303","签约数据重复");
            processMessages.put("STP1304","签约关系状态不正常");
            processMessages.put("STP1310","请求流水重复");
            processMessages.put("STP1311","业务数据重复");
            processMessages.put("STP1320","未开通产品权限");
            processMessages.put("STP1321","商户状态异常");
            processMessages.put("STP1322","无有效支付渠道");
            processMessages.put("STP1330","日累计限额超限");
            processMessages.put("STP1331","单笔限额超限");
            processMessages.put("STP1332","日累计笔数超限");
            processMessages.put("STP1333","查询交易记录不存在");
            processMessages.put("STP1499","其他检查");

            // 系统错误
            processMessages.put("STP1501","查询频繁");
            processMessages.put("STP1502","数据库异常");
            processMessages.put("STP1503","系统繁忙");
            processMessages.put("STP1504","系统维护更新");
            processMessages.put("STP1505","系统异常");
            processMessages.put("STP1506","网络异常");
            processMessages.put("STP1507","密钥不存在");
            processMessages.put("STP1508","密钥已过期");
            processMessages.put("STP1509","证书已过期");
            processMessages.put("STP1510","报文解密失败");

            // Codes come in pairs from here on: each STP16xx code and the STP26xx code with the
            // same last three digits map to the same text, so a text change must be made in both
            // entries of a pair.
            processMessages.put("STP1601","卡状态不正常");
            processMessages.put("STP2601","卡状态不正常");

            processMessages.put("STP1602","已挂失");
            processMessages.put("STP2602","已挂失");

            processMessages.put("STP1603","卡类型不匹配");
            processMessages.put("STP2603","卡类型不匹配");

            processMessages.put("STP1604","卡不存在");
            processMessages.put("STP2604","卡不存在");

            processMessages.put("STP1605","商户备付金余额不足");
            processMessages.put("STP2605","商户备付金余额不足");

            processMessages.put("STP1606","交易账号余额不足");
            processMessages.put("STP2606","交易账号余额不足");

            processMessages.put("STP1607","证件类型不匹配");
            processMessages.put("STP2607","证件类型不匹配");

            processMessages.put("STP1608","证件信息不匹配");
            processMessages.put("STP2608","证件信息不匹配");

            processMessages.put("STP1609","持卡人身份信息不匹配");
            processMessages.put("STP2609","持卡人身份信息不匹配");

            processMessages.put("STP1610","持卡人手机号输入不匹配");
            processMessages.put("STP2610","持卡人手机号输入不匹配");

            // The catch-all entries use the xx99 pattern of the other groups, but the 16xx/26xx
            // group ends at 1799/2799 instead.
            processMessages.put("STP1799","其他信息");
            processMessages.put("STP2799","其他信息");

            processMessages.put("STP1800","交易处理中");
            processMessages.put("STP2800","交易处理中");
        }

        // An unknown code yields null rather than a default text, for example
        // getProcessMessage("STP1700").
        return processMessages.get(processCode);
    }

}
