/*
 * Recursively deletes everything under a folder, depth first.
 */
package com.brivaza.camera;

import java.io.File;

public class FileUtils {

    // Empties the folder and keeps it; a null or missing folder is left alone.
    public static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Children go first because File.delete fails on a folder that still has entries.
            deleteContents(f);
            f.delete();
        }
    }
}
