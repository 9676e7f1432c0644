/*
 * Covers push handling through Robolectric against the shop server. A new token, and the
 * instance's token after initFcm, are both registered on the server for the signed-in member. A
 * received message schedules MyJobService and shows a notification whose tap opens the screen for
 * its type. buildIntent maps each type to a screen, and showNotification opens the home screen for
 * a type with no mapping. A last test checks that a tracked event reaches FirebaseAnalytics.
 */
package com.obtaren.dealer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.Home;
import com.obtaren.dealer.ui.message.MessageCenterActivity;
import com.obtaren.dealer.ui.message.MessageListActivity;
import com.obtaren.user.ui.faq.FAQGoodsListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import analytics.event.EventTracker;
import app.analytics.event.TrackEvent;
import app.push.FcmHelper;
import app.util.PrefsUtils;

/** Push: the messaging service, FcmHelper and the push server's registration in the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The screen the notification's tap opens. */
    private static Intent tap(Notification notification) {
        // Reads the intent saved in the notification's PendingIntent, which is what a tap would
        // start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aNewTokenAndTheInstancesTokenAreRegisteredForTheMember() {
        // FcmHelper keeps its service, made for an earlier test's server port.
        org.robolectric.util.ReflectionHelpers.setStaticField(FcmHelper.class, "fcmService", null);
        // Signs in member 5, the id under which the server stores the push tokens checked below.
        Home.logIn(shop.server);
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-new");
        ShopServerRule.await(() -> "fcm-new".equals(shop.server.state.pushTokens.get(5)));

        // initFcm registers the instance's token on the server and saves it under KEY_FCM_TOKEN.
        FcmHelper.initFcm();
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        ShopServerRule.await(() -> token.equals(shop.server.state.pushTokens.get(5)));
        assertEquals(token, PrefsUtils.getString("KEY_FCM_TOKEN", ""));
    }

    @Test
    public void aMessageSchedulesTheJobAndItsNotificationOpensTheScreenOfItsType() {
        // The gcm.n. keys carry the notification's title and body, as the assertions below read
        // them back.
        Bundle message = new Bundle();
        message.putString("from", "push-server");
        message.putString("type", "1003");
        message.putString("expressCountQuantity", "1");
        message.putString("gcm.n.title", "Delivery");
        message.putString("gcm.n.body", "Order 3001 is on its way");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        // The job checked is the last one scheduled, so earlier entries in the list do not matter.
        List<Job> jobs = GooglePlayDriver.scheduled;
        assertEquals(MyJobService.class, jobs.get(jobs.size() - 1).getService());
        List<Notification> shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Delivery", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Order 3001 is on its way", shadowOf(shown.get(0)).getContentText().toString());
        // Type 1003 opens MessageListActivity, and the type is passed along as an extra.
        assertEquals(MessageListActivity.class.getName(), tap(shown.get(0)).getComponent().getClassName());
        assertEquals("1003", tap(shown.get(0)).getStringExtra("type"));
    }

    @Test
    public void eachTypeOpensItsScreenAndOthersTheHome() {
        assertEquals("1001", FcmHelper.buildIntent(app(), "1001").getStringExtra("type"));
        assertEquals("1002", FcmHelper.buildIntent(app(), "1002").getStringExtra("type"));
        assertEquals(MessageListActivity.class.getName(), FcmHelper.buildIntent(app(), "1002").getComponent().getClassName());
        assertEquals(FAQGoodsListActivity.class.getName(), FcmHelper.buildIntent(app(), "1006").getComponent().getClassName());
        assertEquals(MessageCenterActivity.class.getName(), FcmHelper.buildIntent(app(), "1007").getComponent().getClassName());
        // Type 1004 has no screen of its own, so no intent is built for it.
        assertNull(FcmHelper.buildIntent(app(), "1004"));

        // Because 1004 has no intent, the notification's tap falls back to MainActivity.
        FcmHelper.showNotification(app(), "Hello", "News", java.util.Collections.singletonMap("type", "1004"));
        List<Notification> shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("com.obtaren.dealer.ui.main.MainActivity", tap(shown.get(shown.size() - 1)).getComponent().getClassName());
    }

    @Test
    public void analyticsEventsReachTheAnalyticsService() {
        // The source is logged under the key 来源 as the enum constant's name, and the check reads
        // it from the last recorded event.
        EventTracker.INSTANCE.trackOpenSearch(TrackEvent.首页);
        List<Bundle> events = FirebaseAnalytics.getInstance(app()).events;
        assertEquals(TrackEvent.首页.name(), events.get(events.size() - 1).getString("来源"));
    }
}
