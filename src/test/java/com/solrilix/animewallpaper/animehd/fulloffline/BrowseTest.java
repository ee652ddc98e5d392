/*
 * Checks the galleries as a user first sees them, then the timing of the thumbnail loads. The
 * loads are held in Screens.loads and run in a chosen order. This proves that a late load never
 * overwrites a rebound cell and that a cached path needs no load at all.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import static com.solrilix.animewallpaper.animehd.fulloffline.Screens.*;
import static org.junit.Assert.*;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class BrowseTest
{
	@Test
	public void eachLauncherScreenShowsItsTitleAndOneDecodedThumbnailPerIndexEntry() throws Exception
	{
		List<Class<?>> screens = launcherScreens();
		// The manifest's launcher screens must be exactly GALLERIES, in the same order.
		assertEquals( Arrays.asList( GALLERIES ), screens );

		for( Class<?> gallery : screens )
		{
			AndromoActivity activity = startGallery( gallery );

			ActionBar actionBar = activity.getSupportActionBar();
			assertEquals( activity.getString( resource( activity, gallery, "activity_title", "string" ) ), actionBar.getTitle() );
			// A top-level gallery shows no Up.
			assertEquals( 0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP );

			int count = activity.getResources().getStringArray( resource( activity, gallery, "photo_index_files", "array" ) ).length;
			// Every index entry must be laid out at once, so the whole grid has to fit on the test
			// screen.
			assertEquals( count, recycler( activity ).getChildCount() );
			for( int i = 0; i < count; i++ )
			{
				ImageView thumbnail = cell( activity, i ).itemView.findViewById( R.id.thumbnail );
				// Compares the centre pixel of the shown thumbnail with that of the fully decoded
				// index asset.
				assertEquals( assetColour( activity, asset( activity, gallery, "photo_index_files", i ) ), colour( thumbnail.getDrawable() ) );
			}
		}
	}

	@Test
	public void aViewReboundBeforeItsLoadEndsKeepsItsNewPhotoAndACachedPhotoComesAtOnce() throws Exception
	{
		for( Class<?> gallery : GALLERIES )
		{
			AndromoActivity activity = build( gallery );
			// Keeps the executor that holds the first layout's loads, including the load of photo
			// 0 into this cell.
			PausedExecutorService firstLoads = loads;
			RecyclerView.ViewHolder cell = cell( activity, 0 );
			ImageView thumbnail = cell.itemView.findViewById( R.id.thumbnail );

			// The cell is rebound to the second photo, whose load ends before that of the first.
			holdLoads();
			recycler( activity ).getAdapter().onBindViewHolder( cell, 1 );
			finishLoads();
			// finishLoads runs whatever executor loads names, so it is pointed back at the first
			// one to end photo 0's load last.
			loads = firstLoads;
			finishLoads();
			assertEquals( assetColour( activity, asset( activity, gallery, "photo_index_files", 1 ) ), colour( thumbnail.getDrawable() ) );

			// The first photo is cached now: binding it again shows it at once, with no new load.
			holdLoads();
			recycler( activity ).getAdapter().onBindViewHolder( cell, 0 );
			assertFalse( loads.hasQueuedTasks() );
			// A cache hit leaves the tag null, so no pending load's tag check can match this view.
			assertNull( thumbnail.getTag() );
			assertEquals( assetColour( activity, asset( activity, gallery, "photo_index_files", 0 ) ), colour( thumbnail.getDrawable() ) );
		}
	}
}
