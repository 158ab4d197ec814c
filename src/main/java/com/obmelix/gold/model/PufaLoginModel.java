/*
 * Holds a flat set of sixteen text fields, among them ids, journal numbers, a transaction id and a
 * return code and message, each with a plain getter and setter. Unlike the reply models in this
 * package it has no HEAD or BODY nesting, so returnCode and returnMsg sit beside the other values.
 */
package com.obmelix.gold.model;

import java.io.Serializable;

/**
 * The class extends only Object and every field is a String, so an instance can be written with
 * ObjectOutputStream as it stands.
 */
public class PufaLoginModel implements Serializable {

    private String userId;
    private String acctNo;
    private String jnlNo;
    private String spdbJnlNo;
    private String transId;
    
    public void setTransId(String transId) {

        this.transId = transId;

    }

    public String getTransId() {

        return transId;

    }


    public void setJnlNo(String jnlNo) {

        this.jnlNo = jnlNo;

    }

    public String getJnlNo() {

        return jnlNo;

    }

    public void setSpdbJnlNo(String spdbJnlNo) {

        this.spdbJnlNo = spdbJnlNo;

    }

    public String getSpdbJnlNo() {

        return spdbJnlNo;

    }

    public void setAcctNo(String acctNo) {

        this.acctNo = acctNo;

    }

    public String getAcctNo() {

        return acctNo;

    }

    public void setUserId(String userId) {

        this.userId = userId;

    }

    public String getUserId() {

        return userId;

    }

    /**
     * Declaring these fields after the first accessors changes nothing about how they are stored.
     * None has an initializer, so every one starts null until its setter runs.
     */
    private String idNo;
    private String idName;
    private String returnCode;
    private String idType;
    private String status;
    /**
     * Nothing here ties returnMsg to returnCode; the two are set and read independently, so a
     * caller must check the code itself.
     */
    private String returnMsg;
    private String openId;
    private String version;
    private String qq;
    private String inviteCode;
    private String addr;

    public void setIdNo(String idNo) {

        this.idNo = idNo;

    }

    public String getIdNo() {

        return idNo;

    }

    public void setIdName(String idName) {

        this.idName = idName;

    }

    public String getIdName() {

        return idName;

    }

    public void setReturnCode(String returnCode) {

        this.returnCode = returnCode;

    }

    public String getReturnCode() {

        return returnCode;

    }

    public void setIdType(String idType) {

        this.idType = idType;

    }

    public String getIdType() {

        return idType;

    }

    public void setStatus(String status) {

        this.status = status;

    }

    public String getStatus() {

        return status;

    }

    public void setReturnMsg(String returnMsg) {

        this.returnMsg = returnMsg;

    }

    public String getReturnMsg() {

        return returnMsg;

    }

    public void setOpenId(String openId) {

        this.openId = openId;

    }

    public String getOpenId() {

        return openId;

    }

    public void setVersion(String version) {

        this.version = version;

    }

    public String getVersion() {

        return version;

    }

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}
    
    
}
