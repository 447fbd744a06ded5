/*
 * Feeds thumbnail views to a wheel from a list of page image files. The constructor drops zip
 * paths and sorts the rest by the page number in each file name. getItem binds an item to an index
 * and starts one ThumbnailLoadTask, which loads the image off the main thread on a single-thread
 * executor. loadTasks is guarded by locking on itself, since tasks are added in getItem and
 * removed when a load finishes. The item's mark links the two sides: a task whose item now shows
 * another index cancels itself.
 */
package reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.crypto.CipherInputStream;

import app.bitmap.cache.BitmapCache;
import app.bitmap.cache.BitmapDecoder;
import app.bitmap.cache.BitmapLruCache;
import app.json.JsonLoader;
import sso.CipherStreamFactory;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.wheel.WheelView;

public final class ThumbnailGridAdapter extends JsonLoader {

    public final Context context;
    public final SparseArray<ThumbnailLoadTask> loadTasks = new SparseArray<>();
    public final BitmapCache bitmapCache;
    public final ArrayList files;
    public final WheelView wheelView;
    public final ScheduledExecutorService executor;
    public boolean ascending;
    public int navMode;
    public int navEnabled;
    public int currentIndex = -1;
    public int selectedMark = -1;


    public ThumbnailGridAdapter(
            Context context, WheelView wheelView, File[] files, int viewMode) {

        this.context = context;
        ArrayList<File> filtered = new ArrayList<>();
        // Skip zip archives
        for (File file : files) {
            // Only the last letters are tested, so any path ending in zip is skipped, with or
            // without a dot before it.
            if (!file.getAbsolutePath().endsWith("zip"))
                filtered.add(file);
        }
        this.files = filtered;

        this.executor = Executors.newScheduledThreadPool(1);
        this.bitmapCache = BitmapCache.getInstance(context);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.wheelView = wheelView;

        // viewMode 0 sorts ascending by page number; any other value sorts descending.
        this.ascending = viewMode == 0;
        Collections.sort(this.files, new PageNumberComparator(ascending));
    }

    /**
     * The page number is the four characters before the last four, so the name must end in a dot
     * and a three-letter extension. For example, /book/p0012.jpg gives 0012, which is 12. A path
     * shorter than eight characters throws StringIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException.
     */
    public static int pageNumberOf(ThumbnailGridAdapter adapter, File file) {
        String absolutePath = file.getAbsolutePath();
        return Integer.valueOf(
                absolutePath.substring(absolutePath.length() - 8, absolutePath.length() - 4)
        );
    }

    public final int count() {
        return files.size();
    }

    /**
     * The wheel's view of the item at index: a ThumbnailItem (the recycled one when the wheel hands
     * it back) marked with index and labelled with its page number; its bitmap is loaded by a
     * ThumbnailLoadTask on the executor once the item has been laid out.
     */
    @Override
    public final View getItem(int index, View convertView, ViewGroup parent) {
        ThumbnailItem item = convertView instanceof ThumbnailItem ? (ThumbnailItem) convertView : new ThumbnailItem(context);
        item.setMark(index);
        item.setImageBitmap(null);
        item.setPage(pageNumberOf(this, (File) files.get(index)));
        ThumbnailLoadTask task = new ThumbnailLoadTask(item, index);
        // Putting the task under index replaces any earlier entry for that index; the earlier task
        // is not stopped here.
        synchronized (loadTasks) {
            loadTasks.put(index, task);
        }
        // The post keeps executeOnExecutor on the main thread, as AsyncTask requires.
        item.post(() -> task.executeOnExecutor(executor));
        return item;
    }

    public final class PageNumberComparator implements Comparator {
        public final boolean ascending;

        public PageNumberComparator(boolean ascending) {
            this.ascending = ascending;
        }

        /**
         * Four-digit page numbers cannot overflow the difference. Pages 3 and 7 give -4, which
         * stays -4 when ascending so page 3 comes first, and becomes 4 when descending.
         */
        @Override
        public int compare(Object fa, Object fb) {
            int naturalWeight =
                    pageNumberOf(ThumbnailGridAdapter.this, (File) fa) - pageNumberOf(ThumbnailGridAdapter.this, (File) fb);

            return naturalWeight == 0 ? 0 : (ascending ? 1 : -1) * naturalWeight;
        }
    }

    /**
     * The background step decodes the image, while onProgressUpdate and onPostExecute run on the
     * main thread. cancelled is set on the main thread and read in the background, hence volatile.
     */
    public final class ThumbnailLoadTask extends AsyncTask<Integer, Void, Bitmap> {

        public final int position;
        public final ThumbnailItem holder;
        public volatile boolean cancelled = false;

        public ThumbnailLoadTask(ThumbnailItem holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            Bitmap bitmap = null;

            // Asks the main thread to check whether the item still shows position.
            publishProgress();

            if (!cancelled) {
                final ThumbnailGridAdapter adapter = ThumbnailGridAdapter.this;
                final File file = (File) adapter.files.get(position);

                String imageUrl = file.getAbsolutePath();
                int width = holder.getMeasuredWidth();
                int height = holder.getMeasuredHeight();

                // An item not yet measured gives 0 here, and the task returns null without
                // touching the cache.
                if (width > 0 && height > 0) {
                    bitmap = adapter.bitmapCache.getBitmap2(imageUrl);
                    if (bitmap == null &&
                            file.exists() &&
                            file.isFile()) {

                        CipherInputStream in = null;
                        FileInputStream fileIn = null;
                        try {
                            fileIn = new FileInputStream(imageUrl);
                            in = CipherStreamFactory.createDecryptingStream(adapter.context, fileIn);
                            // The file is decrypted as it is read and decoded at a sample size for
                            // the item's measured size. Any failure is printed and leaves bitmap
                            // null.
                            bitmap = BitmapDecoder.decodeSampledStream(in, width, height);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Closing the CipherInputStream also closes the file stream beneath
                            // it, so the file stream is closed directly only when the cipher
                            // stream was never made.
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else if (fileIn != null) {
                                try {
                                    fileIn.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (bitmap != null && imageUrl != null) {
                            synchronized ((BitmapLruCache) adapter.bitmapCache.delegate) {
                                ((BitmapLruCache) adapter.bitmapCache.delegate).put(imageUrl, bitmap);
                            }
                        }
                    }
                }
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (!cancelled) {
                holder.setImageBitmap(bitmap);
                synchronized (loadTasks) {
                    loadTasks.remove(position);
                }
                wheelView.invalidate();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            if (holder.getMark() != position) {
                holder.setTag(-1);
                cancelled = true;
            }
        }
    }
}
