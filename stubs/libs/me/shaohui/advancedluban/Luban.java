/*
 * Stand-in for AdvancedLuban (not served by the registry): the members the app calls, written from
 * its callers. launch() compresses the image off the main thread (decoded at a sample size, scaled
 * so its longer side fits the gear's bound, written as JPEG into the cache folder) and reports on
 * the main thread.
 */
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Luban {
    public static final int FIRST_GEAR = 1;
    public static final int THIRD_GEAR = 3;
    /** The custom gear keeps the longer side within the larger of maxWidth and maxHeight. */
    public static final int CUSTOM_GEAR = 4;

    private final Context context;
    private final File file;
    private int gear = THIRD_GEAR;
    private int maxWidth;
    private int maxHeight;
    private int maxSize;

    private Luban(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Luban setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    /** The size in kilobytes the JPEG should stay under (quality is lowered until it does). */
    public Luban setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public void launch(OnCompressListener listener) {
        listener.onStart();
        Observable.fromCallable(this::compressNow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError);
    }

    /** The first gear keeps the longer side within 1080 pixels, the third within 1280. */
    private File compressNow() throws IOException {
        int bound = gear == CUSTOM_GEAR && Math.max(maxWidth, maxHeight) > 0 ? Math.max(maxWidth, maxHeight)
                : gear == FIRST_GEAR ? 1080 : 1280;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + file);
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= bound) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + file);
        }
        int sampledLonger = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (sampledLonger > bound) {
            float scale = bound / (float) sampledLonger;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File folder = new File(context.getCacheDir(), "luban_disk_cache");
        folder.mkdirs();
        File out = new File(folder, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            int quality = 60;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (gear == CUSTOM_GEAR && maxSize > 0 && bytes.size() > maxSize * 1024 && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            bytes.writeTo(stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
