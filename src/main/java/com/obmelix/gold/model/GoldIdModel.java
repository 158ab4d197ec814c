/*
 * Carries one record as a Serializable bean of 23 String fields. These are a return code and
 * message, transaction details such as date, unit, teller, charge and transaction numbers, and the
 * holder's opening type, id type and number, phones, address, post code and manager. It has no
 * logic beyond a plain getter and setter for each field.
 */
package com.obmelix.gold.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes previously serialized instances fail to read.
 */
public class GoldIdModel implements Serializable {

    /**
     * Every value is kept as text, Charge and TransDate included, so no number or date parsing or
     * rounding happens here and callers must convert values themselves.
     */
    private String returnCode;
    private String returnMsg;
    private String Customer_CN;
    private String TransDate;
    private String UnitNo;
    private String TellerId;
    private String TellerNo;
    private String Charge;
    private String TranAbbr;
    private String AnnuityEmail;
    private String HostNo;
    private String AgencyCode;
    private String ReserveField1;
    private String GoldTransNo;

    private String status;
    private String OpenType;
    private String IdType; //证件类型
    private String IdCardNo; //证件号
    private String TelInfo;
    private String ContactAddr;
    private String MobileNo;
    private String PostCode;
    /**
     * No constructor is declared, so every field stays null until its setter runs.
     */
    private String ManagerId;

    /**
     * Setter parameters reuse the field names, so this is needed to reach the field; without it
     * the parameter would only be assigned to itself.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setOpenType(String OpenType) {
        this.OpenType = OpenType;
    }

    public String getOpenType() {
        return OpenType;
    }

    public void setCustomer_CN(String Customer_CN) {
        this.Customer_CN = Customer_CN;
    }

    public String getCustomer_CN() {
        return Customer_CN;
    }

    public void setIdType(String IdType) {
        this.IdType = IdType;
    }

    public String getIdType() {
        return IdType;
    }

    /**
     * IdCardNo and MobileNo are returned exactly as stored, with no masking or formatting.
     */
    public void setIdCardNo(String IdCardNo) {
        this.IdCardNo = IdCardNo;
    }

    public String getIdCardNo() {
        return IdCardNo;
    }

    public void setTelInfo(String TelInfo) {
        this.TelInfo = TelInfo;
    }

    public String getTelInfo() {
        return TelInfo;
    }

    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setContactAddr(String ContactAddr) {
        this.ContactAddr = ContactAddr;
    }

    public String getContactAddr() {
        return ContactAddr;
    }

    public void setPostCode(String PostCode) {
        this.PostCode = PostCode;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setAnnuityEmail(String AnnuityEmail) {
        this.AnnuityEmail = AnnuityEmail;
    }

    public String getAnnuityEmail() {
        return AnnuityEmail;
    }

    public void setTranAbbr(String TranAbbr) {
        this.TranAbbr = TranAbbr;
    }

    public String getTranAbbr() {
        return TranAbbr;
    }

    public void setManagerId(String ManagerId) {
        this.ManagerId = ManagerId;
    }

    public String getManagerId() {
        return ManagerId;
    }

    public void setGoldTransNo(String GoldTransNo) {
        this.GoldTransNo = GoldTransNo;
    }

    public String getGoldTransNo() {
        return GoldTransNo;
    }

    public void setCharge(String Charge) {
        this.Charge = Charge;
    }

    public String getCharge() {
        return Charge;
    }

    public void setTransDate(String TransDate) {
        this.TransDate = TransDate;
    }

    public String getTransDate() {
        return TransDate;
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

    /**
     * This class does not interpret returnCode or returnMsg, so deciding whether a call succeeded
     * is left to the caller.
     */
    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setHostNo(String HostNo) {
        this.HostNo = HostNo;
    }

    public String getHostNo() {
        return HostNo;
    }

    public void setAgencyCode(String AgencyCode) {
        this.AgencyCode = AgencyCode;
    }

    public String getAgencyCode() {
        return AgencyCode;
    }

    public void setReserveField1(String ReserveField1) {
        this.ReserveField1 = ReserveField1;
    }

    public String getReserveField1() {
        return ReserveField1;
    }
}
