/*
 * Stand-in for Firebase JobDispatcher's GooglePlayDriver, which hands jobs to Google Play
 * services' scheduler: here the scheduler is a list of the jobs handed over (`scheduled`), newest
 * last, a job of the same tag replacing the earlier one.
 */
package com.firebase.jobdispatcher;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class GooglePlayDriver implements Driver {
    public static final List<Job> scheduled = new ArrayList<>();

    public GooglePlayDriver(Context context) {
    }

    @Override
    public int schedule(Job job) {
        synchronized (scheduled) {
            scheduled.removeIf(j -> j.getTag().equals(job.getTag()));
            scheduled.add(job);
        }
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }
}
