// Stand-in for afinal's FinalBitmap (not served by any registry): loads an image URL into an ImageView through Glide.
package net.tsz.afinal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class FinalBitmap {

    private final Context context;
    private int loadingImage;
    private int loadfailImage;

    private FinalBitmap(Context context) {
        this.context = context;
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    public FinalBitmap configLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public FinalBitmap configLoadfailImage(int resId) {
        loadfailImage = resId;
        return this;
    }

    /**
     * Views other than ImageView throw here, while afinal sets their background.
     */
    public void display(View imageView, String uri) {
        Glide.with(context).load(uri).placeholder(loadingImage).error(loadfailImage).into((ImageView) imageView);
    }
}
