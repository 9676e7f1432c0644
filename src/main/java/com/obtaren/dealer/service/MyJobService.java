/*
 * Job run for data messages scheduled by MyFirebaseMessagingService; onStartJob only logs and
 * finishes at once.
 */
package com.obtaren.dealer.service;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class MyJobService extends JobService {
    private static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters job) {
        Log.d(TAG, "Performing long running task in scheduled job");
        // 返回 false 表示任务已经结束
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // Returning false tells the dispatcher not to retry the job when it is stopped.
        return false;
    }
}
