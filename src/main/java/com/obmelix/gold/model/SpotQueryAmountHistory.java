/*
 * Models a signed, nested message that carries a list of amount rows. IASPDB holds a SIGNATURE and
 * a PLAIN part, and PLAIN holds a HEAD with a return code, message, transaction id and time stamp.
 * PLAIN also holds a BODY with account and customer fields, a total count and a list of LoopResult
 * rows. Each row is an amount with a date, time, teller and organisation fields and an amount
 * type. Callers reach the rows through getIASPDB, getPLAIN, getBODY and getLoopResult in that
 * order, and any level may be null if it was never set.
 */
package com.obmelix.gold.model;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested types implement Serializable, so Java serialization has to start from the IASPDB
 * this wrapper holds, not from the wrapper itself.
 */
public class SpotQueryAmountHistory {
    private SpotQueryAmountHistory.IASPDB IASPDB;
    public void setIASPDB(SpotQueryAmountHistory.IASPDB IASPDB) {
        this.IASPDB = IASPDB;
    }
    public SpotQueryAmountHistory.IASPDB getIASPDB() {
        return IASPDB;
    }

    public static class IASPDB implements Serializable {
        private SpotQueryAmountHistory.PLAIN PLAIN;
        private String SIGNATURE;
        public void setSIGNATURE(String SIGNATURE) {
            this.SIGNATURE = SIGNATURE;
        }
        public String getSIGNATURE() {
            return SIGNATURE;
        }

        public void setPLAIN(SpotQueryAmountHistory.PLAIN PLAIN) {
            this.PLAIN = PLAIN;
        }
        public SpotQueryAmountHistory.PLAIN getPLAIN() {
            return PLAIN;
        }

    }


    public static class PLAIN implements Serializable {
        private SpotQueryAmountHistory.BODY BODY;
        private SpotQueryAmountHistory.HEAD HEAD;
        public void setBODY(SpotQueryAmountHistory.BODY BODY) {
            this.BODY = BODY;
        }
        public SpotQueryAmountHistory.BODY getBODY() {
            return BODY;
        }

        public void setHEAD(SpotQueryAmountHistory.HEAD HEAD) {
            this.HEAD = HEAD;
        }
        public SpotQueryAmountHistory.HEAD getHEAD() {
            return HEAD;
        }

    }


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


    public static class BODY implements Serializable {
        private String AcctNo;
        private String Customer_CN;
        private String CustomerFacType;
        /**
         * Rows are held in the list passed to setLoopResult, not in a copy, so later edits to that
         * list show up here. A null list and an empty list are both kept as given.
         */
        private List<SpotQueryAmountHistory.LoopResult> LoopResult;
        /**
         * This is a String, not a number, and nothing ties it to the row list. For example, a
         * TotalNumber of "20" can sit beside a list of 10 rows.
         */
        private String TotalNumber;
        public void setAcctNo(String AcctNo) {
            this.AcctNo = AcctNo;
        }
        public String getAcctNo() {
            return AcctNo;
        }

        public void setCustomer_CN(String Customer_CN) {
            this.Customer_CN = Customer_CN;
        }
        public String getCustomer_CN() {
            return Customer_CN;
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

        public void setLoopResult(List<SpotQueryAmountHistory.LoopResult> LoopResult) {
            this.LoopResult = LoopResult;
        }
        public List<SpotQueryAmountHistory.LoopResult> getLoopResult() {
            return LoopResult;
        }

    }


    /**
     * Holds one amount row. Its fields differ from the LoopResult types of the deal and entrust
     * models, and each is a separate class, so rows cannot be moved from one model's list to
     * another.
     */
    public static class LoopResult implements Serializable {
        private String TransDate;
        /**
         * The amount is plain text with no sign or unit handling here. AmountType is stored
         * separately, and nothing in this class links the two.
         */
        private String TransAmount;
        private String DealOrg;
        private String TransTime;
        private String TellerId;
        private String TellerNo;
        private String AmountType;
        public void setTransDate(String TransDate) {
            this.TransDate = TransDate;
        }
        public String getTransDate() {
            return TransDate;
        }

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

    }


}
