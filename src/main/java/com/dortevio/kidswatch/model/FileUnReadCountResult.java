/*
 * Response carrying an unread count and a State code.
 */
package com.dortevio.kidswatch.model;

public class FileUnReadCountResult {
    public int UnreadCount;
    public int State;
}
