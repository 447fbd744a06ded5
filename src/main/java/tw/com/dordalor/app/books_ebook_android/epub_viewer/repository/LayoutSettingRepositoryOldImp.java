/*
 * Keeps viewer settings in the private viewer_settings SharedPreferences file and exposes them
 * through the ReadingPosition getters and setters. Each getter reads one key with a fixed default,
 * and each setter writes one key through apply(). apply() updates the in-memory values at once and
 * saves to disk in the background. The key a method touches is set in its body, so a value written
 * by one setter is read back by whichever getter uses the same key.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.repository;

import app.epub.contract.ReadingPosition;

import android.app.Application;
import android.content.SharedPreferences;

public class LayoutSettingRepositoryOldImp implements ReadingPosition {
    public final SharedPreferences prefs;

    @Override
    public final int getChapterIndex() {
        // Reads the key that setOffset writes, with a default of 1.
        return prefs.getInt("mLineSpacing", 1);
    }

    @Override
    public final void setChapterIndex(int progress) {
        SharedPreferences sharedPreferences = prefs;
        // getOffset reads this key back.
        sharedPreferences.edit().putInt("mTextFont", progress).apply();
    }

    @Override
    public final void setPageIndex(int progress) {
        SharedPreferences sharedPreferences = prefs;
        // getTotal reads this key back.
        sharedPreferences.edit().putInt("mTextSizeIndex", progress).apply();
    }

    @Override
    public final int getPageIndex() {
        // Reads the key that setProgress writes, with a default of 1.
        return prefs.getInt("mViewerScreenOrientation", 1);
    }

    @Override
    public final String getLocator() {
        return prefs.getString("mNextType", "default");
    }

    @Override
    public final void setProgress(int progress) {
        SharedPreferences sharedPreferences = prefs;
        sharedPreferences.edit().putInt("mViewerScreenOrientation", progress).apply();
    }

    @Override
    public final int getProgress() {
        // Reads the key that setPageCount writes, with a default of 3.
        return prefs.getInt("mTextColorBgType", 3);
    }

    @Override
    public final int getPageCount() {
        // No setter in this class writes mRotationLock, so this returns -1 unless something else
        // stores it.
        return prefs.getInt("mRotationLock", -1);
    }

    @Override
    public final void setPageCount(int progress) {
        SharedPreferences sharedPreferences = prefs;
        sharedPreferences.edit().putInt("mTextColorBgType", progress).apply();
    }

    @Override
    public final void setLocator(String progress) {
        SharedPreferences sharedPreferences = prefs;
        sharedPreferences.edit().putString("mNextType", progress).apply();
    }

    @Override
    public final int getOffset() {
        return prefs.getInt("mTextFont", 0);
    }

    @Override
    public final int getTotal() {
        return prefs.getInt("mTextSizeIndex", 2);
    }

    @Override
    public final void setOffset(int progress) {
        SharedPreferences sharedPreferences = prefs;
        sharedPreferences.edit().putInt("mLineSpacing",progress).apply();
    }

    public LayoutSettingRepositoryOldImp(Application application) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = application.getSharedPreferences("viewer_settings", 0);
    }
}
