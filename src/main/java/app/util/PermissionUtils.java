/*
 * Runtime permission helpers over RxPermissions. Each request method names its permissions and
 * passes them to requestPermissions, which asks only for those not yet granted and reports one
 * combined outcome to a PermissionCallback. Errors in the stream are routed to the given
 * RxErrorHandler.
 */
package app.util;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PermissionUtils {

    public static void requestStoragePermission(final PermissionCallback permissionCallback, RxPermissions rxPermissions, RxErrorHandler rxErrorHandler) {
        requestPermissions(permissionCallback, rxPermissions, rxErrorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestPermissions(final PermissionCallback permissionCallback, RxPermissions rxPermissions, RxErrorHandler rxErrorHandler, String... permission) {

        // With no permissions given, neither callback is invoked.
        if (permission == null || permission.length == 0) {
            return;
        }

        List<String> rejectedPermissions = new ArrayList<>();
        for (String perm : permission) {
            if (!rxPermissions.isGranted(perm)) {
                rejectedPermissions.add(perm);
            }
        }

        // When every permission is already granted, onGranted runs synchronously and no dialog is
        // shown.
        if (rejectedPermissions.size() == 0) {
            permissionCallback.onGranted();
            return;
        }

        // RxPermissions.request emits a single Boolean that is true only when every requested
        // permission is granted, so a single denial leads to onDenied.
        rxPermissions.request(rejectedPermissions.toArray(new String[rejectedPermissions.size()]))
                .subscribe(new ErrorHandleSubscriber<Boolean>(rxErrorHandler) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            permissionCallback.onGranted();
                        } else {
                            permissionCallback.onDenied();
                        }
                    }
                });

    }

    public static void requestLocationPermission(final PermissionCallback permissionCallback, RxPermissions rxPermissions, RxErrorHandler rxErrorHandler) {
        // Both fine and coarse location are requested, so onGranted needs both.
        requestPermissions(permissionCallback, rxPermissions, rxErrorHandler, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }


    public static void requestBluetoothPermission(final PermissionCallback permissionCallback, RxPermissions rxPermissions, RxErrorHandler rxErrorHandler) {
        requestPermissions(permissionCallback, rxPermissions, rxErrorHandler, Manifest.permission.BLUETOOTH);
    }

    public static void requestContactsPermission(final PermissionCallback permissionCallback, RxPermissions rxPermissions, RxErrorHandler rxErrorHandler) {
        requestPermissions(permissionCallback, rxPermissions, rxErrorHandler, Manifest.permission.READ_CONTACTS);
    }

    /**
     * For a prompted request, the subscriber calls one of these per emitted result; its error path
     * goes to the error handler and calls neither.
     */
    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }
}
