/*
 * Describes one watch alarm entry with every value held as a string, starting as empty text except
 * Switch "1" and volume "0"; the class is Serializable.
 */
package com.dortevio.kidswatch.model;

import java.io.Serializable;

/**
 *  闹钟列表
 */
public class AlarmWatchesListModel implements Serializable {
    public String Time = "";     // 格式:hh:mm
    public String Switch = "1";   // 开关 0/1 关/开
    public String TipsType = "";  //  关闭模式  飞行模式\ 正常模式
    public String Type ="";  // 0(每天)，{1，2，3}
    public String Week = "" ; // 0(星期1) ~ 6(星期6)
    public String Name ="" ; // 名称
    public String volume = "0" ;

    @Override
    public String toString() {
        // Builds a debug string with each value in quotes, such as Time='07:30', Switch='1'; a
        // field set to null prints as 'null'.
        return "AlarmWatchesListModel{" +
                "Time='" + Time + '\'' +
                ", Switch='" + Switch + '\'' +
                ", TipsType='" + TipsType + '\'' +
                ", Type='" + Type + '\'' +
                ", Week='" + Week + '\'' +
                ", Name='" + Name + '\'' +
                ", volume='" + volume + '\'' +
                '}';
    }
}
