/*
 * Holds an XmlSerializer made per instance and the given ProductDao in public, non-final fields
 * that callers may replace.
 */
package app.fiscal.session;

import app.db.dao.ProductDao;
import app.bill.model.LogManager;
import app.xml.serial.XmlSerializer;

public class DraftSession {
    public XmlSerializer converter = new XmlSerializer();
    public ProductDao client;

    public DraftSession(ProductDao client, LogManager logger) {
        this.client = client;
    }
}
