package com.dortevio.kidswatch.event;

/**
 * Posted when a push brings something unread; the flag tells which kind, and each subscriber
 * reacts only to its own flags.
 */
public class MessageUnreadEvent {
    private int flag;

    public MessageUnreadEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
