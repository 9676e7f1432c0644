/*
 * Shares ShareParams content to the system chooser, Facebook, Instagram, Messenger or Viber
 * through static methods that all use shared static state. shareContent must run first: setup
 * stores the activity, the Facebook callback manager and a Handler, then ShareDialog2 is shown.
 * Image sharing downloads each bitmap on a background thread, inserts it into MediaStore and
 * reports back through the Handler. The Handler dismisses the loading dialog and clears the state.
 * Most failure paths show a Toast and call clearState, after which the static fields stay null
 * until setup runs again.
 */
package app.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.share.dialog.ShareDialog2;
import app.share.dialog.ShareLoadingDialog;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMessengerGenericTemplateContent;
import com.facebook.share.model.ShareMessengerGenericTemplateElement;
import com.facebook.share.model.ShareMessengerMediaTemplateContent;
import com.facebook.share.model.ShareMessengerURLActionButton;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.obtaren.share.bean.ShareParams;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    private static CallbackManager callbackManager;
    private static ShareLoadingDialog loadingDialog;

    /**
     * Set by setup and nulled by clearState; every share method and toast dereferences it, so they
     * may only run between those two calls.
     */
    private static Activity activity;
    private static Handler handler;

    /**
     * Message codes the image thread sends to the Handler; any other code still ends the share
     * through onShareFinished.
     */
    private static final int HANDLE_SUCCESS = 1;
    private static final int HANDLE_FAIL = 2;


    public static void shareContent(Activity activity,
                                    ShareParams params,
                                    CallbackManager callbackManager) {
        setup(activity, callbackManager);

        // A dismissal caused by a platform click clears all static state; a dismissal for any
        // other reason leaves it in place.
        ShareDialog2 dialog = new ShareDialog2(ShareHelper.activity, new ShareDialog2.DismissListener() {
            @Override
            public void onDismiss(boolean isPlatformClick) {
                if (isPlatformClick) {
                    onShareFinished();
                }

            }
        });

        dialog.showWith(params);


    }

    /**
     * Text with no images goes straight to a chooser. Text with images keeps the text extra and
     * falls through to image sharing, so content "hi" plus two URLs sends both as
     * ACTION_SEND_MULTIPLE with EXTRA_TEXT. With neither text nor images, the no-content toast is
     * shown.
     */
    public static void share(ShareParams params) {
        Intent intent = new Intent();
        if (params == null) {
            showNoContentToast();
            return;
        }
        if (!TextUtils.isEmpty(params.getContent())) {
            ShareHelper.putTextExtra(intent, params.getContent());
            List<String> mImageUriList = params.getImageUrlList();
            if (mImageUriList == null || mImageUriList.isEmpty()) {
                activity.startActivity(Intent.createChooser(intent, "Share"));
                clearState();
                return;
            }
        }
        if (params.getImageUrlList() == null || params.getImageUrlList().isEmpty()) {
            showNoContentToast();
            return;
        }
        shareImages(intent, params.getImageUrlList(), true);
    }

    public static void shareFacebook(ShareParams params) {
        if (params == null) {
            showNoContentToast();
            return;
        }
        if (TextUtils.isEmpty(params.getUrl()) || !params.getUrl().startsWith("http")) {
            showShareFailed();
            return;
        }
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        builder.setContentUrl(Uri.parse(params.getUrl()));
        if (!TextUtils.isEmpty(params.getQuote())) {
            builder.setQuote(params.getQuote());
        }

        ShareLinkContent content = builder.build();

        ShareDialog shareDialog = new ShareDialog(activity);
        // The Facebook SDK delivers these callbacks through callbackManager, which the host
        // activity must feed its activity results; cancel is ignored.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(activity, "Success", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // When the link dialog cannot be shown, the generic failure toast appears and state is
        // cleared.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            shareDialog.show(content);
        } else {
            showShareFailed();
        }
    }

    public static void shareInstagram(ShareParams params) {
        if (params == null) {
            showNoContentToast();
            return;
        }
        if (params.getImageUrlList() == null || params.getImageUrlList().isEmpty()) {
            showNoContentToast();
            return;
        }
        ResolveInfo info = findShareTarget(
                "com.instagram.android",
                "image/*"
        );
        if (info == null) {
            showNotInstalledToast();
            return;
        }

        Intent intent = new Intent();
        intent.setComponent(
                new ComponentName(
                        info.activityInfo.packageName,
                        info.activityInfo.name
                )
        );

        intent.setType("image/*");
        intent.setAction("android.intent.action.SEND");
        if (!TextUtils.isEmpty(params.getContent())) {
            intent.putExtra(Intent.EXTRA_TEXT, params.getContent());
        }
        // Only the first image URL is shared. createChooser is false, so the resolved Instagram
        // activity is launched directly.
        List<String> imgList = new ArrayList<>();
        imgList.add(params.getImageUrlList().get(0));
        shareImages(intent, imgList, false);
    }


    public static void shareMessenger(ShareParams params) {
        if (params == null) {
            showNoContentToast();
            return;
        }
        // Unlike Instagram and Viber, this check looks up the exact package through isAppInstalled
        // rather than scanning ACTION_SEND handlers.
        if (!isAppInstalled(activity, "com.facebook.orca")) {
            showNotInstalledToast();
            return;
        }
        ShareMessengerURLActionButton.Builder buttonBuilder = new ShareMessengerURLActionButton.Builder();
        if (!TextUtils.isEmpty(params.getTitle())) {
            buttonBuilder.setTitle(params.getTitle());
        }
        if (!TextUtils.isEmpty(params.getUrl())) {
            buttonBuilder.setUrl(Uri.parse(params.getUrl()));
        }
        ShareContent content;
        // MEDIA_TYPE_COMMON builds a generic template card from title, subtitle, first image and
        // the URL button. MEDIA_TYPE_IMAGE builds a media template from getMediaUrl. Any other
        // type, or canShow returning false, reaches showShareFailed.
        if (params.getMediaType() == ShareParams.MEDIA_TYPE_COMMON) {
            ShareMessengerGenericTemplateElement.Builder elementBuilder = new ShareMessengerGenericTemplateElement.Builder();
            if (!TextUtils.isEmpty(params.getTitle())) {
                elementBuilder.setTitle(params.getTitle());
            }
            if (!TextUtils.isEmpty(params.getSubTitle())) {
                elementBuilder.setSubtitle(params.getSubTitle());
            }
            if (params.getImageUrlList() != null && params.getImageUrlList().size() > 0) {
                elementBuilder.setImageUrl(Uri.parse(params.getImageUrlList().get(0)));
            }
            elementBuilder.setButton(buttonBuilder.build());
            content = new ShareMessengerGenericTemplateContent.Builder()
                    .setGenericTemplateElement(elementBuilder.build())
                    .build();
            if (MessageDialog.canShow(ShareMessengerGenericTemplateContent.class)) {
                MessageDialog.show(activity, content);
                return;
            }

        } else if (params.getMediaType() == ShareParams.MEDIA_TYPE_IMAGE) {
            content = new ShareMessengerMediaTemplateContent.Builder()
                    .setMediaType(ShareMessengerMediaTemplateContent.MediaType.IMAGE)
                    .setMediaUrl(Uri.parse(params.getMediaUrl()))
                    .setButton(buttonBuilder.build())
                    .build();
            if (MessageDialog.canShow(ShareMessengerMediaTemplateContent.class)) {
                MessageDialog.show(activity, content);
                return;
            }
        }
        showShareFailed();
    }

    public static void shareViber(ShareParams params) {
        if (params == null) {
            showNoContentToast();
            return;
        }
        ResolveInfo info = findShareTarget(
                "com.viber.voip",
                "text/plain"
        );
        if (info == null) {
            showNotInstalledToast();
            return;
        }

        Intent intent = new Intent();
        intent.setComponent(
                new ComponentName(
                        info.activityInfo.packageName,
                        info.activityInfo.name
                )
        );
        intent.setType("text/plain");
        intent.setAction("android.intent.action.SEND");
        String text = "";
        if (!TextUtils.isEmpty(params.getContent())) {
            text = params.getContent();
        }
        if (!TextUtils.isEmpty(params.getUrl())) {
            text = params.getUrl();
        }
        if (TextUtils.isEmpty(text)) {
            showNoContentToast();
            return;
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(intent);
    }

    public static CallbackManager createCallbackManager() {
        return CallbackManager.Factory.create();
    }

    private static void showNoContentToast() {
        Toast.makeText(activity, "no content to share", Toast.LENGTH_SHORT).show();
        // State is cleared after the toast, so any further share call needs a new setup.
        clearState();
    }

    private static void showShareFailed() {
        showUnsupported("");
    }

    /**
     * Unlike the other failure toasts, this one leaves the static state in place.
     */
    private static void showNotInstalledToast() {
        Toast.makeText(activity, "You have not installed this app", Toast.LENGTH_SHORT).show();
    }


    /**
     * True only when the package exists and its version code is at least 10. For example, version
     * code 9 gives false, and a missing package is caught and also gives false. On API 28 and
     * later, the long version code replaces the int field.
     */
    public static boolean isAppInstalled(@NonNull Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        boolean isInstalled = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            long versionCode = packageInfo.versionCode;
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = packageInfo.getLongVersionCode();
            }
            isInstalled = versionCode >= 10;

        } catch (PackageManager.NameNotFoundException e) {
        }
        return isInstalled;
    }

    @SuppressLint("HandlerLeak")
    private static void setup(Activity activity, CallbackManager callbackManager) {
        ShareHelper.activity = activity;
        ShareHelper.callbackManager = callbackManager;
        // The no-argument Handler binds to the looper of the thread calling setup. Both codes
        // dismiss the loading dialog and failure also shows a toast; every message then clears
        // state through onShareFinished.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HANDLE_SUCCESS:
                        dismissLoading();
                        break;
                    case HANDLE_FAIL:
                        dismissLoading();
                        Toast.makeText(ShareHelper.activity, "handle image failed...", Toast.LENGTH_LONG).show();
                        break;
                }
                onShareFinished();
            }
        };
    }


    static void onShareFinished() {
        clearState();
    }

    static void dismissLoading() {
        dismissDialog();
    }

    /**
     * loadingDialog is only dereferenced here, not dismissed, so a visible dialog must be closed
     * through dismissDialog before this runs.
     */
    private static void clearState() {
        activity = null;
        handler = null;
        callbackManager = null;
        loadingDialog = null;
    }

    // Finds an ACTION_SEND handler whose package name equals or contains the given one
    private static ResolveInfo findShareTarget(String packageName,
                                               String type) {
        // Scans all handlers of ACTION_SEND for the MIME type and returns the first whose
        // lowercased package name equals the given one. A package whose name merely contains it
        // also matches, so "com.viber.voip" matches any package containing that text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent,
                0);
        if (!resolveInfoList.isEmpty()) {
            for (ResolveInfo info : resolveInfoList) {
                if (info.activityInfo.packageName.toLowerCase()
                        .equals(packageName)
                        || info.activityInfo.packageName.contains(packageName)) {
                    return info;
                }
            }
        }
        return null;
    }

    private static void showUnsupported(String platform) {
        // The platform text is appended directly after the message; showShareFailed passes an
        // empty string.
        Toast.makeText(activity,
                "Sharing of prototype types is not supported" + platform,
                Toast.LENGTH_SHORT).show();
        ShareHelper.clearState();
    }

    private static void dismissDialog() {
        // Errors from dismiss are only logged. The field is nulled either way, so the next
        // showLoadingDialog creates a new dialog.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog = null;
    }

    private static void putTextExtra(Intent intent, String content) {
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
    }

    private static void showLoadingDialog() {
        // An existing dialog is reused rather than recreated, and exceptions from show are logged
        // instead of thrown.
        if (loadingDialog == null) {
            loadingDialog = new ShareLoadingDialog(activity);
        }
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Downloads the images, stores them in MediaStore and shares their uris
    private static void shareImages(final Intent intent,
                                    final List<String> imageUrls,
                                    final Boolean createChooser) {

        showLoadingDialog();

        // Downloads run on a new thread one after another. The first download or insert failure
        // sends HANDLE_FAIL and stops, so one bad URL cancels the whole share.
        new Thread(new Runnable() {

            @Override
            public void run() {

                ArrayList<Uri> uris = new ArrayList<>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    Bitmap bitmap = downloadBitmap(imageUrls.get(i));
                    if (bitmap == null) {
                        handler.sendEmptyMessage(HANDLE_FAIL);
                        return;
                    }
                    try {
                        // insertImage adds each downloaded bitmap to the device's image store and
                        // returns a content URI string that receiving apps can open.
                        Uri uri = Uri.parse(
                                MediaStore.Images.Media.insertImage(
                                        activity.getContentResolver(),
                                        bitmap,
                                        null,
                                        null
                                )
                        );
                        uris.add(uri);
                    } catch (Exception e) {
                        handler.sendEmptyMessage(HANDLE_FAIL);
                        e.printStackTrace();
                        return;
                    }
                }


                intent.setType("image/*");
                // Two or more URIs use ACTION_SEND_MULTIPLE with a list; exactly one uses
                // ACTION_SEND. The list is non-empty here because both callers reject empty URL
                // lists and every failure returns early.
                if (uris.size() > 1) {
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                } else {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                }
                if (createChooser) {
                    activity.startActivity(Intent.createChooser(intent, "Share"));
                } else {
                    activity.startActivity(intent);
                }
                // Sent after the target activity is launched, so the Handler closes the loading
                // dialog and clears state.
                handler.sendEmptyMessage(HANDLE_SUCCESS);

            }
        }).start();
    }

    /**
     * Returns null on any exception or when the stream does not decode to an image. Only a 6000 ms
     * connect timeout is set; no read timeout is configured.
     */
    private static Bitmap downloadBitmap(String url) {
        String urlString = url;
        Bitmap bitmap = null;
        try {
            URL imgUrl = new URL(urlString);
            // 使用HttpURLConnection打开连接
            HttpURLConnection urlConn = (HttpURLConnection) imgUrl
                    .openConnection();
            // 设置超时断
            urlConn.setConnectTimeout(6000);
            //设置输入流
            urlConn.setDoInput(true);
            //不缓存
            urlConn.setUseCaches(false);
            //获得返回的inputStream
            InputStream is = urlConn.getInputStream();
            //根据inputStream 获得bitmap
            bitmap = BitmapFactory.decodeStream(is);

            is.close();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return bitmap;
    }

}
