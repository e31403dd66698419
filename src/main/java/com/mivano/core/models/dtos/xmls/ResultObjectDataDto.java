package com.mivano.core.models.dtos.xmls;

import java.io.Serializable;

import org.simpleframework.xml.Root;

/**
 * ResultObject of a response whose content is not read; strict=false skips its elements and its
 * xsi:type.
 */
@Root(name = "ResultObject", strict = false)
public class ResultObjectDataDto implements Serializable {
}
