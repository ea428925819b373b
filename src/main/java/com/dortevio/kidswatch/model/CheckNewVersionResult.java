/*
 * Holds a firmware check reply with state, message, an update flag and the current and newest
 * version details; both classes are Serializable.
 */
package com.dortevio.kidswatch.model;

import java.io.Serializable;

/**
 *  返回固件升级信息
 */
public class CheckNewVersionResult  implements Serializable {

    public int State;
    public String Message;
    public boolean IsNeedUpdate;
    public WatchSoftVersionInfo CurrentVersion;
    public WatchSoftVersionInfo NewestVersion;

    /**
     * Inner and not static, so each instance belongs to an outer CheckNewVersionResult.
     */
    public class WatchSoftVersionInfo implements Serializable {

        public int Id;
        public String Version;
        public int PackageSize;
        public String Description;
        public String CreateTime;
        public int Status;
        public int Model;
        public String ModelName;

    }
}
