/*
 * Shows the about screen. It puts the app version in a label and shows the consent button only
 * when the ad configuration says privacy options are required. The click handlers open a web
 * content screen or the ad consent form, and onStart logs a screen view.
 */
package vn.privaza.lichviet;

import ads.manager.AdConfig;

import app.config.AppUtils;

import app.lunarcalendar.ScreenTracker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AboutActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		try {
			// This value is replaced by the AppUtils result when that call succeeds. A
			// NameNotFoundException thrown here jumps past the consent-button setup as well, so
			// the button keeps its layout visibility.
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			TextView tvPhienBan = (TextView) findViewById(R.id.tv_phienban);
			try {
				version = AppUtils.getAppVersionName(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// An empty version clears the label rather than showing the prefix with nothing after
			// it.
			if (version.length() > 0) {
				tvPhienBan.setText("Phiên bản: " + version);
			} else {
				tvPhienBan.setText("");
			}
			
			Button btnConsentPrivacy = (Button) findViewById(R.id.btnConsentPrivacy);
			if (btnConsentPrivacy != null) {
				// The button is hidden first, so it becomes visible only when the ad configuration
				// asks for privacy options.
				btnConsentPrivacy.setVisibility(View.GONE);
				if (AdConfig.instance.isPrivacyOptionsRequired()) {
					btnConsentPrivacy.setVisibility(View.VISIBLE);
				}
			}
			
		} catch (PackageManager.NameNotFoundException e) {
			// package info unavailable: leave the screen without version text
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		ScreenTracker.logScreenView(this, "About");
	}

	public void openPrivacyPolicy(View view)
	{
		Intent intent = new Intent(this, WebContent.class);
		intent.putExtra("ActivityID", 102);
		startActivity(intent);
	}
	
	public void openConsentPrivacy(View view)
	{
		AdConfig.instance.showPrivacyForm(this);
	}
}
