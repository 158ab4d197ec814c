/*
 * Models a signed, nested message that carries a list of deal rows. The IASPDB level pairs a
 * SIGNATURE with a PLAIN part. PLAIN holds a HEAD with a return code, message, transaction id and
 * time stamp, and a BODY with account and customer fields, a total count and a list of LoopResult
 * rows. Each row records one deal: its number, date, time, price, amount, weight, money and
 * charge, plus the entrust number and type, the agreement, the business way and two flag fields.
 * Reading a row means calling getIASPDB, getPLAIN, getBODY and getLoopResult in turn and checking
 * each result for null first. Every row value is a String, and no class here converts or validates
 * it.
 */
package com.obmelix.gold.model;

import java.io.Serializable;
import java.util.List;

/**
 * Like the other message wrappers, this class is not Serializable itself, while every nested type
 * is.
 */
public class SpotQueryDealModel {
    /**
     * The field and the nested type share the name IASPDB, and the qualified type name marks which
     * is meant. It is null until set.
     */
    private SpotQueryDealModel.IASPDB IASPDB;
    public void setIASPDB(SpotQueryDealModel.IASPDB IASPDB) {
        this.IASPDB = IASPDB;
    }
    public SpotQueryDealModel.IASPDB getIASPDB() {
        return IASPDB;
    }

    public static class IASPDB implements Serializable {
        private SpotQueryDealModel.PLAIN PLAIN;
        private String SIGNATURE;
        public void setSIGNATURE(String SIGNATURE) {
            this.SIGNATURE = SIGNATURE;
        }
        public String getSIGNATURE() {
            return SIGNATURE;
        }

        public void setPLAIN(SpotQueryDealModel.PLAIN PLAIN) {
            this.PLAIN = PLAIN;
        }
        public SpotQueryDealModel.PLAIN getPLAIN() {
            return PLAIN;
        }

    }


    public static class PLAIN implements Serializable {
        private SpotQueryDealModel.BODY BODY;
        private SpotQueryDealModel.HEAD HEAD;
        public void setBODY(SpotQueryDealModel.BODY BODY) {
            this.BODY = BODY;
        }
        public SpotQueryDealModel.BODY getBODY() {
            return BODY;
        }

        public void setHEAD(SpotQueryDealModel.HEAD HEAD) {
            this.HEAD = HEAD;
        }
        public SpotQueryDealModel.HEAD getHEAD() {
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
         * The list reference is stored as given, so the BODY and the caller share one list. A null
         * list means no rows were set, while an empty list is kept as it is.
         */
        private List<SpotQueryDealModel.LoopResult> LoopResult;
        /**
         * This is kept as text, and nothing here keeps it equal to the list size. Callers that
         * need the row count must use the list itself.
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

        public void setLoopResult(List<SpotQueryDealModel.LoopResult> LoopResult) {
            this.LoopResult = LoopResult;
        }
        public List<SpotQueryDealModel.LoopResult> getLoopResult() {
            return LoopResult;
        }

    }


    /**
     * A deal row with sixteen String fields, each with one setter and one getter. It is declared
     * as a separate type from the entrust model's LoopResult even though several field names
     * match.
     */
    public static class LoopResult implements Serializable {
        /**
         * BargainMoney, BargainPrice, BargainAmount and BargainWeight are separate Strings, and
         * nothing here derives one from the others. For example, a row with price "10" and amount
         * "3" keeps whatever money value was set; the class does not compute "30".
         */
        private String BargainMoney;
        /**
         * EntrustNo also appears in the entrust model's rows. In both it is a plain String, and
         * these classes hold no link between a deal row and an entrust row.
         */
        private String EntrustNo;
        private String BargainPrice;
        /**
         * StrongEvenFlag and KaratEvenFlag are two independent flag strings. No allowed values are
         * checked, so any text, or null, is stored.
         */
        private String StrongEvenFlag;
        private String BargainTime;
        private String BargainAmount;
        private String BargainNo;
        private String BargainDate;
        private String StrongNumber;
        private String EntrustType;
        /**
         * The charge is stored apart from BargainMoney, and no total that includes it is computed
         * here.
         */
        private String Charge;
        /**
         * The name NaturalDte is used as written in the field, the setter and the getter, so code
         * that looks the property up by name must match that spelling.
         */
        private String NaturalDte;
        private String BargainWeight;
        private String KaratEvenFlag;
        private String AgreementNo;
        private String BusinessWay;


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
        public void setBargainNo(String BargainNo) {
            this.BargainNo = BargainNo;
        }
        public String getBargainNo() {
            return BargainNo;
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
        public void setBargainPrice(String BargainPrice) {
            this.BargainPrice = BargainPrice;
        }
        public String getBargainPrice() {
            return BargainPrice;
        }
        public void setBargainDate(String BargainDate) {
            this.BargainDate = BargainDate;
        }
        public String getBargainDate() {
            return BargainDate;
        }
        public void setCharge(String Charge) {
            this.Charge = Charge;
        }
        public String getCharge() {
            return Charge;
        }
        public void setStrongNumber(String StrongNumber) {
            this.StrongNumber = StrongNumber;
        }
        public String getStrongNumber() {
            return StrongNumber;
        }

        public void setBargainMoney(String BargainMoney) {
            this.BargainMoney = BargainMoney;
        }
        public String getBargainMoney() {
            return BargainMoney;
        }

        public void setAgreementNo(String AgreementNo) {
            this.AgreementNo = AgreementNo;
        }
        public String getAgreementNo() {
            return AgreementNo;
        }

        public void setBargainTime(String BargainTime) {
            this.BargainTime = BargainTime;
        }
        public String getBargainTime() {
            return BargainTime;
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

        public void setBargainWeight(String BargainWeight) {
            this.BargainWeight = BargainWeight;
        }
        public String getBargainWeight() {
            return BargainWeight;
        }

    }


}
