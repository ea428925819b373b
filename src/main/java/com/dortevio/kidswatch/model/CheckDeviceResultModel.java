/*
 * Holds a device check reply: state, phone requirement flag, model id and name, serial number,
 * message and device id.
 */
package com.dortevio.kidswatch.model;

public class CheckDeviceResultModel {
   public boolean NeedPhone;
   public int State;
   // 型号ID
   public int Model;
   public String SN;
   public String  ModelName;
   public String Message;
   public int   DeviceId;
}
