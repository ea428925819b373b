/*
 * Request body asking for the audio of one unit, identified by unintid and tutid, with a new
 * random rand for each instance.
 */
package com.dortevio.kidswatch.model;

import java.util.UUID;

public class SyncSoundModel {
	public String client_key = "YOUR_CLIENT_KEY";
	public String rand = UUID.randomUUID().toString();

	public String modelCode;
	public String moduleType;
	public String unintid;
	public long tutid;
	public String machine_no;
}
