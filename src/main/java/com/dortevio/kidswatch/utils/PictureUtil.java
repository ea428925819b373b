/*
 * Shows a bottom popup for taking a photo or picking one from the gallery, runs the result through
 * ClipImageActivity for cropping, then hands the crop to a listener as a path, a Bitmap and a
 * Base64 string. The host Activity must pass its own onActivityResult calls to this object's
 * onActivityResult. That method turns the LOCAL and CAMERA results into a file path and starts the
 * crop with request code CUT. On the CUT result it decodes the cropped file and encodes it.
 * Scaling settings made by setHeadImg are stored on the instance and read only when the CUT result
 * arrives.
 */
package com.dortevio.kidswatch.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.activity.ClipImageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;

/**
 * 选择照片工具类
 */
public class PictureUtil {
    /**
     * Static, so it holds the popup from the most recent initView call on any instance; every
     * button handler dismisses whatever popup this refers to at click time.
     */
    static PopupWindow SelectPicturePopupWindow;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: LOCAL for
     * the gallery, CAMERA for capture, and CUT for ClipImageActivity's return.
     */
    public static final int LOCAL = 1;
    public static final int CAMERA = 2;
    public static final int CUT = 3;//裁剪后返回

    /**
     * The camera writes to this name directly under the external storage root, and the CAMERA case
     * in onActivityResult rebuilds that same path.
     */
    public static final String IMAGE_FILE_NAME = "clip_temp.jpg";//临时文件名称

    /*保存裁剪裁剪时的路径*/
    public static final String DIR_TEMP = Environment.getExternalStorageDirectory() + File.separator + "clip_temp";

    /*裁剪后返回结果的路径*/
    public static final String RESULT_PATH = "result_path";

    /*传入裁剪的路径*/
    public static final String PASS_PATH = "pass_path";

    /*缩放的宽度*/
    private int dstWidth;
    /*缩放的高度*/
    private int dstHeight;
    /*转换成base64字符串前是否按指定宽高缩放*/
    private boolean isScaledBitmap;

    /**
     *  打开本地相册
     */
    public void selectImag(Context ctx) {
        Intent getImageByCamera;
        if (Build.VERSION.SDK_INT >= 19) {
            getImageByCamera = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            getImageByCamera = new Intent(Intent.ACTION_GET_CONTENT);
        }
        getImageByCamera.setType("image/*");
        ((Activity) ctx).startActivityForResult(getImageByCamera, LOCAL);
    }

    /**
     *  用相机获取照片
     */
    public void camera(Context ctx) {
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera saves the full image to the file from getFile instead of returning it in the
        // result intent, so the CAMERA case never reads data.
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getFile()));
        ((Activity) ctx).startActivityForResult(getImageByCamera, CAMERA);
    }

    public PictureUtil setHeadImg(Context context){
        // Clears scaling so the cropped result is encoded as PNG at its own size; dstWidth and
        // dstHeight keep whatever values they had before.
        isScaledBitmap = false;
        initView(context);
        return this == null ? new PictureUtil() : this;
    }

    /**
     * 选择缩放宽高或缩略图
     * @param context
     * @param dstWidth 宽度
     * @param dstHeight 高度
     * @param isScaledBitmap 是否缩略图
     */
    public PictureUtil setHeadImg(Context context,int dstWidth,int dstHeight,boolean isScaledBitmap){
        // These are only used when the CUT result arrives; with isScaledBitmap true the crop is
        // resized to exactly dstWidth by dstHeight and encoded as JPEG.
        this.dstWidth = dstWidth;
        this.dstHeight = dstHeight;
        this.isScaledBitmap = isScaledBitmap;
        initView(context);
        return this == null ? new PictureUtil() : this;
    }

    private void initView(Context context){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the chooser layout, wires its three buttons and the background, then builds and
        // shows the popup; context must be an Activity because the handlers cast it to start
        // activities.
        View ContextView = inflater.inflate(R.layout.popview_select_picture, null,true);
        Button Photograph_Button = (Button) ContextView.findViewById(R.id.Photograph_Button);
        Button SelectImage_Button = (Button) ContextView.findViewById(R.id.SelectImage_Button);
        Button Cancel_Button = (Button) ContextView.findViewById(R.id.Cancel_Button);

        LinearLayout picture_bg = (LinearLayout) ContextView.findViewById(R.id.picture_bg);

        final Context finalContext = context;
        Photograph_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same launch as camera(); the popup is dismissed after the camera intent is sent.
                Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getFile()));
                ((Activity) finalContext).startActivityForResult(getImageByCamera, CAMERA);
                SelectPicturePopupWindow.dismiss();
            }
        });
        SelectImage_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent getImageByCamera;
                if (Build.VERSION.SDK_INT >= 19) {
                    getImageByCamera = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                } else {
                    getImageByCamera = new Intent(Intent.ACTION_GET_CONTENT);
                }
                getImageByCamera.setType("image/*");
                ((Activity) finalContext).startActivityForResult(getImageByCamera, LOCAL);
                SelectPicturePopupWindow.dismiss();
            }
        });
        Cancel_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPicturePopupWindow.dismiss();
            }
        });
        // A tap on the layout's picture_bg area closes the popup the same way Cancel does.
        picture_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPicturePopupWindow.dismiss();
            }
        });
        SelectPicturePopupWindow = new PopupWindow(ContextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup closes it.
        SelectPicturePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        SelectPicturePopupWindow.setFocusable(true);
        SelectPicturePopupWindow.setTouchable(true);
        SelectPicturePopupWindow.setOutsideTouchable(true);
        SelectPicturePopupWindow.showAtLocation(SelectPicturePopupWindow.getContentView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 为相机创建临时文件
     *
     * @return file
     */
    private File getFile() {
        // Fixed path, so each capture overwrites the previous one; only the parent directories are
        // created, and the camera app writes the file itself.
        File f = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
        if (!f.exists()) {
            f.getParentFile().mkdirs();
        }
        return f;
    }

    /**
     * 根据URI得到文件的绝对地址
     *
     * @param context
     * @param mUri
     * @return
     */
    public String getFilePath(Context context,Uri mUri) {
            String path = null;

            try {
                // A file URI maps straight to its path; any other scheme goes through the content
                // resolver, and a FileNotFoundException there leaves the result null.
                if (mUri.getScheme().equals("file")) {
                    path = mUri.getPath();
                } else {
                    path = getFilePathByUri(context,mUri);
                }
            } catch (FileNotFoundException e) {
            }
            return path;
        }

        private String getFilePathByUri(Context context,Uri mUri) throws FileNotFoundException {
            String path = null;

            // Reads the MediaStore DATA column of the first row as the path; a provider without
            // that column gives null. An empty cursor or a null query result throws here.
            Cursor cursor = context.getContentResolver().query(mUri, null, null, null, null);
            cursor.moveToFirst();
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            path = column >= 0 ? cursor.getString(column) : null;

            return path;
        }

    /**
     * Bitmap转Base64字符串
     *
     * @param bitmap 图片
     * @param html5Quality 图片质量
     * @return
     */
    private String bitmaptoString(Bitmap bitmap, int html5Quality) {
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // Scaled output is JPEG at the given quality; unscaled output is PNG, which is lossless,
        // so the quality value has no effect on it.
        if(isScaledBitmap){//按指定宽和高缩放
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap,dstWidth,dstHeight,true);
            newBitmap.compress(Bitmap.CompressFormat.JPEG, html5Quality, bStream);
        }else {
            bitmap.compress(Bitmap.CompressFormat.PNG, html5Quality, bStream);
        }
        byte[] bytes = bStream.toByteArray();
        // Base64.DEFAULT breaks the output into lines, so the string contains newline characters.
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    public void onActivityResult(Context context,int requestCode, int resultCode, Intent data) {
        Log.i("onActivityResult", "onActivityResult=" + requestCode);
        // Cancelled or failed results end here, and the listener is not called.
        if (resultCode != Activity.RESULT_OK) {//返回结果不成功
            return;
        }

        String getPath;
        switch (requestCode) {
            case LOCAL://获取相册图片，返回uri
                // The gallery URI is turned into a path, which can be null, and that path is
                // passed to the crop screen unchanged.
                getPath = getFilePath(context,data.getData());
                startCropImageActivity(context,getPath);
                break;
            case CAMERA://获取相机图片，返回path
                getPath = Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME;
                startCropImageActivity(context,getPath);
                break;
            case CUT://裁剪图片返回
                // The crop screen reports its output file under RESULT_PATH; the file is decoded
                // at full size and encoded with quality 50, which only affects the scaled JPEG
                // path.
                String result = data.getStringExtra(RESULT_PATH);//获的临时剪切的图片路径thePath

                Bitmap mPhoto = BitmapFactory.decodeFile(result);//获的bitmap
                String ImageBase64String = bitmaptoString(mPhoto, 50);//获取帧图片转成base64字符串

                //进行回调
                if(mOnActivityResult!= null){
                    mOnActivityResult.onActivityResult(result, mPhoto,ImageBase64String);
                }
                break;
            default:
                return;
        }
    }

    /**
     *  启动裁剪的页面
     *
     * @param context
     * @param thePath 剪切路径
     */
    private void startCropImageActivity(Context context,String thePath) {
        Intent intent = new Intent(context, ClipImageActivity.class);

        // The source path goes under PASS_PATH, and the result comes back to onActivityResult with
        // request code CUT.
        intent.putExtra(PASS_PATH, thePath);
        intent.putExtra("CropImageFrom", "PersonalCenter");

        ((Activity) context).startActivityForResult(intent, CUT);
    }

    /**
     *  裁剪结果回调接口
     */
    public interface OnActivityResult {
        void onActivityResult(String result,Bitmap mPhoto,String ImageBase64String);
    }

    /**
     * Optional; without a listener the CUT result is still decoded and encoded but not delivered.
     */
    private  OnActivityResult mOnActivityResult;

    public void setOnActivityResult(OnActivityResult onActivityResult) {
        this.mOnActivityResult = onActivityResult;
    }
}
