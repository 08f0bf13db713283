/*
 * Runs the high-score code against a local RankServer started before each test and stopped after
 * it. One test reaches the rank through the game's menu and ranking calls and checks the toasts,
 * including the network error and the silent case; another posts three scores and checks the
 * HighScore list for order, scores and pictures; the last drives ImageLoadThread directly for a
 * fresh load, a cached hit and a failure. Background threads post their results to the main
 * looper, so the tests run its work by hand.
 */
package com.calvera.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvera.deadlyracing.R;
import com.calvera.hs.lazyload.ImageLoadThread;
import com.calvera.hs.lazyload.ListImageActivity;
import com.calvera.racing.Launch;
import com.calvera.racing.RacingCarActivity;
import com.calvera.racing.core.GameManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import rankserver.RankServer;

@RunWith(RobolectricTestRunner.class)
public class HighScoreTest {
	private static final String PICTURE = "src/main/res/drawable-nodpi/first1.png";
	private RankServer server;

	@Before
	public void startServer() throws Exception {
		// A new server per test; the second test sees exactly its own three scores on the board.
		server = new RankServer(18642, PICTURE);
	}

	@After
	public void stopServer() {
		server.stop();
		// Reset here so a test that fails after setting silent does not carry it into the next
		// one.
		RankFetcher.silent = false;
	}

	/**
	 * Polls up to 200 times with 25 ms sleeps, about 5 seconds, running main looper work between
	 * checks; the final assert fails the test if the time runs out.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void rankIsToastedOrTheNetworkErrorOrNothingWhenSilent() throws Exception {
		RacingCarActivity game = Launch.startGame().get();
		// 900 is the only score so far, so the toast after returnToMenu must say rank 1.
		GameManager.settings.score = 900;
		GameManager.returnToMenu();
		waitFor(() -> "你的全球排名: 1".equals(ShadowToast.getTextOfLatestToast()));
		// 500.9 ranks below 900, so rank 2 is expected.
		GameManager.settings.score = 500.9f;
		game.showRanking();
		waitFor(() -> "你的全球排名: 2".equals(ShadowToast.getTextOfLatestToast()));

		// With the server down the request fails, and the network error toast is expected.
		server.stop();
		game.showRanking();
		waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));

		// Clears the record of toasts, so any new toast would fail the null check below.
		ShadowToast.reset();
		RankFetcher.silent = true;
		game.showRanking();
		// With no toast expected there is nothing to poll for, so the test waits a fixed 500 ms
		// and then runs the looper once.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void highScoreListsTheBoardBestFirstWithPictures() throws Exception {
		RacingCarActivity game = Launch.startGame().get();
		for (int score : new int[] { 300, 700, 500 }) {
			// Reset per score so each wait sees this request's toast and not the last one.
			ShadowToast.reset();
			GameManager.settings.score = score;
			game.showRanking();
			waitFor(() -> ShadowToast.getLatestToast() != null);
		}
		// openHighScore starts HighScore with the game's package as the extra; the intent is taken
		// from the shadow and used to build the list activity.
		GameManager.openHighScore();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(game.getPackageName(), intent.getStringExtra("package_name"));
		final HighScore list = Robolectric.buildActivity(HighScore.class, intent).setup().get();
		// The board arrives on a background thread, so the adapter is polled for.
		waitFor(() -> list.getListAdapter() != null);
		ListAdapter adapter = list.getListAdapter();
		assertEquals(3, adapter.getCount());
		for (int i = 0; i < 3; i++) {
			final View row = adapter.getView(i, null, list.getListView());
			// Best first: rows 0, 1 and 2 hold ranks 1, 2 and 3 and scores 700 - 200 * i, that is
			// 700, 500 and 300, although they were sent as 300, 700, 500.
			assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.hs_rank)).getText());
			assertEquals(String.valueOf(700 - 200 * i), ((TextView) row.findViewById(R.id.hs_score)).getText());
			// The progress bar is hidden once the row's picture has loaded; the picture must then
			// be a bitmap 48 pixels wide.
			waitFor(() -> row.findViewById(R.id.hs_progress).getVisibility() == View.GONE);
			BitmapDrawable picture = (BitmapDrawable) ((ImageView) row.findViewById(R.id.hs_picture)).getDrawable();
			assertEquals(48, picture.getBitmap().getWidth());
		}
	}

	@Test
	public void imagesLoadIntoTheViewAndTheCacheOrShowThePlaceholder() throws Exception {
		// A bare ListImageActivity gives the loader a context and a cache directory with no list.
		ListImageActivity activity = Robolectric.buildActivity(ListImageActivity.class).setup().get();
		// A 1 by 1 BMP: the JVM hands a PNG or JPEG file's content over as an image, not a stream.
		File source = File.createTempFile("picture", "");
		ByteBuffer bmp = ByteBuffer.allocate(58).order(ByteOrder.LITTLE_ENDIAN);
		bmp.put((byte) 'B').put((byte) 'M').putInt(58).putInt(0).putInt(54).putInt(40).putInt(1).putInt(1)
				.putShort((short) 1).putShort((short) 24).putInt(0).putInt(4).putInt(2835).putInt(2835)
				.putInt(0).putInt(0).put(new byte[] { 0, (byte) 200, 0, 0 });
		// The bytes go to a temp file that the loader reads through its file URL.
		Files.write(source.toPath(), bmp.array());
		String url = source.toURI().toString();
		String cache = activity.getCacheDir().getPath() + "/";
		ColorDrawable placeholder = new ColorDrawable(0xff00ff00);

		ImageView view = new ImageView(activity);
		ProgressBar bar = new ProgressBar(activity);
		// join waits for the load; its result is posted to the main looper, which idle then runs.
		new ImageLoadThread(url, activity, view, placeholder, bar, cache).join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
		assertEquals(View.GONE, bar.getVisibility());
		// The cached copy is named after the source file, inside the cache directory.
		assertTrue(new File(cache + source.getName()).length() > 0);

		ImageView again = new ImageView(activity);
		// Same URL again: the cached copy is used, so the thread is never started and the picture
		// is set before the constructor returns.
		ImageLoadThread cached = new ImageLoadThread(url, activity, again, placeholder, new ProgressBar(activity), cache);
		assertEquals(Thread.State.NEW, cached.getState());
		assertNotNull(again.getDrawable());

		ImageView failed = new ImageView(activity);
		// A URL that names no file must leave exactly the given placeholder in the view.
		new ImageLoadThread(url + "-missing", activity, failed, placeholder, new ProgressBar(activity), cache).join();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(placeholder, failed.getDrawable());
	}
}
