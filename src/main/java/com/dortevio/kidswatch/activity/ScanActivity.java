package com.dortevio.kidswatch.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.utils.CheckDeviceUtil;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

/**
 * Binds a watch by scanning its code with the camera: each preview frame is decoded with ZXing,
 * and the first code found is checked by CheckDeviceUtil, which closes this screen when the
 * server answers. The code may also be typed in (InputImeiActivity).
 */
public class ScanActivity extends XActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.scan_preview_sv)
    SurfaceView scanPreviewSv;

    private CheckDeviceUtil checkDeviceUtil;
    private SharedPref globalVariablesp;
    /**
     * One reader serves every frame, so it must be reset after each attempt (see the finally
     * block).
     */
    private MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    /** Set once a code was found, so later frames are not checked again. */
    private boolean found;

    @Override
    public void init() {
        checkDeviceUtil = new CheckDeviceUtil(context);
        globalVariablesp = SharedPref.getInstance(context);
    }

    @Override
    public void initView() {
        ltMainTitle.setText(R.string.bind_device_title);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        // The camera is opened only in surfaceCreated, once this surface exists. Frames, and so
        // scanning, start from there.
        scanPreviewSv.getHolder().addCallback(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @OnClick({R.id.lt_main_title_left, R.id.scan_input_imei_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.scan_input_imei_btn:
                ToolsClass.startNewAcyivity(context, InputImeiActivity.class);
                break;
        }
    }

    /**
     * Decodes one camera frame (YUV, luminance plane first, as the camera delivers NV21). The first
     * code found is checked with the server; a watch QR code made by QRcodeActivity is the download
     * URL followed by the IMEI, so the URL is cut off.
     *
     * @return the text of the code, or null when the frame holds none
     */
    public String decodeFrame(byte[] yuv, int width, int height) {
        // Frames keep arriving until the surface is destroyed. Without this check, each later
        // frame holding the code would start another server check.
        if (found) {
            return null;
        }
        String text;
        try {
            // The crop is the whole frame (left 0, top 0, full width and height), not mirrored.
            // Only the first width*height bytes, the luminance plane, are read; for example,
            // 640x480 reads 307200 bytes.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // A frame without a code is the normal case; the next frame tries again.
            return null;
        } finally {
            // This runs on success and failure alike, so no state from this frame carries into the
            // next decode.
            reader.reset();
        }
        found = true;
        String url = globalVariablesp.getString("AppDownloadURL", "");
        // An empty URL setting would prefix every text, so it is skipped and the whole text is
        // taken. Example: url "abc" and text "abc12345" give "12345"; text "12345" stays as it is.
        String imei = !url.isEmpty() && text.startsWith(url) ? text.substring(url.length()) : text;
        checkDeviceUtil.checkDevice(imei.trim());
        return text;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is read from the camera that delivered this frame, not stored.
        Camera.Size size = camera.getParameters().getPreviewSize();
        decodeFrame(data, size.width, size.height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The camera stays held until surfaceDestroyed releases it. If opening fails, camera
            // stays null and surfaceDestroyed skips the release.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // No camera or no permission: the code can still be typed in.
            Log.w("ScanActivity", "camera unavailable", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callback is removed before stop and release, so no frame reaches decodeFrame
            // from a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Set to null so that a later surfaceDestroyed does nothing.
            camera = null;
        }
    }
}
