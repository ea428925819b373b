/*
 * Plain user record whose numbers start at -1 and whose text fields start empty, except
 * ShortPhoneNum, which starts null. This lets unset values be told apart from real ones.
 */
package com.dortevio.kidswatch.model;

public class UserInfoModel {
	public int UserId = -1;
	public String Username = "";
	public String Gender = "";
	public String LoginName = "";
	public String Timezone = "";
	public String Avatar = "";
	public String Email = "";
	public String CellPhone = "";
	public String Token = "";
	public String CodeUrl = "";
	public String ShortPhoneNum;
	public int DeviceCount = -1;
	public String ThirdID = "";
	public int ThirdType = -1;

}
