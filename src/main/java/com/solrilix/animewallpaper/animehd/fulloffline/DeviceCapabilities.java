/*
 * Asks WallpaperManager through the Application instance, so it must not run before
 * AndromoApplication.onCreate.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import android.app.WallpaperManager;

/**
 * What this device can do for the app.
 */
public final class DeviceCapabilities
{
	/**
	 * @return true when the device has no wallpaper to set.
	 */
	public static boolean isWallpaperUnsupported()
	{
		return ! WallpaperManager.getInstance( AndromoApplication.getInstance() ).isWallpaperSupported();
	}
}
