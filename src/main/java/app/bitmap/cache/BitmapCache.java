package app.bitmap.cache;

import android.util.Pair;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedList;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * An implementation of bitmap cache for use in list views with recycling feature
 */
public final class BitmapCache implements ResourceEncoder
{
	/**
	 * Singleton
	 */
	public static volatile BitmapCache instance;
	/**
	 * Storage references:
	 *
	 * In case with LruCache we will have 2 storages - one for LruCache itself and one for soft references cache.
	 * The soft references cache cache collects all purged LruCache records.
	 */
	public Object storage;
	/**
	 * LruCache consumes 1/8 of system's available memory
	 */
	public Object delegate;
	/**
	 * Constructor
	 *
	 * @param storage Storage instance
	 * @param delegate Delegate instance
	 */
	public BitmapCache(final Object storage, final Object delegate)
	{
		// The types of storage and delegate depend on the use. The bitmap cache uses a HashMap and
		// a BitmapLruCache, zza uses zzg and a String, encode uses BitmapPool and
		// ResourceEncoder, and the view pool uses a LinkedList and a lock object. Each method
		// casts to its own pair.
		this.storage = storage;
		this.delegate = delegate;
	}
	/**
	 * Singleton getter
	 *
	 * @param context The context used to get the activity manager
	 * @return The cache instance
	 */
	public static BitmapCache getInstance(final Context context)
	{
		if (instance == null)
		{
			synchronized (BitmapCache.class)
			{
				if (instance == null)
				{
					// the instance
					final BitmapCache instance = new BitmapCache();
					// application context
					final Context appContext = context.getApplicationContext();
					// getMemoryClass is in megabytes, so memClass is in kilobytes; 64 MB gives
					// 65536 KB and a cache of 8192 KB. The static field is set last, after storage
					// and delegate are in place.
					instance.storage = new HashMap<>();
					// get available memory for LruCache in kilobytes
					final int memClass =
						((ActivityManager)appContext
							.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024;
					// 1/8th of available memory for cache
					final int cacheSize = memClass / 8;
					// create and set LruCache
					instance.delegate = new BitmapLruCache(instance, cacheSize);
					// the instance
					BitmapCache.instance = instance;
				}
			}
		}
		return BitmapCache.instance;
	}

	/**
	 * Gets a bitmap by its key from the LruCache or from the soft references storage
	 *
	 * @param storeName Store name
	 * @return The bitmap instance or null
	 */
	public final Bitmap getBitmap2(final String storeName)
	{
		// the bitmap
		Bitmap bitmap = null;
		// first try to get the bitmap from LruCache
		try
		{
			final BitmapLruCache cache = (BitmapLruCache)this.delegate;
			synchronized (cache)
			{
				// An exception here is printed, and the soft storage is tried next.
				bitmap = ((BitmapLruCache)this.delegate).get(storeName);
			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		// the second try with soft references
		if (bitmap == null)
		{
			try
			{
				if (this.storage != null && !((HashMap)this.storage).isEmpty())
				{
					final HashMap storage = (HashMap)this.storage;
					synchronized (storage)
					{
						// our reference
						final SoftReference reference =
							(SoftReference)((HashMap)this.storage).get(storeName);
						// get the bitmap from reference
						if (reference != null)
						{
							// The entry is removed whether or not its bitmap was still held, and a
							// bitmap found here is not put back into the LruCache.
							bitmap = (Bitmap)reference.get();
						}
						// remove a soft reference
						((HashMap)this.storage).remove(storeName);
					}
				}
			}
			catch (final Exception e)
			{
				e.printStackTrace();
				return null;
			}
		}
		return bitmap;
	}

	/** The measurement script's variable setter (zzbf.zza, package-private there, so not implemented here). */
	public final zzg zza(final zzap value)
	{
		final String key = (String)this.delegate;
		final zzg target = (zzg)this.storage;
		target.zze(key, value);
		return target;
	}

	@Override
	public final boolean encode(final Object resource, final File file, final Options options)
	{
		final Resource resource1 = (Resource)resource;
		final Bitmap bitmap = ((BitmapDrawable)(resource1).get()).getBitmap();
		return ((ResourceEncoder)this.delegate)
			.encode(
				new BitmapResource(bitmap, (BitmapPool)this.storage),
				file,
				options);
	}

	@Override
	public final EncodeStrategy getEncodeStrategy(final Options options)
	{
		return ((ResourceEncoder)this.delegate).getEncodeStrategy(options);
	}

	// storage = LinkedList holding views, delegate = mutex

	public final View pollView()
	{
		View view;
		// delegate is the lock, so it must be non-null. Views leave from the head and are added at
		// the tail by recycleOffscreenViews.
		synchronized (this.delegate)
		{
			// get first view from the LinkedList or return null
			if (this.storage != null && ((LinkedList)this.storage).size() > 0)
			{
				view = (View)((LinkedList)this.storage).remove(0);
			}
			else
			{
				return null;
			}
		}
		return view;
	}

	/**
	 *
	 * Puts all offscreen views to the cache.
	 *
	 * @param linearLayout The LinearLayout container
	 * @param firstVisibleIndex First visible view index
	 * @param range The pair with correct range of visible views:<br>
	 *   - <b>first</b> is the first visible view index in adapter<br>
	 *   - <b>second</b> is the number of visible views
	 * @return The first visible view index in the LinearLayout
	 *
	 */
	public final int recycleOffscreenViews(final LinearLayout linearLayout, int firstVisibleIndex, final Pair<Integer, Integer> range)
	{
		int i = 0;
		int position = firstVisibleIndex;
		// i advances only when a view is kept, because removeViewAt shifts the next child into
		// slot i. position advances on every pass and follows the adapter index.
		while (i < linearLayout.getChildCount())
		{
			// The visible range is inclusive: first 10 and second 3 keep positions 10 to 12, and
			// second 0 recycles every child.
			final int first = range.first;
			// check for view visible range from top index to the bottom
			if (position >= first && position <= first + range.second - 1)
			{
				i++;
			}
			else
			{
				// get current view from the LinearLayout container
				View view = linearLayout.getChildAt(i);
				synchronized (this.delegate)
				{
					// store it in the cache (create the cache if needed)
					if (this.storage == null)
					{
						this.storage = new LinkedList<>();
					}
					((LinkedList)this.storage).add(view);
				}
				// remove the view from the view container
				linearLayout.removeViewAt(i);
				// Removing the child at slot 0 moves the first shown adapter position down by one,
				// so the returned index keeps naming the first child.
				if (i == 0)
				{
					firstVisibleIndex++;
				}
			}
			++position;
		}
		return firstVisibleIndex;
	}

	/**
	 * Empty constructor
	 */
	public BitmapCache()
	{
	}
}
