package com.evrerio.watoolsvisit;

import android.app.Application;

import com.evernote.android.job.JobManager;

/**
 * Creates the job manager with the app's jobs, so that the reminder job can run.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity, so the job manager exists before MainActivity schedules
        // NotMyAppUsers.
        JobManager.create(this).addJobCreator(new DemoJobCreator());
    }
}
