/*
 * Static hub that owns the game's subsystems and the activity context they use. Setup runs in a
 * fixed order, init, attachContext, loadAssets, then update, because each step uses objects
 * created by the one before. saveState and exit persist settings and loader state through
 * appContext. exit and returnToMenu cast that context to RacingCarActivity, so it must be that
 * activity.
 */
package com.calvera.racing.core;

import android.content.Context;
import android.content.Intent;

import com.calvera.engine.debug.DebugLog;
import com.calvera.engine.graphics.gl.GLScreen;
import com.calvera.engine.graphics.layer.base.Layer;
import com.calvera.hs.HighScore;
import com.calvera.racing.RacingCarActivity;
import com.calvera.racing.core.content.ModelInfo;
import com.calvera.racing.core.content.ModelLoader;
import com.calvera.racing.core.content.TrackLoader;
import com.calvera.racing.core.game.AudioSystem;
import com.calvera.racing.core.game.GameUpdater;
import com.calvera.racing.core.game.ui.OverlayManager;
import com.calvera.racing.core.texture.TextureLoader;
import com.calvera.racing.data.GameData;
import com.calvera.racing.resources.RaceSceneLoader;

import javax.microedition.khronos.opengles.GL10;

public class GameManager {
	public static RaceSceneLoader renderer;
	public static AudioSystem audio;
	public static GameData gameData;
	public static TextureLoader textureLoader;
	public static ModelLoader modelLoader;
	public static TrackLoader trackLoader;
	public static GameSettings settings = new GameSettings();

	private static Context appContext;
	private static OverlayManager overlay;
	private static GameUpdater updater;

	public static void attachContext(Context context) {
		// Needs renderer from init; if called before init, this throws NullPointerException.
		renderer.loadResources(context);
	}

	public static void init(Context context, GL10 gl) {
		settings.load(context);
		renderer = new RaceSceneLoader();
		renderer.loadLoadingScreen(context, gl);
		appContext = context;
		updater = new GameUpdater();
	}

	public static void update() {
		renderer.releaseLoadingResources();
		updater.start();
	}

	public static void loadAssets() {

		GLScreen.getInstance().setClearColor(0.0f, 0.0f, 0.0f, 0.0f);

		gameData = new GameData();

		audio = new AudioSystem();

		textureLoader = new TextureLoader();
		modelLoader = new ModelLoader();
		trackLoader = new TrackLoader(settings.trackConfig, settings.trackRecords);

		// Must follow the modelLoader and audio assignments above: loadTracks registers entries on
		// modelLoader and a listener that adds to audio.library.
		loadTracks();

		overlay = new OverlayManager();

		audio.init();

		DebugLog.log("load");
		// The loaders run last, once the overlay exists and audio.init has run.
		trackLoader.load(appContext);
		textureLoader.load(appContext);
		modelLoader.load(appContext);
		DebugLog.log("load end");

	}

	public static void saveState() {
		settings.save(appContext);
		textureLoader.save(appContext);
		trackLoader.save(appContext);
		modelLoader.save(appContext);
	}

	public static void destroy() {
		settings.reset();
		audio.release();

	}

	public static void addOverlay(Layer layer) {
		overlay.add(layer);
	}

	public static void pause() {
	}

	public static void resume() {
	}

	public static void stop() {
	}

	public static void restart() {
	}

	public static void openHighScore() {
		Intent highScore = new Intent(appContext, HighScore.class);
		highScore.putExtra("package_name", appContext.getPackageName());
		appContext.startActivity(highScore);
	}

	public static void exit() {
		RacingCarActivity act = (RacingCarActivity) appContext;
		// saveState runs before appContext is cleared because every save call uses it.
		saveState();
		appContext = null;
		overlay = null;
		act.finish();
	}

	public static void onBack() {
	}

	public static void returnToMenu() {
		((RacingCarActivity) appContext).showRanking();
	}

	public static void clearCache() {
	}

	private static void loadTracks() {
		String[] trackNames = settings.trackNames;
		int[] trackIds = settings.trackIds;
		int[] lapLengths = settings.lapLengths;

		// The three settings arrays are read in parallel by index, so trackIds and lapLengths need
		// at least as many entries as trackNames, or this throws ArrayIndexOutOfBoundsException.
		for (int i= 0; i < trackNames.length; i++)
			modelLoader.addEntry(trackNames[i], trackIds[i], lapLengths[i]);

		modelLoader.setOnLoadListener(new ModelLoader.OnLoadListener() {
			@Override
			public void onLoaded(ModelInfo model) {
				// Each loaded model's resource is added to the audio library's sound list.
				audio.library.sounds.add(model.resource);
			}
		});
	}

}
