/*
 * Shows a shareable card for one watch: the head image, nickname and IMEI passed in the starting
 * Intent, a tip line, and a 512 by 512 QR code. The QR code's content is the stored
 * "AppDownloadURL" preference followed by the IMEI. init reads the extras before initData uses
 * them. createQRImage turns ZXing's bit matrix into an ARGB bitmap for the image view.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CircleImageView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.Hashtable;

public class QRcodeActivity extends XActivity {
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;

    @BindView(R.id.Top_LinearLayout)
    LinearLayout TopLinearLayout;
    @BindView(R.id.HeadImage_ImageView)
    CircleImageView HeadImageImageView;
    @BindView(R.id.Name_TextView)
    TextView NameTextView;
    @BindView(R.id.ID_TextView)
    TextView IDTextView;
    @BindView(R.id.Tips_TextView)
    TextView TipsTextView;
    @BindView(R.id.QRcode_ImageView)
    ImageView QRcodeImageView;

    private SharedPref globalVariablesp;
    /*****传参标识*****/
    public static final String HeadImage="HeadImage";//头像
    public static final String NickName="NickName";//昵称
    public static final String IMEI="IMEI";//IMEI
    /*****全局变量*****/
    private String headImage;
    private String nickName;
    private String iMEI;
    private String shareString="";
    /**
     * QRCodeWriter scales the code to this size, so the bitmap and the pixel array below are
     * exactly this many pixels wide and high.
     */
    private int QR_WIDTH = 512;  //二维码的宽
    private int QR_HEIGHT = 512; //二维码的高
    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        Intent intent=getIntent();
        // An extra that the caller did not set comes back as null.
        headImage=intent.getStringExtra(HeadImage);
        nickName=intent.getStringExtra(NickName);
        iMEI=intent.getStringExtra(IMEI);
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.QRcode_Title));
        ltMainTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Glide shows the default head icon when the image fails to load. The QR content is the URL
     * prefix from preferences with the IMEI appended, so a prefix "P" and IMEI "123" give "P123".
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        /*****HeadImage*****/
        Glide.with(context)
                .load(headImage)
                .crossFade()
                .error(R.drawable.app_head_default_icon)
                .into(HeadImageImageView);
        /*****NickName*****/
        NameTextView.setText(nickName);
        /*****IMEI*****/
        IDTextView.setText("ID:"+iMEI);
        /*****Tips*****/
        shareString= context.getString(R.string.QRcode_TipsScan)+","+context.getString(R.string.QRcode_TipsConcern)+"\""+nickName+"\""+"/"+context.getString(R.string.QRcode_TipsApplication);
        // The tip joins the two prompt strings with a comma, then puts the nickname in double
        // quotes before the application string.
        TipsTextView.setText(shareString);
        /*****QR_code*****/
        createQRImage(globalVariablesp.getString("AppDownloadURL", "")+iMEI);
    }
    /*****生成二维码*****/
    public void createQRImage(String url) {
        try {
            //判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                // Returning here leaves the image view without a QR bitmap.
                return;
            }
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of 0 removes the blank border the encoder would otherwise add, so the code
            // fills the whole bitmap.
            hst.put(EncodeHintType.MARGIN, 0);
            //图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
            // The array is row-major, so the entry for module (x, y) is y * QR_WIDTH + x; for
            // example, x=3 and y=2 give 2*512+3 = 1027.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black. Every other entry stays 0, which in
                        // ARGB_8888 is fully transparent.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            // The stride equals the width because each row of the array is one full bitmap row.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            QRcodeImageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @OnClick({R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
        }
    }
}
