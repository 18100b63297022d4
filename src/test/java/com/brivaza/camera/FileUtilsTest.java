/*
 * Checks that FileUtils.deleteContents removes files and nested folders but keeps the folder
 * itself, and that it returns quietly on null or missing input.
 */
package com.brivaza.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void deleteContentsEmptiesTheFolderAndKeepsIt() throws Exception {
        File dir = tmp.newFolder("videos");
        new File(dir, "a.mp4").createNewFile();
        new File(dir, "sub").mkdir();
        new File(dir, "sub/b.mp4").createNewFile();
        FileUtils.deleteContents(dir);
        assertTrue(dir.isDirectory());
        // The count reaches zero only if sub was removed along with the b.mp4 inside it.
        assertEquals(0, dir.list().length);
        // Neither call is expected to throw.
        FileUtils.deleteContents(null);
        FileUtils.deleteContents(new File(dir, "missing"));
    }
}
