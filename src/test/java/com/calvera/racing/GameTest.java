/*
 * Drives the whole racing game under Robolectric: each test puts in a new GameManager.settings,
 * launches RacingCarActivity through Launch.startGame and keeps the renderer that loading left in
 * GameManager. Each test covers one area: loading into the menu, UI region lookups, region files
 * on their own textures, physics object pools, music across the activity lifecycle, exit and saved
 * state, frame drawing order, and the shop's purchase message.
 */
package com.calvera.racing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.View;

import com.calvera.deadlyracing.R;
import com.calvera.engine.graphics.layer.base.Layer;
import com.calvera.engine.runtime.settings.RuntimeSettings;
import com.calvera.engine.graphics.texture.Texture;
import com.calvera.engine.graphics.texture.TextureManager;
import com.calvera.engine.graphics.texture.TextureRegion;
import com.calvera.racing.core.GameManager;
import com.calvera.racing.core.GameSettings;
import com.calvera.racing.core.shop.ShopItem;
import com.calvera.racing.resources.RaceSceneLoader;
import com.feelingtouch.bullet.PhyscisObject;
import com.feelingtouch.glengine3d.opengl.model.a;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import mm.sms.purchasesdk.SMSPurchase;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<RacingCarActivity> game;
	private RaceSceneLoader renderer;

	@Before
	public void start() {
		// Set before launch, so values changed by another test are not carried in.
		GameManager.settings = new GameSettings();
		game = Launch.startGame();
		renderer = GameManager.renderer;
	}

	@Test
	public void applicationStartsWithItsNativeLibrary() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
	}

	@Test
	public void loadingEndsInTheMenu() {
		assertEquals(View.INVISIBLE, game.get().findViewById(R.id.widget43).getVisibility());
		// Loading drops its screen when done, leaving loadingScreen null.
		assertNull(renderer.loadingScreen);
		assertEquals(13, renderer.uiElements.size());
		for (int i = 0; i < 8; i++) {
			// Index 3 of each of the eight gas model rows must use the gas texture of the same
			// index.
			assertSame(renderer.gasTextures[i], renderer.gasModels[i][3].texture);
		}
		assertTrue(renderer.menuBgSound.isPlaying());
		// One pass of the model loader leaves 1, 2, 3 in the library.
		assertEquals(Arrays.asList(1, 2, 3), GameManager.audio.library.sounds);
		// Every created texture must be uploaded by the end of loading.
		for (Texture texture : TextureManager.getInstance().textures) {
			assertTrue(texture.uploaded);
		}
	}

	@Test
	public void uiRegionsAreFoundInOrderBeforeAndAfterHelpIsReleased() {
		// Results come back in argument order: btn_pause first, then help_steer.
		TextureRegion[] found = renderer.findUiElements("btn_pause", "help_steer");
		assertEquals(8, found[0].x);
		assertEquals(16, found[0].width);
		assertSame(renderer.uiElements.get("help_steer"), found[1]);
		// help_steer in uiElements lies on a different texture from the one in helpUiElements.
		assertNotSame(found[1].texture, renderer.helpUiElements.get("help_steer").texture);
		try {
			// One unknown name fails the whole call with IllegalArgumentException.
			renderer.findUiElements("btn_start", "no_such_region");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		renderer.releaseHelpResources();
		assertNull(renderer.helpUiElements);
		// After the help resources are released, help_steer must still be found through uiElements
		// without throwing.
		renderer.findUiElement("help_steer");
	}

	@Test
	public void parallelRegionFilesLandOnTheirOwnTexture() {
		// createTexture only decodes, so these textures need no GL.
		Texture first = TextureManager.getInstance().createTexture(game.get().getResources(), R.drawable.ui4);
		Texture second = TextureManager.getInstance().createTexture(game.get().getResources(), R.drawable.ui8);
		HashMap<String, TextureRegion> regions = TextureManager.getInstance().loadRegions(game.get(),
				new String[] { "ui4.json", "ui8.json" }, new Texture[] { first, second });
		TextureRegion car = regions.get("car_select");
		TextureRegion pause = regions.get("btn_pause");
		assertSame(first, car.texture);
		assertSame(second, pause.texture);
		// Values as read from ui8.json: x 8, y 8, width 16, height 16.
		assertArrayEquals(new int[] { 8, 8, 16, 16 }, new int[] { pause.x, pause.y, pause.width, pause.height });
	}

	@Test
	public void physicsPoolsHandOutPooledThenNewThenRecycledInOrder() {
		a car = renderer.carBodyModels[5];
		// The first object comes from the model's pool, told apart by a shape halfX of -0.1; once
		// that is used up a new one is built with halfX 0.
		PhyscisObject pooled = renderer.obtainPhysicsObject(car);
		assertEquals(-0.1f, pooled.shape.halfX, 0.001f);
		PhyscisObject built = renderer.obtainPhysicsObject(car);
		assertNotSame(pooled, built);
		assertEquals(0f, built.shape.halfX, 0.001f);
		// First in, first out: built is recycled first, so it is handed out before pooled.
		renderer.recyclePhysicsObject(car, built);
		renderer.recyclePhysicsObject(car, pooled);
		assertSame(built, renderer.obtainPhysicsObject(car));
		assertSame(pooled, renderer.obtainPhysicsObject(car));
	}

	@Test
	public void musicPausesAndResumesWithTheActivity() {
		// Pausing the activity pauses the menu music, and resuming starts it again.
		game.pause();
		assertFalse(renderer.menuBgSound.isPlaying());
		game.resume();
		assertTrue(renderer.menuBgSound.isPlaying());
		// Music already paused stays paused across a pause and resume of the activity.
		renderer.menuBgSound.pause();
		game.pause();
		game.resume();
		assertFalse(renderer.menuBgSound.isPlaying());
	}

	@Test
	public void exitSavesWhatTheNextLoadReadsAndEndsTheProcess() {
		GameManager.settings.carId = 5;
		GameManager.settings.showHelp = false;
		GameManager.settings.trackRecords[2] = 1234f;
		// exit must finish the activity and save settings and track records before the process
		// ends.
		GameManager.exit();
		assertTrue(game.get().isFinishing());

		GameSettings loaded = new GameSettings();
		// load reads the choices back only while RuntimeSettings.enabled is set, as it is here.
		loaded.load(game.get());
		assertEquals(5, loaded.carId);
		assertFalse(loaded.showHelp);
		// Track 2's record lies under key record2 in the trackConfig preferences.
		assertEquals(1234f, game.get().getSharedPreferences(loaded.trackConfig, 0).getFloat("record2", 0), 0f);

		game.destroy();
		// The process must be killed within one second of looper time after destroy.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void savedLoadersLoadAgainAndSettingsStayInMemoryWithoutRuntimeSettings() {
		// saveState marks every texture for upload again, as after a lost surface.
		GameManager.saveState();
		for (Texture texture : TextureManager.getInstance().textures) {
			assertFalse(texture.uploaded);
		}
		GameManager.textureLoader.load(game.get());
		assertTrue(TextureManager.getInstance().textures.get(0).uploaded);
		GameManager.modelLoader.load(game.get());
		// Only the first load after saveState adds sounds; the second finds every entry loaded, so
		// the list holds 1, 2, 3 twice and not three times.
		GameManager.modelLoader.load(game.get());
		assertEquals(Arrays.asList(1, 2, 3, 1, 2, 3), GameManager.audio.library.sounds);

		// With the switch off, save writes nothing, so a later load with it on still sees the
		// default carId 0.
		RuntimeSettings.enabled = false;
		try {
			GameManager.settings.carId = 7;
			GameManager.settings.save(game.get());
			RuntimeSettings.enabled = true;
			GameSettings loaded = new GameSettings();
			loaded.load(game.get());
			assertEquals(0, loaded.carId);
		} finally {
			// Turned back on whatever happens in the block.
			RuntimeSettings.enabled = true;
		}
		GameManager.settings.score = 10;
		GameManager.settings.purchaseFailed = true;
		// destroy must clear the race's score and purchaseFailed.
		GameManager.destroy();
		assertEquals(0f, GameManager.settings.score, 0f);
		assertFalse(GameManager.settings.purchaseFailed);
	}

	@Test
	public void overlaysAreDrawnEachFrameAfterTheClear() {
		final ArrayList<String> calls = new ArrayList<String>();
		// A GL10 proxy records each call's name and arguments and returns null, which is enough
		// for the void GL calls of a frame.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
					return null;
				});
		GameManager.addOverlay(new Layer() {
			@Override
			public void draw(GL10 gl) {
				calls.add("overlay");
			}
		});
		// Called directly, so the frame runs on the test thread with the proxy.
		game.get().onDrawFrame(gl);
		// The clear colour is four zeros by default, the clear covers colour and depth, and the
		// overlay is drawn after both.
		assertEquals(Arrays.asList("glClearColor[0.0, 0.0, 0.0, 0.0]",
				"glClear[" + (GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT) + "]", "overlay"), calls);
	}

	@Test
	public void purchaseUnpaidRestoresTheMenuAndPaidUnlocksTheItem() {
		GameManager.settings.score = 321.7f;
		GameManager.settings.carId = 2;
		GameManager.settings.trackId = 1;
		renderer.menuBgSound.pause();
		ShopItem item = new ShopItem();
		// An unpaid order fails: purchaseFailed is set, the audio controller keeps the score cut
		// to 321 with car 2 and track 1, and the menu music plays again.
		order(item);
		assertTrue(GameManager.settings.purchaseFailed);
		assertEquals(321, GameManager.audio.controller.score);
		assertEquals(2, GameManager.audio.controller.carId);
		assertEquals(1, GameManager.audio.controller.trackId);
		assertTrue(renderer.menuBgSound.isPlaying());
		assertFalse(item.unlocked);

		// Paid only for the next order; reset in finally so later tests see unpaid orders.
		SMSPurchase.getInstance().setPaidForTest(true);
		try {
			order(item);
		} finally {
			SMSPurchase.getInstance().setPaidForTest(false);
		}
		assertTrue(item.unlocked);
		// A paid order unlocks the item and sets its state to 2.
		assertEquals(2, item.state);
	}

	private void order(ShopItem item) {
		// Posts the item as the message's obj to the activity's uiHandler, then runs the main
		// looper so it is handled at once.
		Message.obtain(game.get().uiHandler, 100100, item).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
