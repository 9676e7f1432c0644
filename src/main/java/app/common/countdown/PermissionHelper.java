/*
 * Requests camera and storage permissions on Android 6.0 and above and acts on the results for a
 * PhotoUtils picker. The request methods return true when nothing needs asking, so the caller may
 * open the camera or album at once. false means a request was sent with code 200 or 100, and the
 * caller must route the later result to onPermissionResult, which opens the camera or album or
 * shows a toast.
 */
package app.common.countdown;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.common.StringIds;
import app.util.ToastUtils;

import com.leeorz.photolib.util.photo.PhotoUtils;

public class PermissionHelper {
  public static void onPermissionResult(
      Context context,
      int requestCode,
      int[] grantResults,
      PhotoUtils photoUtils,
      int cropType) {
    String message;
    switch (requestCode) {
      // 相机权限请求
      case 200:
        // Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted, in the order
        // requestCameraPermissions asks for them. A shorter or empty array counts as denied.
        if (grantResults.length > 1
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
          photoUtils.openCamera();
        } else {
          message = context.getString(StringIds.com_obtaren_shop_ui_home_homefragment0);
          ToastUtils.showToast(context, message);
        }
        break;
      // 存储权限请求
      case 100:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          photoUtils.openAlbum(cropType);
        } else {
          message = "Failed to open. Please check the file read-write permission";
          ToastUtils.showToast(context, message);
        }
        break;
      default:
        break;
    }
  }

  public static boolean requestCameraPermissions(Activity activity) {
    // 兼容android6.0以上的权限
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Asks for both permissions again even when only one of them is missing.
      if (activity.checkSelfPermission(Manifest.permission.CAMERA)
              != PackageManager.PERMISSION_GRANTED
          || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
              != PackageManager.PERMISSION_GRANTED) {
        String[] permissions = {
          Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        activity.requestPermissions(permissions, 200);
        return false;
      }
    }

    // Below Android 6.0 permissions are granted at install, so this returns true without checking.
    return true;
  }

  public static boolean requestStoragePermission(Activity activity) {
    // 兼容android6.0以上的权限
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.requestPermissions(permissions, 100);
        return false;
      }
    }

    return true;
  }
}
