/*
 * Loads and holds the sounds, textures, models and UI texture regions a race scene draws and
 * plays, and keeps per-model pools of Bullet physics objects. loadResources fills nearly every
 * field in one pass, and the pools, the UI map and the optional help map it builds are then read
 * through obtainPhysicsObject, recyclePhysicsObject and findUiElement. The loading screen has its
 * own load and release pair that takes a GL10 and is independent of the main load. The help
 * resources can be released on their own while the rest stays loaded, after which findUiElement
 * only consults the main UI map.
 */
package com.calvera.racing.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.feelingtouch.bullet.Bullet;
import com.feelingtouch.bullet.PhyscisObject;
import com.feelingtouch.bullet.collision.collisionshapes.BoxShape;
import com.feelingtouch.glengine3d.opengl.model.ModelData;
import com.feelingtouch.glengine3d.opengl.model.a;
import com.feelingtouch.glengine3d.opengl.model.b;
import com.calvera.deadlyracing.R;
import com.calvera.engine.graphics.texture.Texture;
import com.calvera.engine.graphics.texture.TextureManager;
import com.calvera.engine.graphics.texture.TextureRegion;
import com.calvera.engine.graphics.texture.TextureRegionFactory;
import com.calvera.engine.media.audio.Music;
import com.calvera.engine.media.audio.Sound;
import com.calvera.engine.media.audio.SoundManager;
import com.calvera.racing.core.GameManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

/**
 * Fields are public and are read directly by callers, so most are null until loadResources has
 * run; none of the shown methods reset them except the two release methods.
 */
public class RaceSceneLoader
{
	// UI
	public TextureRegion loadingScreen;
	/**
	 * Kept separately from loadingScreen so releaseLoadingResources can hand the texture back to
	 * TextureManager after the region is dropped.
	 */
	private Texture loadingTexture;

	// help
	private Texture helpTexture;
	
	/**
	 * Region lookup built from ten texture and JSON pairs at the end of loadResources;
	 * findUiElement checks it before helpUiElements.
	 */
	public HashMap<String, TextureRegion> uiElements;
	/**
	 * Stays null unless GameManager.settings.showHelp was set when loadResources ran, and is set
	 * back to null by releaseHelpResources.
	 */
	public HashMap<String, TextureRegion> helpUiElements;

	// music
	public Music bgSound;
	/**
	 * Music tracks take separate left and right volumes; runSound is set to half on both channels
	 * while bgSound plays at full.
	 */
	public Music runSound;
	public Music menuBgSound;
	public Music jingcheSound;
	
	// SoundEffect
	public Sound carTurnSound;
	public Sound hurtSound;
	public Sound combineSound;
	public Sound chainSound;
	public Sound clickSound;
	public Sound countdownSound;
	public Sound eatCoinsSound;
	public Sound getCoinsSound;
	public Sound roadRunSound;
	
	/**
	 * Fields of type a are all assigned in loadResources, each from a b.b().a(...) call given
	 * either a data file name and a drawable or a ModelData and a Texture.
	 */
	public a connectionModel;
	public a connection0Model;
	public a hengliangModel;
	public a hengliang0Model;
	public a carLightModel;
	public a dustModel;

	public a carShadowModel;

	/**
	 * Fetches SoundManager.getInstance() anew for each call; only the volumes set here differ from
	 * what SoundManager returns.
	 */
	private void loadSounds(Context context)
	{
		//music
		bgSound = SoundManager.getInstance().loadMusic(context, R.raw.bg2);
		bgSound.setVolume(1.0f, 1.0f);
		runSound = SoundManager.getInstance().loadMusic(context, R.raw.run);
		runSound.setVolume(0.5f, 0.5f);
		menuBgSound = SoundManager.getInstance().loadMusic(context, R.raw.menu_bg);
		jingcheSound = SoundManager.getInstance().loadMusic(context, R.raw.jingche);
		
		//sound effect
		carTurnSound = SoundManager.getInstance().loadSound(context, R.raw.car_turn);
		// Sound effects take a single volume value, so 0.5f applies to the whole effect; effects
		// without a setVolume call keep whatever level SoundManager gave them.
		carTurnSound.setVolume(0.5f);
		hurtSound = SoundManager.getInstance().loadSound(context, R.raw.hurt);
		combineSound = SoundManager.getInstance().loadSound(context, R.raw.combine);
		chainSound = SoundManager.getInstance().loadSound(context, R.raw.chain);
		clickSound = SoundManager.getInstance().loadSound(context, R.raw.click);
		clickSound.setVolume(0.5f);
		countdownSound = SoundManager.getInstance().loadSound(context, R.raw.sound321);
		eatCoinsSound = SoundManager.getInstance().loadSound(context, R.raw.eat_coins);
		getCoinsSound = SoundManager.getInstance().loadSound(context, R.raw.get_coins);
		roadRunSound = SoundManager.getInstance().loadSound(context, R.raw.road_run);
		
	}

	public a road1Model;
	public a road2Model;

	public a lightShadowModel;
	public a lightModel;
	public a pillarModel;
	public a pillarShadowModel;
	public a road3Model;
	/**
	 * Sized to five in loadResources, one entry per house1 to house5 data file, with
	 * houseShadowModels matching index for index.
	 */
	public a[] houseModels;
	public a[] houseShadowModels;
	public a light3Model;

	public a road4Model;
	public a[] houseAltModels;
	public a[] houseAltShadowModels;
	public a light4Model;
	public a[] showcarShadowModels;

	/**
	 * carBodyModels, carShadowModels and carNearWheelModels are each length eight and share an
	 * index per car, so index i across them belongs to the car built from the car_0(i+1) files.
	 */
	public a[] carBodyModels;
	public a[] carShadowModels;
	/**
	 * Eight rows of two: column 0 comes from the frontrightwheel file and column 1 from the
	 * frontleftwheel file of the same car.
	 */
	public a[][] carFrontWheelModels ;
	public a[] carNearWheelModels;
	
	public a roadCar1Model;
	public a roadCar2Model;
	public a roadCar3Model;
	public a roadCar1BlueModel;
	public a roadCar5Model;
	public a roadCar6Model;
	public a roadCar7Model;
	public a coinModel;

	// Bullet physics object pool per model
	public HashMap<a,ArrayList<PhyscisObject>> physicsObjectPools=new HashMap<a, ArrayList<PhyscisObject>>();
	
	// model
	public a[] connectionRoad3Models;
	public a[] connectionRoad2Models;
	public a[] connectionRoad1Models;
	public a[] connectionTreeModels;
	

	//Gas
	public a[][] gasModels;
	/**
	 * Eight textures, one per row of gasModels; each row's four models all use the texture at the
	 * same index.
	 */
	public Texture[] gasTextures;
	
	/**
	 * Two entries, lightred at 0 and lightblue at 1, both drawn with the same texture as
	 * jingdengModel.
	 */
	public a[] lightModels;
	public a jingdengModel;
	
	/**
	 * Hands out a physics object for a model, reusing a pooled one when available; the model must
	 * be one of the sixteen keys loadResources put into physicsObjectPools (eight car bodies,
	 * seven road cars, the coin), since get returns null for any other.
	 */
	public PhyscisObject obtainPhysicsObject(a model)
	{
		ArrayList<PhyscisObject> pool = physicsObjectPools.get(model);
		PhyscisObject res;
		// An empty pool is not an error: the object is built on demand, so the pool never limits
		// how many objects can be out at once.
		if(pool.size()==0)

		{
			// BoxShape takes half-extents, so each of the three values read through model.a() is
			// halved; with values 2.0, 1.4 and 4.0 the box is 1.0, 0.7 and 2.0.
			res=Bullet.createPhysicsObject(new BoxShape(model.a().a() / 2,model.a().b() / 2, model.a().c() / 2), 1000, null);
		}
		else
		{
			
			// Taking index 0 while recycle appends at the end makes reuse first-in first-out, so
			// the object returned longest ago is handed out next.
			res=pool.remove(0);
		}
		
		return res;
	}

	/**
	 * Appends the object to that model's pool without any check, so the same object handed back
	 * twice sits in the list twice and could later be given to two callers at once.
	 */
	public void recyclePhysicsObject(a model ,PhyscisObject obj)
	{
		// The model must be a registered key, as in obtainPhysicsObject; the object should be one
		// obtained for this same model, because each pool is keyed by model and its boxes are
		// sized from that model.
		physicsObjectPools.get(model).add(obj);
	}
	
	/**
	 * Only valid after loadResources ran with showHelp on, since both helpTexture and
	 * helpUiElements are set only in that branch.
	 */
	public void releaseHelpResources()
	{
		TextureManager.getInstance().releaseTexture(helpTexture);
		helpTexture = null;
		
		Log.e("=======>","2"+(helpUiElements==null));
		// Clearing before nulling empties the map even for any caller still holding a reference to
		// it; afterwards findUiElement skips the help map because of its null check.
		helpUiElements.clear();
		helpUiElements=null;
		
	}
	
	/**
	 * The region is nulled so callers stop drawing it, but the loadingTexture field keeps its
	 * reference after the release.
	 */
	public void releaseLoadingResources()
	{
		TextureManager.getInstance().releaseTexture(loadingTexture);
		// Anyone reading loadingScreen after this must handle null.
		loadingScreen = null;
	}
	
	/**
	 * Needs a GL10, unlike the texture calls in loadResources, so it has to run where that GL
	 * instance is available.
	 */
	public void loadLoadingScreen(Context context, GL10 gl)
	{
		Texture.Options gfxOptions = new Texture.Options();
		// RGB_565 stores 16 bits per pixel with no alpha channel, which halves memory over
		// ARGB_8888 for an opaque full-screen image.
		gfxOptions.config = Bitmap.Config.RGB_565;
		loadingTexture = TextureManager.getInstance().loadTexture(gl, context.getResources(),
				R.drawable.loading, gfxOptions);
		// The region is a fixed 480 by 854 pixel rectangle from the top-left corner of the
		// texture, independent of the device screen size.
		loadingScreen = TextureRegionFactory.getInstance().createRegion(loadingTexture, 0, 0, 480, 854);
	}

	/**
	 * Builds everything in a fixed order: sounds, optional help, scenery models, car models and
	 * their pools, road cars and their pools, connection pieces, the coin and its pool, gas,
	 * show-car shadows, lights, then the UI regions. Pools must come after the models they are
	 * sized from.
	 */
	public void loadResources(Context context)
	{
		String languageCode = Locale.getDefault().getLanguage();

		// Sounds load first and do not depend on any texture or model below.
		loadSounds(context);

		// help overlay is only loaded when enabled in the settings
		if (GameManager.settings.showHelp)
		{
			Texture.Options gfxOptions = new Texture.Options();
			// ARGB_4444 keeps an alpha channel at 16 bits per pixel, which the help overlay needs
			// where the loading screen does not.
			gfxOptions.config = Bitmap.Config.ARGB_4444;
			
			helpTexture = TextureManager.getInstance().createTexture(context.getResources(), R.drawable.ui_help, gfxOptions);
			// The file name is the constant ui_help_zh.json; the same JSON is also among the ten
			// files loaded into uiElements at the end of this method.
			helpUiElements = TextureManager.getInstance().loadRegions(context, "ui_help"
					+ "_" + "zh" + ".json", helpTexture);
			
		}

		// b3d
		connectionModel = b.b().a(context, "connection.data", R.drawable.connection);
		connection0Model = b.b().a(context, "connection0.data", R.drawable.connection0);
		hengliang0Model = b.b().a(context, "hengliang0.data", R.drawable.connection0);
		hengliangModel = b.b().a(context, "hengliang.data", R.drawable.connection);
		carLightModel = b.b().a(context, "carlight.data", R.drawable.carlight);
		dustModel = b.b().a(context, "dust.data", R.drawable.dust);

		carShadowModel = b.b().a(context, "car_shadow.data",
				R.drawable.car_shadow);
        
		Texture treeTexture = TextureManager.getInstance().createTexture(context.getResources(),
				R.drawable.tree1);
		
		// Each road ModelData is read once and handed to b.b().a together with a drawable, so one
		// geometry can be paired with more than one texture.
		ModelData road1ModelData = b.b()
				.a(context, "road1.data");
		ModelData road2ModelData = b.b()
				.a(context, "road2.data");
		ModelData road3ModelData = b.b()
				.a(context, "road3.data");

		road1Model = b.b().a(context, road1ModelData,
				R.drawable.road1);
		road2Model = b.b()
				.a(context, road2ModelData, R.drawable.road2);
		road3Model = b.b()
				.a(context, road3ModelData, R.drawable.road3);
		// road4Model reuses road1ModelData with the road4 drawable, so road1 and road4 share
		// geometry and differ only in texture.
		road4Model = b.b()
				.a(context, road1ModelData, R.drawable.road4);
		
		tree1Model = b.b().a(context, "tree1.data", treeTexture);
		pillarModel = b.b().a(context, "pillar.data",
				R.drawable.pillar);
		pillarShadowModel = b.b().a(context,
				"pillarshadow.data", R.drawable.pillarshadow);
		lightModel = b.b()
				.a(context, "light.data", R.drawable.light);
		lightShadowModel = b.b().a(context, "light_shadow.data",
				R.drawable.light_shadow);
		
		// The five house slots are filled in file order, so index i holds house(i+1) and
		// houseShadowModels[i] its shadow; houseAltModels and houseAltShadowModels follow the same
		// pattern with the house_0x and shadow_0x files.
		houseModels = new a[5];
		houseModels[0] = b.b().a(context,
				"house1.data", R.drawable.house1);
		houseModels[1]= b.b().a(context,
				"house2.data", R.drawable.house2);
		houseModels[2] = b.b().a(context,
				"house3.data", R.drawable.house3);
		houseModels[3] = b.b().a(context,
				"house4.data", R.drawable.house4);
		houseModels[4] = b.b().a(context,
				"house5.data", R.drawable.house5);
		
		houseShadowModels = new a[5];
		houseShadowModels[0] = b.b().a(
				context, "house1_shadow.data", R.drawable.house1_shadow);
		houseShadowModels[1] = b.b().a(
				context, "house2_shadow.data", R.drawable.house2_shadow);
		houseShadowModels[2] = b.b().a(
				context, "house3_shadow.data", R.drawable.house3_shadow);
		houseShadowModels[3] = b.b().a(
				context, "house4_shadow.data", R.drawable.house4_shadow);
		houseShadowModels[4] = b.b().a(
				context, "house5_shadow.data", R.drawable.house5_shadow);
		
		houseAltModels = new a[5];
		
		houseAltModels[0]=b
				.b().a(context, "house_01.data", R.drawable.house_01);
		houseAltModels[1]=b
				.b().a(context, "house_02.data", R.drawable.house_02);
		houseAltModels[2]=b
				.b().a(context, "house_03.data", R.drawable.house_03);
		houseAltModels[3]=b
				.b().a(context, "house_04.data", R.drawable.house_04);
		houseAltModels[4]=b
				.b().a(context, "house_05.data", R.drawable.house_05);
		
		houseAltShadowModels = new a[5];
		houseAltShadowModels[0] = b.b().a(
				context, "house01_shadow.data", R.drawable.shadow_01);
		houseAltShadowModels[1] = b.b().a(
				context, "house02_shadow.data", R.drawable.shadow_02);
		houseAltShadowModels[2] = b.b().a(
				context, "house03_shadow.data", R.drawable.shadow_03);
		houseAltShadowModels[3] = b.b().a(
				context, "house04_shadow.data", R.drawable.shadow_04);
		houseAltShadowModels[4] = b.b().a(
				context, "house05_shadow.data", R.drawable.shadow_05);
		
		light4Model = b.b().a(context, "light4.data",
				R.drawable.light4);
		
		light3Model = b.b().a(context, "light3.data", R.drawable.light3);
		
		rateLineModel = b.b().a(context, "rateline.data", R.drawable.rateline);

		// car
		Texture car01Texture = TextureManager.getInstance().createTexture(
				context.getResources(), R.drawable.car_01);
		Texture car02Texture = TextureManager.getInstance().createTexture(
				context.getResources(), R.drawable.car_02);
		Texture car03Texture = TextureManager.getInstance().createTexture(
				context.getResources(), R.drawable.car_03);
		Texture car04Texture = TextureManager.getInstance().createTexture(
				context.getResources(), R.drawable.car_04);
		Texture car05Texture = TextureManager.getInstance().createTexture(
				context.getResources(), R.drawable.car_05);
		Texture car06Texture = TextureManager.getInstance().createTexture(
				context.getResources(), R.drawable.car_06);
		Texture car07Texture = TextureManager.getInstance().createTexture(
				context.getResources(), R.drawable.car_07);
		Texture car08Texture = TextureManager.getInstance().createTexture(
				context.getResources(), R.drawable.car_08);

		ModelData frontRightWheelCar01Data = b.b().a(context,
						"car_01_frontrightwheel.data");
		ModelData frontLeftWheelCar01Data = b.b().a(context,
						"car_01_frontleftwheel.data");
		ModelData frontRightWheelCar02Data = b.b().a(context,
						"car_02_frontrightwheel.data");
		ModelData frontLeftWheelCar02Data = b.b().a(context,
						"car_02_frontleftwheel.data");
		ModelData frontRightWheelCar03Data = b.b().a(context,
						"car_03_frontrightwheel.data");
		ModelData frontLeftWheelCar03Data = b.b().a(context,
						"car_03_frontleftwheel.data");
		ModelData frontRightWheelCar04Data = b.b().a(context,
						"car_04_frontrightwheel.data");
		ModelData frontLeftWheelCar04Data = b.b().a(context,
						"car_04_frontleftwheel.data");
		ModelData frontRightWheelCar05Data = b.b().a(context,
						"car_05_frontrightwheel.data");
		ModelData frontLeftWheelCar05Data = b.b().a(context,
						"car_05_frontleftwheel.data");
		ModelData frontRightWheelCar06Data = b.b().a(context,
						"car_06_frontrightwheel.data");
		ModelData frontLeftWheelCar06Data = b.b().a(context,
						"car_06_frontleftwheel.data");
		ModelData frontRightWheelCar07Data = b.b().a(context,
						"car_07_frontrightwheel.data");
		ModelData frontLeftWheelCar07Data = b.b().a(context,
						"car_07_frontleftwheel.data");
		ModelData frontRightWheelCar08Data = b.b().a(context,
						"car_08_frontrightwheel.data");
		ModelData frontLeftWheelCar08Data = b.b().a(context,
						"car_08_frontleftwheel.data");

		ModelData nearWheelCar01Data = b.b().a(context,
				"car_01_nearwheel.data");
		ModelData nearWheelCar02Data = b.b().a(context,
				"car_02_nearwheel.data");
		ModelData nearWheelCar03Data = b.b().a(context,
				"car_03_nearwheel.data");
		ModelData nearWheelCar04Data = b.b().a(context,
				"car_04_nearwheel.data");
		ModelData nearWheelCar05Data = b.b().a(context,
				"car_05_nearwheel.data");
		ModelData nearWheelCar06Data = b.b().a(context,
				"car_06_nearwheel.data");
		ModelData nearWheelCar07Data = b.b().a(context,
				"car_07_nearwheel.data");
		ModelData nearWheelCar08Data = b.b().a(context,
				"car_08_nearwheel.data");

		ModelData carBodyCar01Data = b.b().a(context,"car_01_body.data");
		ModelData carBodyCar02Data = b.b().a(context,"car_02_body.data");
		ModelData carBodyCar03Data = b.b().a(context,"car_03_body.data");
		ModelData carBodyCar04Data = b.b().a(context,"car_04_body.data");
		ModelData carBodyCar05Data = b.b().a(context,"car_05_body.data");
		ModelData carBodyCar06Data = b.b().a(context,"car_06_body.data");
		ModelData carBodyCar07Data = b.b().a(context,"car_07_body.data");
		ModelData carBodyCar08Data = b.b().a(context,"car_08_body.data");
		
		// Arrays are sized to eight here, just before the eight car textures and data sets above
		// are paired into them; the textures are shared, so body, both front wheels and near wheel
		// of car i all use car0(i+1)Texture.
		carBodyModels = new a[8];
		carShadowModels = new a[8];
		carNearWheelModels= new a[8];
		// Each row gets two wheel entries; rows are car indexes 0 to 7.
		carFrontWheelModels = new a[8][2];

		// Column 0 is always paired with the frontrightwheel data and column 1 with the
		// frontleftwheel data, for every car.
		carFrontWheelModels[0][0] = b.b().a(frontRightWheelCar01Data, car01Texture);
		carFrontWheelModels[0][1] = b.b().a(frontLeftWheelCar01Data, car01Texture);
		
		carFrontWheelModels[1][0] = b.b().a(frontRightWheelCar02Data, car02Texture);
		carFrontWheelModels[1][1] = b.b().a(frontLeftWheelCar02Data, car02Texture);

		carFrontWheelModels[2][0] = b.b().a(frontRightWheelCar03Data, car03Texture);
		carFrontWheelModels[2][1] = b.b().a(frontLeftWheelCar03Data, car03Texture);
		
		carFrontWheelModels[3][0] = b.b().a(frontRightWheelCar04Data, car04Texture);
		carFrontWheelModels[3][1] = b.b().a(frontLeftWheelCar04Data, car04Texture);
		
		carFrontWheelModels[4][0] = b.b().a(frontRightWheelCar05Data, car05Texture);
		carFrontWheelModels[4][1] = b.b().a(frontLeftWheelCar05Data, car05Texture);
		
		carFrontWheelModels[5][0] = b.b().a(frontRightWheelCar06Data, car06Texture);
		carFrontWheelModels[5][1] = b.b().a(frontLeftWheelCar06Data, car06Texture);
		
		carFrontWheelModels[6][0] = b.b().a(frontRightWheelCar07Data, car07Texture);
		carFrontWheelModels[6][1] = b.b().a(frontLeftWheelCar07Data, car07Texture);
		
		carFrontWheelModels[7][0] = b.b().a(frontRightWheelCar08Data, car08Texture);
		carFrontWheelModels[7][1] = b.b().a(frontLeftWheelCar08Data, car08Texture);
		
		carNearWheelModels[0] = b.b().a(nearWheelCar01Data, car01Texture);
		carNearWheelModels[1] = b.b().a(nearWheelCar02Data, car02Texture);
		carNearWheelModels[2] = b.b().a(nearWheelCar03Data, car03Texture);
		carNearWheelModels[3] = b.b().a(nearWheelCar04Data, car04Texture);
		carNearWheelModels[4] = b.b().a(nearWheelCar05Data, car05Texture);
		carNearWheelModels[5] = b.b().a(nearWheelCar06Data, car06Texture);
		carNearWheelModels[6] = b.b().a(nearWheelCar07Data, car07Texture);
		carNearWheelModels[7] = b.b().a(nearWheelCar08Data, car08Texture);
		
		carBodyModels[0] = b.b().a(carBodyCar01Data, car01Texture);
		carBodyModels[1] = b.b().a(carBodyCar02Data, car02Texture);
		carBodyModels[2] = b.b().a(carBodyCar03Data, car03Texture);
		carBodyModels[3] = b.b().a(carBodyCar04Data, car04Texture);
		carBodyModels[4] = b.b().a(carBodyCar05Data, car05Texture);
		carBodyModels[5] = b.b().a(carBodyCar06Data, car06Texture);
		carBodyModels[6] = b.b().a(carBodyCar07Data, car07Texture);
		carBodyModels[7] = b.b().a(carBodyCar08Data, car08Texture);

		carShadowModels[0] = b.b().a(context,
				"car_01_shadow.data", R.drawable.car_01_shadow);
		carShadowModels[1] = b.b().a(context,
				"car_02_shadow.data", R.drawable.car_02_shadow);
		carShadowModels[2] = b.b().a(context,
				"car_03_shadow.data", R.drawable.car_03_shadow);
		carShadowModels[3] = b.b().a(context,
				"car_04_shadow.data", R.drawable.car_04_shadow);
		carShadowModels[4] = b.b().a(context,
				"car_05_shadow.data", R.drawable.car_05_shadow);
		carShadowModels[5] = b.b().a(context,
				"car_06_shadow.data", R.drawable.car_06_shadow);
		carShadowModels[6] = b.b().a(context,
				"car_07_shadow.data", R.drawable.car_07_shadow);
		carShadowModels[7] = b.b().a(context,
				"car_08_shadow.data", R.drawable.car_08_shadow);
		
		// pool
		for (int i = 0; i < 4; i++)
		{
			ArrayList<PhyscisObject> physicsObjects = new ArrayList<PhyscisObject>();
			// Cars 0 to 3 get boxes of exactly half of each value and 1000 as the second argument;
			// each pool starts holding one object, keyed by the body model instance.
			physicsObjects.add(Bullet.createPhysicsObject(new BoxShape(
					carBodyModels[i].a().a() / 2, carBodyModels[i].a().b() / 2,
					carBodyModels[i].a().c() / 2), 1000, null));

			physicsObjectPools.put(carBodyModels[i], physicsObjects);
		}
		
		// cars 4-7 get a slightly smaller collision box
		for (int i = 4; i < 8; i++)
		{
			ArrayList<PhyscisObject> physicsObjects = new ArrayList<PhyscisObject>();
			// Cars 4 to 7 shrink the first two half-extents by 0.1 while the third stays exact;
			// values of 2.0, 1.4 and 4.0 give half-extents 0.9, 0.6 and 2.0.
			physicsObjects.add(Bullet.createPhysicsObject(new BoxShape(
					carBodyModels[i].a().a() / 2 - 0.1f,
					carBodyModels[i].a().b() / 2 - 0.1f,
					carBodyModels[i].a().c() / 2), 1000, null));

			physicsObjectPools.put(carBodyModels[i], physicsObjects);
		}

		Texture roadcar1Texture = TextureManager.getInstance().createTexture(
				context.getResources(), R.drawable.roadcar1);
		Texture roadcar2Texture = TextureManager.getInstance().createTexture(
				context.getResources(), R.drawable.roadcar2);
		Texture roadcar3Texture = TextureManager.getInstance().createTexture(
				context.getResources(), R.drawable.roadcar3);
		Texture roadcar1BlueTexture = TextureManager.getInstance().createTexture(
				context.getResources(), R.drawable.roadcar1_blue);
		Texture roadcar5Texture = TextureManager.getInstance().createTexture(
				context.getResources(), R.drawable.roadcar5);
		Texture roadcar6Texture = TextureManager.getInstance().createTexture(
				context.getResources(), R.drawable.roadcar6);
		Texture roadcar7Texture = TextureManager.getInstance().createTexture(
				context.getResources(), R.drawable.roadcar7);

		// Each road car ModelData is read separately, including a second read of roadcar1.data for
		// the blue variant.
		ModelData roadCar1ModelData = b.b().a(context,"roadcar1.data");
		ModelData roadCar2ModelData = b.b().a(context,"roadcar2.data");
		ModelData roadCar3ModelData = b.b().a(context,"roadcar3.data");
		// roadCar1BlueModel uses the same geometry file as roadCar1Model but its own texture, and
		// gets its own pool because the pool key is the model instance.
		ModelData roadCar1BlueModelData = b.b().a(context,"roadcar1.data");
		ModelData roadCar5ModelData = b.b().a(context,"roadcar5.data");
		ModelData roadCar6ModelData = b.b().a(context,"roadcar6.data");
		ModelData roadCar7ModelData = b.b().a(context,"roadcar7.data");

		roadCar1Model = b.b().a(roadCar1ModelData,roadcar1Texture);
		roadCar2Model = b.b().a(roadCar2ModelData,roadcar2Texture);
		roadCar3Model = b.b().a(roadCar3ModelData,roadcar3Texture);
		roadCar1BlueModel = b.b().a(roadCar1BlueModelData,roadcar1BlueTexture);
		roadCar5Model = b.b().a(roadCar5ModelData,roadcar5Texture);
		roadCar6Model = b.b().a(roadCar6ModelData,roadcar6Texture);
		roadCar7Model = b.b().a(roadCar7ModelData,roadcar7Texture);

		// pool
		ArrayList<PhyscisObject> physicsObjects = new ArrayList<PhyscisObject>();
		// Road car pools follow the car-body pattern of one preloaded object with half of each
		// value, but pass 3000 as the second argument instead of 1000.
		physicsObjects
				.add(Bullet
						.createPhysicsObject(
								new BoxShape(roadCar1Model.a().a() / 2,
										roadCar1Model.a().b() / 2, roadCar1Model
												.a().c() / 2), 3000, null));

		physicsObjectPools.put(roadCar1Model, physicsObjects);

		// pool
		ArrayList<PhyscisObject> physicsObjects2 = new ArrayList<PhyscisObject>();
		physicsObjects2
				.add(Bullet
						.createPhysicsObject(
								new BoxShape(roadCar2Model.a().a() / 2,
										roadCar2Model.a().b() / 2, roadCar2Model
												.a().c() / 2), 3000, null));

		physicsObjectPools.put(roadCar2Model, physicsObjects2);

		// pool
		ArrayList<PhyscisObject> physicsObjects3 = new ArrayList<PhyscisObject>();
		physicsObjects3
				.add(Bullet
						.createPhysicsObject(
								new BoxShape(roadCar3Model.a().a() / 2,
										roadCar3Model.a().b() / 2, roadCar3Model
												.a().c() / 2), 3000, null));

		physicsObjectPools.put(roadCar3Model, physicsObjects3);
		ArrayList<PhyscisObject> physicsObjects4 = new ArrayList<PhyscisObject>();
		physicsObjects4
				.add(Bullet
						.createPhysicsObject(
								new BoxShape(roadCar1BlueModel.a().a() / 2,
										roadCar1BlueModel.a().b() / 2,
										roadCar1BlueModel.a().c() / 2), 3000,
								null));

		physicsObjectPools.put(roadCar1BlueModel, physicsObjects4);

		ArrayList<PhyscisObject> physicsObjects5 = new ArrayList<PhyscisObject>();
		physicsObjects5
				.add(Bullet
						.createPhysicsObject(
								new BoxShape(roadCar5Model.a().a() / 2,
										roadCar5Model.a().b() / 2, roadCar5Model
												.a().c() / 2), 3000, null));

		physicsObjectPools.put(roadCar5Model, physicsObjects5);

		ArrayList<PhyscisObject> physicsObjects6 = new ArrayList<PhyscisObject>();
		physicsObjects6
				.add(Bullet
						.createPhysicsObject(
								new BoxShape(roadCar6Model.a().a() / 2,
										roadCar6Model.a().b() / 2, roadCar6Model
												.a().c() / 2), 3000, null));

		physicsObjectPools.put(roadCar6Model, physicsObjects6);

		ArrayList<PhyscisObject> physicsObjects7 = new ArrayList<PhyscisObject>();
		physicsObjects7
				.add(Bullet
						.createPhysicsObject(
								new BoxShape(roadCar7Model.a().a() / 2,
										roadCar7Model.a().b() / 2, roadCar7Model
												.a().c() / 2), 3000, null));

		physicsObjectPools.put(roadCar7Model, physicsObjects7);

		{
			// Connection arrays are built in their own block; every slot gets its own b.b().a call
			// even where the data file and drawable repeat.
			connectionRoad3Models = new a[4];

			
			connectionRoad3Models[0] = b.b().a(context,
					"road3.data", R.drawable.connectionroad4);

			// Slots 1 to 3 all use connectionroad5, so only slot 0 differs in texture.
			for (int i = 1; i < 4; i++)
			{
				connectionRoad3Models[i] = b.b().a(context,
						"road3.data", R.drawable.connectionroad5);
			}
			
			// road2
			connectionRoad2Models = new a[4];

			connectionRoad2Models[0] = b.b().a(context,
					"road2.data",R.drawable.connectionroad6);

			// The loop covers slots 1 and 2 only; slot 3 is set separately with connectionroad8,
			// giving the pattern 6, 7, 7, 8.
			for (int i = 1; i < 3; i++)
			{
				connectionRoad2Models[i] = b.b().a(context,
						"road2.data",R.drawable.connectionroad7 );
			}

			connectionRoad2Models[3] = b.b().a(context,
					"road2.data",R.drawable.connectionroad8);
			
			
			//road1
			connectionRoad1Models = new a[4];
			// Road1 connections follow a 1, 2, 2, 3 drawable pattern, as do the tree connections
			// below.
			connectionRoad1Models[0] = b.b().a(context,
					"road1.data", R.drawable.connectionroad1);
			connectionRoad1Models[1] = b.b().a(context,
					"road1.data", R.drawable.connectionroad2);
			connectionRoad1Models[2] = b.b().a(context,
					"road1.data", R.drawable.connectionroad2);
			connectionRoad1Models[3] = b.b().a(context,
					"road1.data", R.drawable.connectionroad3);

			// Four tree connection models, all built from tree1.data with their own drawables.
			connectionTreeModels = new a[4];
			connectionTreeModels[0] = b.b().a(context,
					"tree1.data", R.drawable.connectiontree1);
			connectionTreeModels[1] = b.b().a(context,
					"tree1.data", R.drawable.connectiontree2);
			connectionTreeModels[2] = b.b().a(context,
					"tree1.data", R.drawable.connectiontree2);
			connectionTreeModels[3] = b.b().a(context,
					"tree1.data", R.drawable.connectiontree3);
		}

	

		coinModel = b.b().a(context, "coin.data", R.drawable.coin);
		// coin pool
		ArrayList<PhyscisObject> coinPhysicsObjects = new ArrayList<PhyscisObject>();
		// The coin's single pooled object passes 0 as the second argument, where the cars use 1000
		// and 3000.
		coinPhysicsObjects.add(Bullet.createPhysicsObject(new BoxShape(coinModel.a().a() / 2,
				coinModel.a().b() / 2, coinModel.a().c() / 2), 0, null));

		physicsObjectPools.put(coinModel, coinPhysicsObjects);
		
		
		//Gas
		
		
		gasTextures=new Texture[8];
		// Eight rows of four; row i pairs the gas_0(i+1)_01 to _04 data files with gasTextures[i].
		gasModels=new a[8][4];
		gasTextures[0]=TextureManager.getInstance().loadTexture(context.getResources(), R.drawable.gas_01);
		gasTextures[1]=TextureManager.getInstance().loadTexture(context.getResources(), R.drawable.gas_02);
		gasTextures[2]=TextureManager.getInstance().loadTexture(context.getResources(), R.drawable.gas_03);
		gasTextures[3]=TextureManager.getInstance().loadTexture(context.getResources(), R.drawable.gas_04);
		gasTextures[4]=TextureManager.getInstance().loadTexture(context.getResources(), R.drawable.gas_05);
		gasTextures[5]=TextureManager.getInstance().loadTexture(context.getResources(), R.drawable.gas_06);
		gasTextures[6]=TextureManager.getInstance().loadTexture(context.getResources(), R.drawable.gas_07);
		gasTextures[7]=TextureManager.getInstance().loadTexture(context.getResources(), R.drawable.gas_08);
		
		// All four models of a row share one texture, loaded once above, so gasTextures must be
		// filled before these calls.
		gasModels[0][0]=b.b().a(context, "gas_01_01.data", gasTextures[0]);
		gasModels[0][1]=b.b().a(context, "gas_01_02.data", gasTextures[0]);
		gasModels[0][2]=b.b().a(context, "gas_01_03.data", gasTextures[0]);
		gasModels[0][3]=b.b().a(context, "gas_01_04.data", gasTextures[0]);
		
		gasModels[1][0]=b.b().a(context, "gas_02_01.data", gasTextures[1]);
		gasModels[1][1]=b.b().a(context, "gas_02_02.data", gasTextures[1]);
		gasModels[1][2]=b.b().a(context, "gas_02_03.data", gasTextures[1]);
		gasModels[1][3]=b.b().a(context, "gas_02_04.data", gasTextures[1]);
		
		gasModels[2][0]=b.b().a(context, "gas_03_01.data", gasTextures[2]);
		gasModels[2][1]=b.b().a(context, "gas_03_02.data", gasTextures[2]);
		gasModels[2][2]=b.b().a(context, "gas_03_03.data", gasTextures[2]);
		gasModels[2][3]=b.b().a(context, "gas_03_04.data", gasTextures[2]);
		
		gasModels[3][0]=b.b().a(context, "gas_04_01.data", gasTextures[3]);
		gasModels[3][1]=b.b().a(context, "gas_04_02.data", gasTextures[3]);
		gasModels[3][2]=b.b().a(context, "gas_04_03.data", gasTextures[3]);
		gasModels[3][3]=b.b().a(context, "gas_04_04.data", gasTextures[3]);
		
		gasModels[4][0]=b.b().a(context, "gas_05_01.data", gasTextures[4]);
		gasModels[4][1]=b.b().a(context, "gas_05_02.data", gasTextures[4]);
		gasModels[4][2]=b.b().a(context, "gas_05_03.data", gasTextures[4]);
		gasModels[4][3]=b.b().a(context, "gas_05_04.data", gasTextures[4]);
		
		gasModels[5][0]=b.b().a(context, "gas_06_01.data", gasTextures[5]);
		gasModels[5][1]=b.b().a(context, "gas_06_02.data", gasTextures[5]);
		gasModels[5][2]=b.b().a(context, "gas_06_03.data", gasTextures[5]);
		gasModels[5][3]=b.b().a(context, "gas_06_04.data", gasTextures[5]);
		
		gasModels[6][0]=b.b().a(context, "gas_07_01.data", gasTextures[6]);
		gasModels[6][1]=b.b().a(context, "gas_07_02.data", gasTextures[6]);
		gasModels[6][2]=b.b().a(context, "gas_07_03.data", gasTextures[6]);
		gasModels[6][3]=b.b().a(context, "gas_07_04.data", gasTextures[6]);
		
		gasModels[7][0]=b.b().a(context, "gas_08_01.data", gasTextures[7]);
		gasModels[7][1]=b.b().a(context, "gas_08_02.data", gasTextures[7]);
		gasModels[7][2]=b.b().a(context, "gas_08_03.data", gasTextures[7]);
		gasModels[7][3]=b.b().a(context, "gas_08_04.data", gasTextures[7]);
		
		//shadow
		showcarShadowModels=new a[8];
		// All eight show-car shadows use showcar_shadow.data; indexes 1 and 2 share
		// showcarshadow23 and indexes 5 and 7 share showcarshadow68.
		showcarShadowModels[0] = b.b().a(context, "showcar_shadow.data",
				R.drawable.showcarshadow1);
		showcarShadowModels[1] = b.b().a(context, "showcar_shadow.data",
				R.drawable.showcarshadow23);
		showcarShadowModels[2] = b.b().a(context, "showcar_shadow.data",
				R.drawable.showcarshadow23);
		showcarShadowModels[3] = b.b().a(context, "showcar_shadow.data",
				R.drawable.showcarshadow4);
		showcarShadowModels[4] = b.b().a(context, "showcar_shadow.data",
				R.drawable.showcarshadow5);
		showcarShadowModels[5] = b.b().a(context, "showcar_shadow.data",
				R.drawable.showcarshadow68);
		showcarShadowModels[6] = b.b().a(context, "showcar_shadow.data",
				R.drawable.showcarshadow7);
		showcarShadowModels[7] = b.b().a(context, "showcar_shadow.data",
				R.drawable.showcarshadow68);
		
		// Two slots; jingdengModel is kept separate from the array but uses the same texture.
		lightModels=new a[2];
		
		Texture lightTexture=TextureManager.getInstance().loadTexture(context.getResources(), R.drawable.jingdenglight);
		
		// lightTexture is loaded once and shared by these three models.
		lightModels[0]=b.b().a(context, "lightred.data", lightTexture);
		lightModels[1]=b.b().a(context, "lightblue.data", lightTexture);
		jingdengModel=b.b().a(context, "jingdeng.data", lightTexture);

		// ui
		Texture uiHelpEnTexture = TextureManager.getInstance().loadTexture(
				context.getResources(), R.drawable.ui_help_en);
		Texture uiEnTexture = TextureManager.getInstance().loadTexture(
				context.getResources(), R.drawable.ui1_en);
		Texture ui2EnTexture = TextureManager.getInstance().loadTexture(
				context.getResources(), R.drawable.ui2_en);
		Texture ui3EnTexture = TextureManager.getInstance().loadTexture(
				context.getResources(), R.drawable.ui3_en);
		
		Texture uiBgTexture = TextureManager.getInstance().loadTexture(
				context.getResources(), R.drawable.ui_bg);
		Texture ui4Texture = TextureManager.getInstance().loadTexture(
				context.getResources(), R.drawable.ui4);
		Texture ui5Texture = TextureManager.getInstance().loadTexture(
				context.getResources(), R.drawable.ui5);
		Texture ui6Texture = TextureManager.getInstance().loadTexture(
				context.getResources(), R.drawable.ui6);
		Texture ui7Texture = TextureManager.getInstance().loadTexture(
				context.getResources(), R.drawable.ui7);
		Texture ui8Texture = TextureManager.getInstance().loadTexture(
				context.getResources(), R.drawable.ui8);

		// Ten textures, listed in the same order as uiDataFiles below; loadRegions receives both
		// arrays, so entry i of one goes with entry i of the other and reordering one without the
		// other misassigns regions.
		Texture[] uiTextures = { uiHelpEnTexture, uiEnTexture,
				ui2EnTexture, ui3EnTexture, uiBgTexture, ui4Texture,
				ui5Texture, ui6Texture, ui7Texture, ui8Texture };
		// The first five names carry a _zh suffix and the last five have none; the concatenations
		// are compile-time constants, so languageCode plays no part in these names.
		String[] uiDataFiles = { "ui_help" + "_" + "zh" + ".json",
				"ui1" + "_" + "zh" + ".json",
				"ui2" + "_" + "zh" + ".json",
				"ui3" + "_" + "zh" + ".json",
				"ui_bg" + "_" + "zh" + ".json", "ui4.json", "ui5.json",
				"ui6.json", "ui7.json", "ui8.json"};
		
		// Runs last, so uiElements is only usable once every other resource above has loaded.
		uiElements = TextureManager.getInstance().loadRegions(context, uiDataFiles, uiTextures);

		com.calvera.engine.debug.DebugLog.log("load end");
	}

	/**
	 * Looks up the main UI map first and falls back to the help map only when that is still
	 * loaded; loadResources must have run, since uiElements is read unconditionally.
	 */
	public TextureRegion findUiElement(String id)
	{
		TextureRegion res = uiElements.get(id);
		// A key found in uiElements wins, so an id present in both maps always resolves to the
		// main map's region.
		if (res == null && helpUiElements != null)
		{
			res = helpUiElements.get(id);
		}
		if (res == null)
		{
			// A missing id throws rather than returning null, so callers never need a null check
			// but must pass ids that exist in one of the loaded JSON files.
			throw new IllegalArgumentException("unexisted key:" + id);
		}

		return res;
	}

	/**
	 * Resolves each id through findUiElement and returns the regions in the same order as the
	 * arguments.
	 */
	public TextureRegion[] findUiElements(String... ids)
	{
		// With no ids the result is an empty array of length zero.
		TextureRegion[] res = new TextureRegion[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			// The first unknown id throws IllegalArgumentException and no partly filled array is
			// returned.
			res[i] = findUiElement(ids[i]);
		}
		return res;
	}

	/**
	 * Assigned in loadResources from tree1.data with the texture built from the tree1 drawable.
	 */
	public a tree1Model;

	/**
	 * Assigned in loadResources from rateline.data with the rateline drawable.
	 */
	public a rateLineModel;

}
