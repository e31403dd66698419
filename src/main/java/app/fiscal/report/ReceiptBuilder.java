/*
 * Turns ReportBuilder rows, wrapped text, barcodes and stored entries into elements of a Document,
 * laid out for a printer line width counted in characters. Every text path ends in addRow, which
 * pads a row's title, footer and subtitle out to whole lines of that width and splits the result
 * into TextElements. The width comes from the DOCUMENT_PRINTER_WIDTH preference, read at
 * construction, with 31 used when it is zero. Double-bold rows get half of it.
 */
package app.fiscal.report;

import app.prefs.Prefs;
import com.mivano.core.exceptions.UnsupportedObjectTypeException;
import com.mivano.core.models.enums.BarcodeType;
import com.mivano.core.models.enums.DocumentSpecialSymbols;
import com.mivano.core.models.enums.FontType;

import app.bill.model.ReportBuilder;
import app.document.Document;
import app.document.element.BarcodeElement;
import app.document.element.ImageElement;
import app.document.element.TextElement;
import app.document.entry.BarcodeEntry;
import app.document.entry.DocumentEntry;
import app.document.entry.DocumentLine;
import app.document.entry.TextEntry;
import com.google.common.base.Splitter;

import java.util.List;
import java.util.Objects;

import org.apache.commons.text.WordUtils;

public class ReceiptBuilder {
    /**
     * Elements are appended in call order, which is the order they print.
     */
    public Document lines;
    public int width;

    public ReceiptBuilder(Document document) {
        this.lines = document;
        this.width =
                Prefs.getInt("DOCUMENT_PRINTER_WIDTH") == 0 ?
                        31 : Prefs.getInt("DOCUMENT_PRINTER_WIDTH");
    }

    public void addBarcode(String value, BarcodeType barcodeType) {
        BarcodeElement barcodeElement = new BarcodeElement();
        barcodeElement.value = value;
        barcodeElement.type = barcodeType;
        this.lines.elements.add(barcodeElement);
    }

    public void addDuplicateTitle() {
        // A blank row, then the footer centred between two rows of asterisks.
        this.addFillerLine(' ');
        this.addFillerLine('*');
        ReportBuilder title = new ReportBuilder();
        title.footer = "ДУБЛИКАТ";
        this.addLine(title);
        this.addFillerLine('*');
    }

    public void addFillerLine(char filler) {
        ReportBuilder line = new ReportBuilder();
        line.separator = filler;
        line.setTitle("%s", new Object[]{filler});
        this.addLine(line);
    }

    public void addLine(ReportBuilder line) {
        this.addRow(line, FontType.NORMAL, false);
    }

    public void addWrappedText(String format, Object... args) {
        // The text is run through String.format before wrapping, so any arguments are filled in
        // first.
        String text = String.format(format, args);
        String newLine = DocumentSpecialSymbols.NEW_LINE.getCode();
        String[] parts;
        // Wraps at the width and also breaks words longer than the width, so every piece fits on
        // one row. Each piece then becomes its own footer row, centred by addRow.
        int count = (parts = WordUtils.wrap(text, this.width, newLine, true).split(newLine)).length;

        for(int index = 0; index < count; ++index) {
            String part = parts[index];
            ReportBuilder line;
            (line = new ReportBuilder(this.width, ' ', false)).footer = part;
            this.addRow(line, FontType.NORMAL, false);
        }
    }

    public void addBoldLine(ReportBuilder line) {
        // Keeps the normal font, so the row uses the full width.
        this.addRow(line, FontType.NORMAL, true);
    }

    public void addEntries(List<DocumentEntry> documentEntries) {
        // Dispatches by entry type: text entries use their own font, so a DOUBLE_BOLD entry wraps
        // at half width. Empty text is skipped, and any type other than text, barcode or line
        // throws UnsupportedObjectTypeException.
        for (final DocumentEntry documentEntry : documentEntries) {
            if (documentEntry instanceof TextEntry) {
                final TextEntry textEntry = (TextEntry) documentEntry;
                if (Prefs.isNotEmpty(textEntry.text)) {
                    final ReportBuilder line = new ReportBuilder(this.width, ' ', true);
                    line.title = textEntry.text;
                    this.addRow(line, textEntry.font, false);
                }
            } else {
                BarcodeEntry barcodeEntry;
                if (documentEntry instanceof BarcodeEntry) {
                    barcodeEntry = (BarcodeEntry) documentEntry;
                    Objects.requireNonNull(barcodeEntry);
                    if (Prefs.isNotEmpty(null)) {
                        this.addBarcode(null, null);
                    }
                } else {
                    if (!(documentEntry instanceof DocumentLine)) {
                        throw new UnsupportedObjectTypeException(documentEntry);
                    }

                    Objects.requireNonNull((DocumentLine) documentEntry);
                    ImageElement imageElement = new ImageElement();
                    imageElement.data = null;
                    this.lines.elements.add(imageElement);
                }
            }
        }

    }

    public void addRow(ReportBuilder reportBuilder, FontType fontType, boolean isBold) {
        // The width is stored in the row itself; integer division makes 31 become 15 for double
        // bold.
        reportBuilder.type = fontType == FontType.DOUBLE_BOLD ? this.width / 2 : this.width;

        // Pad the text to whole lines: title on the left, subtitle on the right, footer in the middle
        int titleLength = reportBuilder.title.length();
        int withFooter = reportBuilder.footer.length() + titleLength;
        int totalLength = reportBuilder.subtitle.length() + withFooter;
        int lineWidth = reportBuilder.type;
        int fullLines = totalLength / lineWidth;
        // Rounds the total up to whole lines. At width 31, title "ИТОГ" (4) plus subtitle "=0.00"
        // (5) gives 9, padded to 31 with 22 filler characters. A total of 40 pads to 62, and a
        // total of exactly 62 gets no filler.
        int paddedLength = lineWidth * (totalLength % lineWidth != 0 ? fullLines + 1 : fullLines);
        int padding = totalLength < paddedLength ? paddedLength - totalLength : 0;
        String filler = new String(new char[padding]).replace('\0', reportBuilder.separator);
        StringBuilder builder = new StringBuilder(filler);
        // Chained calls run in order, so builder.length() is read after the title is inserted. The
        // subtitle lands at the end, and the footer is inserted at the midpoint of the whole
        // string, which centres it when title and subtitle are short.
        builder.insert(0, reportBuilder.title).insert(builder.length(), reportBuilder.subtitle).insert(builder.length() / 2, reportBuilder.footer);

        // A width below 1 throws IllegalArgumentException.
        Iterable<String> rows = Splitter.fixedLength(reportBuilder.type).split(builder.toString());

        // Each fixed-length chunk becomes one printed row in the row's font; padding makes the
        // last chunk full width too.
        for (final String rowText : rows) {
            final TextElement textElement = new TextElement();
            textElement.text = rowText;
            textElement.font = fontType;
            lines.elements.add(textElement);
        }
    }

    public void addDoubleBoldLine(ReportBuilder reportBuilder) {
        this.addRow(reportBuilder, FontType.DOUBLE_BOLD, false);
    }
}
