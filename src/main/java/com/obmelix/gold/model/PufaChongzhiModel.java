/*
 * Models a nested reply. The outer object holds an IASPDB, which holds a SIGNATURE string and a
 * PLAIN. PLAIN in turn holds a HEAD with return code, message, time stamp and transaction id, and
 * a BODY with amount and status. Every level starts null, so reading the status means checking
 * getIASPDB(), getPLAIN() and getBODY() for null in that order.
 */
package com.obmelix.gold.model;

import java.io.Serializable;

public class PufaChongzhiModel {

    /**
     * The field shares its name with the nested type, so an expression such as IASPDB.x inside
     * this class resolves to the field, not the type; a static member of the type would need the
     * full name PufaChongzhiModel.IASPDB.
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

    /**
     * This HEAD is its own type even though the other reply models declare one with the same
     * fields, so a header from one model cannot be passed where another model's HEAD is expected.
     */
    public static class HEAD implements Serializable {

        private String returnMsg;
        private String timeStamp;
        private String transId;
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
         * amount and status stay as text. A caller that adds amounts must parse them first, and a
         * null or non-numeric value fails at that point, not here.
         */
        private String amount;
        private String status;

        public void setAmount(String amount) {

            this.amount = amount;

        }

        public String getAmount() {

            return amount;

        }

        public void setStatus(String status) {

            this.status = status;

        }

        public String getStatus() {

            return status;

        }


    }
    

}
