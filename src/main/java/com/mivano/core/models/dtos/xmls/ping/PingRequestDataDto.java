/*
 * An empty Ping element in the NeoFiscal namespace, with no content of its own.
 */
package com.mivano.core.models.dtos.xmls.ping;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference="NeoFiscal")
@Root(name = "Ping", strict = false)
public class PingRequestDataDto {
}
