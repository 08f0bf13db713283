/*
 * A plain GLSurfaceView subclass that can be inflated from a layout; GLGameActivity sets itself as
 * its renderer and passes pause and resume on to it.
 */
package com.calvera.engine.framework.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The GL surface of the game's layout.
 */
public class ReplicaView extends GLSurfaceView {

	public ReplicaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
