// Plain stand-in for the Baidu location SDK (the phone's position): receives position fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
