/*
 * A Robolectric test of the two status pages. It writes two media files and a .nomedia file into
 * the statuses folder on external storage and grants storage. It then checks that the first pager
 * page lists the two media files and that its action copies a.jpg byte for byte into
 * MessengerTools. Last, the second page must list that copy and delete it after the confirm.
 */
package com.evrerio.watoolsvisit.statuDownfiles;

import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.evrerio.watoolsvisit.AppTestBase;
import com.evrerio.watoolsvisit.MainActivity;
import com.evrerio.watoolsvisit.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StatusPagesTest extends AppTestBase {

    private static ListView list(StatusListFragment page) {
        return page.getView().findViewById(R.id.statuslist);
    }

    private static void tapAction(StatusListFragment page, int position) {
        ListView list = list(page);
        list.getAdapter().getView(position, null, list).findViewById(R.id.statusaction).performClick();
    }

    @Test
    public void statusesAreListedSavedAndTheSavedCopyDeleted() throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        byte[] picture = {1, 2, 3, 4, 5};
        Files.write(new File(statuses, "a.jpg").toPath(), picture);
        Files.write(new File(statuses, "b.mp4").toPath(), new byte[]{9});
        // The .nomedia file is there to check that it is left out: the list must hold only 2
        // files.
        Files.write(new File(statuses, ".nomedia").toPath(), new byte[0]);
        grantStorage();
        MainActivity main = startMain();
        idle();

        recyclerviewWSF home = (recyclerviewWSF) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        assertEquals(2, list(home).getAdapter().getCount());
        // Height and child count show that the rows were laid out, not just held by the adapter.
        assertTrue(list(home).getHeight() > 0);
        assertEquals(2, list(home).getChildCount());
        // The list order is not fixed, so the position of a.jpg is looked up before tapping its
        // action.
        tapAction(home, ((File) list(home).getAdapter().getItem(0)).getName().equals("a.jpg") ? 0 : 1);
        File copy = new File(Environment.getExternalStorageDirectory(), "MessengerTools/a.jpg");
        assertArrayEquals(picture, Files.readAllBytes(copy.toPath()));

        recyclerview saved = (recyclerview) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        // loadMedia reloads the page so that the copy made above appears.
        saved.loadMedia();
        assertEquals(1, list(saved).getAdapter().getCount());
        tapAction(saved, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(copy.exists());
        assertEquals(0, list(saved).getAdapter().getCount());
    }
}
