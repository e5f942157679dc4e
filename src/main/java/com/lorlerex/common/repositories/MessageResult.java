/*
 * Abstract base that holds one message string, set once when built.
 */
package com.lorlerex.common.repositories;

public abstract class MessageResult {
    public final String message;

    public MessageResult(String message) {
        this.message = message;
    }
}
