package com.evrerio.watoolsvisit.cleanerfile;

public class BackupsActivity extends CleanerListActivity {
    public BackupsActivity() {
        // No banner. This path sits outside MEDIA, directly under the WhatsApp folder.
        super(null, false, "/WhatsApp/Databases");
    }
}
