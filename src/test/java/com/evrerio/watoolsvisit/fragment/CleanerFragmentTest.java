/*
 * Builds a small media tree on Robolectric's external storage and opens MainActivity with storage
 * granted, then checks the cleaner page. It covers per-category and total counts and sizes, and
 * confirmed deletes of one category or of everything. It also checks that a delete made in a
 * category screen reaches the page's row only after the activity resumes. Every test starts from
 * the same six files, created in the @Before method.
 */
package com.evrerio.watoolsvisit.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.evrerio.watoolsvisit.AppTestBase;
import com.evrerio.watoolsvisit.MainActivity;
import com.evrerio.watoolsvisit.R;
import com.evrerio.watoolsvisit.cleanerfile.VoiceNotesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CleanerFragmentTest extends AppTestBase {
    /**
     * Root of the fake media tree; it is set in files() because external storage is only prepared
     * per test.
     */
    private File MEDIA;
    private ActivityController<MainActivity> main;
    private CleanerFragment cleaner;

    /**
     * Writes size zero bytes under MEDIA, creating parent folders, and returns the file; an
     * existing file is overwritten.
     */
    private File file(String path, int size) throws Exception {
        File f = new File(MEDIA, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    @Before
    public void files() throws Exception {
        MEDIA = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");
        // The expected counts follow from this tree. Images are a.jpg (1 MB) plus Sent/b.jpg (0.5
        // MB): 2 files, 1.50 MB, so subfolders count. Voice notes count 2 because .nomedia is
        // excluded. Statuses count 1 and videos 0, for a total of 5.
        file("WhatsApp Images/a.jpg", 1024 * 1024);
        file("WhatsApp Images/Sent/b.jpg", 512 * 1024);
        file("WhatsApp Voice Notes/v1.opus", 10);
        file("WhatsApp Voice Notes/202612/v2.opus", 10);
        file("WhatsApp Voice Notes/.nomedia", 0);
        file(".Statuses/s.jpg", 1);
        grantStorage();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        cleaner = page(main.get(), 5);
        // Clears whatever start-up launched, so tests reading the next started activity see only
        // their own.
        shadowOf(app).clearNextStartedActivities();
    }

    private String shown(int id) {
        return ((TextView) cleaner.getView().findViewById(id)).getText().toString();
    }

    /**
     * Taps a delete button, then presses the positive button of the newest framework AlertDialog,
     * taken to be the confirmation it opened. idle lets the deletion's posted updates run.
     */
    private void deleteConfirmed(int button) {
        cleaner.getView().findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void countsPerRowAndInTotal() {
        assertEquals("2 Files", shown(R.id.main_image_total_files_tv));
        assertEquals("1.50 MB", shown(R.id.main_image_total_size_tv));
        assertEquals("2 Files", shown(R.id.main_voice_notes_total_files_tv));
        assertEquals("1 Files", shown(R.id.main_status_total_files_tv));
        assertEquals("0 Files", shown(R.id.main_video_total_files_tv));
        assertEquals("5 Files", shown(R.id.main_all_total_files_tv));
        assertEquals("1.50 MB", shown(R.id.main_all_total_size_tv));
    }

    @Test
    public void rowDeleteEmptiesItsFolders() throws Exception {
        deleteConfirmed(R.id.main_image_delete_button);
        assertEquals("0 Files", shown(R.id.main_image_total_files_tv));
        // Counts the .jpg files left directly in the images folder; the total drops from 5 to 3.
        assertEquals(0, new File(MEDIA, "WhatsApp Images").list((d, n) -> n.endsWith(".jpg")).length);
        assertEquals("3 Files", shown(R.id.main_all_total_files_tv));
        assertEquals("All images deleted!", lastToast());

        // Created after the first delete, to check that deleting videos also reaches the Sent
        // subfolder.
        File sentVideo = file("WhatsApp Video/Sent/VID-S.mp4", 10);
        deleteConfirmed(R.id.main_video_delete_button);
        assertFalse(sentVideo.exists());
    }

    @Test
    public void deleteAllRemovesEveryFileAndKeepsTheFolders() {
        // Deleting everything must empty nested folders such as 202612 while leaving the
        // directories themselves in place.
        deleteConfirmed(R.id.main_all_delete_button);
        assertEquals("0 Files", shown(R.id.main_all_total_files_tv));
        assertEquals("0 Files", shown(R.id.main_voice_notes_total_files_tv));
        assertFalse(new File(MEDIA, "WhatsApp Voice Notes/202612/v2.opus").exists());
        assertTrue(new File(MEDIA, "WhatsApp Voice Notes/202612").isDirectory());
    }

    @Test
    public void categoryScreenDeleteIsSeenInTheRowAfterResume() {
        cleaner.getView().findViewById(R.id.main_relative_button_voiceNotes).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceNotesActivity.class.getName(), next.getComponent().getClassName());
        // Builds the category screen from the exact intent the click produced, so its extras reach
        // the screen.
        VoiceNotesActivity screen = Robolectric.buildActivity(VoiceNotesActivity.class, next).setup().get();
        ListView list = screen.findViewById(R.id.cleanerlist);
        assertEquals(2, list.getAdapter().getCount());
        // The height and child count show the list was actually laid out with both rows.
        assertTrue(list.getHeight() > 0);
        assertEquals(2, list.getChildCount());
        // 10 bytes is about 0.0000095 MB, which shows as 0.00 MB at two decimals.
        assertTrue(list.getAdapter().getItem(0).toString().endsWith("0.00 MB"));

        list.performItemClick(null, 0, 0);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());
        // The row still says 2 files until the activity is paused and resumed; after that, voice
        // notes show 1 and the total 4.
        assertEquals("2 Files", shown(R.id.main_voice_notes_total_files_tv));
        main.pause().resume();
        assertEquals("1 Files", shown(R.id.main_voice_notes_total_files_tv));
        assertEquals("4 Files", shown(R.id.main_all_total_files_tv));
    }
}
