/*
 * Models the same nested envelope as the other reply models, with an IASPDB leading to a PLAIN,
 * its HEAD and BODY, and a SIGNATURE; here the BODY holds thirteen text fields. Each accessor only
 * stores or returns its field, and nothing parses, checks or derives values. Whoever builds the
 * tree fills every level, and a reader walks it one level at a time with a null check at each
 * step.
 */
package com.obmelix.gold.model;

import java.io.Serializable;

public class PufaGoldFundHoldModel {

    private IASPDB IASPDB;

    public void setIASPDB(IASPDB IASPDB) {

        this.IASPDB = IASPDB;

    }

    public IASPDB getIASPDB() {

        return IASPDB;

    }

    /**
     * SIGNATURE sits beside PLAIN rather than inside it, and nothing in this class compares the
     * two.
     */
    public static class IASPDB implements Serializable {

        private PLAIN PLAIN;
        private String SIGNATURE;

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

    /**
     * HEAD and BODY each start null and are set independently, so a reply that carries a HEAD and
     * no BODY returns null from getBODY().
     */
    public static class PLAIN implements Serializable {

        private HEAD HEAD;

        public void setHEAD(HEAD HEAD) {

            this.HEAD = HEAD;

        }

        public HEAD getHEAD() {

            return HEAD;

        }

        private BODY BODY;

        public void setBODY(BODY BODY) {

            this.BODY = BODY;

        }

        public BODY getBODY() {

            return BODY;

        }

    }

    public static class HEAD implements Serializable {

        private String returnMsg;
        private String timeStamp;
        private String transId;
        /**
         * returnCode is a String, so compare it with equals; == between two equal codes read from
         * separate inputs can be false.
         */
        private String returnCode;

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

        /**
         * Field names here start with a capital letter, and the accessors copy them exactly. As a
         * result, JavaBeans property names differ from the field names: getAcctNo gives the
         * property acctNo and getCustomer_CN gives customer_CN, while the fields are AcctNo and
         * Customer_CN. Code that maps by field name and code that maps by property name will
         * therefore expect different keys.
         */
        private String Customer_CN;
        private String StorageCautionMoney;
        private String AcctNo;
        private String RemainBalance;
        private String Floating;
        private String RemainCautionMoney;
        private String CustomerFacType;
        private String OpenCautionMoney;
        private String HoldCautionMoney;
        private String UsableBalance;
        private String AllowTransAmount;
        private String CongealSaleMoney;
        /**
         * Every value in this body is text, including any that a caller would total. Arithmetic
         * needs parsing first, and null or an empty string has to be handled at that point.
         */
        private String CongealAmount;

        /**
         * Each setter's parameter has the same name as its field, so the this. prefix is required;
         * dropping it would assign the parameter to itself and leave the field null.
         */
        public void setCustomer_CN(String Customer_CN) {

            this.Customer_CN = Customer_CN;

        }

        public String getCustomer_CN() {

            return Customer_CN;

        }

        public void setCongealAmount(String CongealAmount) {

            this.CongealAmount = CongealAmount;

        }

        public String getCongealAmount() {

            return CongealAmount;

        }


        public void setStorageCautionMoney(String StorageCautionMoney) {

            this.StorageCautionMoney = StorageCautionMoney;

        }

        public String getStorageCautionMoney() {

            return StorageCautionMoney;

        }

        public void setAllowTransAmount(String AllowTransAmount) {

            this.AllowTransAmount = AllowTransAmount;

        }

        public String getAllowTransAmount() {

            return AllowTransAmount;

        }

        public void setUsableBalance(String UsableBalance) {

            this.UsableBalance = UsableBalance;

        }

        public String getUsableBalance() {

            return UsableBalance;

        }

        public void setCongealSaleMoney(String CongealSaleMoney) {

            this.CongealSaleMoney = CongealSaleMoney;

        }

        public String getCongealSaleMoney() {

            return CongealSaleMoney;

        }

        public void setAcctNo(String AcctNo) {

            this.AcctNo = AcctNo;

        }

        public String getAcctNo() {

            return AcctNo;

        }

        public void setRemainBalance(String RemainBalance) {

            this.RemainBalance = RemainBalance;

        }

        public String getRemainBalance() {

            return RemainBalance;

        }

        public void setFloating(String Floating) {

            this.Floating = Floating;

        }

        public String getFloating() {

            return Floating;

        }

        public void setRemainCautionMoney(String RemainCautionMoney) {

            this.RemainCautionMoney = RemainCautionMoney;

        }

        public String getRemainCautionMoney() {

            return RemainCautionMoney;

        }

        public void setCustomerFacType(String CustomerFacType) {

            this.CustomerFacType = CustomerFacType;

        }

        public String getCustomerFacType() {

            return CustomerFacType;

        }

        public void setOpenCautionMoney(String OpenCautionMoney) {

            this.OpenCautionMoney = OpenCautionMoney;

        }

        public String getOpenCautionMoney() {

            return OpenCautionMoney;

        }

        public void setHoldCautionMoney(String HoldCautionMoney) {

            this.HoldCautionMoney = HoldCautionMoney;

        }

        public String getHoldCautionMoney() {

            return HoldCautionMoney;

        }


    }


}
