/*
 * Shows a storage cleaner screen for the chat app's media folders on external storage. It covers
 * images, videos, audio, voice notes, profile photos, wallpapers, backups and statuses, giving
 * each a file count and a size in MB, a delete button and a row that opens a detail activity.
 * Setup runs only once storage permission is reported granted: initView binds views and starts the
 * ad SDK, initAction computes the counts and wires the listeners, and createDirs makes missing
 * folders and empties two temp folders. Delete buttons confirm in a dialog, remove files, zero the
 * row and recount the grand total. A tapped row records its category in whichTextViewsToUpdate so
 * that Resume can refresh just that row.
 */
package com.evrerio.watoolsvisit.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.evrerio.watoolsvisit.MainActivity;
import com.evrerio.watoolsvisit.R;
import com.evrerio.watoolsvisit.ShowingHelper;
import com.evrerio.watoolsvisit.cleanerfile.AudioActivity;
import com.evrerio.watoolsvisit.cleanerfile.BackupsActivity;
import com.evrerio.watoolsvisit.cleanerfile.ImageActivity;
import com.evrerio.watoolsvisit.cleanerfile.ProfilePicActivity;
import com.evrerio.watoolsvisit.cleanerfile.StatusActivity;
import com.evrerio.watoolsvisit.cleanerfile.VideoActivity;
import com.evrerio.watoolsvisit.cleanerfile.VoiceNotesActivity;
import com.evrerio.watoolsvisit.cleanerfile.WallpaperActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds view references, per-category paths and the grand-total accumulators as instance state;
 * only the temp-folder paths and the two cache cleaners are static.
 */
@SuppressWarnings({"ResultOfMethodCallIgnored"})
public class CleanerFragment extends Fragment {

    // Numeric tags stored in whichTextViewsToUpdate to remember which detail activity a row
    // opened. Resume compares the stored tag against them, and NO_ACTIVITY (0) means nothing needs
    // refreshing; the values only need to be distinct.
    private static int VOICE_NOTES_ACTIVITY = 5;
    private static int AUDIO_ACTIVITY = 4;
    private static int VIDEO_ACTIVITY = 3;
    private static int PROFILE_PICTURE_ACTIVITY = 2;
    private static int IMAGE_ACTIVITY = 1;
    private static int WALLPAPERS_ACTIVITY = 6;
    private static int BACKUPS_ACTIVITY = 7;
    private static int STATUS_ACTIVITY = 8;
    private static int NO_ACTIVITY = 0;

    // Per-category delete buttons; all but the voice-notes one hand their folders to
    // commonDeleteDialog, and voice notes use their own recursive-delete dialog.
    TextView btnAudioDelete,
            btnVideoDelete,
            btnImageDelete,
            btnVoiceNotesDelete,
            btnProPicDelete,
            btnStatusDelete,
            btnBackupDelete, btnWallDelete;

    // Count labels written as "<n> Files"; allTotalFilesTV shows the recursive total from
    // updateAllFilesInfo, while the others show per-category counts.
    TextView audioTotalFilesTV,
            videosTotalFilesTV,
            imageTotalFilesTV,
            profilePicTotalFilesTV,
            notesTotalFilesTV,
            statusTotalFilesTV,
            backupsTotalFilesTV, wallpaperTotalFilesTV, allTotalFilesTV;

    // Size labels in megabytes with two decimals, e.g. 3,145,728 bytes / 1024 / 1024 = 3.00, shown
    // as "3.00 MB".
    TextView audioTotalSizeTV,
            videosTotalSizeTV,
            imageTotalSizeTV,
            profilePicTotalSizeTV,
            notesTotalSizeTV,
            statusTotalSizeTV,
            backupsTotalSizeTV, wallpaperTotalSizeTV, allTotalSizeTV;

    ConstraintLayout bannerBox;
    private TextView permissionHint;
    private ScrollView scrollViewall;

    private CardView btnDeleteAll;

    // Clickable rows; each category row stores its tag in whichTextViewsToUpdate before starting
    // the matching detail activity, while btnRelativeDeleteAll only shows a hint toast.
    private RelativeLayout
            btnRelativeDeleteAll,
            btnRelativeAudio,
            btnRelativeVideos,
            btnRelativeImage,
            btnRelativeProfile,
            btnRelativeVoiceNotes,
            btnRelativeBackups,
            btnRelativeStatus,
            btnRelativeWallpaper;

    // Host activity used as the context for toasts, dialogs and preferences; it is set in
    // onCreateView before any of those run.
    private Activity mactivity;
    private View view;

    // Grand-total accumulators shared with allFileFunc, which only adds to them during its
    // recursive walk; updateAllFilesInfo resets them and then fills them.
    private int allTotalFiles = 0;
    private long allTotalFilesSize = 0;
    private SharedPreferences prefs = null;
    // Tag of the detail activity last opened from a row; Resume reads it to refresh that category
    // and the total, then resets it to NO_ACTIVITY.
    private int whichTextViewsToUpdate = 0;

    // Static because the static cache cleaners read them; createDirs creates these two temp
    // folders and then deletes their direct entries every time it runs.
    private static String videoStatusCacheDirPath = Environment.getExternalStorageDirectory() + "/WhatsApp/WU/TempStatus";
    private static String videoCacheDirPath = Environment.getExternalStorageDirectory() + "/WhatsApp/WU/Temp";
    // Instance paths are built from the external storage root when the fragment is constructed.
    // rootDirPath is the parent of every category folder below except backupsDirPath, so a walk
    // from it covers them all.
    private String rootDirPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media";
    private String audioDirPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Audio";
    // Sent folders sit inside their category folder, and the per-category counts and
    // deleteAllFiles look only at direct files, so each Sent folder is handled as a separate path.
    private String audioSentDirPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Audio/Sent";
    private String imagesDirPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Images";
    private String imagesSentDirPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Images/Sent";
    private String profilePicsDirPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Profile Photos";
    private String statusDirPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses";
    private String videoDirPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Video";
    private String videoSentDirPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Video/Sent";
    private String voiceNotesDirPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Voice Notes";
    private String callsDirPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Calls";
    private String wallpaperDirPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/Wallpaper";
    private String backupsDirPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Databases";


    // Stores the view and the host activity before CheckForstart, because that method and the
    // setup it triggers use both fields.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.a_fragment_cleaner, container, false);
        mactivity = getActivity();
        CheckForstart();

        return view;
    }

    // Asks the MainActivity instance for the storage permission state. If it is granted, the whole
    // screen is built; otherwise the content is hidden and the hint text becomes a button.
    public void CheckForstart() {
        final MainActivity checkperstorage = MainActivity.getInstance();
        boolean granted = checkperstorage.CheckPerStorage();
        if (granted) {
            StartAllFun();
        } else {
            scrollViewall = view.findViewById(R.id.scrollViewall);
            permissionHint = view.findViewById(R.id.hikttext);
            scrollViewall.setVisibility(View.GONE);
            permissionHint.setVisibility(View.VISIBLE);
            permissionHint.setText("This feature need permission READ & WRITE EXTERNAL STORAGE\nclick here to allow permission then try again");
            permissionHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the flag "fromclen" as true in the preferences file before asking
                    // MainActivity to request the permission.
                    S_boolean("fromclen", true);
                    checkperstorage.ReqPermissionStorage();
                }
            });
        }

    }

    // Writes one boolean into the app's preferences file, mode 0 being private; apply returns at
    // once and writes to disk in the background.
    private void S_boolean(String key, boolean bol) {
        SharedPreferences prefs = mactivity.getSharedPreferences("alldataformyapp", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, bol);
        editor.apply();
    }

    // Order matters: initView must bind the views before initAction writes counts and attaches
    // listeners. createDirs runs last, so on a first run a missing folder counts as 0 and shows
    // the NotIns toast before it is created.
    public void StartAllFun() {
        initView();
        initAction();
        createDirs();
    }

    private void initView() {


        // Re-reads the host activity, disables the splash ad and starts the ad SDK with an app id
        // from the preferences, falling back to the literal string "null" when none is stored.
        mactivity = getActivity();
        StartAppAd.disableSplash();
        StartAppSDK.init(mactivity, G_String("ap_id_strapp", "null"), false);

        scrollViewall = view.findViewById(R.id.scrollViewall);
        permissionHint = view.findViewById(R.id.hikttext);
        bannerBox = view.findViewById(R.id.forlayouradxx);

        allTotalFilesTV = view.findViewById(R.id.main_all_total_files_tv);
        allTotalSizeTV = view.findViewById(R.id.main_all_total_size_tv);
        btnRelativeDeleteAll = view.findViewById(R.id.main_relative_button_all);
        btnDeleteAll = view.findViewById(R.id.main_all_delete_button);

        statusTotalFilesTV = view.findViewById(R.id.main_status_total_files_tv);
        statusTotalSizeTV = view.findViewById(R.id.main_status_total_size_tv);

        wallpaperTotalFilesTV = view.findViewById(R.id.main_wallpaper_total_files_tv);
        wallpaperTotalSizeTV = view.findViewById(R.id.main_wallpaper_total_size_tv);

        imageTotalFilesTV = view.findViewById(R.id.main_image_total_files_tv);
        imageTotalSizeTV = view.findViewById(R.id.main_image_total_size_tv);

        btnStatusDelete = view.findViewById(R.id.main_status_delete_button);
        btnRelativeStatus = view.findViewById(R.id.main_relative_button_status);

        btnImageDelete = view.findViewById(R.id.main_image_delete_button);
        btnRelativeImage = view.findViewById(R.id.main_relative_button_image);

        btnWallDelete = view.findViewById(R.id.main_wallpaper_delete_button);

        backupsTotalFilesTV = view.findViewById(R.id.main_backups_total_files_tv);
        backupsTotalSizeTV = view.findViewById(R.id.main_backups_total_size_tv);

        notesTotalFilesTV = view.findViewById(R.id.main_voice_notes_total_files_tv);
        notesTotalSizeTV = view.findViewById(R.id.main_voice_notes_total_size_tv);

        audioTotalFilesTV = view.findViewById(R.id.main_audio_total_files_tv);
        audioTotalSizeTV = view.findViewById(R.id.main_audio_total_size_tv);

        videosTotalFilesTV = view.findViewById(R.id.main_video_total_files_tv);
        videosTotalSizeTV = view.findViewById(R.id.main_video_total_size_tv);

        profilePicTotalFilesTV = view.findViewById(R.id.main_profilepic_total_files_tv);
        profilePicTotalSizeTV = view.findViewById(R.id.main_profilepic_total_size_tv);
        //Buttons
        btnProPicDelete = view.findViewById(R.id.main_profilepic_delete_button);

        btnRelativeWallpaper = view.findViewById(R.id.main_relative_button_wallpaper);
        btnRelativeProfile = view.findViewById(R.id.main_relative_button_profilepic);
        //Button
        btnVideoDelete = view.findViewById(R.id.main_video_delete_button);

        btnRelativeVideos = view.findViewById(R.id.main_relative_button_video);
        btnAudioDelete = view.findViewById(R.id.main_audio_delete_button);
        btnRelativeAudio = view.findViewById(R.id.main_relative_button_audio);
        btnVoiceNotesDelete = view.findViewById(R.id.main_voice_notes_delete_button);
        btnRelativeVoiceNotes = view.findViewById(R.id.main_relative_button_voiceNotes);
        btnBackupDelete = view.findViewById(R.id.main_backups_delete_button);
        btnRelativeBackups = view.findViewById(R.id.main_relative_button_backups);
        // Shows the content and hides the permission hint, reversing what CheckForstart does when
        // permission is missing.
        scrollViewall.setVisibility(View.VISIBLE);
        permissionHint.setVisibility(View.GONE);

    }


    private void initAction() {

        // The banner is placed in bannerBox, so initView must have bound it first. The total is
        // computed once here, and each update call below fills its row before that row's listeners
        // are attached.
        ShowBanner();
        whichTextViewsToUpdate = NO_ACTIVITY;

        updateAllFilesInfo();

        // The outer row only explains where to tap; deletion starts from the inner card
        // btnDeleteAll.
        btnRelativeDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mactivity, "Click the white button to delete all the files!", Toast.LENGTH_LONG).show();
            }
        });

        btnDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The confirmation cannot be dismissed, and only OK deletes anything.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mactivity);

                // Setting Dialog Title
                alertDialog.setTitle("Caution!").setMessage("This will delete all your WhatsApp files! Are you sure you want to proceed?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                                // Deletes files recursively under the four roots (the media
                                // tree holds two of them), keeping every folder. All rows are
                                // then recounted from disk rather than being set to zero.
                                deleteEverything(rootDirPath);
                                deleteEverything(backupsDirPath);
                                deleteEverything(profilePicsDirPath);
                                deleteEverything(statusDirPath);


                                // The total label is written directly instead of being recounted,
                                // and the shared accumulators are reset to match it.
                                allTotalFilesTV.setText("0 Files");
                                allTotalSizeTV.setText("0.00MB");

                                allTotalFiles = 0;
                                allTotalFilesSize = 0;
                                updateTextViewsVoiceNotes();
                                updateTextViewsAudio();
                                updateTextViewsVideos();
                                updateTextViewsProfilePics();
                                updateTextViewsWallpapers();
                                updateTextViewsImages();
                                updateTextViewsVoiceBackups();
                                updateTextViewsStatus();

                                Toast.makeText(mactivity, "All file(s) deleted!",
                                        Toast.LENGTH_SHORT).show();

                            }
                        });

                // Setting Negative "NO" Button
                alertDialog.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(mactivity, "Deletion cancelled!",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });

                // Disables back and outside-touch dismissal, so one of the two buttons must be
                // chosen.
                alertDialog.setCancelable(false);

                // Showing Alert Message
                alertDialog.show();

            }
        });


        // Delete Status Files
        updateTextViewsStatus();

        // The label passed here is also the key setTextViews uses to zero the row, so it must
        // match one of its cases.
        btnStatusDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] paths = {statusDirPath};
                commonDeleteDialog(mactivity, "status", paths);

            }
        });

        btnRelativeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                whichTextViewsToUpdate = STATUS_ACTIVITY;

                Intent intent = new Intent(mactivity, StatusActivity.class);
                startActivity(intent);
            }
        });

        // Delete Image Files
        updateTextViewsImages();

        btnImageDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Both the folder and its Sent subfolder are listed because deleteAllFiles skips
                // directories. For example, 10 files in the folder and 3 in Sent are all deleted,
                // while files in any other subfolder stay.
                String[] paths = {imagesDirPath, imagesSentDirPath};

                commonDeleteDialog(mactivity, "images", paths);

            }
        });


        btnRelativeImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                whichTextViewsToUpdate = IMAGE_ACTIVITY;

                Intent intent = new Intent(mactivity, ImageActivity.class);
                startActivity(intent);
            }
        });

        // Delete Wallpaper Files
        updateTextViewsWallpapers();

        btnWallDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String[] paths = {wallpaperDirPath};

                commonDeleteDialog(mactivity, "wallpaper", paths);
            }
        });

        btnRelativeWallpaper.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                whichTextViewsToUpdate = WALLPAPERS_ACTIVITY;

                Intent intent = new Intent(mactivity, WallpaperActivity.class);
                startActivity(intent);
            }
        });

        // Delete Profile Pictures
        updateTextViewsProfilePics();

        btnProPicDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String[] paths = {profilePicsDirPath};

                commonDeleteDialog(mactivity, "profile pictures", paths);

            }
        });

        btnRelativeProfile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                whichTextViewsToUpdate = PROFILE_PICTURE_ACTIVITY;

                Intent intent = new Intent(mactivity, ProfilePicActivity.class);
                startActivity(intent);
            }
        });

        // Delete Video Files
        updateTextViewsVideos();
        btnVideoDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String[] paths = {videoDirPath, videoSentDirPath};
                commonDeleteDialog(mactivity, "videos", paths);
            }
        });

        btnRelativeVideos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                whichTextViewsToUpdate = VIDEO_ACTIVITY;

                Intent intent = new Intent(mactivity, VideoActivity.class);
                startActivity(intent);
            }
        });

        // Delete Audio Files
        updateTextViewsAudio();
        btnAudioDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String[] paths = {audioDirPath, audioSentDirPath};
                commonDeleteDialog(mactivity, "audio", paths);

            }
        });

        btnRelativeAudio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                whichTextViewsToUpdate = AUDIO_ACTIVITY;

                Intent intent = new Intent(mactivity, AudioActivity.class);
                startActivity(intent);
            }
        });

        // Delete Voice Notes
        updateTextViewsVoiceNotes();
        // Voice notes use their own dialog with deleteEverything, which descends into subfolders
        // just as the count in updateTextViewsVoiceNotes does; the folders themselves are kept.
        btnVoiceNotesDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mactivity);

                // Setting Dialog Title
                alertDialog.setTitle("Caution!").setMessage("Are you sure you want to delete all voice notes?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                                deleteEverything(voiceNotesDirPath);

                                setTextViews("voice notes");

                                // Reset before the recount, which resets them again itself.
                                allTotalFilesSize = 0;
                                allTotalFiles = 0;
                                updateAllFilesInfo();

                                Toast.makeText(mactivity, "All voice notes deleted!",
                                        Toast.LENGTH_SHORT).show();

                            }
                        });

                // Setting Negative "NO" Button
                alertDialog.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(mactivity, "Deletion cancelled!",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });

                alertDialog.setCancelable(false);
                // Showing Alert Message
                alertDialog.show();

            }
        });

        btnRelativeVoiceNotes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                whichTextViewsToUpdate = VOICE_NOTES_ACTIVITY;

                Intent intent = new Intent(mactivity, VoiceNotesActivity.class);
                startActivity(intent);
            }
        });

        // Delete Backups
        updateTextViewsVoiceBackups();

        btnBackupDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String[] paths = {backupsDirPath};

                commonDeleteDialog(mactivity, "backups", paths);
            }
        });

        btnRelativeBackups.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                whichTextViewsToUpdate = BACKUPS_ACTIVITY;

                Intent intent = new Intent(mactivity, BackupsActivity.class);
                startActivity(intent);
            }
        });

    }


    // Refreshes only the category whose detail activity was opened, plus the total, then clears
    // the tag so that a later call does nothing. When the tag is NO_ACTIVITY, no branch runs. Each
    // branch writes the row and the total to separate views, so whether the row or the total is
    // refreshed first does not change the result.
    public void Resume() {
        super.onResume();
        if (whichTextViewsToUpdate == IMAGE_ACTIVITY) {
            updateTextViewsImages();
            updateAllFilesInfo();
            whichTextViewsToUpdate = NO_ACTIVITY;
        } else if (whichTextViewsToUpdate == WALLPAPERS_ACTIVITY) {
            updateTextViewsWallpapers();
            updateAllFilesInfo();
            whichTextViewsToUpdate = NO_ACTIVITY;
        } else if (whichTextViewsToUpdate == VOICE_NOTES_ACTIVITY) {
            updateTextViewsVoiceNotes();
            updateAllFilesInfo();
            whichTextViewsToUpdate = NO_ACTIVITY;
        } else if (whichTextViewsToUpdate == PROFILE_PICTURE_ACTIVITY) {
            updateAllFilesInfo();
            updateTextViewsProfilePics();
            whichTextViewsToUpdate = NO_ACTIVITY;
        } else if (whichTextViewsToUpdate == VIDEO_ACTIVITY) {
            updateAllFilesInfo();
            updateTextViewsVideos();
            whichTextViewsToUpdate = NO_ACTIVITY;
        } else if (whichTextViewsToUpdate == AUDIO_ACTIVITY) {
            updateAllFilesInfo();
            updateTextViewsAudio();
            whichTextViewsToUpdate = NO_ACTIVITY;
        } else if (whichTextViewsToUpdate == BACKUPS_ACTIVITY) {
            updateAllFilesInfo();
            // The backups row is refreshed with updateTextViewsBackups, which counts the same way
            // as updateTextViewsVoiceBackups used in initAction.
            updateTextViewsBackups();
            whichTextViewsToUpdate = NO_ACTIVITY;
        } else if (whichTextViewsToUpdate == STATUS_ACTIVITY) {
            updateAllFilesInfo();
            updateTextViewsStatus();
            whichTextViewsToUpdate = NO_ACTIVITY;
        }
    }

    // Counts only direct files of the folder and of Sent, skipping .nomedia. Sent appears in the
    // parent listing as a directory, not a file, so no file is counted twice: 10 + 3 files give
    // "13 Files". String.format uses the default locale, so the decimal separator may be a comma.
    void updateTextViewsImages() {

        int totalImagesFiles = 0;
        long totalImagesSize = 0;

        totalImagesFiles += totalFiles(imagesDirPath);
        totalImagesFiles += totalFiles(imagesSentDirPath);

        totalImagesSize += totalSize(imagesDirPath);
        totalImagesSize += totalSize(imagesSentDirPath);

        imageTotalFilesTV.setText(totalImagesFiles + " Files");
        imageTotalSizeTV.setText(String.format("%.2f", totalImagesSize / 1024.00 / 1024) + " MB");

    }

    // A single folder without a Sent subfolder; counted non-recursively like the other rows.
    void updateTextViewsWallpapers() {

        int totalWallpaperFiles = 0;
        long totalWallpaperSize = 0;

        totalWallpaperFiles += totalFiles(wallpaperDirPath);
        totalWallpaperSize += totalSize(wallpaperDirPath);

        wallpaperTotalFilesTV.setText(totalWallpaperFiles + " Files");
        wallpaperTotalSizeTV.setText(String.format("%.2f", totalWallpaperSize / 1024.00 / 1024) + " MB");

    }

    void updateTextViewsProfilePics() {

        int totalProFiles = 0;
        long totalProSize = 0;

        totalProFiles += totalFiles(profilePicsDirPath);
        totalProSize += totalSize(profilePicsDirPath);

        profilePicTotalFilesTV.setText(totalProFiles + " Files");
        profilePicTotalSizeTV.setText(String.format("%.2f", totalProSize / 1024.00 / 1024) + " MB");

    }

    // The hidden status folder is counted at the top level only, like the other single-folder
    // rows.
    void updateTextViewsStatus() {

        int totalStatusFiles = 0;
        long totalStatusSize = 0;

        totalStatusFiles += totalFiles(statusDirPath);
        totalStatusSize += totalSize(statusDirPath);

        statusTotalFilesTV.setText(totalStatusFiles + " Files");
        statusTotalSizeTV.setText(String.format("%.2f", totalStatusSize / 1024.00 / 1024) + " MB");

    }

    void updateTextViewsVideos() {

        int totalVideosFiles = 0;
        long totalVideoSize = 0;

        totalVideosFiles += totalFiles(videoDirPath);
        totalVideosFiles += totalFiles(videoSentDirPath);

        totalVideoSize += totalSize(videoDirPath);
        totalVideoSize += totalSize(videoSentDirPath);

        videosTotalFilesTV.setText(totalVideosFiles + " Files");
        videosTotalSizeTV.setText(String.format("%.2f", totalVideoSize / 1024.00 / 1024) + " MB");

    }

    void updateTextViewsAudio() {

        int totalAudioFiles = 0;
        long totalAudioSize = 0;

        totalAudioFiles += totalFiles(audioDirPath);
        totalAudioFiles += totalFiles(audioSentDirPath);

        totalAudioSize += totalSize(audioDirPath);
        totalAudioSize += totalSize(audioSentDirPath);

        audioTotalFilesTV.setText(totalAudioFiles + " Files");
        audioTotalSizeTV.setText(String.format("%.2f", totalAudioSize / 1024.00 / 1024) + " MB");

    }

    // Gives the same values as updateTextViewsVoiceBackups; Resume uses this one for the backups
    // row.
    void updateTextViewsBackups() {

        int totalBackupFiles = 0;
        long totalBackupSize = 0;

        totalBackupFiles += totalFiles(backupsDirPath);
        totalBackupSize += totalSize(backupsDirPath);

        backupsTotalFilesTV.setText(totalBackupFiles + " Files");
        backupsTotalSizeTV.setText(String.format("%.2f", totalBackupSize / 1024.00 / 1024) + " MB");

    }

    // Unlike the other rows, this walks subfolders: audioNotesGetListofFiles collects every file
    // recursively, then files named exactly ".nomedia" are dropped. For example, two subfolders
    // holding 4 and 6 notes plus one .nomedia give "10 Files".
    void updateTextViewsVoiceNotes() {

        int totalVoiceNotesFiles = 0;
        long totalVoiceNotesSize = 0;
        long file_Size = 0;

        ArrayList<File> listofvoiceNotesFiles = new ArrayList<>();

        audioNotesGetListofFiles(voiceNotesDirPath, listofvoiceNotesFiles);

        for (File f : listofvoiceNotesFiles) {

            if (f.isFile() && !f.getName().equals(".nomedia")) {
                totalVoiceNotesFiles++;
                file_Size = f.length();
                totalVoiceNotesSize += file_Size;
            }
        }
        notesTotalFilesTV.setText(totalVoiceNotesFiles + " Files");
        notesTotalSizeTV.setText(String.format("%.2f", totalVoiceNotesSize / 1024.00 / 1024) + " " + "MB");
    }


    // Fills the backups row exactly as updateTextViewsBackups does; initAction and the delete-all
    // handler call this one.
    void updateTextViewsVoiceBackups() {

        int totalBackupFiles = 0;
        long totalBackupSize = 0;

        totalBackupFiles += totalFiles(backupsDirPath);
        totalBackupSize += totalSize(backupsDirPath);

        backupsTotalFilesTV.setText(totalBackupFiles + " Files");
        backupsTotalSizeTV.setText(String.format("%.2f", totalBackupSize / 1024.00 / 1024) + " MB");

    }

    // Both totals are zeroed before the walk because allFileFunc only adds to them. The roots are
    // the media tree, which holds the profile photo and status folders, and the backups.
    private void updateAllFilesInfo() {

        allTotalFiles = 0;
        allTotalFilesSize = 0;
        allFileFunc(rootDirPath);
        allFileFunc(backupsDirPath);
        allTotalFilesTV.setText(allTotalFiles + " Files");
        allTotalSizeTV.setText(String.format("%.2f", allTotalFilesSize / 1024.00 / 1024) + " MB");

    }

    // Recursive walk that adds each regular file's length and count to the shared totals. Here
    // .nomedia is skipped only on an exact-case match, whereas totalFiles and totalSize ignore
    // case. A missing path shows the NotIns toast and adds nothing.
    private void allFileFunc(String path1) {

        File file1 = new File(path1);
        if (file1.exists()) {
            File[] listOfFiles1 = file1.listFiles();

            for (File f : listOfFiles1) {
                if (f.isFile() && !f.getName().equals(".nomedia")) {
                    allTotalFilesSize += f.length();
                    allTotalFiles++;
                } else if (f.isDirectory()) {
                    allFileFunc(f.getAbsolutePath());
                }
            }
        } else {
            NotIns();
        }
    }

    // Called by the counting helpers when a folder does not exist or cannot be listed, so one
    // refresh can queue several of these toasts.
    private void NotIns() {
        Toast.makeText(mactivity, "Whats Not Installed", Toast.LENGTH_SHORT).show();
    }

    // Deletes every regular file below path, descending into subfolders but never deleting a
    // directory, so the folder layout survives and later counts find empty folders rather than
    // missing ones.
    private void deleteEverything(String path) {
        final File file = new File(path);

        for (File f : file.listFiles()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                deleteEverything(f.getAbsolutePath());
            }
        }
    }

    // On Lollipop and later, the dialog uses the Material alert theme. The builder is given
    // mactivity, while context is used only for the toasts. OK deletes the direct files of each
    // path and zeroes the row named by message, once per path with the same result, then
    // recomputes the grand total.
    public void commonDeleteDialog(final Context context,
                                   final String message, final String[] paths) {

        AlertDialog.Builder alertDialog;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(mactivity, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            alertDialog = new AlertDialog.Builder(mactivity);
        }

        // Setting Dialog Title
        alertDialog.setTitle("Caution!").setMessage("Are you sure you want to delete all " + message + " ?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        for (String p : paths) {
                            deleteAllFiles(p);
                            setTextViews(message);
                        }

                        allTotalFilesSize = 0;
                        allTotalFiles = 0;
                        updateAllFilesInfo();

                        Toast.makeText(context, "All " + message + " deleted!",
                                Toast.LENGTH_SHORT).show();

                    }
                });

        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(context, "Deletion cancelled!",
                                Toast.LENGTH_SHORT).show();
                    }
                });

        alertDialog.setCancelable(false);
        // Showing Alert Message
        alertDialog.show();

    }

    // Deletes only regular files directly inside path; subfolders and their contents are left
    // untouched.
    private void deleteAllFiles(String path1) {
        File file1 = new File(path1);
        File[] listofFiles1;
        listofFiles1 = file1.listFiles();

        for (File f : listofFiles1) {

            if (f.isFile())
                f.delete();
        }
    }

    // Non-recursive count of regular files, skipping .nomedia in any letter case; it returns 0 and
    // shows NotIns when listFiles gives null. For example, a.jpg, b.jpg, .NOMEDIA and a folder
    // Sent give 2.
    private long totalFiles(String path1) {
        int filesCount = 0;
        File file1 = new File(path1);
        File[] listofFiles1 = file1.listFiles();

        if (listofFiles1 != null) {
            for (File f : listofFiles1) {
                if (f.isFile() && !f.getName().equalsIgnoreCase(".nomedia")) {
                    filesCount++;
                }
            }
        } else {
            NotIns();
        }


        return filesCount;

    }

    // Uses the same filter as totalFiles, so a row's count and size describe the same set of
    // files.
    private long totalSize(String path1) {
        long totalBytes = 0;

        File file1 = new File(path1);
        File[] listofFiles1 = file1.listFiles();
        if (listofFiles1 != null) {

            for (File f : listofFiles1) {
                if (f.isFile() && !f.getName().equalsIgnoreCase(".nomedia")) {
                    totalBytes += f.length();
                }
            }
        } else {
            NotIns();
        }
        return totalBytes;
    }

    // Appends into the caller's list instead of returning a new one, so the recursive calls share
    // it. It includes .nomedia entries, which the caller filters out, and a null listing at any
    // level shows NotIns.
    private void audioNotesGetListofFiles(String path1, ArrayList<File> filesArray) {

        File file1 = new File(path1);
        File[] listofSubDirs1;

        listofSubDirs1 = file1.listFiles();

        if (listofSubDirs1 != null) {
            for (File f : listofSubDirs1) {

                if (f.isFile()) {
                    filesArray.add(f);

                } else if (f.isDirectory()) {
                    audioNotesGetListofFiles(f.getAbsolutePath(), filesArray);
                }
            }
        } else {
            NotIns();
        }
    }

    // Zeroes one row without touching the disk. The label is matched case-insensitively against
    // the message strings the delete dialogs pass, and an unmatched label changes nothing.
    private void setTextViews(String whichTextView) {

        if (whichTextView.equalsIgnoreCase("images")) {

            imageTotalFilesTV.setText("0 Files");
            imageTotalSizeTV.setText("0.00 MB");


        } else if (whichTextView.equalsIgnoreCase(("profile pictures"))) {

            profilePicTotalFilesTV.setText("0 Files");
            profilePicTotalSizeTV.setText("0.00 MB");

        } else if (whichTextView.equalsIgnoreCase("videos")) {

            videosTotalFilesTV.setText("0 Files");
            videosTotalSizeTV.setText("0.00 MB");


        } else if (whichTextView.equalsIgnoreCase("audio")) {

            audioTotalFilesTV.setText("0 Files");
            audioTotalSizeTV.setText("0.00 MB");


        } else if (whichTextView.equalsIgnoreCase("voice notes")) {

            notesTotalFilesTV.setText("0 Files");
            notesTotalSizeTV.setText("0.00 MB");


        } else if (whichTextView.equalsIgnoreCase("wallpaper")) {

            wallpaperTotalFilesTV.setText("0 Files");
            wallpaperTotalSizeTV.setText("0.00 MB");
        } else if (whichTextView.equalsIgnoreCase("backups")) {

            backupsTotalFilesTV.setText("0 Files");
            backupsTotalSizeTV.setText("0.00 MB");


        } else if (whichTextView.equalsIgnoreCase("status")) {

            statusTotalFilesTV.setText("0 Files");
            statusTotalSizeTV.setText("0.00 MB");
        }

    }

    // Makes sure every category and temp folder exists so that later counts and deletes find them,
    // then empties the two temp folders.
    private void createDirs() {

        ArrayList<String> dirsList = new ArrayList<String>();

        dirsList.add(audioDirPath);
        dirsList.add(audioSentDirPath);
        dirsList.add(imagesDirPath);
        dirsList.add(imagesSentDirPath);
        dirsList.add(profilePicsDirPath);
        dirsList.add(statusDirPath);
        dirsList.add(videoDirPath);
        dirsList.add(videoSentDirPath);
        dirsList.add(voiceNotesDirPath);
        dirsList.add(callsDirPath);
        dirsList.add(videoCacheDirPath);
        dirsList.add(wallpaperDirPath);
        dirsList.add(backupsDirPath);
        dirsList.add(videoStatusCacheDirPath);

        ckeckExistanceAndCreate(dirsList);

        cleanVideoCache();
        cleanStatusVideoCache();

    }

    // mkdirs also creates missing parents, so a missing media root is made together with the audio
    // Sent folder; if creation fails, the path stays missing and later counts show NotIns.
    private void ckeckExistanceAndCreate(ArrayList<String> paths) {

        File temp = null;

        for (String p : paths) {

            temp = new File(p);
            if (!temp.exists()) {
                temp.mkdirs();
            }

        }
    }

    // Deletes the direct entries of the video temp folder; File.delete removes a subfolder only
    // when it is empty. An exception raised inside the try is logged with its message.
    protected static void cleanVideoCache() {

        File tempVideoDir = new File(videoCacheDirPath);
        File[] filesToDelete = tempVideoDir.listFiles();

        try {
            if (filesToDelete.length > 0) {

                for (File f : filesToDelete) {
                    f.delete();
                }
            }

        } catch (Exception e) {
            Log.e("Error cleanVideoCashe", e.getMessage().toString());

        }
    }

    // Does the same as cleanVideoCache for the status-video temp folder. LongLogTag is suppressed
    // because the log tag is longer than the platform's 23-character limit.
    @SuppressLint("LongLogTag")
    protected static void cleanStatusVideoCache() {

        File tempVideoDir = new File(videoStatusCacheDirPath);
        File[] filesToDelete = tempVideoDir.listFiles();

        try {
            if (filesToDelete.length > 0) {

                for (File f : filesToDelete) {
                    f.delete();
                }
            }

        } catch (Exception e) {
            Log.e("Error cleanStatusVideoCache", e.getMessage().toString());

        }

    }

    // Hands the activity, bannerBox, a string key and the medium-rectangle size to
    // ShowingHelper.BinBnr; bannerBox must already be bound by initView.
    private void ShowBanner() {
        ShowingHelper.BinBnr(mactivity, bannerBox, "ap_bner_big_home_cleant", AdSize.MEDIUM_RECTANGLE);
    }

    // Reads a string from the same preferences file that S_boolean writes, returning bol when the
    // key is absent.
    private String G_String(String key, String bol) {
        SharedPreferences prefs = mactivity.getSharedPreferences("alldataformyapp", 0);
        return prefs.getString(key, bol);
    }

    // Scrolls the content back to the scroll view's top offset. Any exception, for example when no
    // view has been inflated yet, is swallowed so that callers need not check.
    public void CCtext() {
        try {
            scrollViewall = view.findViewById(R.id.scrollViewall);
            scrollViewall.scrollTo(0, scrollViewall.getTop());
        } catch (Exception e) {

        }
    }


}
