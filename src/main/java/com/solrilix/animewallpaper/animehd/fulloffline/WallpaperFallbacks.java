/*
 * Reads the device's wallpaper policy through the Application instance. hasFallback gives the same
 * answer as isRestricted, and showFallback shows the failed_to_set_wallpaper toast for the long
 * duration.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import android.app.Activity;
import android.app.WallpaperManager;
import android.widget.Toast;

/**
 * What the galleries do where the wallpaper cannot be set directly.
 */
public final class WallpaperFallbacks
{
	/**
	 * @return true when this app may not set the wallpaper itself, so the "set as" chooser must be used.
	 */
	public static boolean isRestricted()
	{
		return ! WallpaperManager.getInstance( AndromoApplication.getInstance() ).isSetWallpaperAllowed();
	}

	/**
	 * @return true when neither the chooser nor a direct set can work, and the user is told so.
	 */
	public static boolean hasFallback()
	{
		return isRestricted();
	}

	public static void showFallback( Activity activity )
	{
		Toast.makeText( activity, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG ).show();
	}
}
