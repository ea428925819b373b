/*
 * Callbacks a login view receives for progress and for SDK login and logout results; each failure
 * carries an HTTP code and the response text.
 */
package com.dortevio.kidswatch.viewinterface;

public interface ILoginView {
    void updateLoginState(boolean isLogining);

    void onLoginSDKSuccess();

    void onLoginSDKFailed(int httpcode, String response);

    void onLogoutSDKSuccess();

    void onLogoutSDKFailed(int httpcode, String response);
}
