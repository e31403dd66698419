/*
 * Holds a per-instance XmlSerializer and the given ProductDao in public final fields, set once by
 * the constructor.
 */
package app.fiscal.session;

import app.db.dao.ProductDao;
import app.bill.model.LogManager;
import app.xml.serial.XmlSerializer;

public class FinalSession {
    public final XmlSerializer converter;
    public final ProductDao client;

    public FinalSession(ProductDao client, LogManager logger) {
        converter = new XmlSerializer();
        this.client = client;
    }
}
