/*
 * Runs each launcher screen through startGallery so that its loads have ended. It counts the
 * laid-out cells whose thumbnail holds a drawable, then draws the decor view into an ARGB_8888
 * bitmap of its laid-out size.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import static com.solrilix.animewallpaper.animehd.fulloffline.Screens.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app under Robolectric, its host here: opens each launcher screen that the manifest
 * declares, prints its title and how many thumbnails it shows once they are loaded, and writes a
 * PNG of the screen to target/. Run it with: mvn test -Dtest=StartApp
 */
@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		for( Class<?> screen : launcherScreens() )
		{
			AndromoActivity activity = startGallery( screen );
			int shown = 0;
			// Only cells that were laid out are counted.
			for( int i = 0; i < recycler( activity ).getChildCount(); i++ )
			{
				ImageView thumbnail = recycler( activity ).getChildAt( i ).findViewById( R.id.thumbnail );
				shown += thumbnail.getDrawable() != null ? 1 : 0;
			}
			System.out.println( activity.getSupportActionBar().getTitle() + ": " + shown + " thumbnails" );

			View window = activity.getWindow().getDecorView();
			// A window that was never laid out has a width or height of 0, which createBitmap
			// rejects.
			Bitmap picture = Bitmap.createBitmap( window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888 );
			window.draw( new Canvas( picture ) );
			// target/ must already exist, because FileOutputStream doesn't create folders.
			try( OutputStream out = new FileOutputStream( "target/" + screen.getSimpleName() + ".png" ) )
			{
				// PNG is lossless, so the quality of 100 has no effect.
				picture.compress( Bitmap.CompressFormat.PNG, 100, out );
			}
		}
	}
}
