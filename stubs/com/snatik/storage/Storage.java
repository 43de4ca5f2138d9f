// Replacement for the storage helper library, which no registry serves: the one call the app makes.
package com.snatik.storage;

import android.content.Context;

import java.io.File;

public class Storage {
    public Storage(Context context) {
    }

    /** Creates the folder; with override, what stands there first is removed. */
    public boolean createDirectory(String path, boolean override) {
        File dir = new File(path);
        if (dir.exists()) {
            if (!override) {
                return false;
            }
            delete(dir);
        }
        return dir.mkdirs();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
