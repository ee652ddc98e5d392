/*
 * Runs once per gallery and drives the long-press "set as wallpaper" item of its second photo
 * through the storage permission flow. A grant copies the photo into the public Pictures folder,
 * announces it by broadcast and inserts it into MediaStore, then opens a set-as chooser on that
 * row. Other tests cover the rationale dialog, a denial, and setting the wallpaper directly
 * through WallpaperManager when no chooser can start.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import static com.solrilix.animewallpaper.animehd.fulloffline.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith( ParameterizedRobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class WallpaperTest
{
	@ParameterizedRobolectricTestRunner.Parameters( name = "{0}" )
	public static List<Object[]> galleries()
	{
		// Gives one row per gallery; "{0}" names each run after its class.
		return Arrays.asList( new Object[][]{ { GALLERIES[ 0 ] }, { GALLERIES[ 1 ] } } );
	}

	private final Class<?> gallery;
	private AndromoActivity activity;
	private MenuItem setAsWallpaper;
	/**
	 * The public Pictures subfolder that the copies are written to.
	 */
	private final File folder = new File( Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES ), "Best Anime HD Wallpaper" );

	public WallpaperTest( Class<?> gallery )
	{
		this.gallery = gallery;
	}

	@Before
	public void startGalleryAndLongPressItsSecondPhoto()
	{
		activity = startGallery( gallery );
		setAsWallpaper = menuItem( activity, 1, 1 );
	}

	@Test
	public void aGrantCopiesThePhotoAndOffersTheSetAsChooserOnItsMediaRowAndASecondSetMakesANewFile() throws Exception
	{
		activity.onContextItemSelected( setAsWallpaper );
		ShadowActivity.PermissionsRequest request = shadowOf( activity ).getLastRequestedPermission();
		assertArrayEquals( new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, request.requestedPermissions );
		// Granted in the shadow too, so later permission checks agree with the result delivered
		// next.
		shadowOf( RuntimeEnvironment.getApplication() ).grantPermissions( Manifest.permission.WRITE_EXTERNAL_STORAGE );
		activity.onRequestPermissionsResult( request.requestCode, request.requestedPermissions, new int[]{ PackageManager.PERMISSION_GRANTED } );

		File copy = new File( folder, "wallpaper.jpg" );
		byte[] photo = assetBytes( activity, asset( activity, gallery, "photo_files", 1 ) );
		assertArrayEquals( photo, Files.readAllBytes( copy.toPath() ) );
		assertEquals( "file://" + copy.getAbsolutePath(),
						shadowOf( RuntimeEnvironment.getApplication() ).getBroadcastIntents().get( 0 ).getDataString() );
		// MediaStore gets a row whose DATA column is the copy's path.
		assertEquals( copy.getAbsolutePath(),
						shadowOf( activity.getContentResolver() ).getInsertStatements().get( 0 ).getContentValues().getAsString( MediaStore.Images.Media.DATA ) );

		Intent chooser = shadowOf( activity ).getNextStartedActivity();
		assertEquals( Intent.ACTION_CHOOSER, chooser.getAction() );
		Intent setAs = chooser.getParcelableExtra( Intent.EXTRA_INTENT );
		assertEquals( Intent.ACTION_ATTACH_DATA, setAs.getAction() );
		assertEquals( "image/*", setAs.getType() );
		// Rebuilding the Uri from its own id proves it is a row of EXTERNAL_CONTENT_URI.
		assertEquals( ContentUris.withAppendedId( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId( setAs.getData() ) ), setAs.getData() );

		// With the permission already granted, the copy happens at once under a new name,
		// wallpaper1.jpg, and wallpaper.jpg stays as it was.
		activity.onContextItemSelected( setAsWallpaper );
		assertArrayEquals( photo, Files.readAllBytes( new File( folder, "wallpaper1.jpg" ).toPath() ) );
		assertArrayEquals( photo, Files.readAllBytes( copy.toPath() ) );
		assertEquals( Intent.ACTION_CHOOSER, shadowOf( activity ).getNextStartedActivity().getAction() );
	}

	@Test
	public void theRationaleAsksOnlyOnOkAndADenialCopiesNothing()
	{
		// Makes the app show its rationale dialog before any request.
		shadowOf( activity.getPackageManager() ).setShouldShowRequestPermissionRationale( Manifest.permission.WRITE_EXTERNAL_STORAGE, true );

		activity.onContextItemSelected( setAsWallpaper );
		clickLatestDialog( DialogInterface.BUTTON_NEGATIVE );
		// Cancelling the rationale asks for nothing.
		assertNull( shadowOf( activity ).getLastRequestedPermission() );

		activity.onContextItemSelected( setAsWallpaper );
		clickLatestDialog( DialogInterface.BUTTON_POSITIVE );
		ShadowActivity.PermissionsRequest request = shadowOf( activity ).getLastRequestedPermission();
		assertArrayEquals( new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, request.requestedPermissions );

		activity.onRequestPermissionsResult( request.requestCode, request.requestedPermissions, new int[]{ PackageManager.PERMISSION_DENIED } );
		// A denial writes no file and no MediaStore row.
		assertFalse( new File( folder, "wallpaper.jpg" ).exists() );
		assertTrue( shadowOf( activity.getContentResolver() ).getInsertStatements().isEmpty() );
	}

	private void clickLatestDialog( int button )
	{
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue( dialog.isShowing() );
		dialog.getButton( button ).performClick();
		// Runs the work that the click posted to the main looper.
		shadowOf( Looper.getMainLooper() ).idle();
	}

	@Test
	public void withoutAChooserTheWallpaperIsSetDirectlyAndOnlyItsOwnChangeIsToasted() throws Exception
	{
		shadowOf( RuntimeEnvironment.getApplication() ).grantPermissions( Manifest.permission.WRITE_EXTERNAL_STORAGE );
		// startActivity now throws ActivityNotFoundException for an intent that no activity
		// resolves, so the set-as chooser can't start and the direct path is taken.
		shadowOf( RuntimeEnvironment.getApplication() ).checkActivities( true );
		ShadowWallpaperManager wallpaperManager = shadowOf( WallpaperManager.getInstance( activity ) );

		// Where the app may not set the wallpaper itself, the user is told it failed.
		wallpaperManager.setIsSetWallpaperAllowed( false );
		activity.onContextItemSelected( setAsWallpaper );
		assertEquals( activity.getString( R.string.failed_to_set_wallpaper ), ShadowToast.getTextOfLatestToast() );
		// No system wallpaper was written.
		assertNull( wallpaperManager.getBitmap( WallpaperManager.FLAG_SYSTEM ) );

		wallpaperManager.setIsSetWallpaperAllowed( true );
		activity.onContextItemSelected( setAsWallpaper );
		// Once setting is allowed, the second photo becomes the system wallpaper.
		assertEquals( assetColour( activity, asset( activity, gallery, "photo_files", 1 ) ),
						colour( wallpaperManager.getBitmap( WallpaperManager.FLAG_SYSTEM ) ) );

		for( int change = 0; change < 2; change++ )
		{
			activity.sendBroadcast( new Intent( Intent.ACTION_WALLPAPER_CHANGED ) );
			shadowOf( Looper.getMainLooper() ).idle();
			assertEquals( activity.getString( R.string.wallpaper_set_successfully ), ShadowToast.getTextOfLatestToast() );
			// The count stays at 2, the failure toast plus one success toast, so the second change
			// adds no toast.
			assertEquals( 2, ShadowToast.shownToastCount() );
		}
	}
}
