/*
 * Hosts the racing game on the GL engine and connects it to Android UI, SMS purchasing and
 * ranking. initGame registers a GameListener whose callbacks drive GameManager in order: init once
 * the surface exists, attachContext on prepare, then loadAssets and update on load. uiHandler
 * carries work to the main thread: message 1 initialises purchasing, 0 hides the loading bar, and
 * 100100 orders the ShopItem in msg.obj. onPause and onResume pause and resume the background
 * tracks through GameManager.renderer.
 */
package com.calvera.racing;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.lightgame.util.AndroidUtil;
import com.lightgame.util.ToastUtil;
import com.calvera.deadlyracing.R;
import com.calvera.engine.EngineConfig;
import com.calvera.engine.debug.DebugLog;
import com.calvera.engine.framework.GLGameActivity;
import com.calvera.engine.framework.GameListener;
import com.calvera.engine.runtime.settings.RuntimeSettings;
import com.calvera.hs.RankFetcher;
import com.calvera.hs.RankListener;
import com.calvera.racing.core.GameManager;
import com.calvera.racing.core.shop.ShopItem;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.PurchaseCode;
import mm.sms.purchasesdk.SMSPurchase;

public class RacingCarActivity extends GLGameActivity {
	/**
	 * Set in initView. The purchase SDK calls in uiHandler pass it as the activity, so they depend
	 * on initView having run.
	 */
	public static RacingCarActivity instance = null;
	private static boolean bgmPaused = false, menuBgmPaused = false;
	private ProgressBar loadingBar;
	/**
	 * A Handler built without a Looper binds to the thread that creates the activity, so
	 * handleMessage runs there even when messages come from the game's loading callbacks.
	 */
	public final Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				loadingBar.setVisibility(View.INVISIBLE);
				break;
			case 1:
				try {
					// Credentials are set before smsInit. Each step has its own try, so a failure
					// in setAppInfo still lets initialisation be attempted.
					SMSPurchase.getInstance().setAppInfo("YOUR_MM_APP_ID",
							"YOUR_MM_APP_KEY");
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				try {
					SMSPurchase smsPurchase = SMSPurchase.getInstance();
					smsPurchase.smsInit(instance, new OnSMSPurchaseListener() {

						@Override
						public void onInitFinish(int code) {
							Log.e("=============",
									PurchaseCode.getDescription(code));
						}

						@Override
						public void onBillingFinish(int code,
								HashMap arg1) {

						}
					});
				} catch (Exception e) {
				}
				break;
			case 100100:
				// Senders must put a ShopItem in obj, or the cast fails. The listener captures the
				// item so the result can be applied when billing finishes.
				final ShopItem order = (ShopItem) msg.obj;
				SMSPurchase.getInstance().smsOrder(instance,
						"YOUR_MM_PAYCODE", new OnSMSPurchaseListener() {
							@Override
							public void onInitFinish(int code) {

							}

							@Override
							public void onBillingFinish(int code,
									HashMap arg1) {
								String result = "订购结果:订购成功";
								// 1001 and 1214 mean the order went through
								if (code == 1001 || code == 1214) {
									// The item is unlocked and its state set to 2 only when a
									// result map comes back. Paycode and TradeID are added to the
									// printed result only when they are non-blank.
									if (arg1 != null) {
										String Paycode = (String) arg1
												.get("Paycode");
										if (Paycode != null
												&& Paycode.trim().length() != 0) {
											result = result + ",Paycode:"
													+ Paycode;
										}
										String tradeId = (String) arg1
												.get("TradeID");
										if (tradeId != null
												&& tradeId.trim().length() != 0) {
											result = result + ",tradeid:"
													+ tradeId;
										}
										order.unlock();
										order.state = 2;
									}

								} else {
									result = "订购结果:" + SMSPurchase.getReason(code);

									// On failure the purchaseFailed flag is raised and the audio
									// controller is given the current score (cast to int), car and
									// track.
									GameManager.settings.purchaseFailed=true;
									GameManager.audio.controller.restore(
											(int) GameManager.settings.score,
											GameManager.settings.carId,
											GameManager.settings.trackId);
								}
								System.out.println(result);
							}
						});
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void initGame() {
		EngineConfig.fixedFrameRate = true;
		DebugLog.verbose = false;
		DebugLog.enabled = true;

		EngineConfig.frameRate = 60;
		// Drops any AudioSystem left in the static field; GameManager.loadAssets creates a new
		// one.
		GameManager.audio = null;
		RuntimeSettings.enabled = true;

		this.setGameListener(new GameListener() {
			@Override
			public void onSurfaceCreated(GL10 gl) {
				GameManager.init(RacingCarActivity.this, gl);
			}

			@Override
			public void onUpdate() {

			}

			@Override
			public void onPrepare() {
				GameManager.attachContext(RacingCarActivity.this);
			}

			@Override
			public void onLoad() {
				// Message 1 is queued before the asset load, and message 0 only after loadAssets
				// and update have returned, so the loading bar stays visible until the game has
				// started.
				RacingCarActivity.this.uiHandler.sendEmptyMessage(1);
				GameManager.loadAssets();
				GameManager.update();
				RacingCarActivity.this.uiHandler.sendEmptyMessage(0);
			}

			@Override
			public void onExit() {
				AndroidUtil.delayedExit();
			}
		});
	}

	@Override
	protected void initView() {
		setContentView(R.layout.game_view);
		replicaView = findViewById(R.id.replica_view);
		instance = this;
		loadingBar = findViewById(R.id.widget43);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (GameManager.renderer != null) {
			if (GameManager.renderer.bgSound != null
					&& GameManager.renderer.bgSound.isPlaying()) {
				GameManager.renderer.bgSound.pause();
				// The flags are static and record which sounds onPause paused. onResume resumes a
				// sound only when its flag is set, and clears both.
				bgmPaused = true;
			}
			if (GameManager.renderer.menuBgSound != null
					&& GameManager.renderer.menuBgSound.isPlaying()) {
				GameManager.renderer.menuBgSound.pause();
				menuBgmPaused = true;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (GameManager.renderer != null) {
			if (GameManager.renderer.bgSound != null && bgmPaused) {
				GameManager.renderer.bgSound.resume();
			}
			if (GameManager.renderer.menuBgSound != null && menuBgmPaused) {
				GameManager.renderer.menuBgSound.resume();
			}
			bgmPaused = false;
			menuBgmPaused = false;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void showRanking() {
		// Reports the current score, cast to int, to RankFetcher; the outcome comes back through
		// rankListener's handler.
		new RankFetcher(rankListener).requestRank(this, (int) GameManager.settings.score);
	}

	private RankListener rankListener = new RankListener() {
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// When RankFetcher.silent is set, every result is dropped. Otherwise 999 shows the
				// rank carried in obj, 998 reports a network error, and other codes do nothing.
				if (RankFetcher.silent) {
				} else {
					String str;
					if (msg.what == 999) {
						str = "你的全球排名: " + msg.obj;
						ToastUtil.alertShort(RacingCarActivity.this, str);
					} else if (msg.what == 998) {
						ToastUtil.alertShort(RacingCarActivity.this, "网络异常");
					}
				}
			}
		};

		@Override
		public Handler getHandler() {
			return handler;
		}
	};
}
