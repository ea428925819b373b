/*
 * Reply listing ME listen entries for a device together with a state and a message.
 */
package com.dortevio.kidswatch.model;

public class MEListenListResult {

    public int State;
    public String Message;
    /**
     * An array rather than a List, named items in lower case; null when the reply has none.
     */
    public MEListenListItem[] items;


    public static class MEListenListItem {

        public int DeviceId;
        public int MelistenId;
        public String SourceID;
        public String Created;
        public boolean IsCompleted;
        public String CompletedTime;
        public int Duration;
        public int METype;
        public int Award;
        public int Weekday;
        public boolean Switch;
        public String StartTime;
    }
}
