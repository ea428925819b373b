/*
 * Binds a mixed message list into rows that are either a date header or a message entry, titled by
 * message type and code. In edit mode it shows per-row checkboxes that record deletion marks on
 * the items. Friend-request rows carry Agree and Refuse buttons. A tap records the row position
 * and action in fields, opens a confirm dialog, and on confirm sends the shared request model
 * through NetApi.process. The reply then updates that row's code and read flag and refreshes the
 * list. The order tap, then dialog, then Process matters because the dialog and Process both read
 * the row from selectPosition.
 */
package com.dortevio.kidswatch.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.MixMessageListResult;
import com.dortevio.kidswatch.model.RequestListModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.TimeLineMarker;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.List;

import okhttp3.Call;

/**
 * 消息Adapter
 */

public class MessageAdapter extends BaseQuickAdapter<MixMessageListResult.ItemsBean> {
    /**
     * Used for resources, toasts and dialogs; showDialogPopupWindow casts it to Activity, so the
     * friend-request dialog needs an Activity context.
     */
    private Context mContext = null;
    /**
     * Adapter position of the row whose Agree or Refuse button was tapped last; -1 until the first
     * tap, and showDialogPopupWindow and Process index mData with it.
     */
    private int selectPosition = -1;
    /**
     * Holds "Agree" or "Refuse", set together with selectPosition on a button tap and copied by
     * Process when a request starts.
     */
    private String ProcessMark = "";

    /**
     * One model reused by every agree/refuse request: ids and token are set once here, while
     * Status, TypeId and RequestId are overwritten before each call and reset to 0 on failure
     * replies.
     */
    private RequestListModel mRequestListModel = null;
    private boolean mIsEditMode = false; //列表是否处于编辑状态
    private OnCheckChangedListener mOnCheckChangedListener = null;
    private SharedPref globalVariablesp;

    private SpringView springView;

    /**
     * Reads DeviceID and UserID (default -1) and Access_Token (default empty) once, so later
     * preference changes do not reach this adapter's requests.
     */
    public MessageAdapter(Context ctx, int layoutResId, List<MixMessageListResult.ItemsBean> data, SpringView springView) {
        super(layoutResId, data);

        mContext = ctx;
        globalVariablesp = SharedPref.getInstance(mContext);
        this.springView = springView;
        mRequestListModel = new RequestListModel();
        mRequestListModel.setDeviceId(globalVariablesp.getInt("DeviceID", -1));
        mRequestListModel.setUserId(globalVariablesp.getInt("UserID", -1));
        mRequestListModel.Token = (globalVariablesp.getString("Access_Token", ""));
    }

    //返回当前列表是否处于编辑状态
    public boolean isShowModeEnable() {
        return mIsEditMode;
    }

    //设置列表是否处于编辑状态
    public void setShowModeEnable(boolean em) {
        mIsEditMode = em;
        // Rebinds every visible row so each one shows or hides its checkbox for the new mode.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MixMessageListResult.ItemsBean item) {
        if (item.isDate) {
            helper.setVisible(R.id.message_item_date_tv, true);
            helper.setVisible(R.id.message_item_time_layout, false);
            helper.setText(R.id.message_item_date_tv, item.CreateTime);
        } else {
            helper.setVisible(R.id.message_item_cb, mIsEditMode);
            helper.setChecked(R.id.message_item_cb, item.isDel);
            helper.setVisible(R.id.message_read_iv, !item.IsRead);
            helper.setVisible(R.id.message_item_date_tv, false);
            helper.setVisible(R.id.message_item_time_layout, true);

            //显示时间
            String[] ctlist = item.CreateTime.split(" ");
            // The time part is the text after the first space, e.g. "X 10:30" puts "10:30" on the
            // marker; with no space the marker text is left unchanged.
            if (ctlist !=null && ctlist.length > 1) {
                TimeLineMarker marker = helper.getView(R.id.message_item_time_line_mark);
                marker.setText(ctlist[1]);
            }

            // Type 1 gives the system title, type 2 the new-friend title and type 3 an alert title
            // chosen by VarCode; any other type leaves the title empty.
            String strTitle = "";
            int nStrResId  = R.string.message_alert_message;
            if(item.MessageType == 1)
            {
                strTitle = mContext.getResources().getString(R.string.message_sys_message);
            }else if(item.MessageType==2){
                strTitle = mContext.getResources().getString(R.string.message_newfriends_message);
            }else if(item.MessageType==3) {
                // Codes 1 and 2 share the fence title, and unlisted codes fall back to the generic
                // alert title.
                switch (item.VarCode) {
                    case 1:
                        nStrResId = R.string.message_alert_message_fence;
                        break;
                    case 2:
                        nStrResId = R.string.message_alert_message_fence;
                        break;
                    case 3:
                        nStrResId = R.string.message_alert_message_lowpower;
                        break;
                    case 65:
                        nStrResId = R.string.message_alert_message_falloff;
                        break;
                    case 104:
                        nStrResId = R.string.message_alert_message_adorn;
                        break;
                    case 66:
                        nStrResId = R.string.message_alert_message_lose;
                        break;
                    case 5:
                        nStrResId = R.string.message_alert_message_sos;
                        break;
                    case 155:
                        nStrResId = R.string.message_alert_message_soaking_in_water;
                        break;
                    case 169:
                        nStrResId = R.string.message_alert_message_phonenum_change;
                        break;
                    default:
                        nStrResId = R.string.message_alert_message;
                }
                strTitle = mContext.getResources().getString(nStrResId);
            }

            helper.setText(R.id.message_title, strTitle);
            helper.setText(R.id.message_content, item.Message);

            // For friend requests VarCode 0 means pending and shows the buttons; 1 and 2 hide them
            // and append the agreed or rejected label; other codes leave the layout's visibility
            // as it was.
            if (item.MessageType == 2) {
                if (item.VarCode == 0) {
                    helper.setVisible(R.id.message_layout, true);
                } else if (item.VarCode == 1) {
                    helper.setVisible(R.id.message_layout, false);
                    helper.setText(R.id.message_content, item.Message + " " + mContext.getResources().getString(R.string.NewFriend_Agreed));
                } else if (item.VarCode == 2) {
                    helper.setVisible(R.id.message_layout, false);
                    helper.setText(R.id.message_content, item.Message + " " + mContext.getResources().getString(R.string.NewFriend_Rejected));
                }
                helper.setOnClickListener(R.id.message_refuse_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, so it matches
                        // the list as it stands when tapped.
                        selectPosition = helper.getAdapterPosition();
                        ProcessMark = "Refuse";
                        showDialogPopupWindow("Refuse");
                    }
                });
                helper.setOnClickListener(R.id.message_agree_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPosition = helper.getAdapterPosition();
                        ProcessMark = "Agree";
                        showDialogPopupWindow("Agree");
                    }
                });
            } else {
                helper.setVisible(R.id.message_layout, false);
            }

            helper.setOnClickListener(R.id.message_item_cb, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof CheckBox) {
                        CheckBox cb = (CheckBox) v;
                        cb.setChecked(cb.isChecked());
                        item.isDel = cb.isChecked();
                        if (mOnCheckChangedListener != null) {
                            mOnCheckChangedListener.checkChange(cb.isChecked());
                        }
                    }
                }
            });


        }
    }

    /**
     * Builds the confirm dialog for the row at selectPosition; mark picks the confirm label and,
     * on confirm, the action sent, so selectPosition must already be set by a button tap.
     */
    public void showDialogPopupWindow(final String mark) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Dialog_FS);
        View view = View.inflate(mContext, R.layout.adapter_message_newfriend_view, null);
        builder.setView(view);

        //显示布局
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView newfriend_content_TextView = (TextView) view.findViewById(R.id.dialog_content_tv);
        TextView newfriend_cancel = (TextView) view.findViewById(R.id.dialog_newfriend_cancel);
        TextView newfriend_set = (TextView) view.findViewById(R.id.dialog_newfriend_set);

        newfriend_content_TextView.setText(mData.get(selectPosition).Message);
        if (mark.equals("Refuse")) {
            newfriend_set.setText(R.string.NewFriend_Refuse);
        } else if (mark.equals("Agree")) {
            newfriend_set.setText(R.string.NewFriend_Agree);
        }

        // Agree sends Status 1 and TypeId 1, Refuse sends 2 and 2, both with the row's MessageId
        // as request id; the dialog closes after either.
        newfriend_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mark.equals("Agree")) {
                    mRequestListModel.Status = 1;
                    mRequestListModel.TypeId = 1;
                    mRequestListModel.setRequestId(mData.get(selectPosition).MessageId);
                    Process();
                } else if (mark.equals("Refuse")) {
                    mRequestListModel.Status = 2;
                    mRequestListModel.TypeId = 2;
                    mRequestListModel.setRequestId(mData.get(selectPosition).MessageId);
                    Process();
                }

                dialog.dismiss();
            }
        });

        newfriend_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Dialog width is four fifths of the screen width, e.g. 1080 - 1080 / 5 = 864 pixels, with
        // height wrapping its content.
        WindowManager wm = ((Activity) mContext).getWindowManager();

        int width = wm.getDefaultDisplay().getWidth();

        // The window attributes are changed after show(), on the window the shown dialog already
        // has.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        //宽度
        params.width = width - width / 5;

        //高度
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(params);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params1 = window.getAttributes();
        params.dimAmount = 0.3f;
        window.setAttributes(params1);
    }

    //同意拒绝
    private void Process() {
        // Sends the shared model and handles the reply on the captured row; both callbacks end
        // with notifyDataSetChanged so convert redraws the row from its updated VarCode and
        // IsRead.
        final String processMark = ProcessMark;
        final MixMessageListResult.ItemsBean processItem = mData.get(selectPosition);
        NetApi.process(mRequestListModel, new JsonCallback<StateModel>() {

            @Override
            public void onFail(Call call, Exception e, int id) {
                // On a network failure the model is cleared and the row goes back to pending and
                // unread, so convert shows the Agree and Refuse buttons again.
                mRequestListModel.Status = 0;
                mRequestListModel.TypeId = 0;
                processItem.VarCode = 0;
                processItem.IsRead = false;
                notifyDataSetChanged();
                Toast.makeText(mContext, R.string.app_NetworkError,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                // Only Constant.State_0 changes VarCode, to 1 or 2, which convert shows as agreed
                // or rejected; 5001 and 4500 show their own messages, every other state shows a
                // generic failure, and these non-success branches reset the model and leave
                // VarCode as it was.
                if (response.getState() == Constant.State_0) {
                    // The action and row are captured when the request starts, so the reply is
                    // applied to the row and action it was sent for.
                    if (processMark.equals("Agree")) {
                        Toast.makeText(
                                mContext,
                                mContext.getResources().getString(R.string.NewFriend_Agreed)
                                        + mContext.getResources().getString(R.string.NewFriend_New_Tips),
                                Toast.LENGTH_SHORT).show();
                        processItem.VarCode = 1;
                    } else if (processMark.equals("Refuse")) {
                        Toast.makeText(
                                mContext,
                                mContext.getResources().getString(R.string.NewFriend_Rejected)
                                        + mContext.getResources().getString(R.string.NewFriend_New_Tips),
                                Toast.LENGTH_SHORT).show();
                        processItem.VarCode = 2;
                    }
                } else if (response.getState() == 5001) {
                    mRequestListModel.Status = 0;
                    mRequestListModel.TypeId = 0;
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.NewFriend_Processed),
                            Toast.LENGTH_SHORT).show();
                } else if (response.getState() == 4500) {
                    mRequestListModel.Status = 0;
                    mRequestListModel.TypeId = 0;
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.app_State_1200),
                            Toast.LENGTH_SHORT).show();
                } else {
                    mRequestListModel.Status = 0;
                    mRequestListModel.TypeId = 0;
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.app_OperationFailed),
                            Toast.LENGTH_SHORT).show();
                }

                processItem.IsRead = true;
                notifyDataSetChanged();
            }
        });
    }

    public void setOnCheckChangedListener(OnCheckChangedListener occl) {
        mOnCheckChangedListener = occl;
    }

    /**
     * Receives the new checked state after each checkbox tap in edit mode.
     */
    public interface OnCheckChangedListener {
        public void checkChange(boolean checked);
    }
}
