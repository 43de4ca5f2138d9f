package com.evrerio.watoolsvisit.cleanerfile;

public class AudioActivity extends CleanerListActivity {
    public AudioActivity() {
        // Lists received files and the Sent folder, without deeper folders, under a banner.
        super("ap_bner_small_audio", false, MEDIA + "WhatsApp Audio", MEDIA + "WhatsApp Audio/Sent");
    }
}
