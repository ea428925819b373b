/*
 * Reply from the video login call, holding a message code, the message text, a field name and a
 * data string.
 */
package com.dortevio.kidswatch.model;

public class VideoLoginResponseModel {

	public int msgCode;
	public String message;
	public String field;

	public String data;

}
