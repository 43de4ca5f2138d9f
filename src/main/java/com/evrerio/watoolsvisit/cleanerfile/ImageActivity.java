package com.evrerio.watoolsvisit.cleanerfile;

public class ImageActivity extends CleanerListActivity {
    public ImageActivity() {
        // Lists received images and the Sent folder, one level each, under a banner.
        super("ap_bner_small_image", false, MEDIA + "WhatsApp Images", MEDIA + "WhatsApp Images/Sent");
    }
}
