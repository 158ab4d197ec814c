/*
 * Models the nested envelope once more: an IASPDB holds a SIGNATURE and a PLAIN, whose HEAD and
 * BODY are set separately. Here the BODY carries a numeric balance and four text fields. Reading
 * the balance walks getIASPDB(), getPLAIN() and getBODY() in that order, and each returns null
 * until it has been set.
 */
package com.obmelix.gold.model;

import java.io.Serializable;

public class PufaQueryBalanceModel {

    /**
     * Inside this class the simple name IASPDB in an expression means this field, because a
     * variable name takes precedence over a type name with the same spelling.
     */
    private IASPDB IASPDB;

    public void setIASPDB(IASPDB IASPDB) {

        this.IASPDB = IASPDB;

    }

    public IASPDB getIASPDB() {

        return IASPDB;

    }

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
         * returnCode is text, so compare it with equals rather than ==.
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
         * Unlike the other bodies, the balance is a double, so it needs no parsing. It does
         * default to 0.0, which makes an unset balance read the same as a zero balance. Binary
         * rounding also applies; for example, 0.1 + 0.2 yields 0.30000000000000004.
         */
        private double accountBalance;
        /**
         * The remaining four fields stay as text and start null.
         */
        private String accountStatus;
        private String accountOpenBankCode;
        private String webAccount;
        private String bindAccountNo;

        /**
         * The getter returns a primitive and so never yields null; from this getter alone, a
         * caller cannot tell a missing balance from a zero one.
         */
        public double getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(double accountBalance) {
            this.accountBalance = accountBalance;
        }

        public String getAccountStatus() {
            return accountStatus;
        }

        public void setAccountStatus(String accountStatus) {
            this.accountStatus = accountStatus;
        }

        public String getAccountOpenBankCode() {
            return accountOpenBankCode;
        }

        public void setAccountOpenBankCode(String accountOpenBankCode) {
            this.accountOpenBankCode = accountOpenBankCode;
        }

        public String getWebAccount() {
            return webAccount;
        }

        public void setWebAccount(String webAccount) {
            this.webAccount = webAccount;
        }

        public String getBindAccountNo() {
            return bindAccountNo;
        }

        public void setBindAccountNo(String bindAccountNo) {
            this.bindAccountNo = bindAccountNo;
        }
    }


}
