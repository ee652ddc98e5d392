/*
 * Follows a tap from a gallery cell to its photo screen and back. The started intent is checked,
 * then fed to a freshly built photo screen whose title, Up arrow, photo and Up press are checked
 * in turn.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import static com.solrilix.animewallpaper.animehd.fulloffline.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class OpenPhotoTest
{
	@Test
	public void aTapOnTheSecondThumbnailShowsTheSecondPhotoWithUpBackToTheGallery() throws Exception
	{
		for( Class<?> gallery : GALLERIES )
		{
			AndromoActivity activity = startGallery( gallery );
			cell( activity, 1 ).itemView.performClick();

			Intent started = shadowOf( activity ).getNextStartedActivity();
			assertEquals( gallery.getName() + "_Content", started.getComponent().getClassName() );
			// The default of -1 tells a missing extra apart from index 0.
			assertEquals( 1, started.getIntExtra( "index_position", -1 ) );

			AndromoActivity photoScreen = Robolectric.buildActivity( Class.forName( gallery.getName() + "_Content" ).asSubclass( AndromoActivity.class ), started ).setup().get();
			ActionBar actionBar = photoScreen.getSupportActionBar();
			// The photo screen shows the gallery's title.
			assertEquals( activity.getTitle(), actionBar.getTitle() );
			assertEquals( ActionBar.DISPLAY_HOME_AS_UP, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP );
			ImageView photo = photoScreen.findViewById( R.id.photo );
			// The photo comes from photo_files, not from the thumbnails' photo_index_files.
			assertEquals( assetColour( activity, asset( activity, gallery, "photo_files", 1 ) ), colour( photo.getDrawable() ) );

			// A handled home press returns true, starts the gallery and finishes the photo screen.
			assertTrue( photoScreen.onOptionsItemSelected( new RoboMenuItem( android.R.id.home ) ) );
			assertEquals( gallery.getName(), shadowOf( photoScreen ).getNextStartedActivity().getComponent().getClassName() );
			assertTrue( photoScreen.isFinishing() );
		}
	}
}
