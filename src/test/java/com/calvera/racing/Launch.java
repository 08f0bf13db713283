/*
 * Runs the game's start under Robolectric in the order a device would. The launcher intent opens
 * FirstPage and two seconds of main-looper time pass. The intent FirstPage then started builds
 * RacingCarActivity, whose GL callbacks are driven by hand on the test thread. Media info is
 * registered first, so every player the activities create finds a source.
 */
package com.calvera.racing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvera.deadlyracing.R;
import com.calvera.racing.core.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import device.NullGL10;

/**
 * Starts the game as a device would: `mvn -B test -Dtest=Launch`. The host's part is played here:
 * the launcher's intent, the 2 s of the splash, the GL thread with the GL10 stand-in, and media
 * that the device can play.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** Plays the device's media: every data source is a 1 s piece. */
	static void deviceMedia() {
		// Any source is reported as 1000 ms long with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Plays the GL thread: the surface is created and changed, then a few frames are drawn. */
	static void playGlThread(RacingCarActivity game, GL10 gl) {
		game.onSurfaceCreated(gl, null);
		// The surface is portrait, 480 wide and 854 high, and is sized before any frame is drawn.
		game.onSurfaceChanged(gl, 480, 854);
		for (int i = 0; i < 3; i++) {
			game.onDrawFrame(gl);
		}
		// Runs whatever the frames posted to the main thread, which would otherwise stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The launcher starts FirstPage; 2 s later it has asked for the game, which starts. */
	public static ActivityController<RacingCarActivity> startGame() {
		deviceMedia();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		FirstPage splash = Robolectric.buildActivity(FirstPage.class, launcher).setup().get();
		// Advances the paused clock by 2 s, so anything the splash posted with a delay of up to 2
		// s has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// This is null if the splash started nothing within those 2 s.
		Intent next = shadowOf(splash).getNextStartedActivity();
		ActivityController<RacingCarActivity> game = Robolectric.buildActivity(RacingCarActivity.class, next).setup();
		playGlThread(game.get(), NullGL10.create());
		return game;
	}

	@Test
	public void start() {
		RacingCarActivity game = startGame().get();
		boolean barHidden = game.findViewById(R.id.widget43).getVisibility() != View.VISIBLE;
		System.out.println("loading bar hidden: " + barHidden);
		System.out.println("menu music playing: " + GameManager.renderer.menuBgSound.isPlaying());
		System.out.println("UI regions loaded: " + GameManager.renderer.uiElements.size());
	}
}
