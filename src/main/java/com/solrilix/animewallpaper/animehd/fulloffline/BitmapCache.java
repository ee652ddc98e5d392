/*
 * Holds one LruCache of thumbnail drawables per application, measured in bytes. On a miss,
 * getDrawable starts the caller's ThumbnailLoadTask, which puts its result back through put. A
 * new, empty cache replaces the instance whenever the caller's application context differs from
 * the one it holds.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * The running application's memory cache of thumbnail drawables, keyed by asset path, that holds
 * up to an eighth of the app's memory class.
 */
public final class BitmapCache
{
	private static BitmapCache instance;

	private final Context application;
	private final LruCache<String, BitmapDrawable> drawables;

	private BitmapCache( Context application, int maxBytes )
	{
		this.application = application;
		drawables = new LruCache<String, BitmapDrawable>( maxBytes )
		{
			@Override
			protected int sizeOf( String path, BitmapDrawable drawable )
			{
				// Counting bytes makes the limit a byte count: a 200×300 ARGB_8888 bitmap weighs
				// 240,000.
				return drawable.getBitmap().getByteCount();
			}
		};
	}

	public static synchronized BitmapCache getInstance( Context context )
	{
		if( instance == null || instance.application != context.getApplicationContext() )
		{
			int memoryClass = ( (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE ) ).getMemoryClass();
			// memoryClass is in megabytes: 64 gives 64×1024×1024/8 = 8,388,608 bytes.
			instance = new BitmapCache( context.getApplicationContext(), memoryClass * 1024 * 1024 / 8 );
		}
		return instance;
	}

	/**
	 * @return the cached drawable of the path, or null after starting the task that loads it.
	 */
	public BitmapDrawable getDrawable( String path, ThumbnailLoadTask task )
	{
		BitmapDrawable drawable = drawables.get( path );
		if( drawable == null )
		{
			// On a hit the task is never run. An AsyncTask can run only once, so each call needs a
			// fresh task.
			task.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );
		}
		return drawable;
	}

	void put( String path, BitmapDrawable drawable )
	{
		drawables.put( path, drawable );
	}
}
