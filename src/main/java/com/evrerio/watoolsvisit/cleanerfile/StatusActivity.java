package com.evrerio.watoolsvisit.cleanerfile;

public class StatusActivity extends CleanerListActivity {
    public StatusActivity() {
        // Lists the ".Statuses" folder, one level, under its banner. Its subfolders are skipped.
        super("ap_bner_small_status", false, MEDIA + ".Statuses");
    }
}
