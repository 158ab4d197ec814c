/*
 * Models a signed, nested message that carries a list of entrust rows. IASPDB pairs a SIGNATURE
 * with a PLAIN part. PLAIN holds a HEAD with a return code, message, transaction id and time
 * stamp, and a BODY with account and customer fields, a total count and a list of LoopResult rows.
 * Each row describes one entrust by number, type, date, time, price and amount, with the bargained
 * and unbargained amounts, a status, flags, agreement and business way. Rows are reached through
 * getIASPDB, getPLAIN, getBODY and getLoopResult, and each call may return null if that level was
 * never set. All leaf values are Strings, stored and returned unchanged.
 */
package com.obmelix.gold.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization must start at the nested IASPDB, since this wrapper does not implement
 * Serializable.
 */
public class SpotQueryEntrustModel {
    /**
     * The field shares its name with the nested type. It stays null until setIASPDB is called, so
     * getIASPDB on a fresh object returns null.
     */
    private SpotQueryEntrustModel.IASPDB IASPDB;
    public void setIASPDB(SpotQueryEntrustModel.IASPDB IASPDB) {
        this.IASPDB = IASPDB;
    }
    public SpotQueryEntrustModel.IASPDB getIASPDB() {
        return IASPDB;
    }

    public static class IASPDB implements Serializable {
        private SpotQueryEntrustModel.PLAIN PLAIN;
        private String SIGNATURE;
        public void setSIGNATURE(String SIGNATURE) {
            this.SIGNATURE = SIGNATURE;
        }
        public String getSIGNATURE() {
            return SIGNATURE;
        }

        public void setPLAIN(SpotQueryEntrustModel.PLAIN PLAIN) {
            this.PLAIN = PLAIN;
        }
        public SpotQueryEntrustModel.PLAIN getPLAIN() {
            return PLAIN;
        }

    }


    public static class PLAIN implements Serializable {
        private SpotQueryEntrustModel.BODY BODY;
        private SpotQueryEntrustModel.HEAD HEAD;
        public void setBODY(SpotQueryEntrustModel.BODY BODY) {
            this.BODY = BODY;
        }
        public SpotQueryEntrustModel.BODY getBODY() {
            return BODY;
        }

        public void setHEAD(SpotQueryEntrustModel.HEAD HEAD) {
            this.HEAD = HEAD;
        }
        public SpotQueryEntrustModel.HEAD getHEAD() {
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
         * The list is stored by reference, with no copy and no null check. Changes a caller makes
         * to it after setLoopResult are visible through getLoopResult.
         */
        private List<SpotQueryEntrustModel.LoopResult> LoopResult;
        /**
         * The total is a String and is independent of the list. A value of "0" can sit beside a
         * non-empty list, because nothing compares them.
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

        public void setLoopResult(List<SpotQueryEntrustModel.LoopResult> LoopResult) {
            this.LoopResult = LoopResult;
        }
        public List<SpotQueryEntrustModel.LoopResult> getLoopResult() {
            return LoopResult;
        }

    }


    /**
     * An entrust row with sixteen String fields, each with one setter and one getter. It is a
     * separate type from the deal model's row, although EntrustNo, EntrustType, AgreementNo and
     * BusinessWay appear in both.
     */
    public static class LoopResult implements Serializable {
        /**
         * EntrustAmount, BargainAmount and NoBargainAmount are stored independently, and nothing
         * keeps the last equal to the first minus the second. For example, an entrust of "10" with
         * "4" bargained can carry any NoBargainAmount that was set, not necessarily "6".
         */
        private String BargainAmount;
        private String EntrustNo;
        private String EntrustType;
        private String StrongEvenFlag;
        /**
         * EntrustDate, EntrustTime, NaturalDte and OccursTime are four separate text fields. None
         * is derived from another, and no date format is checked.
         */
        private String EntrustDate;
        private String KaratEvenFlag;
        private String AgreementNo;
        private String EntrustTime;
        /**
         * The price is kept as text, so "12.50" and "12.5" stay different strings here.
         */
        private String EntrustPrice;
        private String BusinessWay;
        private String EntrustAmount;
        private String StrongNumber;
        private String NoBargainAmount;
        private String NaturalDte;
        private String OccursTime;
        /**
         * The status is free text. No set of allowed values is enforced, so a caller comparing it
         * must match the exact string that was set.
         */
        private String EntrustStatus;


        public void setEntrustType(String EntrustType) {
            this.EntrustType = EntrustType;
        }
        public String getEntrustType() {
            return EntrustType;
        }
        public void setEntrustNo(String EntrustNo) {
            this.EntrustNo = EntrustNo;
        }
        public String getEntrustNo() {
            return EntrustNo;
        }
        public void setBargainAmount(String BargainAmount) {
            this.BargainAmount = BargainAmount;
        }
        public String getBargainAmount() {
            return BargainAmount;
        }
        public void setStrongEvenFlag(String StrongEvenFlag) {
            this.StrongEvenFlag = StrongEvenFlag;
        }
        public String getStrongEvenFlag() {
            return StrongEvenFlag;
        }

        public void setKaratEvenFlag(String KaratEvenFlag) {
            this.KaratEvenFlag = KaratEvenFlag;
        }
        public String getKaratEvenFlag() {
            return KaratEvenFlag;
        }
        public void setEntrustAmount(String EntrustAmount) {
            this.EntrustAmount = EntrustAmount;
        }
        public String getEntrustAmount() {
            return EntrustAmount;
        }
        public void setEntrustTime(String EntrustTime) {
            this.EntrustTime = EntrustTime;
        }
        public String getEntrustTime() {
            return EntrustTime;
        }
        public void setStrongNumber(String StrongNumber) {
            this.StrongNumber = StrongNumber;
        }
        public String getStrongNumber() {
            return StrongNumber;
        }

        public void setEntrustPrice(String EntrustPrice) {
            this.EntrustPrice = EntrustPrice;
        }
        public String getEntrustPrice() {
            return EntrustPrice;
        }

        public void setNoBargainAmount(String NoBargainAmount) {
            this.NoBargainAmount = NoBargainAmount;
        }
        public String getNoBargainAmount() {
            return NoBargainAmount;
        }

        public void setOccursTime(String OccursTime) {
            this.OccursTime = OccursTime;
        }
        public String getOccursTime() {
            return OccursTime;
        }

        public void setAgreementNo(String AgreementNo) {
            this.AgreementNo = AgreementNo;
        }
        public String getAgreementNo() {
            return AgreementNo;
        }

        public void setBusinessWay(String BusinessWay) {
            this.BusinessWay = BusinessWay;
        }
        public String getBusinessWay() {
            return BusinessWay;
        }

        public void setNaturalDte(String NaturalDte) {
            this.NaturalDte = NaturalDte;
        }
        public String getNaturalDte() {
            return NaturalDte;
        }
        public void setEntrustDate(String EntrustDate) {
            this.EntrustDate = EntrustDate;
        }
        public String getEntrustDate() {
            return EntrustDate;
        }
        public void setEntrustStatus(String EntrustStatus) {
            this.EntrustStatus = EntrustStatus;
        }
        public String getEntrustStatus() {
            return EntrustStatus;
        }

    }


}
