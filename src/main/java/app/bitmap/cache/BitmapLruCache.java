package app.bitmap.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Special version of LruCache with soft references for decoded bitmaps
 */
public final class BitmapLruCache extends LruCache<String, Bitmap>
{
	/**
	 * Outer class
	 */
	public final BitmapCache owner;
	/**
	 * Constructor
	 *
	 * @param owner The BitmapCache instance
	 * @param maxSize The max memory cache size
	 */
	public BitmapLruCache(final BitmapCache owner, final int maxSize)
	{
		super(maxSize);
		this.owner = owner;
	}

	@Override
    public final int sizeOf(final String key, final Bitmap value)
    {
		// Sizes are in kilobytes, the unit of the maxSize set by BitmapCache; a 3000-byte bitmap
		// counts as 2, and one under 1024 bytes counts as 1.
		final int bitmapSize = value.getByteCount() / 1024;
		return ((bitmapSize == 0) ? 1 : bitmapSize);
    }

	@Override
    public final void entryRemoved(
    	final boolean evicted, final String key, final Bitmap oldValue, final Bitmap newValue)
    {
		// put removed entry to soft references cache
		if (evicted && oldValue != null)
		{
			// Only evicted entries move to soft storage. Explicit removals and replacements are
			// dropped. The lock is the same map that getBitmap2 locks.
			synchronized ((HashMap)this.owner.storage)
			{
				((HashMap)this.owner.storage).put(key, new SoftReference<>(oldValue));
			}
		}
    }
}
