/*
 * A checked exception type with no fields or constructors of its own.
 */
package lib.payment.sdk.core.system.scan;

public final class ScanException extends Exception
{
}
