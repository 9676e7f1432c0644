/*
 * Obtains one device location and posts it on the default EventBus as a refreshLocationEvent, then
 * stops itself. onCreate starts a 5-second timer, promotes the service to the foreground on API 26
 * and up, and then either uses a last known fix or registers this service for location updates.
 * The first fix to arrive, from the cache or from a listener callback, goes through
 * onLocationFound, which posts it once. If no fix arrives in time, the timer posts a location at
 * latitude 0, longitude 0 instead. The locationFound flag lets only one of these two paths post.
 */
package com.obtaren.webview.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import app.common.event.EventMessage;

import com.obtaren.webview.StringResourceIds;
import com.obtaren.webview.LogoResources;

import org.greenrobot.eventbus.EventBus;

public class LocationService extends Service implements LocationListener {

    public LocationService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    /**
     * Assigned in onCreate and used again in onDestroy to unregister this listener.
     */
    private LocationManager locationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Cleared before the timer starts so that both onLocationFound and the timer's onFinish
        // treat this run as having no fix yet.
        locationFound = false;
        // Starts the 5000 ms fallback; if it finishes before any fix, onFinish posts the 0,0
        // location and stops the service.
        timeoutTimer.start();
        // Notification channels and setChannelId exist only from API 26; on older versions the
        // service runs without a foreground notification.
        if (Build.VERSION.SDK_INT >=26) {
            NotificationManager manager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String id="123";
            String name="主服务";
            String description="ytzn";
            int importance= NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel channel=new NotificationChannel(id,name,importance);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setDescription(description);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(channel);
            Notification notification=new Notification.Builder(this).setChannelId(id)
                    .setContentTitle(getString(StringResourceIds.app_name))
                    .setContentText("search gps")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(LogoResources.logo)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),LogoResources.logo))
                    .build();

            // Foreground state uses notification id 1 with the channel created just above.
            startForeground(1,notification);
        }
        // GPS is preferred whenever it is enabled; the network provider is consulted only when GPS
        // is off. If neither is enabled, nothing is requested and only the timer's fallback can
        // post.
        locationManager = (LocationManager) getSystemService(Service.LOCATION_SERVICE);
        //判断GPS是否开启
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                onLocationFound(location);
            } else {
                // With 0 ms and 0 m minimums, any first update counts; both providers are
                // registered, so whichever reports first wins the one-shot guard.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            }
        }
        else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                onLocationFound(location);
            } else {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters every provider that was requested. Both outcome paths call stopSelf, which
        // leads here.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each update goes through the one-shot guard, so updates after the first are ignored.
        onLocationFound(location);
    }

    /**
     * Shared by onLocationFound and the timer so that exactly one refreshLocationEvent is posted
     * per run.
     */
    private boolean locationFound = false;
    /**
     * Counts down 5000 ms with 1000 ms ticks; only onFinish acts. It is built during field
     * initialization, so it exists before onCreate starts it.
     */
    private CountDownTimer timeoutTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (locationFound) {
                return;
            }
            // Fallback location with provider name "LocationService" and coordinates 0,0, so
            // receivers get an event even without a fix.
            Location location = new Location("LocationService");
            location.setLatitude(0);
            location.setLongitude(0);
            EventBus.getDefault().post(
                    new EventMessage(EventMessage.refreshLocationEvent,location)
            );
            stopSelf();
        }
    };

    private void onLocationFound(Location location) {

        Log.e("LocationService", "GPS获取到地址了");

        if (locationFound) {
            return;
        }
        locationFound = true;
        // Cancelling stops onFinish from posting a second event after a real fix.
        timeoutTimer.cancel();
        EventBus.getDefault().post(
                new EventMessage(EventMessage.refreshLocationEvent,location)
        );
        stopSelf();
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.e("LocationService", "GPS开启了!");
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.e("LocationService", "GPS关闭了!");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Status changes are only logged and do not affect which location is posted.
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                Log.e("LocationService", "当前GPS不在服务内!");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                Log.e("LocationService", "当前GPS为暂停服务状态!");
                break;
            case LocationProvider.AVAILABLE:
                Log.e("LocationService", "当前GPS为可用状态!");
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Uses Service's default restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }
}
