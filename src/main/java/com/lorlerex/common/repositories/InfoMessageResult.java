/*
 * MessageResult subtype that tags its message as information, not an error.
 */
package com.lorlerex.common.repositories;

public final class InfoMessageResult extends MessageResult {
    public InfoMessageResult(String message) {
        super(message);
    }
}
