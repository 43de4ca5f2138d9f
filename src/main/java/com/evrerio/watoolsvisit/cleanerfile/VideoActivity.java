package com.evrerio.watoolsvisit.cleanerfile;

public class VideoActivity extends CleanerListActivity {
    public VideoActivity() {
        // No banner. Lists received videos and the Sent folder, without deeper folders.
        super(null, false, MEDIA + "WhatsApp Video", MEDIA + "WhatsApp Video/Sent");
    }
}
