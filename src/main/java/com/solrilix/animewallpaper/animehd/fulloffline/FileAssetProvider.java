package com.solrilix.animewallpaper.animehd.fulloffline;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This content provider essentially encapsulates {@link AssetManager} and provides its assets to be used with
 * content-aware intents such as sharing through {@link android.content.Intent#ACTION_SEND}.
 * <p>
 * Files bundled as application assets have no file system path, so they are exposed through content:// URIs
 * instead. Every file is reported with the MIME type for JPEG images.
 */
public class FileAssetProvider extends ContentProvider
{
	private AssetManager assetManager;

	/**
	 * Builds a standard message to be used when file cannot be opened.<br />
	 *
	 * @param uri The requested file URI.
	 *
	 * @return The localized file-not-found message.
	 */
	private static  String fileNotFoundMessage( Uri uri )
	{
		return AndromoApplication.getInstance().getString( R.string.unable_to_open_file, uri );
	}

	/**
	 * @return the URI's path without its leading slash, or null when the URI has no path.
	 */
	private static String assetPath( Uri uri )
	{
		String path = uri.getPath();
		return path != null && ! path.isEmpty() ? path.substring( 1 ) : null;  // Trim the leading slash off
	}


	@Override
	public int delete( Uri uri, String selection, String[] selectionArgs )
	{
		return 0;
	}

	@Override
	public String getType( Uri uri )
	{
		// Every URI reports the JPEG type, whatever its extension. The share intent and query()
		// use the same type, so these must change together.
		return "image/jpeg";
	}

	@Override
	public Uri insert( Uri uri, ContentValues contentValues )
	{
		return null;
	}

	@Override
	public boolean onCreate()
	{
		// The asset manager is fetched once, and every open and query call reads through it.
		assetManager = getContext().getAssets();
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile( Uri uri, String mode ) throws FileNotFoundException
	{
		// The URI path is the asset path, e.g. "/Gallery/a.jpg" is opened as "Gallery/a.jpg".
		String uriPath = assetPath( uri );

		if( uriPath != null )
		{
			try
			{
				return assetManager.openFd( uriPath );
			}
			catch( IOException e )
			{
				// A missing asset surfaces as IOException. It is rethrown as FileNotFoundException
				// because that is the only checked exception this override may throw.
				throw new FileNotFoundException( fileNotFoundMessage( uri ) );
			}
		}
		else
		{
			throw new FileNotFoundException( fileNotFoundMessage( uri ) );
		}
	}

	@Override
	public ParcelFileDescriptor openFile( Uri uri, String mode )
	{
		return null;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile( Uri uri, String mimeTypeFilter, Bundle opts ) throws FileNotFoundException
	{
		// The MIME filter and options are not consulted, so this opens the same descriptor as
		// openAssetFile.
		String uriPath = assetPath( uri );

		if( uriPath != null )
		{
			try
			{
				return assetManager.openFd( uriPath );
			}
			catch( IOException e )
			{
				throw new FileNotFoundException( fileNotFoundMessage( uri ) );
			}
		}
		else
		{
			throw new FileNotFoundException( fileNotFoundMessage( uri ) );
		}
	}

	@Override
	public Cursor query( Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder )
	{
		String uriPath = assetPath( uri );

		// The size stays 0 when the asset cannot be opened, and a size of 0 drops the SIZE column
		// from the result.
		long fileSize = 0;
		if( uriPath != null )
		{
			try
			{
				AssetFileDescriptor fd = assetManager.openFd( uriPath );
				if( fd != null )
				{
					fileSize = fd.getLength();
					// The descriptor is opened only to read its length, so it is closed at once.
					fd.close();
				}
			}
			catch( IOException e )
			{
				// Do nothing.
			}
		}
		else
		{
			fileSize = 0;
		}

		String[] columns = fileSize == 0 ?
						new String[]{ MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA } :
						new String[]{ MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };

		MatrixCursor cursor = new MatrixCursor( columns );

		if( fileSize == 0 )
		{
			// Both DISPLAY_NAME and DATA hold only the last path segment, not a file system path.
			cursor.addRow( new Object[]{ uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() } );
		}
		else
		{
			cursor.addRow( new Object[]{ uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment() } );
		}

		return cursor;
	}

	@Override
	public int update( Uri uri, ContentValues contentValues, String selection, String[] selectionArgs )
	{
		return 0;
	}

}
