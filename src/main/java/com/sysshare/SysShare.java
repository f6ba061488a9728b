package com.sysshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.manager.SDKManager;

import java.io.InputStream;

/**
 * Makes the image that is shared: a background with the text drawn on it.
 */
public class SysShare {
    private static final String TAG = "SysShare";

    /**
     * The background is an asset of the app or a file path. Returns null when it can't be read.
     */
    public static Bitmap CreateBitmap(String bkResPath, String text) {
        Bitmap background = null;
        try {
            // The path is tried as an asset first; if opening or reading throws, it is read as a
            // file.
            InputStream in = SDKManager.getInstance().getContext().getAssets().open(bkResPath);
            background = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            background = BitmapFactory.decodeFile(bkResPath);
        }

        if (background == null) {
            Log.e(TAG, "CreateBitmap: can't read " + bkResPath);
            return null;
        }

        // Copied into a mutable ARGB_8888 bitmap, because a decoded bitmap may not accept drawing.
        Bitmap bitmap = background.copy(Bitmap.Config.ARGB_8888, true);
        // The decoded original is freed at once; only the copy is returned.
        background.recycle();
        if (text != null && text.length() > 0) {
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            // The text size is a twentieth of the width, e.g. 36 px on a 720 px image, centred at
            // 90% of the height.
            paint.setTextSize(bitmap.getWidth() / 20f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, bitmap.getWidth() / 2f, bitmap.getHeight() * 0.9f, paint);
        }

        return bitmap;
    }
}
