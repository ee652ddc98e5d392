/*
 * Binds the shared photo screen to Gallery126365: its Up parent, title, photo list and an asset
 * folder that ends in "/".
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

/**
 * The photo screen of Gallery126365.
 */
public class Gallery126365_Content extends PhotoContentActivity
{
	public Gallery126365_Content()
	{
		super( Gallery126365.class, R.string.Gallery126365_activity_title, R.array.Gallery126365_photo_files,
						"Gallery126365/gallery_737337_622955_126365/" );
	}
}
