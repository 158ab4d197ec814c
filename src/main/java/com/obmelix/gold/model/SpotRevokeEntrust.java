/*
 * Holds a parsed response to revoking a spot entrust, using the same IASPDB, PLAIN, HEAD and BODY
 * nesting as the query responses. Here BODY holds no list, only one flat record of UnitNo,
 * TellerId, TellerNo, TransDate and EntrustNo. Callers read HEAD's returnCode and returnMsg for
 * the outcome and BODY for the details. Every value is a String that stays null until it is set.
 */
package com.obmelix.gold.model;

import java.io.Serializable;

/**
 * 现货撤销委托响应实体类
 */
public class SpotRevokeEntrust {


    /**
     * Root of the tree. It is null until setIASPDB is called, so check it before reading PLAIN.
     */
    private IASPDB IASPDB;

    public void setIASPDB(IASPDB IASPDB) {
        this.IASPDB = IASPDB;
    }

    public IASPDB getIASPDB() {
        return IASPDB;
    }

    /**
     * Envelope level that pairs SIGNATURE with PLAIN. It is Serializable, unlike the outer class.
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
     * Outcome of the revoke request. The four string fields are stored exactly as given, with no
     * check on their format or values.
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
     * Single flat record with no repeating section, so each response carries exactly one set of
     * these five values.
     */
    public static class BODY implements Serializable {
        private String UnitNo;
        private String TellerId;
        private String TellerNo;
        private String TransDate;
        /**
         * Returned as a String like the other fields, so a caller that needs it as a number must
         * parse it and handle null.
         */
        private String EntrustNo;

        public void setEntrustNo(String EntrustNo) {
            this.EntrustNo = EntrustNo;
        }

        public String getEntrustNo() {
            return EntrustNo;
        }

        public void setUnitNo(String UnitNo) {
            this.UnitNo = UnitNo;
        }

        public String getUnitNo() {
            return UnitNo;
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

        public void setTransDate(String TransDate) {
            this.TransDate = TransDate;
        }

        public String getTransDate() {
            return TransDate;
        }
    }
}
