/*
 * Login request body for the video service, with a new random rand for each instance and the
 * account, password, timestamp and flags left unset.
 */
package com.dortevio.kidswatch.model;

import java.util.UUID;

public class VideoLoginModel {

	public String rand = UUID.randomUUID().toString();
	public String account;
	public String pwd;
	public String fromUser;
	public long timestamp;
	public String encrypt_flag;
	public String createRoomFlag;
	

}
