/*
 * Launch-time screen that waits about one second off the main thread, then chooses between
 * automatic login and the login screen using flags kept in SharedPref. Automatic login runs only
 * when both "RemPassword" and "LoginSuccess" are stored as true. In that case it copies the saved
 * account and password into loginModel and sends them through NetApi.getLoginData. A successful
 * user login writes the returned profile and token back into the same SharedPref and opens either
 * the profile form or the main screen. Every exit path starts the next activity before calling
 * finish, so this screen leaves the back stack.
 */
package com.dortevio.kidswatch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.App;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.LoginModel;
import com.dortevio.kidswatch.model.LoginUserInfoModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShowActivity extends Activity {
    /**
     * Preference store that is read for the remember and login flags and written with the profile
     * the server returns.
     */
    private SharedPref globalVariablesp;
    private Context context;
    /**
     * Credentials holder whose Name and Pass are filled from preferences just before loadData
     * sends it.
     */
    private LoginModel loginModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show);
        context = this;
        globalVariablesp = SharedPref.getInstance(context);
        loginModel = new LoginModel();
        // Starts the delay task; the navigation decision happens later in its onPostExecute, on
        // the main thread.
        new AsyncShowImageView().execute("");
    }

    class AsyncShowImageView extends AsyncTask<String, Integer, Integer> {

        @Override
        protected Integer doInBackground(String... arg0) {
            try {
                // The one-second sleep runs on the task's worker thread, so the layout stays
                // visible without blocking the UI; the null result is ignored by onPostExecute.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Both flags default to false, so with no stored values the screen goes straight to
            // LoginActivity.
            if (globalVariablesp.getBoolean("RemPassword", false)) {
                if (globalVariablesp.getBoolean("LoginSuccess", false)) {
                    loginModel.Name = globalVariablesp.getString("LoginAccount", "");
                    loginModel.Pass = globalVariablesp.getString("LoginPassword", "");
                    loadData();
                } else {
                    Intent intent = new Intent(ShowActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                Intent intent = new Intent(ShowActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }

            super.onPostExecute(result);
        }

    }

    private void loadData() {
        // The callback is constructed with 1000 * 60 * 60, which is 3,600,000.
        NetApi.getLoginData(loginModel, new JsonCallback<LoginUserInfoModel>(1000 * 60 * 60) {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // A network failure drops back to manual login rather than retrying.
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ShowActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onResponse(LoginUserInfoModel loginUserInfoModel, int id) {
                // Only State_0 with a user login type stores the profile; State_1000 and any other
                // state show a message and reopen LoginActivity.
                if (loginUserInfoModel.State == Constant.State_0) {
                    if (loginUserInfoModel.LoginType == Constant.LoginType_User) {
                        globalVariablesp.putInt("UserID", loginUserInfoModel.Item.UserId);
                        globalVariablesp.putString("UserName", loginUserInfoModel.Item.Username);
                        globalVariablesp.putString("LoginName", loginUserInfoModel.Item.LoginName);
                        globalVariablesp.putString("UserHeadImage", loginUserInfoModel.Item.Avatar);
                        globalVariablesp.putString("AppDownloadURL", loginUserInfoModel.Item.CodeUrl);
                        globalVariablesp.putString("UserEmail", loginUserInfoModel.Item.Email);
                        globalVariablesp.putString("TimeZone", loginUserInfoModel.Item.Timezone);
                        globalVariablesp.putInt("DeviceCount", loginUserInfoModel.Item.DeviceCount);
                        globalVariablesp.putInt("LoginType", loginUserInfoModel.LoginType);
                        globalVariablesp.putString("Access_Token", loginUserInfoModel.AccessToken);
                        // Setting LoginSuccess to true keeps automatic login active on the next
                        // launch.
                        globalVariablesp.putBoolean("LoginSuccess", true);

                        // First-time users go to the profile form with title "Login"; everyone
                        // else goes to NewMainActivity with both isFirst and mark set to true.
                        if (loginUserInfoModel.IsFirstLogin) {
                            Intent intent = new Intent(context, PersonalInformationActivity.class);
                            intent.putExtra("title", "Login");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, NewMainActivity.class);
                            intent.putExtra("isFirst", true);
                            intent.putExtra("mark", true);
                            startActivity(intent);
                        }
                        //检测手表设备消息
                        App.getInstance().setPush();
                    }
                } else if (loginUserInfoModel.State == Constant.State_1000) {
                    Toast.makeText(context, context.getResources().getString(R.string.Login_AccountDoesNotExist), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ShowActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.Login_Failure), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ShowActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                // Runs for every server reply, so this screen closes whichever branch was taken.
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        // Back pressed during this screen opens LoginActivity instead of leaving the app.
        if (keyCoder == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            //取消正在请求的网络
            OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
            finish();
        }
        // Returns false for every key, including back after the handling above.
        return false;
    }

}
