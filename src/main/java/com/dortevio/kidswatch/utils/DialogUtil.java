/*
 * Builds and shows full-screen-styled AlertDialogs from an inflated layout: a message dialog with
 * confirm and cancel buttons, a photo viewer, and a message variant for a non-Activity context
 * that uses a system alert window. The message dialogs fill the views with ids dialog_title and
 * dialog_message and wire the buttons with ids set and cancel, so any layout passed to them must
 * contain those views; the photo layout must contain dps_iv. Each show method returns this, so
 * callers can chain setOnClickListener or setOnDissListener afterwards. The listeners are read
 * only when a button is clicked or the dialog is dismissed, and one DialogUtil holds a single
 * listener of each kind for every dialog it shows.
 */
package com.dortevio.kidswatch.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.R;

public class DialogUtil {
    /**
     * Shared by showDialog and showServiceDialog and read at click time, so a listener set after
     * the show call still takes effect.
     */
    private OnClickListener onClickListener;
    /**
     * Called only from the dismiss listener that showServiceDialog installs.
     */
    private OnDissListener onDissListener;

    /**
     * Precondition: context must be an Activity, because it is cast to one below to get the
     * WindowManager. A null message, and a null or empty title, become empty text.
     */
    public DialogUtil showDialog(Context context, int layoutId, final String message, String title) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, layoutId, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_message = (TextView) view.findViewById(R.id.dialog_message);
        if (message == null) {
            dialog_message.setText("");
        } else {
            dialog_message.setText(message);
        }
        if (title != null && !title.isEmpty()) {
            dialog_title.setText(title);
        } else {
            dialog_title.setText("");
        }
        // Confirm button notifies the listener first, then dismisses; the dialog closes even when
        // no listener is set.
        view.findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        // Cancel only dismisses and never calls the click listener.
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 以下代码可改变alertdialog的长和宽；
        WindowManager wm = ((Activity) context).getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        // Width becomes 80% of the display width, e.g. 1080 px gives 1080 - 216 = 864 px; height
        // follows the content.
        params.width = width - width / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        // 改变透明度
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // dimAmount runs from 0 (no dimming) to 1 (fully dark), so 0.3 lightly darkens what lies
        // behind the dialog.
        params.dimAmount = 0.3f;
        window.setAttributes(attributes);
        return this;
    }

    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
    }

    public interface OnClickListener {
        void onClick(View view);
    }

    /**
     * Shows an image that Glide loads from fileurl into dps_iv. No buttons are wired here, so
     * closing depends on the dialog's default cancel behaviour.
     */
    public DialogUtil showPhotoDialog(Context context, int layoutId, String fileurl) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, layoutId, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        ImageView dialog_piv = (ImageView) view.findViewById(R.id.dps_iv);
        // If loading fails, Glide shows the photo_loadfailed drawable instead.
        Glide.with(context).load(fileurl).error(R.drawable.photo_loadfailed).into(dialog_piv);
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        // 改变透明度
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        params.dimAmount = 0.3f;
        window.setAttributes(attributes);
        return this;
    }

    /**
     * 非activity调用独鼟的dialog
     */
    public DialogUtil showServiceDialog(final Context context, int layoutId, final String message, String title) {
        // Same flow as showDialog, but it can be called from any Context, such as a Service. The
        // window type is switched to a system alert before show, and the screen width comes from
        // the WindowManager system service instead of an Activity.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, layoutId, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The type must be set before show(); a system alert window also needs the overlay
        // permission at runtime.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
        // Fires on every dismissal, whether it comes from either button or from elsewhere.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDissListener != null) {
                    onDissListener.diss();
                }
            }
        });
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_message = (TextView) view.findViewById(R.id.dialog_message);
        if (message == null) {
            dialog_message.setText("");
        } else {
            dialog_message.setText(message);
        }
        if (title != null && !title.isEmpty()) {
            dialog_title.setText(title);
        } else {
            dialog_title.setText("");
        }
        //新朋友请求加好友界面如果拒绝亲情号，显示再次申请
        if (message != null && message.contains(context.getResources().getString(R.string.NewFriend_Refuse))) {
            Button button_open = (Button) view.findViewById(R.id.set);
            button_open.setText(context.getResources().getString(R.string.NewFriend_Apply_For_Again));
        }
        view.findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In that same refused case the click listener is skipped and the button only
                // dismisses the dialog; the dismiss listener still fires.
                if (message == null || !message.contains(context.getResources().getString(R.string.NewFriend_Refuse))) {
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 以下代码可改变alertdialog的长和宽；
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        params.width = width - width / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        // 改变透明度
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        params.dimAmount = 0.3f;
        window.setAttributes(attributes);
        return this;
    }


    public void setOnDissListener(OnDissListener l) {
        this.onDissListener = l;
    }

    public interface OnDissListener {
        void diss();
    }
}
