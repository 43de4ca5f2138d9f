package com.evrerio.watoolsvisit.cleanerfile;

public class WallpaperActivity extends CleanerListActivity {
    public WallpaperActivity() {
        // No banner. Lists one folder; its subfolders are skipped.
        super(null, false, MEDIA + "Wallpaper");
    }
}
