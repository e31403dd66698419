package app.db.entity;

import com.mivano.core.models.dtos.xmls.performInitialization.LastState;

/**
 * The initialised client row of table clients, with its last state from the fiscal server.
 */
public class Client {

    public int id;
    public String clientAreaContext;
    public String rnm;
    public String serialNumber;
    public String taxPayer;
    public int taxRegime;
    public String inn;
    public String taxation;
    public String department;
    public String cashDeskCode;
    public String address;
    public KeyValue settings;
    public String serialNumberType;
    public String shortAddress;
    public LastState lastState;

    public Client() {
    }

    public Client(int id, String clientAreaContext, String rnm, String serialNumber, String taxPayer, int taxRegime,
                  String inn, String taxation, String department, String cashDeskCode, String address,
                  KeyValue settings, String serialNumberType, String shortAddress, LastState lastState) {
        this.id = id;
        this.clientAreaContext = clientAreaContext;
        this.rnm = rnm;
        this.serialNumber = serialNumber;
        this.taxPayer = taxPayer;
        this.taxRegime = taxRegime;
        this.inn = inn;
        this.taxation = taxation;
        this.department = department;
        this.cashDeskCode = cashDeskCode;
        this.address = address;
        this.settings = settings;
        this.serialNumberType = serialNumberType;
        this.shortAddress = shortAddress;
        this.lastState = lastState;
    }
}
