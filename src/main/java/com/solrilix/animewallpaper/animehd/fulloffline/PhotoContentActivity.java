/*
 * Concrete screens pass only four values to the constructor. onCreate lets the base class set the
 * photo_content layout and the action bar, then titles the screen. It then joins assetFolder with
 * the array entry at the intent's index and decodes that asset at full size into R.id.photo. Up's
 * parent is the one gallery class that getParentClassNamesArray returns.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * A gallery's photo screen: shows the photo at the extra "index_position" of the gallery's photo
 * files, titled like the gallery, with Up back to it.
 */
public abstract class PhotoContentActivity extends AndromoActivity
{
	/**
	 * Holds no state and is shared by every photo screen.
	 */
	private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();

	private final Class<?> galleryClass;
	private final int      titleId;
	private final int      photoFilesId;
	private final String   assetFolder;

	protected PhotoContentActivity( Class<?> galleryClass, int titleId, int photoFilesId, String assetFolder )
	{
		this.galleryClass = galleryClass;
		this.titleId = titleId;
		this.photoFilesId = photoFilesId;
		this.assetFolder = assetFolder;
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setToolbarTitle( titleId );

		// A missing extra means index 0, and the index must lie inside the photo files array.
		// Example: index 1 appends the array's second entry to the folder.
		int index = getIntent().getIntExtra( "index_position", 0 );
		String photoAssetPath = assetFolder + getResources().getStringArray( photoFilesId )[ index ];
		try( InputStream in = getAssets().open( photoAssetPath ) )
		{
			( (ImageView) findViewById( R.id.photo ) ).setImageBitmap( BitmapFactory.decodeStream( in ) );
		}
		catch( IOException e )
		{
			// A missing asset is only logged; the photo view stays empty.
			e.printStackTrace();
		}
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString( titleId );
	}

	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Photo";
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		return new String[]{ galleryClass.getName() };
	}

	@Override
	protected boolean isDetailActivity()
	{
		return true;
	}

	@Override
	protected boolean isParentReachable()
	{
		return navigationHelper.isReachable( this, "material" );
	}

	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

	@Override
	protected void setContentView()
	{
		setContentView( R.layout.photo_content );
	}
}
