/*
 * Carries one public, mutable message string; the no-argument constructor leaves it null.
 */
package com.dortevio.kidswatch.event;

public class MessageEvent {
    public String message;

    public MessageEvent() {
    }

    public MessageEvent(String message) {
        this.message = message;
    }

}
