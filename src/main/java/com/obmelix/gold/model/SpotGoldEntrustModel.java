/*
 * Models a signed, nested message. The outer object holds one IASPDB, which pairs a SIGNATURE
 * string with a PLAIN part. PLAIN splits into a HEAD, with a return code, message, transaction id
 * and time stamp, and a BODY, with account, customer, teller, amount, price, date, agreement and
 * reserve fields. A reader walks the chain getIASPDB, getPLAIN, then getHEAD or getBODY, and each
 * step returns null if that level was never set, so callers must check each level before the next
 * call. Every leaf value is a String, and no method parses, trims or validates it.
 */
package com.obmelix.gold.model;

import java.io.Serializable;

/**
 * This wrapper does not implement Serializable, but all its nested parts do, so Java serialization
 * of a message has to start from the IASPDB level.
 */
public class SpotGoldEntrustModel {
    /**
     * The field shares its name with the nested type, and the qualified type name shows which one
     * is meant. It stays null until setIASPDB is called.
     */
    private SpotGoldEntrustModel.IASPDB IASPDB;
    public void setIASPDB(SpotGoldEntrustModel.IASPDB IASPDB) {
        this.IASPDB = IASPDB;
    }
    public SpotGoldEntrustModel.IASPDB getIASPDB() {
        return IASPDB;
    }

    public static class IASPDB implements Serializable {
        private SpotGoldEntrustModel.PLAIN PLAIN;
        /**
         * The signature is kept beside PLAIN, not inside it. No method here builds or checks it
         * against PLAIN; the field only holds what was set.
         */
        private String SIGNATURE;
        public void setSIGNATURE(String SIGNATURE) {
            this.SIGNATURE = SIGNATURE;
        }
        public String getSIGNATURE() {
            return SIGNATURE;
        }

        public void setPLAIN(SpotGoldEntrustModel.PLAIN PLAIN) {
            this.PLAIN = PLAIN;
        }
        public SpotGoldEntrustModel.PLAIN getPLAIN() {
            return PLAIN;
        }

    }


    public static class PLAIN implements Serializable {
        private SpotGoldEntrustModel.BODY BODY;
        private SpotGoldEntrustModel.HEAD HEAD;
        public void setBODY(SpotGoldEntrustModel.BODY BODY) {
            this.BODY = BODY;
        }
        public SpotGoldEntrustModel.BODY getBODY() {
            return BODY;
        }

        public void setHEAD(SpotGoldEntrustModel.HEAD HEAD) {
            this.HEAD = HEAD;
        }
        public SpotGoldEntrustModel.HEAD getHEAD() {
            return HEAD;
        }

    }


    /**
     * It has the same four fields as the HEAD in the other message models of this package, but it
     * is a distinct type. A HEAD from one model therefore cannot be passed to another model's
     * setHEAD.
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
     * The body has flat fields only, with no row list. Amounts and prices are Strings, so a value
     * such as a price keeps its exact text, including leading zeros or trailing decimals, until a
     * caller converts it.
     */
    public static class BODY implements Serializable {
        private String AcctNo;
        private String Customer_CN;
        private String BusinessWay;
        private String UnitNo;
        private String TellerNo;
        private String KaratEvenFlag;
        private String EntrustType;
        private String TransDate;
        private String EntrustAmount;
        private String EntrustPrice;
        private String AgreementNo;
        private String TellerId;
        /**
         * The three reserve fields are stored and returned unchanged like the rest; nothing in
         * this class reads or fills them.
         */
        private String ReserveField1;
        private String ReserveField2;
        private String ReserveField3;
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

        public void setBusinessWay(String BusinessWay) {
            this.BusinessWay = BusinessWay;
        }
        public String getBusinessWay() {
            return BusinessWay;
        }

        public void setUnitNo(String UnitNo) {
            this.UnitNo = UnitNo;
        }
        public String getUnitNo() {
            return UnitNo;
        }

        public void setTellerNo(String TellerNo) {
            this.TellerNo = TellerNo;
        }
        public String getTellerNo() {
            return TellerNo;
        }

        public void setKaratEvenFlag(String KaratEvenFlag) {
            this.KaratEvenFlag = KaratEvenFlag;
        }
        public String getKaratEvenFlag() {
            return KaratEvenFlag;
        }

        public void setEntrustType(String EntrustType) {
            this.EntrustType = EntrustType;
        }
        public String getEntrustType() {
            return EntrustType;
        }

        public void setTransDate(String TransDate) {
            this.TransDate = TransDate;
        }
        public String getTransDate() {
            return TransDate;
        }

        public void setEntrustAmount(String EntrustAmount) {
            this.EntrustAmount = EntrustAmount;
        }
        public String getEntrustAmount() {
            return EntrustAmount;
        }

        public void setEntrustPrice(String EntrustPrice) {
            this.EntrustPrice = EntrustPrice;
        }
        public String getEntrustPrice() {
            return EntrustPrice;
        }

        public void setAgreementNo(String AgreementNo) {
            this.AgreementNo = AgreementNo;
        }
        public String getAgreementNo() {
            return AgreementNo;
        }

        public void setTellerId(String TellerId) {
            this.TellerId = TellerId;
        }
        public String getTellerId() {
            return TellerId;
        }

        public void setReserveField1(String ReserveField1) {
            this.ReserveField1 = ReserveField1;
        }
        public String getReserveField1() {
            return ReserveField1;
        }

        public void setReserveField2(String ReserveField2) {
            this.ReserveField2 = ReserveField2;
        }
        public String getReserveField2() {
            return ReserveField2;
        }

        public void setReserveField3(String ReserveField3) {
            this.ReserveField3 = ReserveField3;
        }
        public String getReserveField3() {
            return ReserveField3;
        }

    }


}
