/*
 * Follows the second cell's share item to the chooser and the ACTION_SEND intent it wraps. It then
 * reads the EXTRA_STREAM Uri back through the ContentResolver, and the bytes, type, display name
 * and size must all match the asset. A second test reads a Uri whose asset doesn't exist.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import static com.solrilix.animewallpaper.animehd.fulloffline.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith( RobolectricTestRunner.class )
public class ShareTest
{
	@Test
	public void aSharedPhotoIsServedToTheReceiverByFileAssetProvider() throws Exception
	{
		for( Class<?> gallery : GALLERIES )
		{
			AndromoActivity activity = startGallery( gallery );
			activity.onContextItemSelected( menuItem( activity, 1, 3 ) );

			Intent chooser = shadowOf( activity ).getNextStartedActivity();
			assertEquals( activity.getString( R.string.share_using ), chooser.getCharSequenceExtra( Intent.EXTRA_TITLE ).toString() );
			Intent send = chooser.getParcelableExtra( Intent.EXTRA_INTENT );
			assertEquals( Intent.ACTION_SEND, send.getAction() );
			assertEquals( "image/jpeg", send.getType() );
			Uri stream = send.getParcelableExtra( Intent.EXTRA_STREAM );

			byte[] photo = assetBytes( activity, asset( activity, gallery, "photo_files", 1 ) );
			ContentResolver resolver = activity.getContentResolver();
			try( InputStream in = resolver.openInputStream( stream ) )
			{
				// The receiver must get the asset's bytes unchanged.
				assertArrayEquals( photo, in.readAllBytes() );
			}
			assertEquals( "image/jpeg", resolver.getType( stream ) );
			try( Cursor cursor = resolver.query( stream, null, null, null, null ) )
			{
				assertTrue( cursor.moveToFirst() );
				// The display name is the Uri's last segment, and the size is the asset's length
				// in bytes.
				assertEquals( stream.getLastPathSegment(), cursor.getString( cursor.getColumnIndex( MediaStore.MediaColumns.DISPLAY_NAME ) ) );
				assertEquals( photo.length, cursor.getLong( cursor.getColumnIndex( MediaStore.MediaColumns.SIZE ) ) );
			}
		}
	}

	@Test
	public void aMissingAssetIsRefusedWithUnableToOpenFileAndHasNoSize()
	{
		// A content Uri in the provider's authority that names an asset that is not there.
		Uri missing = Uri.parse( "content://com.solrilix.animewallpaper.animehd.fulloffline.provider.FileAssetProvider/Gallery126365/missing.jpg" );
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

		FileNotFoundException refusal = assertThrows( FileNotFoundException.class, () -> resolver.openInputStream( missing ) );
		// The message is the unable_to_open_file string formatted with the Uri.
		assertEquals( RuntimeEnvironment.getApplication().getString( R.string.unable_to_open_file, missing ), refusal.getMessage() );
		try( Cursor cursor = resolver.query( missing, null, null, null, null ) )
		{
			assertTrue( cursor.moveToFirst() );
			// The query still yields a row, but it has no SIZE column.
			assertEquals( -1, cursor.getColumnIndex( MediaStore.MediaColumns.SIZE ) );
		}
	}
}
