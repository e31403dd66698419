/*
 * Maps a Domain XML element in the DomainService namespace. It holds one required account number,
 * which keeps a fixed default until it is set.
 */
package com.mivano.core.models.dtos.xmls;

import lombok.Getter;
import lombok.Setter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "DomainService")
@Root(name = "Domain", strict = false)
public class DomainServiceDto {

    @Getter
    @Setter
    @Element(name = "AccountNumber", required = true)
    private String accountNumber = "000-000";
}
