/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed token is logged and handed to
 * FcmHelper.sendRegistrationToServer. Each incoming message is logged and then routed by its
 * payloads: a non-empty data map schedules a MyJobService job through a FirebaseJobDispatcher
 * built on the Google Play driver, and a notification payload is shown through
 * FcmHelper.showNotification together with the data map. A message carrying both does both, job
 * first.
 */
package com.obtaren.dealer.service;

import android.util.Log;

import app.push.FcmHelper;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    private String FCM_TOKEN = "FCM_TOKEN";

    // Define a dispatcher.
    private FirebaseJobDispatcher dispatcher;

    /**
     * Schedule a job using FirebaseJobDispatcher.
     */
    private void scheduleJob() {
        // Builds a fresh dispatcher on each call, and every job scheduled here shares MyJobService
        // as its service and the same tag.
        FirebaseJobDispatcher jobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = jobDispatcher.newJobBuilder()
                .setService(MyJobService.class)
                .setTag("my-job-tag")
                .build();
        jobDispatcher.schedule(myJob);
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        FcmHelper.sendRegistrationToServer(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Only messages with at least one data entry reach the job, so a notification-only
            // message skips it.
            scheduleJob();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // 纯数据消息没有 notification
        if (notification == null) {
            return;
        }
        String body = notification.getBody();
        String title = notification.getTitle();
        // The data map is passed along with title and body, so a mixed message's data entries
        // reach FcmHelper as well as the scheduled job.
        FcmHelper.showNotification(getApplication(), title, body, remoteMessage.getData());
    }
}
