/*
 * Loads local image files into ImageViews. A full-screen variant hands resizing to Picasso. A
 * thumbnail variant decodes directly at reduced resolution. If the file cannot be decoded yet, it
 * shows a loading image and retries a second later on the main thread until a shared retry budget
 * runs out.
 */
package com.selsadex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.selsadex.download.DownloadFile;
import com.selsadex.pdf.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class ImageUtility {

    /**
     * Must be an Activity for showLargeImage, which casts it to read the display size.
     */
    private Context mContext;
    /**
     * Shared by every showImage call on this instance and never reset. Once the budget is spent,
     * every later undecodable file goes straight to the default image.
     */
    private int retryCount = 2;

    public ImageUtility(Context context) {
        mContext = context;
    }

    /**
     * Largest power of two that keeps both halved sides above the request. For example, outHeight
     * 3000 and outWidth 4000 with reqHeight 750 and reqWidth 1000 give 2, a 2000x1500 decode,
     * because 1500/2 is not above 750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already within the request on both sides keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width Larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public void showLargeImage(ImageView imageView, String filePath, boolean animate, DownloadFile.FILE_TYPE fileType, boolean isLoadHighRes) {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) this.mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenHeight = displaymetrics.heightPixels;
        int screenWidth = displaymetrics.widthPixels;

        // Scales to the exact screen pixel size and decodes as RGB_565, two bytes per pixel
        // instead of four.
        Picasso.get()
                .load(new File(filePath))
                .resize(screenWidth, screenHeight).config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.loading_thumbnail)
                .into(imageView);
    }

    public void showImage(final ImageView imageView, final String filePath, final boolean animate, final DownloadFile.FILE_TYPE fileType) {
        if (imageView == null) {
            return;
        }

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            // A fixed sample size, so the decoded size does not depend on the view's size.
            options.inSampleSize = 3;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else if (retryCount-- >= 0){
                // file not decodable yet, retry on the main thread after a second
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.loading_image));
                // Post-decrement check: starting from 2, it passes at 2, 1 and 0. A fresh instance
                // therefore schedules three retries, and the fourth failure shows the default
                // image.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The Timer fires on its own background thread, so the retry is posted to
                        // the main looper, because views may only be changed there.
                        Handler threadHandler = new Handler(Looper.getMainLooper());
                        threadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showImage(imageView, filePath, animate, fileType);
                            }
                        });
                    }
                }, 1000);
            } else {
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pdf_thumbnail_default_image));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
