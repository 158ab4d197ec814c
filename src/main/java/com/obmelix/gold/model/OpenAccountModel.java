/*
 * Extends BaseModel with a single obj field whose inner type holds two URL strings, read and
 * written through plain accessors.
 */
package com.obmelix.gold.model;

import com.obmelix.model.BaseModel;

import java.io.Serializable;

public class OpenAccountModel extends BaseModel {

    private Obj obj;

    public void setObj(Obj obj) {

        this.obj = obj;

    }

    public Obj getObj() {

        return obj;

    }

    /**
     * Obj is a non-static inner class, so creating one needs an enclosing instance, as in
     * outer.new Obj(), and each Obj keeps a reference to that outer object.
     */
    public class Obj implements Serializable {

        private String gupiaourl;
        private String goldeurl;

        public void setGupiaourl(String gupiaourl) {

            this.gupiaourl = gupiaourl;

        }

        public String getGupiaourl() {

            return gupiaourl;

        }

        public void setGoldeurl(String goldeurl) {

            this.goldeurl = goldeurl;

        }

        public String getGoldeurl() {

            return goldeurl;

        }

    }
}
