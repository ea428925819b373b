/*
 * Response body for a user's device list: two counters and a State code at the top level, then one
 * ItemsBean per device holding position, status, SIM, service and configuration fields, plus
 * nested FenceConfigBean and HealthConfigBean objects. Every field is public and also has a getter
 * and setter that only read or write that field, with no checks or conversion, so code can use
 * either form. Boolean getters add an is prefix to the field name, which gives names such as
 * isIsShared and isIsMonitor.
 */
package com.dortevio.kidswatch.model;

import java.util.List;

/**
 * 设备列表返回结果的 javabean
 */

public class DeviceListModel {

    /**
     * ExceptionCount and MessageCount are plain counts copied from the response; nothing in this
     * class derives or checks them.
     */
    public int ExceptionCount;
    public int MessageCount;
    /**
     * State is a status code stored as received; this class does not interpret its values.
     */
    public int State;
    /**
     * Items stays null until it is set or filled by deserialization, so callers must check it
     * before iterating.
     */
    public List<ItemsBean> Items;

    /**
     * The getter and setter pairs below each read or write the matching public field and nothing
     * else.
     */
    public int getExceptionCount() {
        return ExceptionCount;
    }

    public void setExceptionCount(int ExceptionCount) {
        this.ExceptionCount = ExceptionCount;
    }

    public int getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(int MessageCount) {
        this.MessageCount = MessageCount;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    /**
     * Returns the list reference held in Items, so changes made through it alter this model.
     */
    public List<ItemsBean> getItems() {
        return Items;
    }

    /**
     * Stores the given reference as is; passing null makes getItems return null.
     */
    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * Static nested class, so an ItemsBean can be created or deserialized without an outer
     * DeviceListModel instance.
     */
    public static class ItemsBean {

        /**
         * Id is an int while SerialNumber is a string; both are kept for the same device and
         * neither is derived from the other.
         */
        public int Id;
        public String SerialNumber;
        public String NickName;
        public String Name;
        public int Status;
        public String Icon;
        public String Avatar;
        /**
         * Latitude/Longitude and OLat/OLng are two separate coordinate pairs held as doubles; this
         * class never converts between them.
         */
        public double Latitude;
        public double Longitude;
        public double OLat;
        public double OLng;
        /**
         * DeviceUtcTime is kept as a raw string; no parsing or time zone handling happens here.
         */
        public String DeviceUtcTime;
        public double Course;
        /**
         * Type is a string and TypeValue an int; both are stored side by side with no mapping
         * between them.
         */
        public String Type;
        public int TypeValue;
        /**
         * Primitive booleans default to false, so a flag missing from the response reads as false
         * rather than null.
         */
        public boolean IsShared;
        /**
         * Battery, Satellite and Signal are plain ints with no range checks in this class.
         */
        public int Battery;
        public int Satellite;
        public int PositionType;
        public int Signal;
        /**
         * Functions, HomeFx and DeviceParams are raw strings; this class does not parse any
         * structure inside them.
         */
        public String Functions;
        public String HomeFx;
        public int UserGroupId;
        public String LastCommunication;
        public String Sim;
        public String ShortPhoneNum;
        public String MainPhone;
        public boolean QuickListen;
        public String DeviceParams;
        /**
         * Steps and NewVoiceCount are ints that stay 0 when the response omits them.
         */
        public int Steps;
        public int NewVoiceCount;
        /**
         * The after-sale fields are four independent strings; nothing here enforces any relation
         * among them.
         */
        public String AfterSaleService;
        public String SaleServiceName;
        public String SaleServiceInfo;
        public String SaleServicePhone;
        public String Protocol;
        public int Model;
        /**
         * ActiveDate and ExpireDate are strings, and VaildateDays is a separate int that is not
         * computed from them here.
         */
        public String ActiveDate;
        public String ExpireDate;
        public int VaildateDays;
        /**
         * FenceConfig and HealthConfig are nested objects that remain null when the response
         * leaves them out, so read them with a null check.
         */
        public FenceConfigBean FenceConfig;
        public int Openlamp;
        public HealthConfigBean HealthConfig;
        /**
         * Speed is a double copied unchanged, like Course above.
         */
        public double Speed;
        public int OriginalUserId;
        public boolean IsMonitor;
        public boolean NewVer;
        /**
         * IMSI and Sim are stored independently; SimChange and IllegalSim are separate flags that
         * are not derived from them.
         */
        public String IMSI;
        public int MarkerColor;
        public boolean SimChange;
        public String KSoftVersion;
        public boolean IllegalSim;
        public int Radius;
        public int HighTempStatus;
        public boolean Wear;
        /**
         * WifiMacs holds one string even though the name is plural; this class does not split it.
         */
        public String WifiMacs;

        /**
         * Accessors from here on only mirror the public fields above, in the same order.
         */
        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getSerialNumber() {
            return SerialNumber;
        }

        public void setSerialNumber(String SerialNumber) {
            this.SerialNumber = SerialNumber;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public double getOLat() {
            return OLat;
        }

        public void setOLat(double OLat) {
            this.OLat = OLat;
        }

        public double getOLng() {
            return OLng;
        }

        public void setOLng(double OLng) {
            this.OLng = OLng;
        }

        public String getDeviceUtcTime() {
            return DeviceUtcTime;
        }

        public void setDeviceUtcTime(String DeviceUtcTime) {
            this.DeviceUtcTime = DeviceUtcTime;
        }

        public double getCourse() {
            return Course;
        }

        public void setCourse(double Course) {
            this.Course = Course;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public int getTypeValue() {
            return TypeValue;
        }

        public void setTypeValue(int TypeValue) {
            this.TypeValue = TypeValue;
        }

        /**
         * The name isIsShared comes from adding the is prefix to the field IsShared; code that
         * looks up accessors by name must use this exact form.
         */
        public boolean isIsShared() {
            return IsShared;
        }

        public void setIsShared(boolean IsShared) {
            this.IsShared = IsShared;
        }

        public int getBattery() {
            return Battery;
        }

        public void setBattery(int Battery) {
            this.Battery = Battery;
        }

        public int getSatellite() {
            return Satellite;
        }

        public void setSatellite(int Satellite) {
            this.Satellite = Satellite;
        }

        public int getPositionType() {
            return PositionType;
        }

        public void setPositionType(int PositionType) {
            this.PositionType = PositionType;
        }

        public int getSignal() {
            return Signal;
        }

        public void setSignal(int Signal) {
            this.Signal = Signal;
        }

        public String getFunctions() {
            return Functions;
        }

        public void setFunctions(String Functions) {
            this.Functions = Functions;
        }

        public String getHomeFx() {
            return HomeFx;
        }

        public void setHomeFx(String HomeFx) {
            this.HomeFx = HomeFx;
        }

        public int getUserGroupId() {
            return UserGroupId;
        }

        public void setUserGroupId(int UserGroupId) {
            this.UserGroupId = UserGroupId;
        }

        public String getLastCommunication() {
            return LastCommunication;
        }

        public void setLastCommunication(String LastCommunication) {
            this.LastCommunication = LastCommunication;
        }

        public String getSim() {
            return Sim;
        }

        public void setSim(String Sim) {
            this.Sim = Sim;
        }

        public String getShortPhoneNum() {
            return ShortPhoneNum;
        }

        public void setShortPhoneNum(String ShortPhoneNum) {
            this.ShortPhoneNum = ShortPhoneNum;
        }

        public String getMainPhone() {
            return MainPhone;
        }

        public void setMainPhone(String MainPhone) {
            this.MainPhone = MainPhone;
        }

        public boolean isQuickListen() {
            return QuickListen;
        }

        public void setQuickListen(boolean QuickListen) {
            this.QuickListen = QuickListen;
        }

        public String getDeviceParams() {
            return DeviceParams;
        }

        public void setDeviceParams(String DeviceParams) {
            this.DeviceParams = DeviceParams;
        }

        public int getSteps() {
            return Steps;
        }

        public void setSteps(int Steps) {
            this.Steps = Steps;
        }

        public int getNewVoiceCount() {
            return NewVoiceCount;
        }

        public void setNewVoiceCount(int NewVoiceCount) {
            this.NewVoiceCount = NewVoiceCount;
        }

        public String getAfterSaleService() {
            return AfterSaleService;
        }

        public void setAfterSaleService(String AfterSaleService) {
            this.AfterSaleService = AfterSaleService;
        }

        public String getSaleServiceName() {
            return SaleServiceName;
        }

        public void setSaleServiceName(String SaleServiceName) {
            this.SaleServiceName = SaleServiceName;
        }

        public String getSaleServiceInfo() {
            return SaleServiceInfo;
        }

        public void setSaleServiceInfo(String SaleServiceInfo) {
            this.SaleServiceInfo = SaleServiceInfo;
        }

        public String getSaleServicePhone() {
            return SaleServicePhone;
        }

        public void setSaleServicePhone(String SaleServicePhone) {
            this.SaleServicePhone = SaleServicePhone;
        }

        public String getProtocol() {
            return Protocol;
        }

        public void setProtocol(String Protocol) {
            this.Protocol = Protocol;
        }

        public int getModel() {
            return Model;
        }

        public void setModel(int Model) {
            this.Model = Model;
        }

        public String getActiveDate() {
            return ActiveDate;
        }

        public void setActiveDate(String ActiveDate) {
            this.ActiveDate = ActiveDate;
        }

        public String getExpireDate() {
            return ExpireDate;
        }

        public void setExpireDate(String ExpireDate) {
            this.ExpireDate = ExpireDate;
        }

        /**
         * Keeps the VaildateDays spelling from the field, so the getter and setter names carry it
         * too.
         */
        public int getVaildateDays() {
            return VaildateDays;
        }

        public void setVaildateDays(int VaildateDays) {
            this.VaildateDays = VaildateDays;
        }

        /**
         * Returns the nested object itself, so edits made through it change this item's fence
         * settings.
         */
        public FenceConfigBean getFenceConfig() {
            return FenceConfig;
        }

        public void setFenceConfig(FenceConfigBean FenceConfig) {
            this.FenceConfig = FenceConfig;
        }

        public int getOpenlamp() {
            return Openlamp;
        }

        public void setOpenlamp(int Openlamp) {
            this.Openlamp = Openlamp;
        }

        /**
         * Returns the nested object itself, so edits made through it change this item's health
         * settings.
         */
        public HealthConfigBean getHealthConfig() {
            return HealthConfig;
        }

        public void setHealthConfig(HealthConfigBean HealthConfig) {
            this.HealthConfig = HealthConfig;
        }

        public double getSpeed() {
            return Speed;
        }

        public void setSpeed(double Speed) {
            this.Speed = Speed;
        }

        public int getOriginalUserId() {
            return OriginalUserId;
        }

        public void setOriginalUserId(int OriginalUserId) {
            this.OriginalUserId = OriginalUserId;
        }

        /**
         * isIsMonitor follows the same prefix pattern as isIsShared.
         */
        public boolean isIsMonitor() {
            return IsMonitor;
        }

        public void setIsMonitor(boolean IsMonitor) {
            this.IsMonitor = IsMonitor;
        }

        public boolean isNewVer() {
            return NewVer;
        }

        public void setNewVer(boolean NewVer) {
            this.NewVer = NewVer;
        }

        /**
         * getIMSI keeps the all-caps field name after the get prefix.
         */
        public String getIMSI() {
            return IMSI;
        }

        public void setIMSI(String IMSI) {
            this.IMSI = IMSI;
        }

        public int getMarkerColor() {
            return MarkerColor;
        }

        public void setMarkerColor(int MarkerColor) {
            this.MarkerColor = MarkerColor;
        }

        public boolean isSimChange() {
            return SimChange;
        }

        public void setSimChange(boolean SimChange) {
            this.SimChange = SimChange;
        }

        public String getKSoftVersion() {
            return KSoftVersion;
        }

        public void setKSoftVersion(String KSoftVersion) {
            this.KSoftVersion = KSoftVersion;
        }

        public boolean isIllegalSim() {
            return IllegalSim;
        }

        public void setIllegalSim(boolean IllegalSim) {
            this.IllegalSim = IllegalSim;
        }

        public int getRadius() {
            return Radius;
        }

        public void setRadius(int Radius) {
            this.Radius = Radius;
        }

        public boolean isWear() {
            return Wear;
        }

        public void setWear(boolean Wear) {
            this.Wear = Wear;
        }

        /**
         * Returns the raw WifiMacs string, which is null when it was never supplied.
         */
        public String getWifiMacs() {
            return WifiMacs;
        }

        public void setWifiMacs(String WifiMacs) {
            this.WifiMacs = WifiMacs;
        }

        /**
         * Static nested holder of fence settings; the Javadoc below shows a sample with AlarmType
         * EXIT and Maximum 500.
         */
        public static class FenceConfigBean {


            /**
             * Period : false
             * AlarmType : EXIT
             * Maximum : 500
             * IsNeedSwitch : true
             */

            public boolean Period;
            /**
             * AlarmType is a string here, such as EXIT, unlike the int AlarmType in GeoFenceModel.
             */
            public String AlarmType;
            /**
             * Maximum is stored without bounds checks; the sample value given above is 500.
             */
            public int Maximum;
            /**
             * IsNeedSwitch is a primitive flag defaulting to false; its getter is named
             * isIsNeedSwitch.
             */
            public boolean IsNeedSwitch;

            /**
             * The getters and setters in this class read and write its four fields with no side
             * effects.
             */
            public boolean isPeriod() {
                return Period;
            }

            public void setPeriod(boolean Period) {
                this.Period = Period;
            }

            public String getAlarmType() {
                return AlarmType;
            }

            public void setAlarmType(String AlarmType) {
                this.AlarmType = AlarmType;
            }

            public int getMaximum() {
                return Maximum;
            }

            public void setMaximum(int Maximum) {
                this.Maximum = Maximum;
            }

            public boolean isIsNeedSwitch() {
                return IsNeedSwitch;
            }

            public void setIsNeedSwitch(boolean IsNeedSwitch) {
                this.IsNeedSwitch = IsNeedSwitch;
            }
        }

        /**
         * Static nested holder of five on/off flags for health features; the sample above shows
         * all five as true.
         */
        public static class HealthConfigBean {

            /**
             * Step : true
             * Sleep : true
             * HeartRate : true
             * BloodPressure : true
             * BloodSugar : true
             */

            public boolean Step;
            /**
             * All five flags are primitives, so any flag missing from the response reads as false.
             */
            public boolean Sleep;
            public boolean HeartRate;
            public boolean BloodPressure;
            public boolean BloodSugar;

            /**
             * Each accessor pair reads or writes one flag and touches no other.
             */
            public boolean isStep() {
                return Step;
            }

            public void setStep(boolean Step) {
                this.Step = Step;
            }

            public boolean isSleep() {
                return Sleep;
            }

            public void setSleep(boolean Sleep) {
                this.Sleep = Sleep;
            }

            public boolean isHeartRate() {
                return HeartRate;
            }

            public void setHeartRate(boolean HeartRate) {
                this.HeartRate = HeartRate;
            }

            public boolean isBloodPressure() {
                return BloodPressure;
            }

            public void setBloodPressure(boolean BloodPressure) {
                this.BloodPressure = BloodPressure;
            }

            public boolean isBloodSugar() {
                return BloodSugar;
            }

            /**
             * Setting BloodSugar leaves the other four flags unchanged.
             */
            public void setBloodSugar(boolean BloodSugar) {
                this.BloodSugar = BloodSugar;
            }
        }
    }
}
