package com.evrerio.watoolsvisit.cleanerfile;

public class VoiceNotesActivity extends CleanerListActivity {
    public VoiceNotesActivity() {
        // The only category with withSubfolders true, so every nested folder is walked and listed.
        super(null, true, MEDIA + "WhatsApp Voice Notes");
    }
}
