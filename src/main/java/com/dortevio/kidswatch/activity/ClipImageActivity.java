/*
 * Decodes the picture whose path arrives in the launching intent, cuts out its largest centred
 * square, shrinks it to at most SIZE pixels a side and shows it. The confirm button writes the
 * square to a JPEG in the app cache and returns that file's path as RESULT_OK. Cancel just
 * finishes with no result set.
 */
package com.dortevio.kidswatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.utils.PictureUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the picture at PictureUtil.PASS_PATH to its centre square (an avatar) and returns the
 * path of the cropped file under PictureUtil.RESULT_PATH.
 */
public class ClipImageActivity extends Activity {
    /** Longest side of the cropped picture. */
    private static final int SIZE = 400;
    /**
     * Built in onCreate and written out by save; the button listeners that reach save are attached
     * only after this has been assigned.
     */
    private Bitmap clipped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra(PictureUtil.PASS_PATH));
        if (source == null) {
            Toast.makeText(this, R.string.clip_image_failure, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // For example, a 1200x800 source gives side 800 and offsets (200, 0), so the 800x800 crop
        // is then scaled to 400x400. A 300x500 source gives offsets (0, 100) and stays 300x300.
        int side = Math.min(source.getWidth(), source.getHeight());
        clipped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        if (side > SIZE) {
            clipped = Bitmap.createScaledBitmap(clipped, SIZE, SIZE, true);
        }
        ((ImageView) findViewById(R.id.clip_image_iv)).setImageBitmap(clipped);
        findViewById(R.id.clip_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.clip_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // The millisecond timestamp gives each save a distinct name, so an earlier cropped file is
        // not overwritten.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            Toast.makeText(this, R.string.clip_image_failure, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(PictureUtil.RESULT_PATH, file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
