// Plain stand-in for the Tencent iLive SDK (video calls, not rebuilt): told when room members change.
package com.tencent.ilivesdk;

public interface ILiveMemStatusLisenter {
    boolean onEndpointsUpdateInfo(int eventid, String[] updateList);
}
