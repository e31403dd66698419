/*
 * CheckManagerStub subclass that only holds the SessionManager passed to its constructor.
 */
package app.tasks;

import app.checker.CheckManagerStub;
import app.screens.SessionManager;

public class PrinterWrapper extends CheckManagerStub {
    public SessionManager printer = null;

    public PrinterWrapper(SessionManager printer) {

        this.printer = printer;
    }


}
