/*
 * Checked exception that carries only a message string.
 */
package com.bytedance.bdtracker;

public class MessageException extends Exception {

    public MessageException(String reason) {
        super(reason);
    }

}
