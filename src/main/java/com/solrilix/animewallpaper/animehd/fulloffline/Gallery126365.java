/*
 * Shows the app's bundled wallpaper images from assets in a scrolling grid and lets the user open,
 * share or set them as wallpaper. Tapping a cell starts a detail activity with the cell position
 * as "index_position". A long press opens a context menu. Its item id carries the photo position
 * and its group id picks the action, and onContextItemSelected reads both back. Setting a
 * wallpaper first asks for storage permission, keeping the photo index in pendingPhotoIndex until
 * onRequestPermissionsResult resumes. It then copies the asset into the public Pictures folder,
 * resolves a MediaStore URI and offers an ACTION_ATTACH_DATA chooser, using WallpaperManager
 * directly when no chooser target exists. wallpaperPending links the direct wallpaper calls to the
 * change receiver, which shows the success toast.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery126365 extends AndromoActivity
{
	/**
	 * Static, so every instance of this activity shares one helper; isParentReachable queries it
	 * with the "material" key.
	 */
	private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();

	/**
	 * -1 means not yet resolved; onCreate asks LayoutResolver only while the value is still -1.
	 */
	int layoutId = -1;

	private int         selectedIndex = -1;
	protected RecyclerView  recyclerView;

	PhotoAdapter photoAdapter;

	protected RecyclerView.LayoutManager layoutManager;

	/**
	 * Computed once per instance. It decides both whether the wallpaper menu item appears and
	 * whether setAsWallpaper does anything.
	 */
	private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
	private boolean shareEnabled = true;

	/**
	 * Set true just before WallpaperManager.setStream is called and reset on failure. A
	 * wallpaper-changed broadcast that arrives while this is false produces no toast.
	 */
	private boolean wallpaperPending = false;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only listens while the activity
	 * exists.
	 */
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();

	private class WallpaperChangeReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive( Context context, Intent intent )
		{
			if( wallpaperPending )
			{
				Toast.makeText( context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG ).show();
				wallpaperPending = false;
			}
		}
	}

	private Uri copyPhotoToGallery( int index, boolean forBackground )
	{
		String photoFile = getPhotoAssetPath( index );
		Uri result = null;
		if( photoFile != "" )
		{
			Uri photoFileUri = Uri.parse( photoFile );

			if( photoFileUri != null )
			{
				String name = photoFileUri.getLastPathSegment();
				// Keeps the extension including its dot, e.g. "pic.jpg" gives ".jpg".
				String ext = name.substring( name.lastIndexOf( "." ) );

				// For wallpaper use the base name is replaced but the extension kept. For example
				// "pic.png" becomes "wallpaper.png", or "wallpaper1.png" if that name is already
				// taken.
				if( forBackground )
				{
					if( name != null && ! "".equals( name ) )
					{
						ext = name.substring( name.lastIndexOf( "." ) );
						name = "wallpaper";
					}
					else
					{
						name = "wallpaper";
						ext = ".jpg";
					}
				}
				else
				{
					if( name == null || "".equals( name ) )
					{
						name = "image";
						ext = ".jpg";
					}
				}

				File path;
				// The public-directory API starts at Froyo; older devices build the same Pictures
				// path by hand from the storage root.
				if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO )
				{
					path = new File( Environment.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_PICTURES ), File.separator + "Best Anime HD Wallpaper" );
				}
				else
				{
					path = new File( Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Best Anime HD Wallpaper" );
				}

				if( ! path.exists() )
				{
					path.mkdirs();
				}

				String fullName = path.getAbsolutePath();
				if( fullName != null )
				{
					fullName = buildUniqueFilePath( fullName, name, ext );
				}

				File newFile = null;
				if( fullName != null )
				{
					result = Uri.parse( fullName );
					if( result != null )
					{
						newFile = new File( result.getPath() );
					}
				}

				if( newFile != null )
				{
					AssetManager assetManager = this.getResources().getAssets();

					AssetFileDescriptor afd;
					try
					{
						afd = assetManager.openFd( photoFile );

						copyAssetToFile( afd, newFile );

						// Tell the media scanner about the new file so that it is immediately available to
						// the user.
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						mediaScanIntent.setData(result);
						sendBroadcast(mediaScanIntent);
					}
					catch( IOException e )
					{
						e.printStackTrace();
						// A partial copy is removed, so the caller finds no file to offer.
						newFile.delete();
					}
				}
			}
		}

		return result;
	}

	/**
	 * Supplies one grid cell per entry of the photo_index_files array and loads thumbnails through
	 * the shared BitmapCache.
	 */
	public final class PhotoAdapter extends RecyclerView.Adapter
	{
		private       Context context;
		private final LayoutInflater inflater;

		int      photoArrayId = R.array.Gallery126365_photo_index_files;
		Resources resources   = getResources();
		/**
		 * Read while the adapter is constructed. These are thumbnail file names; full images come
		 * from the photo_files array, and both arrays are indexed by the same position.
		 */
		String[] photoNames   = resources.getStringArray( photoArrayId );
		private BitmapCache imageLoader = null;

		public PhotoAdapter( Context context )
		{
			this.context = context;
			inflater = LayoutInflater.from( context );
			imageLoader = BitmapCache.getInstance(context);
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
		{
			final LayoutInflater layoutInflater = LayoutInflater.from( parent.getContext() );
			final View view = layoutInflater.inflate( R.layout.index_grid_entry, parent, false );
			return new PhotoViewHolder( view );
		}

		@Override
		public final void onBindViewHolder( RecyclerView.ViewHolder holder, final int position )
		{
			PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
			if( photoViewHolder != null )
			{
				if( photoViewHolder.thumbnail != null )
				{
					// Thumbnails live in the same asset folder as the full images, so the path is
					// folder plus the thumbnail name at this position.
					String thumbPath = "Gallery126365/gallery_737337_622955_126365/" + photoNames[ position ];
					ThumbnailLoadTask thumbnailLoadTask = new ThumbnailLoadTask( photoViewHolder.thumbnail, thumbPath );

					// The view is tagged with the path before the cache lookup. On a cache hit the
					// drawable is set at once and the tag is cleared below.
					photoViewHolder.thumbnail.setTag( thumbPath );

					BitmapDrawable drawable = imageLoader.getDrawable( thumbPath, thumbnailLoadTask );
					if( drawable != null )
					{
						photoViewHolder.thumbnail.setImageDrawable( drawable );
						photoViewHolder.thumbnail.setTag( null );
					}
				}
			}
		}

		@Override
		public final int getItemCount()
		{
			return photoNames.length;
		}

		public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
						View.OnCreateContextMenuListener
		{

			ImageView thumbnail = null;

			public PhotoViewHolder( View itemView )
			{
				super( itemView );
				itemView.setOnClickListener( this );
				// A context menu listener is attached only when at least one action exists, so a
				// long press otherwise shows no menu.
				if( wallpaperEnabled || shareEnabled )
				{
					itemView.setOnCreateContextMenuListener( this );
				}

				thumbnail = itemView.findViewById( R.id.thumbnail );
				if( thumbnail != null )
				{
					// Uses thumbnailSize, which onCreate computes before it creates the adapter.
					// That order gives every cell the same square size.
					thumbnail.setLayoutParams( new LinearLayout.LayoutParams( thumbnailSize, thumbnailSize ) );
				}
			}

			@Override
			public final void onClick( View view )
			{
				int selectedIndex = getAdapterPosition();
				try
				{

					// The detail class is loaded by name. If it cannot be found, the tap is
					// ignored without any message.
					Class contentClass = Class.forName( "com.solrilix.animewallpaper.animehd.fulloffline.Gallery126365_Content" );
					Intent intent = new Intent( Gallery126365.this, contentClass );
					intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
					intent.putExtra( "index_position", selectedIndex );

					IntentLauncher.launch( Gallery126365.this, intent );
				}
				catch( ClassNotFoundException e )
				{
					// Do nothing.
				}
			}

			@Override
			public final void onCreateContextMenu( ContextMenu menu, View v,
											 ContextMenu.ContextMenuInfo menuInfo )
			{
				// The item id stores the adapter position and the group id the action: 1 for
				// wallpaper, 3 for share. onContextItemSelected switches on the same numbers.
				int photoIndex = getAdapterPosition();
				menu.setHeaderTitle( R.string.photo_context_menu_title );

				if( wallpaperEnabled )
				{
					menu.add( 1, photoIndex, 0, R.string.photo_context_menu_wallpaper );
				}

				if( shareEnabled )
				{
					menu.add( 3, photoIndex, 0, R.string.photo_context_menu_share );
				}
			}
		}
	}

	private int thumbnailSize = 0;
	private int columnCount = 0;
	private int layoutType = 1;

	/**
	 * Returns "" when the photo_files entry at index is empty; otherwise returns the asset path
	 * under the gallery folder. index must lie within that array.
	 */
	private String getPhotoAssetPath( int index )
	{
		String result = "";

		String[] photoFiles = getResources().getStringArray( R.array
			.Gallery126365_photo_files );
		if( ! "".equals( photoFiles[ index ] ) )
		{
			result = "Gallery126365/gallery_737337_622955_126365/" + photoFiles[ index ];
		}

		return result;
	}

	private static String buildUniqueFilePath(
					String dirName, String fileName, String extension )
	{
		String fullName = fileName + extension;

		File file = new File( dirName, fullName );
		int counter = 0;
		while( file.exists() )
		{
			counter++;
			fullName = fileName + counter + extension;

			file = new File( dirName, fullName );
		}

		return "file://" + dirName + File.separator + fullName;
	}

	private static void copyAssetToFile( AssetFileDescriptor afd, File file )
					throws IOException
	{
		InputStream in = null;
		OutputStream out = null;

		try
		{
			// Copies in 8 KB chunks; read returns -1 at end of stream, which ends the loop.
			byte[] buffer = new byte[8192];
			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(
							new FileOutputStream(file));

			while( true )
			{

              int length = in.read( buffer );
              if( length == -1 )
              {
              	break;
              }


				out.write( buffer, 0, length );
			}
		}
		catch( IOException e )
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			// Closing the buffered output stream flushes its last bytes, so an error while closing
			// is rethrown rather than ignored, and the caller deletes the file.
			try
			{
				if( in != null )
				{
					in.close();
				}

				if( out != null )
				{
					out.close();
				}
			}
			catch( IOException e )
			{
				e.printStackTrace();
				throw e;
			}
		}

	}

	/**
	 * Sets the photo at index as wallpaper. It does nothing unless wallpaperEnabled is true.
	 */
	private void setAsWallpaper( int index )
	{
		if( wallpaperEnabled )
		{
			// From Gingerbread on, or when WallpaperFallbacks reports a restriction, the image
			// goes through a gallery copy and a system chooser. Otherwise the asset stream is
			// handed straight to WallpaperManager.
			if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallbacks.isRestricted() )
			{
				if( wallpaperEnabled )
				{
					String photoAssetPath = getPhotoAssetPath( index );
					Uri uri = null;
					if( photoAssetPath != "" )
					{
						// wallpaperEnabled is true on this path, so the copy is saved under the
						// "wallpaper" base name.
						Uri copyUri = copyPhotoToGallery( index, wallpaperEnabled );
						File photoFile = new File( copyUri.getPath() );
						final String absPath = photoFile.getAbsolutePath();

						ContentResolver contentResolver = getContentResolver();
						// Looks for an existing MediaStore row whose DATA column matches the
						// copied file's path and builds its content URI from the _ID. If there is
						// none but the file exists, a new row is inserted with that path instead.
						Cursor cursor = contentResolver.query( MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										new String[]{ MediaStore.Images.Media._ID },
										MediaStore.Images.Media.DATA + "=? ",
										new String[]{ absPath }, null );
						if( cursor != null && cursor.moveToFirst() )
						{
							int idColumn = cursor.getColumnIndex( MediaStore.Images.ImageColumns._ID );
							int id = cursor.getInt( idColumn );
							Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
							uri = Uri.withAppendedPath( baseUri, String.valueOf( id ) );
						}
						else if( photoFile.exists() )
						{
							ContentValues thisContentValues = new ContentValues();
							thisContentValues.put( MediaStore.Images.ImageColumns.DATA, absPath );
							uri = contentResolver
											.insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, thisContentValues );
						}

						if( cursor != null )
						{
							cursor.close();
						}

						if( uri != null )
						{
							// ACTION_ATTACH_DATA with an image type lets the user pick any app
							// that can use the image, such as a wallpaper setter. NEW_TASK is
							// added to the chooser intent.
							Intent intent = new Intent( Intent.ACTION_ATTACH_DATA ).setDataAndType( uri, "image/*" );

							intent.putExtra( "mimeType", "image/*" );

							intent = Intent.createChooser(
											intent, getString( R.string.set_as_chooser_title ) );
							intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

							String referer = getActivityTitleForAnalytics();
							try
							{
								startActivity( intent );
							}
							catch( ActivityNotFoundException e )
							{
								// When no activity can handle the chooser, an app-specific
								// fallback is preferred. Only without one is the wallpaper set
								// directly from the asset.
								if( WallpaperFallbacks.hasFallback() )
								{
									WallpaperFallbacks.showFallback( this );
								}
								else
								{
									try
									{
										if( photoAssetPath != "" )
										{
											try
											{
												// Raised before setStream so that the
												// wallpaper-changed broadcast this call causes finds
												// it set and shows the success toast.
												wallpaperPending = true;
												try( InputStream in = this.getResources().getAssets().open(photoAssetPath) )
												{
													WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
													wallpaperManager.setStream(in);
												}

												referer = getActivityTitleForAnalytics();
											}
											catch( IOException exception )
											{
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									}
									catch( NullPointerException exception )
									{
										// Do nothing.
									}
								}
							}
						}
					}
				}
			}
			else if( wallpaperEnabled )
			{
				// Pre-Gingerbread devices skip the copy and MediaStore steps and set the wallpaper
				// directly from the asset stream.
				try
				{
					String photoAssetPath = getPhotoAssetPath( index );
					if( photoAssetPath != "" )
					{
						wallpaperPending = true;
						try( InputStream in = getResources().getAssets().open( photoAssetPath ) )
						{
							final WallpaperManager wallpaperManager = WallpaperManager.getInstance( this );
							wallpaperManager.setStream( in );
						}

						String referer = getActivityTitleForAnalytics();
					}
				}
				catch( IOException exception )
				{
					wallpaperPending = false;
					Toast.makeText( this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG ).show();
				}
			}
		}
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString( R.string.Gallery126365_activity_title );
	}

	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Photo Index";
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray( R.array.activity_000_classes );
	}

	@Override
	protected boolean isDetailActivity()
	{
		return false;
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
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected( MenuItem item )
	{
		boolean result = true;
		// The item id holds the photo position stored by onCreateContextMenu.
		int position = item.getItemId();
		// An item id of RecyclerView.NO_POSITION is not a photo position, so the item is left to
		// the superclass.
		if( position != RecyclerView.NO_POSITION )
		{
			switch( item.getGroupId() )
			{
				case 1:
					if( wallpaperEnabled )
					{
						// Both values are kept so that onRequestPermissionsResult, under request
						// code 2, can continue with the same photo once permission is granted.
						permissionRequestCode = 2;
						pendingPhotoIndex = position;

						if( ContextCompat.checkSelfPermission(this,
										Manifest.permission.WRITE_EXTERNAL_STORAGE ) !=
										PackageManager.PERMISSION_GRANTED )
						{
							// When a rationale is due, the request is only made after the user
							// presses OK in the dialog; Cancel leaves the wallpaper unset.
							if( ActivityCompat.shouldShowRequestPermissionRationale( this,
											Manifest.permission.WRITE_EXTERNAL_STORAGE ) )
							{
								String message = getString( R.string.file_save_permission_request );
								DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
								{
									@Override
									public final void onClick( DialogInterface dialogInterface, int which )
									{
										switch( which )
										{
											case DialogInterface.BUTTON_POSITIVE:
												ActivityCompat.requestPermissions( Gallery126365.this,
																new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
																permissionRequestCode );
												break;
										}
									}
								};

								final android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder( this );
								alertBuilder.setMessage( message ).setPositiveButton( android.R.string.ok, clickListener ).setNegativeButton( android.R.string.cancel,
												clickListener ).create().show();
							}
							else
							{
								ActivityCompat.requestPermissions( this,
												new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
												2 );

							}
						}
						else
						{
							setAsWallpaper( pendingPhotoIndex );
						}
					}
					break;
				// Group 2 is never added to the menu here; it is consumed with no action and
				// returns true.
				case 2:

					break;
				case 3:
					if( shareEnabled )
					{
						Intent intent = null;
						if( shareEnabled )
						{
							Intent shareIntent = new Intent( Intent.ACTION_SEND );
							shareIntent.setType( "image/jpeg" );

							String photoAssetPath = getPhotoAssetPath( position );
							if( photoAssetPath != "" )
							{
								String uriString = "content://com.solrilix.animewallpaper.animehd.fulloffline" +
												".provider.FileAssetProvider/" + photoAssetPath;
								shareIntent.putExtra( Intent.EXTRA_STREAM, Uri.parse( uriString ) );
								intent = Intent.createChooser( shareIntent, getString( R.string.share_using ) );
							}
						}

						if( intent != null )
						{
							startActivity( intent );
						}
					}
					break;
				default:
					// Groups not handled here, including menus added by the superclass, go back to
					// the superclass.
					result = super.onContextItemSelected( item );
			}
		}
		else
		{
			result = super.onContextItemSelected( item );
		}

		return result;
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// Paired with unregisterReceiver in onDestroy; the receiver only toasts while
		// wallpaperPending is set.
		final IntentFilter wallpaperFilter = new IntentFilter( Intent.ACTION_WALLPAPER_CHANGED );
		registerReceiver( wallpaperChangeReceiver, wallpaperFilter );

		if( layoutId == - 1 )
		{
			layoutId = LayoutResolver.resolveLayoutId( this );
		}

		setToolbarTitle( R.string.Gallery126365_activity_title );

		recyclerView = findViewById( R.id.recycler );
		if( recyclerView != null )
		{
			Display display = ( (WindowManager) getSystemService( Context.WINDOW_SERVICE ) ).getDefaultDisplay();

			// Worked example for a 1080x1920 screen: minDimen = min(360, 640) = 360, giving 3
			// columns and 360px cells. For 1920x1080: minDimen = 360, 1920/360 = 5 with a
			// remainder, so 6 columns of 1920/6 = 320px.
			final int minDimen = Math.min( display.getWidth() / 3, display.getHeight() / 3 );
			thumbnailSize = minDimen;

			columnCount = display.getWidth() / minDimen;

			if( (double) columnCount < ( (double) display.getWidth() / minDimen ) )
			{
				columnCount++;
			}

			thumbnailSize = display.getWidth() / columnCount;


			recyclerView.setHasFixedSize( true );
			// layoutType is fixed at 1, which selects the grid; spacing decoration is added only
			// for that grid layout.
			switch( layoutType )
			{
				case 0:
				{
					layoutManager = new LinearLayoutManager( this );
					break;
				}

				case 1:
				{
					layoutManager = new GridLayoutManager( this, columnCount );
					break;
				}

				default:
				{
					layoutManager = new LinearLayoutManager( this );
					break;
				}
			}

			recyclerView.setLayoutManager( layoutManager );

			// Created after thumbnailSize is final, because each view holder reads it when it is
			// built.
			photoAdapter = new PhotoAdapter(this);

			if( layoutType == 1 )
			{
				recyclerView.addItemDecoration( new GridSpacingDecoration(this) );
			}

			recyclerView.setAdapter( photoAdapter );
		}


		LinearLayout contentAdLayout = findViewById( R.id.contentAdLayout );

		AdBannerLoader.loadInto(this, contentAdLayout);
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		return super.onCreateOptionsMenu( menu );
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Unregisters the receiver registered in onCreate, so no wallpaper broadcasts reach it
		// after destruction.
		unregisterReceiver( wallpaperChangeReceiver );
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		return super.onOptionsItemSelected( item );
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	private int pendingPhotoIndex;
	int permissionRequestCode;

	@Override
	public void onRequestPermissionsResult( int requestCode, String[] permissions,
											int[] grantResults )
	{
		switch( requestCode )
		{
			case 2:
			{
				// An empty result array means the request was interrupted. A denial is ignored, so
				// the wallpaper is only set once permission is granted.
				if( grantResults.length > 0 )
				{

					boolean permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
					if( permissionGranted )
					{
						setAsWallpaper(pendingPhotoIndex);
					}
				}

				break;
			}

			default:
			{
				super.onRequestPermissionsResult( requestCode, permissions, grantResults );
				break;
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void setContentView()
	{
		// Supplies the layout that holds the recycler and ad container looked up in onCreate.
		setContentView( R.layout.photo_index_main );
	}
}
