/*
 * Shows a progress screen for 450 ms. It then shows an interstitial unless the launching intent
 * passed AdId 1, and finishes itself either way.
 */
package vn.privaza.lichviet;

import ads.manager.InterstitialAdManager;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ProgressBar;

public class AdManagerAct extends Activity
{
	private ProgressBar progressBar;
	private int adId = 0;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	private void openAdIfNeeded()
	{
		// AdId 1 skips the interstitial
		if (adId != 1) {
			InterstitialAdManager.showAd(this);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// When the extra is missing the value is 0, so the ad is shown.
		adId = getIntent().getIntExtra("AdId", 0);

		setContentView(R.layout.activity_show_ad);
		progressBar = (ProgressBar) findViewById(R.id.progress_show_ad);
		
		int tickInterval = 100;
		if (adId == 1) {
			tickInterval = 150;
		}
		// onTick does nothing, so the interval only sets how often it is called. onFinish runs
		// once after 450 ms whatever the interval.
		new CountDownTimer(450, tickInterval) {

			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				openAdIfNeeded();
				finish();
			}
		}.start();
	}
}
