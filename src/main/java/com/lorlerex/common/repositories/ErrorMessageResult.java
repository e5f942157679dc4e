/*
 * MessageResult subtype that tags its message as an error.
 */
package com.lorlerex.common.repositories;

public final class ErrorMessageResult extends MessageResult {
    public ErrorMessageResult(String message) {
        super(message);
    }
}
