/*
 * Runs the game in an activity whose GLSurfaceView uses the activity itself as its renderer.
 * onCreate lets the subclass build the view and register the game listener before the renderer is
 * set, so both must be in place by then. On the GL thread, surface creation stores the GL10 in the
 * GLScreen instance and then drives the listener's start-up calls. Each frame draws the screen,
 * lets the game update and may sleep to hold a fixed rate. Pause and resume are passed on to the
 * view.
 */
package com.calvera.engine.framework;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;

import com.calvera.engine.EngineConfig;
import com.calvera.engine.framework.view.ReplicaView;
import com.calvera.engine.graphics.gl.GLScreen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * An activity that renders its ReplicaView. initView must set replicaView, and initGame the game
 * listener.
 */
public abstract class GLGameActivity extends Activity implements GLSurfaceView.Renderer {
	protected ReplicaView replicaView;
	private GameListener gameListener;

	protected abstract void initView();

	protected abstract void initGame();

	public void setGameListener(GameListener listener) {
		gameListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initGame();
		replicaView.setRenderer(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Stored first, so the listener's start-up calls, and TextureManager.upload with a null
		// gl, find the current GL10.
		GLScreen.getInstance().gl = gl;
		gameListener.onSurfaceCreated(gl);
		gameListener.onPrepare();
		gameListener.onLoad();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long start = SystemClock.uptimeMillis();
		GLScreen.getInstance().draw(gl);
		gameListener.onUpdate();
		if (EngineConfig.fixedFrameRate) {
			// Frame budget minus time spent: at 60 the budget is 1000 / 60 = 16 ms after integer
			// division, so a frame that took 10 ms sleeps 6 ms and one that took 20 ms does not
			// sleep.
			long rest = 1000 / EngineConfig.frameRate - (SystemClock.uptimeMillis() - start);
			if (rest > 0) {
				SystemClock.sleep(rest);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		replicaView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		replicaView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onExit runs only when the activity is really finishing, not when it is destroyed for any
		// other reason.
		if (isFinishing()) {
			gameListener.onExit();
		}
	}
}
