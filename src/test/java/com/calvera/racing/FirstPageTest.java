/*
 * Checks FirstPage's delayed launch on Robolectric's main looper: nothing is started after 1.8
 * seconds, RacingCarActivity is started and FirstPage finishes at 2 seconds, and a page paused and
 * stopped before then starts nothing even after 3 seconds.
 */
package com.calvera.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {

	@Test
	public void opensTheGameTwoSecondsAfterResumeUnlessStopped() {
		ActivityController<FirstPage> shown = Robolectric.buildActivity(FirstPage.class).setup();
		// idleFor moves the looper's clock forward, so delayed messages run without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
		assertNull(shadowOf(shown.get()).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// Unlike peek above, getNextStartedActivity takes the intent off the list.
		Intent next = shadowOf(shown.get()).getNextStartedActivity();
		assertEquals(RacingCarActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(shown.get().isFinishing());

		ActivityController<FirstPage> stopped = Robolectric.buildActivity(FirstPage.class).setup();
		stopped.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(stopped.get()).getNextStartedActivity());
	}
}
