/*
 * Holds a parsed spot holdings query response in the same nesting as the history response: IASPDB
 * carries SIGNATURE and PLAIN, PLAIN carries HEAD and BODY, and BODY lists LoopResult rows. These
 * nested classes are distinct from the identically named ones in the history model. Objects
 * therefore cannot be passed between the two models, even though HEAD has the same four fields in
 * both. BODY here has no total count, so the list's own size is the only record of how many rows
 * came back.
 */
package com.obmelix.gold.model;

import java.io.Serializable;
import java.util.List;

/**
 * 现货账户持仓查询响应实体类
 */
public class SpotQueryGoldHoldModel {


    /**
     * Root of the tree. It stays null until setIASPDB is called, so check it before reading any
     * deeper level.
     */
    private IASPDB IASPDB;

    public void setIASPDB(IASPDB IASPDB) {
        this.IASPDB = IASPDB;
    }

    public IASPDB getIASPDB() {
        return IASPDB;
    }

    /**
     * Envelope level that pairs the SIGNATURE string with the PLAIN payload. It implements
     * Serializable, while the outer wrapper class does not.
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
     * Status section of the response, with the same four string fields as the history response's
     * HEAD. It is still its own type, so a value from one model cannot be assigned to the other.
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
     * Customer_CN, CustomerFacType and AcctNo appear once per response. Each per-holding value
     * lives in the LoopResult list instead.
     */
    public static class BODY implements Serializable {
        private String Customer_CN;
        private String CustomerFacType;
        /**
         * The stored reference is the one passed to the setter, and the getter hands back that
         * same list, so edits through either one change this object. The list is null if it was
         * never set.
         */
        private List<LoopResult> LoopResult;
        private String AcctNo;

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

        public void setCustomerFacType(String CustomerFacType) {
            this.CustomerFacType = CustomerFacType;
        }

        public String getCustomerFacType() {
            return CustomerFacType;
        }
    }

    /**
     * One holding row. Its volume, freeze and even-price fields come in Buy and Sale pairs, next
     * to AgreementNo and FloatingPrice. All of them are unparsed Strings, so any numeric work
     * needs conversion first and must allow for null in a field that was never set.
     */
    public static class LoopResult implements Serializable {
        private String BuyHoldFreeze;
        private String BuyEvenPrice;
        private String SaleEvenPrice;
        private String AgreementNo;
        private String BuyHoldVolume;
        private String FloatingPrice;
        private String SaleHoldVolume;
        private String SaleHoldFreeze;

        public void setSaleEvenPrice(String SaleEvenPrice) {
            this.SaleEvenPrice = SaleEvenPrice;
        }

        public String getSaleEvenPrice() {
            return SaleEvenPrice;
        }

        public void setBuyHoldVolume(String BuyHoldVolume) {
            this.BuyHoldVolume = BuyHoldVolume;
        }

        public String getBuyHoldVolume() {
            return BuyHoldVolume;
        }

        public void setSaleHoldFreeze(String SaleHoldFreeze) {
            this.SaleHoldFreeze = SaleHoldFreeze;
        }

        public String getSaleHoldFreeze() {
            return SaleHoldFreeze;
        }

        public void setSaleHoldVolume(String SaleHoldVolume) {
            this.SaleHoldVolume = SaleHoldVolume;
        }

        public String getSaleHoldVolume() {
            return SaleHoldVolume;
        }

        public void setAgreementNo(String AgreementNo) {
            this.AgreementNo = AgreementNo;
        }

        public String getAgreementNo() {
            return AgreementNo;
        }

        public void setBuyHoldFreeze(String BuyHoldFreeze) {
            this.BuyHoldFreeze = BuyHoldFreeze;
        }

        public String getBuyHoldFreeze() {
            return BuyHoldFreeze;
        }

        public void setFloatingPrice(String FloatingPrice) {
            this.FloatingPrice = FloatingPrice;
        }

        public String getFloatingPrice() {
            return FloatingPrice;
        }

        public void setBuyEvenPrice(String BuyEvenPrice) {
            this.BuyEvenPrice = BuyEvenPrice;
        }

        public String getBuyEvenPrice() {
            return BuyEvenPrice;
        }
    }
}
