/*
 * Models the nested envelope again. The outer IASPDB holds a SIGNATURE and a PLAIN, whose HEAD
 * carries return code, message, time stamp and transaction id and whose BODY carries only a url
 * string. Reading the url means walking getIASPDB().getPLAIN().getBODY().getUrl(), and any step
 * may be null if that part was never set.
 */
package com.obmelix.gold.model;

import java.io.Serializable;

public class PufaKuaiOpenAccountModel {

    private IASPDB IASPDB;

    public void setIASPDB(IASPDB IASPDB) {

        this.IASPDB = IASPDB;

    }

    public IASPDB getIASPDB() {

        return IASPDB;

    }

    public static class IASPDB implements Serializable {

        /**
         * PLAIN and SIGNATURE are independent fields, so a filled SIGNATURE says nothing about
         * whether PLAIN is present.
         */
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
         * url is held as plain text with no parsing, so a malformed or empty value only shows up
         * in the code that later uses it.
         */
        private String url;

        public void setUrl(String url) {

            this.url = url;

        }

        public String getUrl() {

            return url;

        }


    }
    

}
