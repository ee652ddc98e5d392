/*
 * Shared test helpers. build and startGallery differ only in whether the queued thumbnail loads
 * are run. holdLoads swaps a fresh executor into the static loads and into the AsyncTask shadow.
 * finishLoads drains whichever executor loads names, then idles the main looper so onPostExecute
 * runs. The other helpers find cells, menu items and resources by naming convention, and reduce
 * drawables and assets to centre-pixel colours.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the galleries under Robolectric as the system would, with their thumbnail loads held in
 * an executor that the tests run, and reads what their screens show.
 */
final class Screens
{
	/**
	 * Order matters: BrowseTest compares it with the manifest's launcher screens, and
	 * WallpaperTest indexes it.
	 */
	static final Class<?>[] GALLERIES = { Gallery126365.class, Gallery126366.class };

	/**
	 * Replaced by every holdLoads call; a test can save and restore it to finish one batch before
	 * another.
	 */
	static PausedExecutorService loads;

	/** The screens that the manifest declares as launcher screens. */
	static List<Class<?>> launcherScreens() throws ClassNotFoundException
	{
		Context application = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent( Intent.ACTION_MAIN ).addCategory( Intent.CATEGORY_LAUNCHER ).setPackage( application.getPackageName() );
		List<Class<?>> screens = new ArrayList<>();
		for( ResolveInfo screen : application.getPackageManager().queryIntentActivities( launcher, 0 ) )
		{
			// The classes come in the order the package manager resolves them, and a name that
			// doesn't load throws ClassNotFoundException.
			screens.add( Class.forName( screen.activityInfo.name ) );
		}
		return screens;
	}

	/** Starts the gallery; the thumbnail loads that its first layout begins wait in loads. */
	@SuppressWarnings( "unchecked" )
	static AndromoActivity build( Class<?> gallery )
	{
		// Must come before setup(), because the first layout already starts loads.
		holdLoads();
		return Robolectric.buildActivity( (Class<AndromoActivity>) gallery ).setup().get();
	}

	/** Starts the gallery and finishes the thumbnail loads that its first layout began. */
	static AndromoActivity startGallery( Class<?> gallery )
	{
		AndromoActivity activity = build( gallery );
		finishLoads();
		return activity;
	}

	static void holdLoads()
	{
		loads = new PausedExecutorService();
		// From here on the thumbnail tasks queue in loads and wait to be run.
		ShadowPausedAsyncTask.overrideExecutor( loads );
	}

	static void finishLoads()
	{
		loads.runAll();
		// runAll does the background work. onPostExecute is posted to the main looper and runs
		// only on this idle.
		shadowOf( Looper.getMainLooper() ).idle();
	}

	/** The gallery's resource named like "Gallery126365_" + suffix. */
	static int resource( Context context, Class<?> gallery, String suffix, String type )
	{
		// Returns 0 when no such resource exists.
		return context.getResources().getIdentifier( gallery.getSimpleName() + "_" + suffix, type, context.getPackageName() );
	}

	/** The asset path of entry index of the gallery's array "photo_files" or "photo_index_files". */
	static String asset( Context context, Class<?> gallery, String array, int index )
	{
		String name = gallery.getSimpleName();
		// Example: Gallery126365 gives "Gallery126365/gallery_737337_622955_126365/" plus the
		// entry, the same folder that Gallery126365_Content uses.
		return name + "/gallery_737337_622955_" + name.substring( "Gallery".length() ) + "/"
						+ context.getResources().getStringArray( resource( context, gallery, array, "array" ) )[ index ];
	}

	static RecyclerView recycler( Activity activity )
	{
		return activity.findViewById( R.id.recycler );
	}

	static RecyclerView.ViewHolder cell( Activity activity, int position )
	{
		// Null for a position that is not laid out.
		return recycler( activity ).findViewHolderForAdapterPosition( position );
	}

	/** The long-press menu item of the cell at position in group 1 (wallpaper) or 3 (share). */
	static MenuItem menuItem( Activity activity, int position, int group )
	{
		ContextMenuBuilder menu = new ContextMenuBuilder( activity );
		// The cell's own context-menu listener fills the menu; the first item in the group is the
		// one returned.
		cell( activity, position ).itemView.createContextMenu( menu );
		for( int i = 0; i < menu.size(); i++ )
		{
			if( menu.getItem( i ).getGroupId() == group )
			{
				return menu.getItem( i );
			}
		}
		// Fails the test when the cell offers nothing in that group.
		throw new AssertionError( "no menu item in group " + group );
	}

	static int colour( Drawable drawable )
	{
		// Any drawable other than a BitmapDrawable throws ClassCastException.
		return colour( ( (BitmapDrawable) drawable ).getBitmap() );
	}

	static int colour( Bitmap bitmap )
	{
		// Returns the centre pixel as ARGB; for odd sizes the integer halves round down.
		return bitmap.getPixel( bitmap.getWidth() / 2, bitmap.getHeight() / 2 );
	}

	static byte[] assetBytes( Context context, String path ) throws IOException
	{
		try( InputStream in = context.getAssets().open( path ) )
		{
			return in.readAllBytes();
		}
	}

	static int assetColour( Context context, String path ) throws IOException
	{
		try( InputStream in = context.getAssets().open( path ) )
		{
			return colour( BitmapFactory.decodeStream( in ) );
		}
	}

	private Screens()
	{
	}
}
