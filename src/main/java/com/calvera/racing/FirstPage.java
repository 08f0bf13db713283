package com.calvera.racing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calvera.deadlyracing.R;

public class FirstPage extends Activity {
	private ImageView splashImage;
	private Handler handler = new Handler();

	public void openGame() {
		Intent intent = new Intent().setClass(this, RacingCarActivity.class);
		startActivity(intent);
		// Finishing the splash keeps it off the back stack.
		finish();
	}
	
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.first_page);
		initViews();
	}

	private void initViews() {
		splashImage = findViewById(R.id.first_page_image);
		splashImage.setBackgroundResource(R.drawable.first1);
	}

	private void scheduleSplash() {
		// Opens the game 2000 ms (2 s) after each resume; a switch still pending is replaced.
		cancelSplash();
		handler.postDelayed(hideSplashTask, 2000);
	}

	private void cancelSplash() {
		handler.removeCallbacks(hideSplashTask);
	}

	private Runnable hideSplashTask = new Runnable() {
		@Override
		public void run() {
			openGame();
		}
	};

	/**
	 * Each time the activity resumes, the game is opened after a short delay
	 * while the splash image is shown.
	 */
	@Override
	public void onResume() {
		super.onResume();
		scheduleSplash();
	}

	/**
	 * When the activity is no longer visible, the pending switch to the game
	 * is cancelled.
	 */ 
	@Override
	public void onStop() {
		// Removing the callback stops a hidden splash from opening the game later. The next
		// onResume schedules a fresh 2 s delay.
		cancelSplash();
		super.onStop();
	}
}
