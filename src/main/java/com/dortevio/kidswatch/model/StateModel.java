/*
 * Response holder with State, Message, AccessToken, Content and AvatarUrl. Each is public and also
 * reachable through a getter/setter pair that only reads or assigns it.
 */
package com.dortevio.kidswatch.model;

/**
 * 公共的返回结果实体类
 * 1) 用于去除一些{"State":0, "Message" : "User not exist"}之类的公共请求的返回
 */
public class StateModel {

	/**
	 * Starts at -1 rather than 0, so when nothing fills it in, the value still differs from a
	 * returned State of 0 like the one in the example above.
	 */
	public int State = -1;
	public String Message;
	public String AccessToken;
	public String Content;
	public String AvatarUrl;


	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getAccessToken() {
		return AccessToken;
	}

	public void setAccessToken(String accessToken) {
		AccessToken = accessToken;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public String getAvatarUrl() {
		return AvatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		AvatarUrl = avatarUrl;
	}
}
