package com.leeorz.photolib.util.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks and takes photos for the screens that upload images. The Application names the
 * FileProvider authority its camera files are shared under. The camera or the gallery answers in
 * the screen's onActivityResult, which hands the answer to dealImage: each photo is copied into the
 * app's cache, cropped to the aspect when crop is on, and given to the listener.
 */
public class PhotoUtils {
    private static final int REQUEST_CAMERA = 0x5101;
    private static final int REQUEST_ALBUM = 0x5102;
    private static String authority;

    private final Activity activity;
    private OnDealImageListener listener;
    private boolean crop;
    private boolean freeCrop;
    private int aspectX = 1;
    private int aspectY = 1;
    private int maxCount = 1;
    private File cameraFile;

    public PhotoUtils(Activity activity) {
        this.activity = activity;
    }

    public static void init(String authority) {
        PhotoUtils.authority = authority;
    }

    /** True for the request codes of openCamera and openAlbum. */
    public static boolean isHandleImage(int requestCode) {
        return requestCode == REQUEST_CAMERA || requestCode == REQUEST_ALBUM;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /** Free crop keeps the whole image (no fixed aspect); off, the photo is not cropped. */
    public void setFreeCrop(boolean freeCrop) {
        this.crop = freeCrop;
        this.freeCrop = freeCrop;
    }

    public void setCropAspect(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    /** The crop keeps the aspect of the largest size the page asks for. */
    public void setMaxSize(int width, int height) {
        setCropAspect(width, height);
    }

    public void setOnDealImageListener(OnDealImageListener listener) {
        this.listener = listener;
    }

    /** The camera writes one photo into a file of the app's, shared under the authority. */
    public void openCamera() {
        cameraFile = newFile("camera");
        Uri output = FileProvider.getUriForFile(activity, authority, cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** The gallery picks up to maxCount images. */
    public void openAlbum(int maxCount) {
        this.maxCount = maxCount;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (maxCount > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void dealImage(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || listener == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            listener.onDealSingleImageComplete(cameraFile == null ? null : prepare(Uri.fromFile(cameraFile)));
        } else if (requestCode == REQUEST_ALBUM) {
            List<Uri> picked = new ArrayList<>();
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && picked.size() < maxCount; i++) {
                    picked.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                picked.add(data.getData());
            }
            if (maxCount <= 1) {
                listener.onDealSingleImageComplete(picked.isEmpty() ? null : prepare(picked.get(0)));
            } else {
                List<Photo> photos = new ArrayList<>();
                for (Uri uri : picked) {
                    Photo photo = prepare(uri);
                    if (photo != null) {
                        photos.add(photo);
                    }
                }
                listener.onDealMultiImageComplete(photos);
            }
        }
    }

    /** The image copied into the cache (cropped when crop is on), or null when it can't be read. */
    private Photo prepare(Uri uri) {
        File file = newFile("photo");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            if (!crop || freeCrop) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return new Photo(file.getAbsolutePath());
            }
            Bitmap image = BitmapFactory.decodeStream(in);
            if (image == null) {
                return null;
            }
            // The largest centred part of the aspect.
            int width = image.getWidth();
            int height = Math.round(width * (float) aspectY / aspectX);
            if (height > image.getHeight()) {
                height = image.getHeight();
                width = Math.round(height * (float) aspectX / aspectY);
            }
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return new Photo(file.getAbsolutePath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private File newFile(String prefix) {
        File folder = new File(activity.getCacheDir(), "photos");
        folder.mkdirs();
        return new File(folder, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }
}
