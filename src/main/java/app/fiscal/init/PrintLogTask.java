package app.fiscal.init;

import com.mivano.core.models.enums.LogType;

import app.document.Document;
import app.document.element.BarcodeElement;
import app.document.element.Element2;
import app.document.element.TextElement;
import app.text.TextHelpers;

public final /* synthetic */ class PrintLogTask implements Runnable {
    private final /* synthetic */ CheckRepository f$0;
    private final /* synthetic */ Document f$1;

    public /* synthetic */ PrintLogTask(CheckRepository jsonRepository, Document printlog) {
        this.f$0 = jsonRepository;
        this.f$1 = printlog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CheckRepository repository = this.f$0;
        Document printlog = this.f$1;
        repository.logger.log(LogType.PRINT, "CheckRepository", "printLog: ");

        // Buffer for the final summary. An empty document still logs the header line with an empty
        // body.
        StringBuilder logCash = new StringBuilder();

        // Elements that are neither text nor barcode are skipped without logging.
        for (Element2 element : printlog.elements) {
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
        repository.logger.log(LogType.PRINT, "CheckRepository", "print:\n", logCash.toString());
    }
}
