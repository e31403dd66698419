/*
 * Holds a shared integer request code constant with the value 2501.
 */
package app.common;

public final class RequestCodes {
	public static final Integer CHECK_REQUEST_CODE = 2501;
}
