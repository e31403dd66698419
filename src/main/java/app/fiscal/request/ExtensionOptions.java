/*
 * Carries optional customer contact details; each element is left out of the XML when its field is
 * null.
 */
package app.fiscal.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * <p>Extensions</p>
 */
@Root(name = "ExtensionOption")
public class ExtensionOptions {

    @Element(name = "CustomerEmail", required = false)
    public String customerEmail;

    @Element(name = "CustomerPhone", required = false)
    public String customerPhone;
}
