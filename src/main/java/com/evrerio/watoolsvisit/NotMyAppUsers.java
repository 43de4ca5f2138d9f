/*
 * Runs as a job from the job library: each run starts ActivityNoty, which decides whether to post
 * the reminder notification, and schedulePeriodicJob registers the repeating run under TAG.
 * DemoJobCreator maps TAG back to this class.
 */
package com.evrerio.watoolsvisit;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

class NotMyAppUsers extends Job {

    /**
     * Must match the case in DemoJobCreator.create, or scheduled runs find no job.
     */
    static final String TAG = "show_notification_job_tag";

    @Override
    @NonNull
    protected Result onRunJob(Params params) {

        Intent intent=new Intent();
        intent.setClass(getContext(),ActivityNoty.class);
        // The job's context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);

        // SUCCESS is returned as soon as the activity is started; whether a notification is shown
        // is decided inside ActivityNoty.
        return Result.SUCCESS;

    }

    static void schedulePeriodicJob() {

        // Every 15 minutes with a 5 minute flex, replacing any existing job with this tag
        new JobRequest.Builder(TAG)
                .setPeriodic(TimeUnit.MINUTES.toMillis(15), TimeUnit.MINUTES.toMillis(5))
                .setUpdateCurrent(true)
                .build()
                .schedule();
    }

}
