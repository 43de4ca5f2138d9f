/*
 * Tells the job library which Job to run for a tag: NotMyAppUsers.TAG gives a new NotMyAppUsers,
 * any other tag returns null.
 */
package com.evrerio.watoolsvisit;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

class DemoJobCreator implements JobCreator {

    @Override
    public Job create(@NonNull String tag) {
        switch (tag) {
            case NotMyAppUsers.TAG:
                return new NotMyAppUsers();
            default:
                return null;
        }
    }
}
