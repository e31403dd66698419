/*
 * Renders a Document as plain text for the log. Text elements and two barcode types are each
 * logged as they are met and collected line by line, and the whole text is logged once at PRINT
 * level at the end. Other element kinds are left out.
 */
package app.fiscal.init;

import com.mivano.core.models.enums.LogType;

import app.document.Document;
import app.document.element.BarcodeElement;
import app.document.element.Element2;
import app.document.element.TextElement;
import app.text.TextHelpers;

public final class PrintLogTask implements Runnable {
    private final CheckRepository repository;
    private final Document document;

    public PrintLogTask(CheckRepository repository, Document document) {
        this.repository = repository;
        this.document = document;
    }

    @Override
    public final void run() {
        repository.logger.log(LogType.PRINT, "CheckRepository", "printLog: ");

        StringBuilder logCash = new StringBuilder();

        // Element order is kept: for a text element reading Total followed by a QR code, the final
        // log holds Total and the code value on separate lines, each ending in a newline.
        for (Element2 element : document.elements) {
            if (element instanceof TextElement) {
                TextElement log = (TextElement) element;
                TextHelpers.appendAndLog(TextHelpers.newBuilderFromString("printLog: "), log.text, "CheckRepository");
                logCash.append(log.text).append("\n");
                continue;
            }
            if (element instanceof BarcodeElement) {
                BarcodeElement barcodeElement = (BarcodeElement) element;
                // barcode type ordinal 0 is logged as EAN13, ordinal 4 as QRCODE; others are skipped
                switch (barcodeElement.type.ordinal()) {
                    case 4:
                        TextHelpers.appendAndLog(TextHelpers.newBuilderFromString("printLog:QRCODE "), barcodeElement.value, "CheckRepository");
                        logCash.append(barcodeElement.value).append("\n");
                        break;
                    case 0:
                        TextHelpers.appendAndLog(TextHelpers.newBuilderFromString("printLog:EAN13 "), barcodeElement.value, "CheckRepository");
                        logCash.append(barcodeElement.value).append("\n");
                        break;
                }

            }
        }
        // The final log is sent even when no element matched, in which case the logged text is
        // empty.
        repository.logger.log(LogType.PRINT, "CheckRepository", "print:\n", logCash.toString());
    }
}
