/*
 * Result with State, Message, Content and a list of WiFi entries, each giving a name, SSID,
 * password and whether it is the current link.
 */
package com.dortevio.kidswatch.model;

import java.util.List;

public class WifiConnectedModel {
	public int State;
	public String Message;
	public List<WIFIItemBean> WIFIItem;
	
	public String Content;
	
	public static class WIFIItemBean {
		public String WIFIName;
		public String Password;
		public String SSID;
		public boolean IsCurrentLink;
		
	}
}
