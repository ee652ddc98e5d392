/*
 * Gives every cell the same inset on all four sides, so neighbouring cells sit two insets apart
 * and the grid's edge cells sit one inset from the edge.
 */
package com.solrilix.animewallpaper.animehd.fulloffline;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the cells of the photo grid by one density-independent pixel on every side.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
	private final int spacing;

	public GridSpacingDecoration( Context context )
	{
		// The density is rounded to whole pixels: 2.625 gives 3 and 0.75 gives 1.
		spacing = Math.round( context.getResources().getDisplayMetrics().density );
	}

	@Override
	public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state )
	{
		outRect.set( spacing, spacing, spacing, spacing );
	}
}
