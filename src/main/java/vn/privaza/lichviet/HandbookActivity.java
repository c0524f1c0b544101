/*
 * Shows nine handbook category buttons; tapping one highlights it and opens
 * ContentListWithAdvActivity with ActivityID 7 and the 0-based category index as ContentID.
 * onResume clears every highlight, so returning from a category shows none selected. onCreate may
 * show a notice dialog, gated by two preferences: a counter of times shown and the time it was
 * last shown. The dialog shows when the counter is 0, or when it is 1 and at least two days have
 * passed. Its exit button takes one off the counter and closes the screen.
 */
package vn.privaza.lichviet;

import app.config.AppConfig;
import app.config.AppUtils;

import app.lunarcalendar.ScreenTracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HandbookActivity extends Activity {
	/**
	 * Slot i holds the button btnHandbookCat(i+1), so the category index from openHandbook doubles
	 * as the array index; advCounter mirrors the "handbook_asked_adv_counter" preference.
	 */
	private LinearLayout[] categoryViews = new LinearLayout[9];
	private int advCounter = 0;

	private void showNoticeDialog() {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Lời nhắn");
	    builder.setCancelable(false);
	    builder.setMessage(R.string.musicoff);
	    builder.setPositiveButton(" Thoát ", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int id) {
	                    // Taking one off makes the exit choice not count as a showing: after a
	                    // first showing the counter is 1, exit drops it to 0, and the next
	                    // onCreate shows the dialog again at once.
	                    if(advCounter > 0) {
	                        advCounter--;
	                        AppUtils.putIntPref(getApplicationContext(), "handbook_asked_adv_counter", advCounter);
	                    }
	                    
	                    dialog.dismiss();
	                    finish();
	                }
	           });
	    builder.setNegativeButton("Đồng ý", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int id) {
	                    dialog.dismiss();
	                }
	           });
	   
	    // The message view is looked up on the shown dialog and null-checked before its text is
	    // enlarged to 17 dp.
	    AlertDialog alert = builder.show();
	    if(alert != null) {
	        TextView textView = (TextView) alert.findViewById(android.R.id.message);
	        if(textView!= null)
	        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.f);
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_handbook);
		
		categoryViews[0] = (LinearLayout)findViewById(R.id.btnHandbookCat1);
		categoryViews[1] = (LinearLayout)findViewById(R.id.btnHandbookCat2);
		categoryViews[2] = (LinearLayout)findViewById(R.id.btnHandbookCat3);
		categoryViews[3] = (LinearLayout)findViewById(R.id.btnHandbookCat4);
		categoryViews[4] = (LinearLayout)findViewById(R.id.btnHandbookCat5);
		categoryViews[5] = (LinearLayout)findViewById(R.id.btnHandbookCat6);
		categoryViews[6] = (LinearLayout)findViewById(R.id.btnHandbookCat7);
		categoryViews[7] = (LinearLayout)findViewById(R.id.btnHandbookCat8);
		categoryViews[8] = (LinearLayout)findViewById(R.id.btnHandbookCat9);
		
		// The dialog is considered only when launchCount is not 2, and, for launchCount 1, only
		// when selectedIndex is not negative.
		if(AppConfig.launchCount != 2 && (AppConfig.launchCount != 1 || AppConfig.selectedIndex >= 0)) {
			// Both preferences default to 0, so a first run reads as never shown and passes the
			// advCounter == 0 test.
			advCounter = AppUtils.getIntPref(getApplicationContext(), "handbook_asked_adv_counter", 0);
			long lastTimeAsked = AppUtils.getLongPref(getApplicationContext(), "handbook_asked_last_time", 0L);
			long currentTime = System.currentTimeMillis();
			// 172800000 ms is 2 × 24 × 60 × 60 × 1000, measured from the time stored on the
			// previous showing.
			if(advCounter == 0 || (advCounter == 1 && (currentTime - lastTimeAsked) >= 172800000L) ) { // lần 1 ko cần đợi, lần 2 đợi 2 ngày
				// Counter and timestamp are saved before the dialog appears, so the next onCreate
				// checks against this showing even if the user never presses a button.
				advCounter++;
				AppUtils.putIntPref(getApplicationContext(), "handbook_asked_adv_counter", advCounter);
				AppUtils.putLongPref(getApplicationContext(), "handbook_asked_last_time", currentTime);
				showNoticeDialog();
			}
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (int i = 0; i < categoryViews.length; i++) {
			// Removes the background set by openHandbook, so no category stays highlighted on
			// return.
			categoryViews[i].setBackgroundDrawable(null);
		}
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    // track screen views
	    ScreenTracker.logScreenView(this, "Handbook");
	}
	
	public void openHandbook(View v) {
		int catID = -1;
		// Each button id maps to its 0-based index; btnHandbookCat9 sets 8 and then reaches
		// default's break. Any other id leaves -1, and the range check below returns without
		// opening anything.
		switch (v.getId()) {
		case R.id.btnHandbookCat1:
			catID = 0;
			break;
		case R.id.btnHandbookCat2:
			catID = 1;
			break;
		case R.id.btnHandbookCat3:
			catID = 2;
			break;
		case R.id.btnHandbookCat4:
			catID = 3;
			break;
		case R.id.btnHandbookCat5:
			catID = 4;
			break;
		case R.id.btnHandbookCat6:
			catID = 5;
			break;
		case R.id.btnHandbookCat7:
			catID = 6;
			break;
		case R.id.btnHandbookCat8:
			catID = 7;
			break;
		case R.id.btnHandbookCat9:
			catID = 8;
		default:
			break;
		}
		
		if(catID < 0 || catID >= categoryViews.length) {
			return;
		}
		
		// The highlight is set before the next screen starts and stays until onResume clears it.
		categoryViews[catID].setBackgroundResource(R.drawable.button_selected_gradient);
		Intent intent = new Intent(this, ContentListWithAdvActivity.class);
		intent.putExtra("ActivityID", 7);
		intent.putExtra("ContentID", catID);
		
		startActivity(intent);
	}
	
}
