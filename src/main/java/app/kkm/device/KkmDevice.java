package app.kkm.device;

import app.db.entity.KkmInfo;

/**
 * The register as the check-manager interface reports it, read from the stored KKM record. Without
 * a record every value is null.
 */
public class KkmDevice {
    public final KkmInfo kkm;

    public KkmDevice(KkmInfo kkm) {
        this.kkm = kkm;
    }

    public String getModel() {
        return kkm == null ? null : kkm.serialNumberType;
    }

    public String getSerialNumber() {
        return kkm == null ? null : kkm.serialNumber;
    }

    public String getFnNumber() {
        return kkm == null ? null : kkm.cashDeskCode;
    }

    public String getRegNumber() {
        return kkm == null ? null : kkm.rnm;
    }
}
