package app.bitmap.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.crypto.CipherInputStream;

/**
 * Decodes bitmap resource for view
 */
public final class BitmapDecoder
{
	/**
	 * Decodes a bitmap to view with subsampling
	 *
	 * @param inputStream The input stream
	 * @param width The required width of bitmap, or <b>-1</b>
	 * @param height The required height of bitmap, or <b>-1</b>
	 * @return The Bitmap instance or <b>null</b>
	 * @throws IOException Input/output stream exception
	 */
	public static Bitmap decodeSampledStream(final CipherInputStream inputStream, final int width, final int height)
		throws IOException
	{
		// READ THE INPUT STREAM INTO ARRAY AND CLOSE THE STREAMS
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		try
		{
			for (int len; (len = inputStream.read(buffer)) != -1; )
			{
				out.write(buffer, 0, len);
			}
		}
		finally
		{
			inputStream.close();
		}
		out.close();
		// The whole stream is held in memory because the data is decoded twice. The input stream
		// is closed even if read throws.
		final byte[] arr = out.toByteArray();
		// FIRST DECODE WITH INEXPENSIVE OPTIONS ON
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inInputShareable = true;
		// This pass only fills outWidth and outHeight, with no pixels.
		options.inJustDecodeBounds = true;
		options.inSampleSize = 1;
		BitmapFactory.decodeByteArray(arr, 0, arr.length, options);
		// CALCULATE THE MAX NUMBER OF BYTES THIS BITMAP MAY CONSUME
		int maxbytes = (int)Math.ceil((options.outWidth * options.outHeight) * 0.98);
		int requiredbites = width * height;
		// MAXBYTES SHOULD BE SO THAT BITMAP WON'T BE ANY SMALLER THAN THE SIZE OF CONTROL
		if (maxbytes <= requiredbites)
		{
			maxbytes = requiredbites;
		}
		// NOW WE CALCULATE BEST VALUE FOR inSampleSize
		int sample = (maxbytes==-1) ?1 :
			(int) Math.floor(Math.sqrt((double) options.outWidth * (double) options.outHeight / (double) maxbytes));
		if (128 >= sample && maxbytes == -1 )
		{
			sample = 1;
		}
		// ROUND UP TO A POWER OF TWO, ABOVE 8 TO A MULTIPLE OF 8
		int scale = 1;
		// Unless the request is larger, the 0.98 factor gives floor(sqrt(1/0.98)) = 1, and a
		// 400x300 image requested at 800x600 gives 0, which stays at scale 1. Values 3 and 5 round
		// to 4 and 8, and 9 and 17 round to 16 and 24.
		if (sample <= 8)
		{
			while (scale < sample)
			{
				scale <<= 1;
			}
		}
		else
		{
			scale = (sample + 7) / 8 * 8;
		}
		// NOW DECODE BITMAP WHILE MANAGE THE MEMORY
		options.inSampleSize = scale;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = null;
		try
		{
			bitmap = BitmapFactory.decodeByteArray(arr, 0, arr.length, options);
		}
		catch (final Exception e)
		{
			// A decode failure is printed and null is returned.
			e.printStackTrace();
		}
		return bitmap;
	}
}
