/*
 * Holds the ResultObject element of an initialization reply. Simple XML reads and writes it
 * through the field annotations, not through the accessors. Every element is optional and the root
 * is non-strict, so missing elements leave fields at their Java defaults and unmapped elements are
 * skipped. The nested Settings and LastState elements bind to their own classes, and the getters
 * and setters only pass values through. toString gathers every field into one line for logging.
 */
package com.mivano.core.models.dtos.xmls.performInitialization;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets a reply carry elements not mapped here without failing the read. Those
 * elements are dropped, so writing the object back out does not reproduce them.
 */
@Root(name = "ResultObject", strict = false)
public class PerformResultObjectDto implements Serializable {
    @Element(name = "Address", required = false)
    private String address;
    @Element(name = "CashDeskCode", required = false)
    private String cashDeskCode;
    @Element(name = "ClientAreaContext", required = false)
    private String clientAreaContext;
    @Element(name = "Department", required = false)
    private String department;
    @Element(name = "INN", required = false)
    private String inn;
    @Element(name = "LastState", required = false)
    private LastState lastState;
    @Element(name = "RNM", required = false)
    private String rnm;
    @Element(name = "SerialNumber", required = false)
    private String serialNumber;
    @Element(name = "SerialNumberType", required = false)
    private String serialNumberType;
    /**
     * The Settings element maps to SettingsDto, which keeps only the allowed offline period and
     * the document verification URL template.
     */
    @Element(name = "Settings", required = false)
    private SettingsDto settings;
    @Element(name = "ShortAddress", required = false)
    private String shortAddress;
    @Element(name = "TaxPayer", required = false)
    private String taxPayer;
    /**
     * This is a primitive int, so an absent TaxRegime element reads as 0 and cannot be told apart
     * from an explicit 0 in the reply.
     */
    @Element(name = "TaxRegime", required = false)
    private int taxRegime;
    @Element(name = "Taxation", required = false)
    private String taxation;

    /**
     * Written and read as the xsi:type attribute. The initializer supplies KKMInitializationView
     * when the object is built in code, and that value stays in place when a reply omits the
     * attribute.
     */
    @Attribute(name = "xsi:type", required = false)
    public String type = "KKMInitializationView";

    public String getAddress() {
        return address;
    }

    public String getCashDeskCode() {
        return cashDeskCode;
    }

    public String getClientAreaContext() {
        return clientAreaContext;
    }

    public String getDepartment() {
        return department;
    }

    public String getInn() {
        return inn;
    }

    public LastState getLastState() {
        return lastState;
    }

    public String getRnm() {
        return rnm;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSerialNumberType() {
        return serialNumberType;
    }

    public SettingsDto getSettings() {
        return settings;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public String getTaxPayer() {
        return taxPayer;
    }

    public int getTaxRegime() {
        return taxRegime;
    }

    public String getTaxation() {
        return taxation;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCashDeskCode(String cashDeskCode) {
        this.cashDeskCode = cashDeskCode;
    }

    public void setClientAreaContext(String clientAreaContext) {
        this.clientAreaContext = clientAreaContext;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public void setLastState(LastState lastState) {
        this.lastState = lastState;
    }

    public void setRnm(String rnm) {
        this.rnm = rnm;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSerialNumberType(String serialNumberType) {
        this.serialNumberType = serialNumberType;
    }

    public void setSettings(SettingsDto settings) {
        this.settings = settings;
    }

    public void setShortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }

    public void setTaxPayer(String taxPayer) {
        this.taxPayer = taxPayer;
    }

    public void setTaxRegime(int taxRegime) {
        this.taxRegime = taxRegime;
    }

    public void setTaxation(String taxation) {
        this.taxation = taxation;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * settings prints through Object.toString, because SettingsDto defines no toString of its own,
     * so the log shows a class name and hash rather than its values. lastState prints through
     * whatever its own class provides.
     */
    @Override
    public String toString() {
        return "PerformResultObjectDto{" +
                "type='" + type + '\'' +
                ", clientAreaContext='" + clientAreaContext + '\'' +
                ", rnm='" + rnm + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", taxPayer='" + taxPayer + '\'' +
                ", taxRegim='" + taxRegime + '\'' +
                ", inn='" + inn + '\'' +
                ", taxation='" + taxation + '\'' +
                ", department='" + department + '\'' +
                ", cashDeskCode='" + cashDeskCode + '\'' +
                ", address='" + address + '\'' +
                ", settings=" + settings +
                ", lastState=" + lastState +
                ", serialNumberType='" + serialNumberType + '\'' +
                ", shortAddress='" + shortAddress + '\'' +
                '}';
    }
}
