/*
 * Holds a shared static instance that carries a SoapApi client.
 */
package fiscal.provider;

import fiscal.api.SoapApi;

public class ServiceHolder {

    public static ServiceHolder client;
    public SoapApi soapApi;

}
