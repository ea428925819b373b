/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.dortevio.kidswatch.event;

public class RefImageEvent {
}
