package com.solrilix.animewallpaper.animehd.fulloffline;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service, which is not part of this project: it loads no banner and leaves
 * the screen's ad area empty.
 */
public final class AdBannerLoader
{
	public static void loadInto( Activity activity, LinearLayout adLayout )
	{
		// No ad service here: the ad area stays empty.
	}
}
