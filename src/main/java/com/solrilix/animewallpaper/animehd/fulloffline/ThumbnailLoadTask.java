/*
 * BitmapCache.getDrawable runs this task on a miss. doInBackground first reads only the asset's
 * bounds and picks a power-of-two sample size from them, then decodes again. onPostExecute, on the
 * main thread, caches the result before it checks the view's tag.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a thumbnail asset off the main thread at about the size of its view, stores it in
 * BitmapCache and shows it, but only while the view's tag still names this path: a view rebound
 * to another photo meanwhile keeps that one.
 */
public class ThumbnailLoadTask extends AsyncTask<Void, Void, BitmapDrawable>
{
	private final ImageView imageView;
	private final String    assetPath;
	private final Resources resources;
	private final int       size;

	public ThumbnailLoadTask( ImageView imageView, String assetPath )
	{
		this.imageView = imageView;
		this.assetPath = assetPath;
		resources = imageView.getResources();
		// Only the layout width counts, and a width of 0 or below becomes 1. A size of 0 would
		// keep the loop's test from ever failing.
		size = Math.max( 1, imageView.getLayoutParams().width );
	}

	@Override
	protected BitmapDrawable doInBackground( Void... params )
	{
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			decode( options );

			// The largest power of two that keeps both sides at least the thumbnail's size.
			options.inSampleSize = 1;
			// Example: for a 1200×800 asset with size 200, 800/2=400 and 800/4=200 pass and
			// 800/8=100 fails. inSampleSize is therefore 4 and the bitmap decodes at 300×200.
			while( Math.min( options.outWidth, options.outHeight ) / ( options.inSampleSize * 2 ) >= size )
			{
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;

			Bitmap bitmap = decode( options );
			return bitmap == null ? null : new BitmapDrawable( resources, bitmap );
		}
		catch( IOException e )
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Opens the asset afresh on each call, because the bounds pass uses up its stream.
	 */
	private Bitmap decode( BitmapFactory.Options options ) throws IOException
	{
		try( InputStream in = resources.getAssets().open( assetPath ) )
		{
			return BitmapFactory.decodeStream( in, null, options );
		}
	}

	@Override
	protected void onPostExecute( BitmapDrawable drawable )
	{
		if( drawable != null )
		{
			// The drawable is cached even when the view was rebound, so the next bind of this path
			// is a hit.
			BitmapCache.getInstance( imageView.getContext() ).put( assetPath, drawable );
			if( assetPath.equals( imageView.getTag() ) )
			{
				imageView.setImageDrawable( drawable );
			}
		}
	}
}
