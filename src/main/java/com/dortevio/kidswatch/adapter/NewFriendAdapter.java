/*
 * Shows a list of incoming requests and lets the user agree to or refuse a pending one through a
 * confirmation popup, then sends that choice to the server. convert draws each row from its
 * status: 0 shows the agree and refuse buttons, while 1, 2 and 3 show a text label instead.
 * Tapping a row button stores selectPosition and ProcessMark, then showDialogPopupWindow builds
 * the popup. The popup's confirm button writes Status, TypeId and Token onto the selected model
 * and calls Process, which sends it with NetApi.process. On a network failure or any non-success
 * state the model is set back to status 0, so the row shows its buttons again.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.RequestListModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.CircleImageView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.List;

import okhttp3.Call;

public class NewFriendAdapter extends BaseQuickAdapter<RequestListModel>
{
    /**
     * Preference store read for the "Access_Token" value that each sent request carries.
     */
    private SharedPref globalVariablesp;
    /**
     * Holds the most recently built popup, which the cancel button dismisses; each
     * showDialogPopupWindow call replaces it.
     */
    private PopupWindow DialogPopupWindow;
    /**
     * View the popup is centered on.
     */
    private SpringView springView;
    /**
     * When true, rows show a selection icon that follows item.isDelete.
     */
    private boolean isEdit;
    /**
     * Same list the base adapter draws, and replaced together with it in updateListView, so
     * selectPosition indexes the model shown in that row.
     */
    private List<RequestListModel> requestListModelList;
    /**
     * Row last tapped for agree or refuse; the popup reads it, and each request captures its own
     * row when sent.
     */
    private int selectPosition = -1;
    /**
     * Either "Agree" or "Refuse", set together with selectPosition; Process captures it to choose
     * the success toast.
     */
    private String ProcessMark = "";

    public NewFriendAdapter(int layoutResId, List<RequestListModel> data, SpringView mSpringView)
    {
        super(layoutResId, data);
        springView = mSpringView;
        globalVariablesp = SharedPref.getInstance(mContext);
        requestListModelList = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, RequestListModel item)
    {
        if (isEdit)
        {
            helper.setVisible(R.id.newfriend_item_img, true);
            if (item.isDelete)
            {
                helper.setImageResource(R.id.newfriend_item_img, R.drawable.exception_item_select_icon);
            }
            else
            {
                helper.setImageResource(R.id.newfriend_item_img, R.drawable.exception_item_normal_icon);
            }
        }
        else
        {
            helper.setVisible(R.id.newfriend_item_img, false);
            // Leaving edit mode clears any selection marks as each row is drawn, so the next edit
            // session starts with nothing selected.
            item.isDelete = false;
        }

        Glide.with(mContext)
                .load(item.getAvatar())
                .error(R.drawable.app_head_default_icon)
                .into((CircleImageView) helper.getView(R.id.newfriend_item_headView));
        ToolsClass toolsClass = new ToolsClass();
        helper.setText(R.id.newfriend_item_time_tv, toolsClass.getStringToCal(item.getCreated()));
        // Builds the quoted user name, the request phrase and the quoted nickname; for example,
        // user "Ann" and nickname "Bob" give "Ann" + phrase + "Bob".
        helper.setText(R.id.newfriend_item_requestname_tv, "\"" + item.getUserName() + "\"" + mContext.getResources().getString(R.string.NewFriend_RequestConcern) + "\"" + item.getNickname() + "\"");

        helper.setOnClickListener(R.id.agree_tv, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The position is read when the button is tapped rather than when the row is
                // bound, so it matches the row's current place in the list.
                selectPosition = helper.getAdapterPosition();
                ProcessMark = "Agree";
                showDialogPopupWindow("Agree");
            }
        });

        helper.setOnClickListener(R.id.refuse_tv, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                selectPosition = helper.getAdapterPosition();
                ProcessMark = "Refuse";
                showDialogPopupWindow("Refuse");
            }
        });

        // Status 0 is pending, 1 agreed, 2 rejected and 3 processing; only pending rows keep the
        // two action buttons.
        if (item.getStatus() == 0)
        {
            helper.setVisible(R.id.agree_tv, true);
            helper.setVisible(R.id.refuse_tv, true);
            helper.setVisible(R.id.ListProcessed_TextView, false);
        }
        else if (item.getStatus() == 1)
        {
            helper.setVisible(R.id.agree_tv, false);
            helper.setVisible(R.id.refuse_tv, false);
            helper.setVisible(R.id.ListProcessed_TextView, true);
            helper.setText(R.id.ListProcessed_TextView, mContext.getResources().getString(R.string.NewFriend_Agreed));
        }
        else if (item.getStatus() == 2)
        {
            helper.setVisible(R.id.agree_tv, false);
            helper.setVisible(R.id.refuse_tv, false);
            helper.setVisible(R.id.ListProcessed_TextView, true);
            helper.setText(R.id.ListProcessed_TextView, mContext.getResources().getString(R.string.NewFriend_Rejected));
        }
        else if (item.getStatus() == 3)
        {
            helper.setVisible(R.id.agree_tv, false);
            helper.setVisible(R.id.refuse_tv, false);
            helper.setVisible(R.id.ListProcessed_TextView, true);
            helper.setText(R.id.ListProcessed_TextView, mContext.getResources().getString(R.string.NewFriend_Processing));
        }
    }

    /**
     * isEdit is assigned before setNewData so the redraw that follows already uses the new mode in
     * convert.
     */
    public void updateListView(List<RequestListModel> list, boolean isEdit)
    {
        requestListModelList = list;
        this.isEdit = isEdit;
        setNewData(list);
    }

    /**
     * Reads selectPosition, so the caller must set it first; mark chooses the confirm button's
     * label and the values written to the model.
     */
    public void showDialogPopupWindow(final String mark)
    {
        LayoutInflater NewFriend_Inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View DialogView = NewFriend_Inflater.inflate(R.layout.popupwindow_view, null, true);
        LinearLayout NewFriend_Ll = (LinearLayout) DialogView.findViewById(R.id.NewFriend_Ll);
        NewFriend_Ll.setVisibility(View.VISIBLE);
        CircleImageView NewFriend_Head_ImageView = (CircleImageView) DialogView.findViewById(R.id.NewFriend_Head_ImageView);
        TextView RequestName_TextView = (TextView) DialogView.findViewById(R.id.RequestName_TextView);
        TextView Info_TextView = (TextView) DialogView.findViewById(R.id.Info_TextView);
        TextView NewFriend_cancel = (TextView) DialogView.findViewById(R.id.NewFriend_cancel);
        TextView NewFriend_set = (TextView) DialogView.findViewById(R.id.NewFriend_set);

        Glide.with(mContext)
                .load(requestListModelList.get(selectPosition).getAvatar())
                .error(R.drawable.app_head_default_icon)
                .into(NewFriend_Head_ImageView);
        RequestName_TextView.setText("\"" + requestListModelList.get(selectPosition).UserName + "\"" + mContext.getResources().getString(R.string.NewFriend_RequestConcern) + "\"" + requestListModelList.get(selectPosition).Nickname + "\"");
        // The popup repeats the row's avatar and request text and adds the request's Info message.
        Info_TextView.setText(requestListModelList.get(selectPosition).Info);
        // 取消按钮点击
        NewFriend_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                DialogPopupWindow.dismiss();
            }
        });

        // Any mark other than these two leaves the button's default label, and the confirm click
        // then does nothing.
        if (mark.equals("Refuse"))
        {
            NewFriend_set.setText(R.string.NewFriend_Refuse);
        }
        else if (mark.equals("Agree"))
        {
            NewFriend_set.setText(R.string.NewFriend_Agree);
        }
        // 确定按钮点击
        NewFriend_set.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Status and TypeId are set before the request is sent (1 for agree, 2 for
                // refuse), so the row already shows its result; Process sets them back to 0 if the
                // request does not succeed. The token falls back to "" when none is stored.
                if (mark.equals("Agree"))
                {
                    requestListModelList.get(selectPosition).Status = 1;
                    requestListModelList.get(selectPosition).TypeId = 1;
                    requestListModelList.get(selectPosition).Token = globalVariablesp.getString("Access_Token", "");
                    Process();
                }
                else if (mark.equals("Refuse"))
                {
                    requestListModelList.get(selectPosition).Status = 2;
                    requestListModelList.get(selectPosition).TypeId = 2;
                    requestListModelList.get(selectPosition).Token = globalVariablesp.getString("Access_Token", "");
                    Process();
                }
            }
        });

        // The popup spans the full width and wraps its height; it is built after the listeners,
        // which dismiss it through the field.
        DialogPopupWindow = new PopupWindow(DialogView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background set, the focusable popup closes when the user touches outside it.
        DialogPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        DialogPopupWindow.setFocusable(true);
        DialogPopupWindow.setTouchable(true);
        DialogPopupWindow.setOutsideTouchable(true);
        DialogPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        DialogPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        DialogPopupWindow.showAtLocation(springView, Gravity.CENTER, 0, 0);
    }

    private void Process()
    {
        // Captures the row, mark and popup now, so a later tap that changes the fields cannot
        // redirect this callback to another row or popup.
        final RequestListModel item = requestListModelList.get(selectPosition);
        final String mark = ProcessMark;
        final PopupWindow popup = DialogPopupWindow;
        NetApi.process(item, new JsonCallback<StateModel>()
        {
            @Override
            public void onFail(Call call, Exception e, int id)
            {
                // A network failure puts the request back to pending and redraws; the popup stays
                // open so the user can try again.
                item.Status = 0;
                item.TypeId = 0;
                notifyDataSetChanged();
                Toast.makeText(mContext, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id)
            {
                // On success the values set earlier are kept, and only this branch closes the
                // popup.
                if (response.getState() == Constant.State_0)
                {
                    if (mark.equals("Agree"))
                    {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.NewFriend_Agreed) + "\"" + item.UserName + "\""
                                + mContext.getResources().getString(R.string.NewFriend_Tips), Toast.LENGTH_SHORT).show();
                    }
                    else if (mark.equals("Refuse"))
                    {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.NewFriend_Rejected) + "\"" + item.UserName + "\""
                                + mContext.getResources().getString(R.string.NewFriend_Tips), Toast.LENGTH_SHORT).show();
                    }
                    popup.dismiss();
                }
                else if (response.getState() == 5001)
                {
                    // State 5001 shows the "already processed" message and resets the row to
                    // pending.
                    item.Status = 0;
                    item.TypeId = 0;
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.NewFriend_Processed), Toast.LENGTH_SHORT).show();
                }
                else if (response.getState() == 4500)
                {
                    item.Status = 0;
                    item.TypeId = 0;
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.app_State_1200), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    item.Status = 0;
                    item.TypeId = 0;
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.app_OperationFailed), Toast.LENGTH_SHORT).show();
                }
                // Redraws after every response, which also shows the new label on success.
                notifyDataSetChanged();
            }
        });
    }
}
