/*
 * Starts the given intent from the given activity, with nothing added.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import android.app.Activity;
import android.content.Intent;

public final class IntentLauncher
{
	public static void launch( Activity activity, Intent intent )
	{
		activity.startActivity( intent );
	}
}
