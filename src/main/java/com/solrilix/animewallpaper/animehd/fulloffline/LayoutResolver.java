/*
 * Masks screenLayout down to its size bits, dropping bits such as long and layout direction, so a
 * large screen yields SCREENLAYOUT_SIZE_LARGE (3).
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import android.app.Activity;
import android.content.res.Configuration;

public final class LayoutResolver
{
	/**
	 * @return the screen's layout size class, one of Configuration's SCREENLAYOUT_SIZE_ values.
	 */
	public static int resolveLayoutId( Activity activity )
	{
		return activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}
}
