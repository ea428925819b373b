/*
 * Sends the installed package name, version name and a fixed AppId as a JSON POST to
 * App/CheckUpdate without waiting for the answer. A failed call shows a network error toast. A
 * reply is shown in a dialog whose text depends on its State.
 */
package com.dortevio.kidswatch.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.GsonProvider;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.net.UrlKit;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Asks the app-update service whether a newer build of this app exists (the settings screen's
 * "check for updates"). The service answers State 0 when the installed version is the newest;
 * otherwise its Message tells about the new build and Content holds where to get it.
 */
public class BDAutoUpdateUtil {

    public void bDAutoUpdate(final Activity activity) {
        // LinkedHashMap keeps the keys in insertion order in the JSON body.
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("PackageName", activity.getPackageName());
        request.put("Version", getVersionName(activity));
        request.put("AppId", "83");
        RequestBody body = RequestBody.create(NetApi.JSON, GsonProvider.getInstance().getGson().toJson(request));
        Request httpRequest = new Request.Builder().url(UrlKit.getUrl("App/CheckUpdate")).post(body).build();
        // enqueue returns at once; the callback holds the activity until the reply or the failure
        // arrives.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(httpRequest).enqueue(new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Toast.makeText(activity, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                // A State equal to Constant.State_0 shows the fixed latest-version text. Any other
                // State with Message "A" and Content "B" shows "A" and "B" on two lines. The
                // confirm button has a null listener, so it only dismisses the dialog.
                String message = response.State == Constant.State_0
                        ? activity.getString(R.string.home_latest_version) : response.Message + "\n" + response.Content;
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.home_version_update)
                        .setMessage(message)
                        .setPositiveButton(R.string.app_Confirm, null)
                        .show();
            }
        });
    }

    /**
     * Returns "" instead of throwing when the package is not found, so the request is still sent,
     * with an empty Version.
     */
    private String getVersionName(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
