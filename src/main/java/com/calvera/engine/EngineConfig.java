/*
 * Global frame-rate switches that GLGameActivity reads on every frame to decide whether to sleep.
 */
package com.calvera.engine;

/**
 * Frame settings read by the frame loop of GLGameActivity.
 */
public class EngineConfig {
	/** When set, each frame waits out what is left of 1000 / frameRate ms. */
	public static boolean fixedFrameRate = false;
	public static int frameRate = 60;
}
