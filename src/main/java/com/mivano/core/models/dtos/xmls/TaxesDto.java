/*
 * Maps a Taxes XML element with no fields; strict false lets any child content be ignored.
 */
package com.mivano.core.models.dtos.xmls;

import org.simpleframework.xml.Root;

@Root(name = "Taxes", strict = false)
public class TaxesDto {
}
