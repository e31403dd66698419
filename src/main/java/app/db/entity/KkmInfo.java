package app.db.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * The register (KKM) row of table kkms.
 */
@Getter
@Setter
public class KkmInfo {

    public int id;
    public String clientAreaContext;
    public String cashDeskCode;
    public String taxPayer;
    public int taxRegim;
    public String inn;
    public String serialNumber;
    public String serialNumberType;
    public String rnm;
    public String rnn;
    public String address;
    public String shortAddress;
    public String taxation;
    public String department;
    public String hardwareFootprint;
    public String currencyCode;
    public String ofdType;

    public KkmInfo() {
    }
}
