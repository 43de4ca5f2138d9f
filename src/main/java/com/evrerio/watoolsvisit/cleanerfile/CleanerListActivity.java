package com.evrerio.watoolsvisit.cleanerfile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrerio.watoolsvisit.R;
import com.evrerio.watoolsvisit.ShowingHelper;
import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.util.ArrayList;

/**
 * One cleaner category: lists the files of its folders (the same ones CleanerFragment counts for
 * that row) with name and size, and deletes the file the user picks after a confirm.
 */
public abstract class CleanerListActivity extends AppCompatActivity {
    /**
     * This prefix is relative to the external storage root. Subclasses append a folder name to it.
     */
    static final String MEDIA = "/WhatsApp/Media/";
    private final String bannerKey;
    private final boolean withSubfolders;
    private final String[] paths;
    /**
     * Filled in scan order. The list rows are built in this same order, so a row position indexes
     * this list.
     */
    private final ArrayList<File> files = new ArrayList<>();
    private ListView fileList;
    private TextView emptyHint;

    /**
     * bannerKey may be null (no banner); paths are under the external storage.
     */
    CleanerListActivity(String bannerKey, boolean withSubfolders, String... paths) {
        this.bannerKey = bannerKey;
        this.withSubfolders = withSubfolders;
        this.paths = paths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaner_list);
        fileList = findViewById(R.id.cleanerlist);
        emptyHint = findViewById(R.id.cleanerempty);
        if (bannerKey != null) {
            ShowingHelper.BinBnr(this, (ConstraintLayout) findViewById(R.id.cleanerbanner), bannerKey, AdSize.BANNER);
        }
        fileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps to a file because showFiles builds each row from files in
                // order.
                final File file = files.get(position);
                new AlertDialog.Builder(CleanerListActivity.this)
                        .setTitle("Caution!").setMessage("Delete " + file.getName() + " ?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The list is rebuilt from disk afterwards, so a file that was not
                                // deleted stays listed.
                                file.delete();
                                showFiles();
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            }
        });
        showFiles();
    }

    private void showFiles() {
        // Cleared first, so each refresh shows only what is on disk now.
        files.clear();
        for (String p : paths) {
            // Each path starts with "/", so appending it to the storage root gives a full path.
            collect(new File(Environment.getExternalStorageDirectory() + p));
        }
        ArrayList<String> rows = new ArrayList<>();
        for (File f : files) {
            // Example: 1,572,864 bytes shows as 1.50 MB. The decimal sign follows the default
            // locale.
            rows.add(f.getName() + "\n" + String.format("%.2f", f.length() / 1024.00 / 1024) + " MB");
        }
        fileList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        emptyHint.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void collect(File folder) {
        File[] list = folder.listFiles();
        // Null when the folder is missing or unreadable. Such a folder adds nothing.
        if (list == null) {
            return;
        }
        for (File f : list) {
            // ".nomedia" is skipped in any letter case. Folders are skipped unless withSubfolders
            // is set.
            if (f.isFile() && !f.getName().equalsIgnoreCase(".nomedia")) {
                files.add(f);
            } else if (withSubfolders && f.isDirectory()) {
                collect(f);
            }
        }
    }
}
