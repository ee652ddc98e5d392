/*
 * Binds the shared photo screen to Gallery126366: its Up parent, title, photo list and an asset
 * folder that ends in "/".
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

/**
 * The photo screen of Gallery126366.
 */
public class Gallery126366_Content extends PhotoContentActivity
{
	public Gallery126366_Content()
	{
		super( Gallery126366.class, R.string.Gallery126366_activity_title, R.array.Gallery126366_photo_files,
						"Gallery126366/gallery_737337_622955_126366/" );
	}
}
