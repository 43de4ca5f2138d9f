/*
 * Shows the saved copies from the folder given by savedFolder, each row with a Delete button that
 * opens a confirmation dialog. Confirming deletes the file and rescans the folder so its row
 * disappears; Cancel closes the dialog and changes nothing.
 */
package com.evrerio.watoolsvisit.statuDownfiles;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.io.File;

/**
 * The saved copies, each with a delete that asks first.
 */
public class recyclerview extends StatusListFragment {

    @Override
    File folder() {
        return savedFolder();
    }

    @Override
    String actionName() {
        return "Delete";
    }

    @Override
    void onAction(final File file) {
        new AlertDialog.Builder(getActivity())
                .setMessage("Delete " + file.getName() + " ?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        file.delete();
                        // Rescanning rebuilds the list from disk, so the deleted file's row goes,
                        // and the hint appears if that was the last file.
                        loadMedia();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
