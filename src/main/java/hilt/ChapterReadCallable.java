/*
 * Runs one of two blocking reads, chosen by taskKind, as a Callable. With taskKind 0 the source is
 * a MediaScriptViewModel and the target a ChapterVO, and the result is the whole script file for
 * that book and chapter as one string. Any other value treats the source as a BookRepository2 and
 * the target as a book id string, and returns whatever its local source finds.
 */
package hilt;

import app.dravevo.BookRepository2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import tw.com.dordalor.app.books_ebook_android.fragment.media_script.MediaScriptViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;

public final class ChapterReadCallable implements Callable {
    public final int taskKind;
    public final Object source;
    public final Object target;

    public ChapterReadCallable(Object source, int taskKind, Object target) {
        this.taskKind = taskKind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException {
        Object target = this.target;
        Object source = this.source;
        int taskKind = this.taskKind;

        if (taskKind == 0) {
            // MediaScriptViewModel reader task
            MediaScriptViewModel key = (MediaScriptViewModel) source;
            ChapterVO chapterVo = (ChapterVO) target;
            String fileName = chapterVo.bookId;
            // The file comes from the view model's cache by book id and chapter id. A missing file
            // makes the FileInputStream constructor throw FileNotFoundException, which call passes
            // up as an IOException.
            File file = key.cacheFiles.getScriptFile(fileName, chapterVo.chapterId);
            FileInputStream input = new FileInputStream(file);
            // Bytes pass through the file repository's input wrapper before being decoded with the default charset.
            InputStreamReader reader = new InputStreamReader(key.localSource.source.wrapInput(input));

            try (BufferedReader bufferedReader = new BufferedReader(reader)) {
                StringBuilder table = new StringBuilder();
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        // readLine strips line endings and each line gets a single '\n' back. So
                        // CRLF text comes out with LF only, a last line without a terminator still
                        // gains one, and an empty file gives an empty string.
                        return table.toString();
                    }
                    table.append(line);
                    table.append('\n');
                }
            }
        }

        // The casts throw ClassCastException if a caller pairs a non-zero taskKind with anything
        // but a BookRepository2 and a String.
        return ((BookRepository2) source).localSource.findBook((String) target);
    }
}
