/*
 * Lists the picture and video files found directly inside one folder, which a subclass chooses.
 * Each row has one button whose label and action the subclass also supplies. onCreateView inflates
 * the layout, keeps the list and hint views in fields, and calls loadMedia. loadMedia scans the
 * folder and installs a fresh adapter, and subclasses call it again after changing the folder so
 * the list matches the disk. Pictures get a Picasso thumbnail, videos a fixed mark. savedFolder
 * reads the saved-copies folder from the app's preferences.
 */
package com.evrerio.watoolsvisit.statuDownfiles;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrerio.watoolsvisit.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * A list of the image and video files of one folder, each with its picture (a video gets a plain
 * video mark) and one action button.
 */
public abstract class StatusListFragment extends Fragment {
    /**
     * Both fields are set in onCreateView and loadMedia writes to both, so loadMedia must not run
     * before the view exists.
     */
    private ListView statusList;
    private TextView statusHint;

    /** The folder whose files are listed. */
    abstract File folder();

    /** The action button's label. */
    abstract String actionName();

    /**
     * Runs when a row's button is tapped, with that row's file; the subclass decides what happens
     * and may call loadMedia to refresh.
     */
    abstract void onAction(File file);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.status_list, container, false);
        statusList = view.findViewById(R.id.statuslist);
        statusHint = view.findViewById(R.id.statushint);
        loadMedia();
        return view;
    }

    /**
     * Judged only by the extension, ignoring case: "CLIP.MP4" counts, while ".mov" or ".3gp" do
     * not.
     */
    static boolean isVideo(File file) {
        return file.getName().toLowerCase().endsWith(".mp4");
    }

    public void loadMedia() {
        ArrayList<File> files = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable; that case gives an
        // empty list and the hint instead of a crash. isFile drops subfolders, so only one level
        // is scanned.
        File[] all = folder().listFiles();
        if (all != null) {
            for (File f : all) {
                String name = f.getName().toLowerCase();
                if (f.isFile() && (isVideo(f) || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    files.add(f);
                }
            }
        }
        // The hint shows exactly when nothing matched, for example in a folder holding only a .txt
        // file.
        statusHint.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter on each call replaces the old rows, so a refresh after a delete or save
        // needs no other bookkeeping.
        statusList.setAdapter(new ArrayAdapter<File>(getActivity(), R.layout.status_item, files) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // Each call inflates a new row rather than reusing convertView.
                View row = LayoutInflater.from(getContext()).inflate(R.layout.status_item, parent, false);
                // final so the click listener below captures this row's own file.
                final File file = getItem(position);
                ImageView picture = row.findViewById(R.id.statusimg);
                if (isVideo(file)) {
                    picture.setImageResource(R.drawable.ic_videomark);
                } else {
                    // Picasso loads the file off the main thread and scales it to a 200 by 200
                    // square, cropping the longer side.
                    Picasso.get().load(file).resize(200, 200).centerCrop().into(picture);
                }
                ((TextView) row.findViewById(R.id.statusname)).setText(file.getName());
                Button action = row.findViewById(R.id.statusaction);
                action.setText(actionName());
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAction(file);
                    }
                });
                return row;
            }
        });
    }

    /** The folder stored as "path" for the saved copies. */
    File savedFolder() {
        // The path comes from the "path" entry in the preference file named by pref_appname;
        // nothing here checks that it was ever set.
        return new File(getActivity().getSharedPreferences(getString(R.string.pref_appname), 0).getString("path", ""));
    }
}
