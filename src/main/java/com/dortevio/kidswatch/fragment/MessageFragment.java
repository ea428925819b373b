package com.dortevio.kidswatch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.activity.ExceptionListActivity;
import com.dortevio.kidswatch.activity.MessageActivity;
import com.dortevio.kidswatch.activity.NewFriendActivity;
import com.dortevio.kidswatch.activity.SystemInformationActivity;
import com.dortevio.kidswatch.event.MessageUnreadEvent;
import com.dortevio.kidswatch.model.MixMessageModel;
import com.dortevio.kidswatch.model.MixMessageUnReadCountResult;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.xiaochao.lcrapiddeveloplibrary.base.XFragment;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The message tab of MainActivity: entries to the message centre, the SOS and alert lists, the
 * follow requests and the system notices. The message centre shows its unread count, the SOS
 * entry a dot while the "DeviceID + 2" flag set by an SOS push is on.
 */
public class MessageFragment extends XFragment {

    @BindView(R.id.message_centre_count_tv)
    TextView messageCentreCountTv;
    @BindView(R.id.message_sos_dot_iv)
    ImageView messageSosDotIv;

    private SharedPref globalVariablesp;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        return fragment;
    }

    @Override
    public void init() {
        globalVariablesp = SharedPref.getInstance(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUnread();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageUnreadEvent event) {
        // 0: the SOS flag changed; 5: a follow request came in.
        if (event.getFlag() == 0 || event.getFlag() == 5) {
            refreshUnread();
        }
    }

    private void refreshUnread() {
        int deviceId = globalVariablesp.getInt("DeviceID", -1);
        messageSosDotIv.setVisibility(globalVariablesp.getBoolean(deviceId + "2", false) ? View.VISIBLE : View.GONE);

        MixMessageModel mixMessageModel = new MixMessageModel();
        mixMessageModel.UserId = globalVariablesp.getInt("UserID", -1);
        mixMessageModel.Token = globalVariablesp.getString("Access_Token", "");
        mixMessageModel.DeviceId = deviceId;
        NetApi.GetMixMessageUnReadCount(mixMessageModel, new JsonCallback<MixMessageUnReadCountResult>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(MixMessageUnReadCountResult response, int id) {
                if (response.State == Constant.State_0 && response.UnreadCount > 0) {
                    messageCentreCountTv.setText(String.valueOf(response.UnreadCount));
                    messageCentreCountTv.setVisibility(View.VISIBLE);
                } else {
                    messageCentreCountTv.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.message_centre_ll, R.id.message_sos_ll, R.id.message_alert_tv, R.id.message_newfriend_tv, R.id.message_system_tv})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.message_centre_ll:
                intent = new Intent(context, MessageActivity.class);
                break;
            case R.id.message_sos_ll:
                globalVariablesp.putBoolean(globalVariablesp.getInt("DeviceID", -1) + "2", false);
                messageSosDotIv.setVisibility(View.GONE);
                intent = new Intent(context, ExceptionListActivity.class);
                intent.putExtra(ExceptionListActivity.TITLE, R.string.message_sos_title);
                intent.putExtra(ExceptionListActivity.MARK, ExceptionListActivity.SOS);
                break;
            case R.id.message_alert_tv:
                intent = new Intent(context, ExceptionListActivity.class);
                intent.putExtra(ExceptionListActivity.TITLE, R.string.message_alert_title);
                intent.putExtra(ExceptionListActivity.MARK, ExceptionListActivity.ALERT);
                break;
            case R.id.message_newfriend_tv:
                intent = new Intent(context, NewFriendActivity.class);
                break;
            case R.id.message_system_tv:
                intent = new Intent(context, SystemInformationActivity.class);
                break;
        }
        startActivity(intent);
    }
}
