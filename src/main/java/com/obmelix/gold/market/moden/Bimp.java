/*
 * Static image helpers. revitionImageSize decodes a file downsampled by a power of two so that
 * neither side exceeds 1000 pixels. compressBitmap shrinks a bitmap until its JPEG encoding at
 * quality 85 fits a kilobyte budget. The class also holds public static fields that any caller in
 * the process can read or change.
 */
package com.obmelix.gold.market.moden;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.zenratra.library.util.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Bimp {
    public static int max = 0;

    public static boolean act_bool = true;

    public static List<Bitmap> bmp = new ArrayList<Bitmap>();
    public static String mText;
    public static List<String> drr = new ArrayList<String>();
    /**
     * Opens the file twice: once to read only its dimensions, and again for the real decode,
     * because the first stream is closed after the bounds pass. An IOException from opening the
     * file propagates to the caller.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BufferedInputStream in = new BufferedInputStream(
                new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int i = 0;
        
        // smallest power-of-two sample size that fits both sides within 1000px
        while (true) {
            if ((options.outWidth >> i <= 1000)
                    && (options.outHeight >> i <= 1000)) {
                in = new BufferedInputStream(
                        new FileInputStream(new File(path)));
                // Example: a 3000x2000 image fails at i=0 and i=1, then passes at i=2 (750x500),
                // so inSampleSize is 4.
                options.inSampleSize = (int) Math.pow(2.0D, i);
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
                return bitmap;
            }
            i += 1;
        }
    }

    // scales the bitmap down until its JPEG encoding is at most size KB
    public static Bitmap compressBitmap(Bitmap bm, int size) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 85, os);
        // Treats JPEG size as proportional to pixel area, so each side is scaled by the square
        // root of target bytes over current bytes. For example, 400 KB against size 100 gives
        // sqrt(0.25) = 0.5. The value is capped at 1 so a bitmap already under budget is never
        // enlarged.
        float scale = Math.min(1F, (float) Math.sqrt((float) (size * 1024) / os.toByteArray().length));
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m,
                true);
        os.reset();
        bm.compress(Bitmap.CompressFormat.JPEG, 85, os);
        // If the estimate still overshoots, each pass shrinks both sides by a further 10 percent,
        // logs the size and re-encodes until the result fits.
        while (os.toByteArray().length > size * 1024) {
            Logger.logDebug("bimp", "bitmap length = " + os.toByteArray().length);
            m.setScale(0.9F, 0.9F);
            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                    bm.getHeight(), m, true);
            os.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, 85, os);
        }
        return bm;
    }

}
