/*
 * Wraps a list of footprint entries; each FootPrint is a Serializable bean of ten String fields
 * with matching getters and setters and no logic.
 */
package com.obmelix.gold.model;

import com.obmelix.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class FootPrintModel extends BaseModel {

    /**
     * Null until setData runs, and getData returns this same list.
     */
    private List<FootPrint> data;

    public void setData(List<FootPrint> data) {
        this.data = data;
    }

    public List<FootPrint> getData() {
        return data;
    }

    /**
     * With no explicit serialVersionUID, Java serialization computes one from the class shape, so
     * changing the fields breaks reading of instances serialized before the change.
     */
    public static class FootPrint implements Serializable {
        /**
         * Every field, counts and ids included, is a String, so callers must parse ncount, nlogid
         * or nvcbid themselves and handle null and non-numeric text.
         */
        private String cgateaddr;
        private String cname;
        private String croompic;
        private String livetype;
        private String ncount;
        private String nlogid;
        private String ntype;
        private String nusepwd;
        private String nvcbid;
        /**
         * The underscore carries into the accessor names, which are getOnmic_userid and
         * setOnmic_userid.
         */
        private String onmic_userid;

        /**
         * Setters store the value as given, with no trimming or checks.
         */
        public void setNvcbid(String nvcbid) {
            this.nvcbid = nvcbid;
        }

        public String getNvcbid() {
            return nvcbid;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getCname() {
            return cname;
        }

        public void setNusepwd(String nusepwd) {
            this.nusepwd = nusepwd;
        }

        public String getNusepwd() {
            return nusepwd;
        }

        public void setCroompic(String croompic) {
            this.croompic = croompic;
        }

        public String getCroompic() {
            return croompic;
        }

        public void setNcount(String ncount) {
            this.ncount = ncount;
        }

        public String getNcount() {
            return ncount;
        }

        public void setCgateaddr(String cgateaddr) {
            this.cgateaddr = cgateaddr;
        }

        public String getCgateaddr() {
            return cgateaddr;
        }

        public void setLivetype(String livetype) {
            this.livetype = livetype;
        }

        public String getLivetype() {
            return livetype;
        }

        public void setNtype(String ntype) {
            this.ntype = ntype;
        }

        public String getNtype() {
            return ntype;
        }

        public void setOnmic_userid(String onmic_userid) {
            this.onmic_userid = onmic_userid;
        }

        public String getOnmic_userid() {
            return onmic_userid;
        }

        public String getNlogid() {
            return nlogid;
        }

        public void setNlogid(String nlogid) {
            this.nlogid = nlogid;
        }
    }
}
