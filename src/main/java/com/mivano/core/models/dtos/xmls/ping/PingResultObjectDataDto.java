package com.mivano.core.models.dtos.xmls.ping;

import org.simpleframework.xml.Root;

/**
 * ResultObject of a ping response; its content is not read, and strict=false skips it.
 */
@Root(name = "ResultObject", strict = false)
public class PingResultObjectDataDto {
}
