/*
 * Holds a parsed spot history query response as a nested tree. The outer object wraps an IASPDB,
 * which pairs a SIGNATURE string with a PLAIN payload. PLAIN splits into a HEAD of status fields
 * and a BODY of account data plus a list of LoopResult records. Each level only stores and returns
 * values, so whatever fills it works top-down and readers walk IASPDB, then PLAIN, then HEAD or
 * BODY. Every value, amounts and counts included, is a String, and any level or field never set
 * stays null.
 */
package com.obmelix.gold.model;

import java.io.Serializable;
import java.util.List;

/**
 * 现货历史记录查询响应实体类
 */
public class SpotQueryEntryHistoryModel {

    /**
     * Root of the tree. It is null until setIASPDB is called, so readers must check it before
     * going down to PLAIN, HEAD or BODY.
     */
    private IASPDB IASPDB;

    public void setIASPDB(IASPDB IASPDB) {
        this.IASPDB = IASPDB;
    }

    public IASPDB getIASPDB() {
        return IASPDB;
    }

    /**
     * Envelope level that implements Serializable, which the outer class does not. This subtree
     * can therefore be written out on its own, and so can the nested types it holds.
     */
    public static class IASPDB implements Serializable {
        private String SIGNATURE;
        private PLAIN PLAIN;

        public void setSIGNATURE(String SIGNATURE) {
            this.SIGNATURE = SIGNATURE;
        }

        public String getSIGNATURE() {
            return SIGNATURE;
        }

        public void setPLAIN(PLAIN PLAIN) {
            this.PLAIN = PLAIN;
        }

        public PLAIN getPLAIN() {
            return PLAIN;
        }
    }

    public static class PLAIN implements Serializable {
        private HEAD HEAD;
        private BODY BODY;

        public void setBODY(BODY BODY) {
            this.BODY = BODY;
        }

        public BODY getBODY() {
            return BODY;
        }

        public void setHEAD(HEAD HEAD) {
            this.HEAD = HEAD;
        }

        public HEAD getHEAD() {
            return HEAD;
        }
    }

    /**
     * Status section of the response. returnCode and returnMsg carry the outcome, and transId and
     * timeStamp mark the exchange. All four are raw strings that are never checked or parsed here.
     */
    public static class HEAD implements Serializable {
        private String returnCode;
        private String timeStamp;
        private String transId;
        private String returnMsg;

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public String getReturnCode() {
            return returnCode;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTransId(String transId) {
            this.transId = transId;
        }

        public String getTransId() {
            return transId;
        }

        public void setReturnMsg(String returnMsg) {
            this.returnMsg = returnMsg;
        }

        public String getReturnMsg() {
            return returnMsg;
        }
    }

    /**
     * Account-level data for the history. TotalNumber is a String that is stored apart from
     * LoopResult, and nothing here ties it to the list's size, so compare the two yourself if you
     * need them to agree.
     */
    public static class BODY implements Serializable {
        private String Customer_CN;
        private String CustomerFacType;
        /**
         * The setter keeps the list reference it is given and the getter returns that same
         * reference, so changes made through either one show up in this object. The list may be
         * null if it was never set.
         */
        private List<LoopResult> LoopResult;
        private String AcctNo;
        private String TotalNumber;

        public void setCustomer_CN(String Customer_CN) {
            this.Customer_CN = Customer_CN;
        }

        public String getCustomer_CN() {
            return Customer_CN;
        }

        public void setLoopResult(List<LoopResult> LoopResult) {
            this.LoopResult = LoopResult;
        }

        public List<LoopResult> getLoopResult() {
            return LoopResult;
        }

        public void setAcctNo(String AcctNo) {
            this.AcctNo = AcctNo;
        }

        public String getAcctNo() {
            return AcctNo;
        }

        public void setTotalNumber(String TotalNumber) {
            this.TotalNumber = TotalNumber;
        }

        public String getTotalNumber() {
            return TotalNumber;
        }

        public void setCustomerFacType(String CustomerFacType) {
            this.CustomerFacType = CustomerFacType;
        }

        public String getCustomerFacType() {
            return CustomerFacType;
        }
    }

    /**
     * One history entry. TransDate and TransTime are separate strings, and TransAmount and
     * AmountType are left unparsed. Any sorting by time or summing of amounts needs conversion by
     * the caller, which must also handle a null field.
     */
    public static class LoopResult implements Serializable {
        private String TransAmount;
        private String DealOrg;
        private String TransTime;
        private String TellerId;
        private String TellerNo;
        private String AmountType;
        private String TransDate;

        public void setTransAmount(String TransAmount) {
            this.TransAmount = TransAmount;
        }

        public String getTransAmount() {
            return TransAmount;
        }

        public void setDealOrg(String DealOrg) {
            this.DealOrg = DealOrg;
        }

        public String getDealOrg() {
            return DealOrg;
        }

        public void setTransTime(String TransTime) {
            this.TransTime = TransTime;
        }

        public String getTransTime() {
            return TransTime;
        }

        public void setTellerId(String TellerId) {
            this.TellerId = TellerId;
        }

        public String getTellerId() {
            return TellerId;
        }

        public void setTellerNo(String TellerNo) {
            this.TellerNo = TellerNo;
        }

        public String getTellerNo() {
            return TellerNo;
        }

        public void setAmountType(String AmountType) {
            this.AmountType = AmountType;
        }

        public String getAmountType() {
            return AmountType;
        }

        public void setTransDate(String TransDate) {
            this.TransDate = TransDate;
        }

        public String getTransDate() {
            return TransDate;
        }
    }
}
