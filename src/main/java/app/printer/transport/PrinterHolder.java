/*
 * Pairs a fixed printer protocol with a settings field that stays null until something assigns it.
 */
package app.printer.transport;

import app.printer.protocol.PrinterProtocol;
import app.printer.settings.PrinterSettings;

public class PrinterHolder {
    public final PrinterProtocol printer;
    public PrinterSettings status;

    public PrinterHolder(PrinterProtocol printer) {
        this.printer = printer;
    }
}
