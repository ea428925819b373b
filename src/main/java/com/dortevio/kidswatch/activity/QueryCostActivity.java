/*
 * Sends a target number and a message text to the server as device command "4012" for the selected
 * watch. initData prefills both fields according to the brand type that ToolsClass.getBrandType
 * returns for the stored SIM number. The query button checks the fields, fills sendCommandModel
 * from preferences and calls SendCommand. SendCommand's callback turns the server state into a
 * toast.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.CustomToolbar;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class QueryCostActivity extends XActivity {
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.query_btn)
    Button query_btn;
    @BindView(R.id.QueryCost_PhoneNumber_Et)
    EditText QueryCost_PhoneNumber_Et;
    @BindView(R.id.QueryCost_Content_Et)
    EditText QueryCost_Content_Et;

    private static final String TAG = "QueryCostActivity";
    private ProgressView progressView;
    private SharedPref globalVariablesp;
    private SendCommandModel sendCommandModel;
    /**
     * SIM number stored for the selected device, or "" when none is stored.
     */
    private String phone;

    @Override
    public void init() {
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        sendCommandModel = new SendCommandModel();
        // The SIM number is read once here, so initData uses it as it was when the screen was
        // created.
        phone = globalVariablesp.getString("SIM", "");
    }

    @Override
    public void initView() {
        toolbar.setMainTitleLeftVisible();
        toolbar.setMainTitle(context.getResources().getString(R.string.baby_query_query));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Brand types 0, 1 and 2 each prefill a fixed number and text. Any other value leaves both
        // fields empty for the user to fill in.
        int brandType = ToolsClass.getBrandType(phone);
        Log.i(TAG, "phone=" + phone + "  brandType=" + brandType);
        switch (brandType) {
            case 0:
                QueryCost_PhoneNumber_Et.setText("10086");
                QueryCost_Content_Et.setText("101");
                break;
            case 1:
                QueryCost_PhoneNumber_Et.setText("10010");
                QueryCost_Content_Et.setText("102");
                break;
            case 2:
                QueryCost_PhoneNumber_Et.setText("10001");
                QueryCost_Content_Et.setText("102");
                break;
            default:
                break;
        }
    }

    /**
     * Reports the outcome only by toast. The fields keep their text, so the user can send again
     * without retyping.
     */
    private void SendCommand() {
        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                // State_1800, State_1801 and State_1802 each get their own message; any other
                // state shows the generic send-failure text.
                if (stateModel.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_SHORT).show();
                } else if (stateModel.getState() == Constant.State_1800) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1800), Toast.LENGTH_SHORT).show();
                } else if (stateModel.getState() == Constant.State_1801) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1801), Toast.LENGTH_SHORT).show();
                } else if (stateModel.getState() == Constant.State_1802) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1802), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                }
                // The progress view is hidden after the toast in every branch, and the try keeps a
                // failed hide from escaping the callback.
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_query_cost;
    }

    @OnClick({R.id.lt_main_title_left, R.id.query_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.query_btn:
                // The empty checks run in order, so with both fields empty only the phone-number
                // hint appears. Text made only of spaces passes both checks.
                if ("".equals(QueryCost_PhoneNumber_Et.getText().toString())) {
                    Toast.makeText(context, context.getResources().getString(R.string.query_cost_phonenumber_hint), Toast.LENGTH_SHORT).show();
                } else if ("".equals(QueryCost_Content_Et.getText().toString())) {
                    Toast.makeText(context, context.getResources().getString(R.string.query_cost_content_hint), Toast.LENGTH_SHORT).show();
                } else {
                    // Shown before the request and hidden in either SendCommand callback.
                    progressView.show();
                    // Ids, model and token come from preferences at tap time, with -1 or "" when a
                    // value is absent.
                    sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                    sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
                    sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
                    sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
                    sendCommandModel.CmdCode = "4012";
                    // Params joins the login name, the number and the text with commas; for
                    // example, login "kid01", number "123" and text "45" give "kid01,123,45".
                    sendCommandModel.Params = globalVariablesp.getString("LoginName", "") + "," + QueryCost_PhoneNumber_Et.getText().toString() + "," + QueryCost_Content_Et.getText().toString();
                    SendCommand();
                }
                break;
            // The toolbar's left title view shares this handler and closes the screen.
            case R.id.lt_main_title_left:
                finish();
                break;
        }
    }
}
