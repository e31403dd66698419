/*
 * Serializes a close-work-session request with the XmlSerializer held in commodityConverter, logs
 * the text at DEBUG level and returns that same text. The logger comes from the constructor and
 * must be non-null before sign is called.
 */
package app.fiscal.converter;

import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.CloseCurrentWorkSessionRequestDto;
import com.mivano.core.models.enums.LogType;

import app.bill.model.DateFormatter;
import app.bill.model.LogManager;
import app.xml.serial.XmlSerializer;

public class ExtendedFiscalConverter extends DateFormatter {

    public XmlSerializer commodityConverter = new XmlSerializer();
    public LogManager logger;

    public ExtendedFiscalConverter(LogManager logger) {
        this.logger = logger;
    }

    public String sign(CloseCurrentWorkSessionRequestDto request) {
        String json = commodityConverter.serialize(request);
        logger.log(LogType.DEBUG, "ExtendedFiscalConverter", "signCloseCurrentWorkSessionRequestDto: ", json);
        return json;
    }
}
