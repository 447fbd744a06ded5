/*
 * Deletes a file or a whole directory tree, walking it bottom-up with FileTree so that each
 * directory is emptied before its own deletion is attempted.
 */
package app.filewalk;

import app.util.FileUtils;

import java.io.File;
import java.util.Iterator;

public final class TreeDeleter extends FileUtils
{
    public static void deleteTree(File treeRoot) {

        boolean allDeleted = true;
        Iterator<File> files = new FileTree(treeRoot).iterator();
        while (files.hasNext()) {
            File file = files.next();
            if (!file.delete() && file.exists()) {
                allDeleted = false;
            }
        }
    }
}
