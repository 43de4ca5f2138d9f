package com.evrerio.watoolsvisit.cleanerfile;

public class ProfilePicActivity extends CleanerListActivity {
    public ProfilePicActivity() {
        // Lists the profile photo folder only, one level, under its banner.
        super("ap_bner_small_profilepic", false, MEDIA + "WhatsApp Profile Photos");
    }
}
