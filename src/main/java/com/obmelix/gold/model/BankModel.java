/*
 * A Serializable bank entry holding an id string, a display name and an int logo resource id, each
 * with a plain getter and setter.
 */
package com.obmelix.gold.model;

import java.io.Serializable;

/**
 * 开户可选的银行: bankid 为联行号, banklogo 为图标资源 id
 */
public class BankModel implements Serializable {

    private String bankid;
    private String bankname;
    private int banklogo;

    public String getBankid() {
        return bankid;
    }

    public void setBankid(String bankid) {
        this.bankid = bankid;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public int getBanklogo() {
        return banklogo;
    }

    public void setBanklogo(int banklogo) {
        this.banklogo = banklogo;
    }
}
