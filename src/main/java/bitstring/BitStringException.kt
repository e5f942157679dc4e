/*
 * Declares a message-only Throwable subclass, which a catch on Exception won't catch.
 */
package bitstring

class BitStringException(msg: String) : Throwable(msg)
