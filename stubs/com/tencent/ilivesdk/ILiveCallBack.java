// Plain stand-in for the Tencent iLive SDK (video calls, not rebuilt): the answer to a room request.
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
