/*
 * Subclasses answer the abstract hooks, and onCreate uses two of them in a fixed order: it calls
 * setContentView() right after super.onCreate, then shows Up when isParentReachable() is true. A
 * press on Up asks NavigationHelper.parentClass for the parent, starts that class with CLEAR_TOP
 * and finishes this screen. The parent comes only from the names that getParentClassNamesArray()
 * returns.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens. onCreate sets the screen's content through the setContentView() hook,
 * and the action bar shows Up when the screen's parent is reachable; Up leads back to that parent.
 */
public abstract class AndromoActivity extends AppCompatActivity
{
	/**
	 * Finds a screen's parent among the classes that getParentClassNamesArray() names. A screen
	 * named there itself is a top-level screen and has no parent.
	 */
	public static class NavigationHelper
	{
		public boolean isReachable( AndromoActivity activity, String style )
		{
			return parentClass( activity ) != null;
		}

		/**
		 * Returns the first name that loads as a class. If any name equals this screen's own class
		 * it returns null, even when a parent was already found. Example: {"…Gallery126365"} on a
		 * photo screen yields Gallery126365.class, while the same array on Gallery126365 itself
		 * yields null.
		 */
		static Class<?> parentClass( AndromoActivity activity )
		{
			Class<?> parent = null;
			for( String name : activity.getParentClassNamesArray() )
			{
				if( name.equals( activity.getClass().getName() ) )
				{
					return null;
				}

				try
				{
					// Only the first loadable name is kept; the later names are still scanned for
					// a match with this screen.
					if( parent == null )
					{
						parent = Class.forName( name );
					}
				}
				catch( ClassNotFoundException e )
				{
					// Not a screen of this app: look at the next name.
				}
			}
			return parent;
		}
	}

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract boolean getHandleCustomWindowColor();

	public abstract String[] getParentClassNamesArray();

	protected abstract boolean isDetailActivity();

	protected abstract boolean isParentReachable();

	protected abstract boolean isToolbarEnabled();

	protected abstract void setContentView();

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView();

		ActionBar actionBar = getSupportActionBar();
		// Null when the theme gives no action bar; then no Up arrow is shown.
		if( actionBar != null )
		{
			actionBar.setDisplayHomeAsUpEnabled( isParentReachable() );
		}
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		Class<?> parent = item.getItemId() == android.R.id.home ? NavigationHelper.parentClass( this ) : null;
		if( parent != null )
		{
			// CLEAR_TOP returns to a parent already in the task and removes the screens above it;
			// finish() closes this one.
			startActivity( new Intent( this, parent ).addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP ) );
			finish();
			return true;
		}
		return super.onOptionsItemSelected( item );
	}

	protected void setToolbarTitle( int titleId )
	{
		setTitle( titleId );
	}
}
