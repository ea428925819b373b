/*
 * Result with State, Message and a list of WiFi entries, each giving a name, SSID, password and a
 * current-link flag.
 */
package com.dortevio.kidswatch.model;

import java.util.List;

public class WifiOperateResult {
	public int State;
	public String Message;
	public List<WIFIResult> WIFIItem;
	
	public class WIFIResult {
		public String WIFIName;
		public String SSID;
		public String Password;
		public boolean IsCurrentLink;
		
	}
	
}
