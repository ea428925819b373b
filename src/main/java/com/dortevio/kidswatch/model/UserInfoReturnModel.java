/*
 * Pairs a State code with a UserInfoModel created up front, so UserInfo is non-null right after
 * construction.
 */
package com.dortevio.kidswatch.model;

/** 
 *自定义用户信息返回Model
 *
 */
public class UserInfoReturnModel {

	public int State;
	
	public UserInfoModel UserInfo = new UserInfoModel();
	
	
}
