/*
 * Response carrying a State code and an array of per-app entries for one device, each with IDs,
 * name, package name, a status code and a UseDataFlow value.
 */
package com.dortevio.kidswatch.model;

public class DeviceAppGuardListValueResult {


    public int State;
    public DeviceAppGuardValue[] items;
    /**
     * Declared as a non-static inner class, so building one by hand needs an enclosing instance of
     * the outer class.
     */
    public class DeviceAppGuardValue {
        /**
         * 设备ID
         */
        public int DeviceId;
        /**
         * App全局ID
         */
        public int AppId;
        /**
         * App名称
         */
        public String AppName;
        /**
         * 包名
         */
        public String PackageName;
        /**
         * App 状态： 0 未知，1=正常，2= 恶意，3=警告，4 = 忽略
         */
        public int Status;
        public double UseDataFlow;
    }
}
