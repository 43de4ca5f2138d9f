/*
 * Lists the statuses the messenger keeps in a hidden folder on external storage. A tapped one is
 * copied, under the same name, into the saved-copies folder, and the outcome is reported in a
 * toast.
 */
package com.evrerio.watoolsvisit.statuDownfiles;

import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The statuses the messenger keeps, each with a save button that copies it into the saved folder.
 */
public class recyclerviewWSF extends StatusListFragment {

    @Override
    File folder() {
        return new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses");
    }

    @Override
    String actionName() {
        return "Save";
    }

    @Override
    void onAction(File file) {
        File saved = savedFolder();
        // mkdirs creates the saved folder and any missing parents; a file with the same name
        // already there is overwritten by FileOutputStream.
        saved.mkdirs();
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(new File(saved, file.getName()))) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in chunks of up to 8192 bytes until read returns -1 at the end of the file.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            Toast.makeText(getActivity(), "Saved to " + saved, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure, such as an unreadable source, ends in an error toast rather than an
            // exception; try-with-resources closes both streams either way.
            Toast.makeText(getActivity(), "Error: " + e, Toast.LENGTH_SHORT).show();
        }
    }
}
