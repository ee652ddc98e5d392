/*
 * Keeps the running Application in a static field so code without a context can reach it;
 * getInstance() is null until onCreate has run.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import android.app.Application;

/**
 * The app's Application. Code without a context of its own reaches the running instance through
 * getInstance().
 */
public class AndromoApplication extends Application
{
	private static AndromoApplication instance;

	public static AndromoApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}
}
