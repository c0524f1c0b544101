/*
 * Launch screen that shows the app version, obtains the notification permission on Android 13 and
 * later, then runs a one-time loading sequence on a worker thread before opening the first screen.
 * The permission path loops through checkNotificationPermission, the system request,
 * onRequestPermissionsResult and showPermissionDialog, and counts attempts in askPermissionTimes.
 * A grant or a Continue choice leads to startMainThread. run then schedules notifications, loads
 * AppConfig values and runs the loader steps. Finally it opens MonthCalendar or MainActivity
 * depending on the "month_starting" preference set in SettingActivity.
 */
package vn.privaza.lichviet;

import ads.manager.InterstitialAdManager;

import app.account.ConfigFetcher;
import app.account.UserInfoLoader;
import app.account.UserSessionRefresher;
import app.config.AppConfig;
import app.config.AppUtils;
import app.config.DateLabels;
import app.database.FortuneDatabase;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import widget.WidgetUpdater;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import java.util.Calendar;

import vn.privaza.lichviet.notification.NotificationChecker;

public class StartActivity extends Activity implements Runnable {
    private Context appContext;
	private Thread startThread = null;
	private boolean started = false;
	private static String[] requiredPermissions = { Manifest.permission.POST_NOTIFICATIONS };
	/**
	 * Static, so a choice to continue without the permission lasts for the rest of the process and
	 * later launches skip the request.
	 */
	private static boolean permissionSkipped = false;
	private int askPermissionTimes = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        setContentView(R.layout.start_page);       
        
        // A widget launch while MainActivity is in the foreground skips the permission check and
        // loading. -1 is the default when no widget id is present, so that case never takes this
        // path.
        int widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        if (widgetId > 0 && MainActivity.isForeground) {
        	initServices();
        	Intent intent = new Intent(this, MainActivity.class);
        	startActivity(intent);
        	finish();
        	return;
        }

        AppConfig.packageName = getPackageName();
        try {
        	String versionName = getPackageManager().getPackageInfo(AppConfig.packageName, 0).versionName;
        	TextView tv = (TextView) findViewById(R.id.version_name_view);
        	// The helper's version name replaces the package one unless it throws; if the package
        	// lookup itself fails, the label keeps its layout text.
        	try {
				versionName = AppUtils.getAppVersionName(this);
			} catch (Exception e) { e.printStackTrace(); }
        	if(versionName.length()>0) tv.setText("Phiên bản: " + versionName);
        	else tv.setText("");
        } catch (PackageManager.NameNotFoundException e) { }
        checkNotificationPermission();
    }
    
    private void checkNotificationPermission() {
		if(needsNotificationPermission()){
			if(permissionSkipped){
				startMainThread();
				return;
			}
			// Counts calls while the permission is missing: calls 1, 2, 4 and 5 send the system
			// request, call 3 shows the dialog with Ask again, and call 6 or later shows it with
			// Continue.
			askPermissionTimes = askPermissionTimes + 1;
			try {
				if(!hasPermissions(this, requiredPermissions)) {
					if(askPermissionTimes == 3) {showPermissionDialog(false); return;}
					else if(askPermissionTimes >= 6) {showPermissionDialog(false); return;}
					ActivityCompat.requestPermissions(this, requiredPermissions, 1);
				} else startMainThread();
			} catch(Exception e){ e.printStackTrace(); }
		} else startMainThread();
	}
	
	private boolean needsNotificationPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
    
    private void initServices(){
		InterstitialAdManager.initializeSdk(this);
    }
    
    /**
     * Returns true when the context or list is null, and false as soon as one permission is not
     * granted.
     */
    private boolean hasPermissions(Context context, String... permissions){
		if(context != null && permissions != null){
			for(String permission : permissions){
				boolean accept = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
				if(ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED){
					return false;
				}
			}
		}
		return true;
	}
    
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		// A denied permission with no rationale to show leads to the settings dialog. Otherwise,
		// including an empty result from a cancelled request, checkNotificationPermission runs
		// again and counts another attempt.
		if (requestCode == 1) {
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) startMainThread();
			else {
				boolean showRational = true;
				for(int i = 0; i < grantResults.length; i++){
					String permission = permissions[i];
					if(grantResults[i] == PackageManager.PERMISSION_DENIED) {
						showRational = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
						if(!showRational){
							showPermissionDialog(true);
							break;
						}
					}
				}
				if(showRational) checkNotificationPermission();
			}
		}
	}
    
    private void loadAppConfig(){
		AppConfig.pageFlipCount = 0;
		// A non-blank value from getUserId enables reading the two int preferences; with
		// selectedIndex above 0, a launchCount of 1 is reset to 0.
		String city = AppUtils.getUserId(appContext);
		if(city != null && city.trim().length() > 0){
			AppConfig.locationName = city;
			AppConfig.selectedIndex = AppUtils.getIntPref(appContext, "item_expired", -1);
			AppConfig.launchCount = AppUtils.getIntPref(appContext, "paid_item_id", 0);
			if(AppConfig.selectedIndex > 0 && AppConfig.launchCount == 1) AppConfig.launchCount = 0;
		}
		// Notes load once per process because AppConfig keeps them; the referrer is read only
		// while it is null or empty.
		if(AppConfig.cachedItems == null){
			AppConfig.cachedItems = AppUtils.loadNotes(appContext);
		}
		if(AppConfig.referrerPartner == null || AppConfig.referrerPartner.length() == 0){
			AppConfig.referrerPartner = AppUtils.getStringPrefOrEmpty(getApplicationContext(), "referrer_partner");
		}
    }
    
    private void openAppSettings(){
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// Builds the app's system details page address from the package name stored in onCreate.
		Uri uri = Uri.parse("package:" + AppConfig.packageName);
		intent.setData(uri);
		this.startActivityForResult(intent, 1);
    }
    
	private void updateWidgets(){
		// run executes on the worker thread, so the widget refresh is posted to the UI thread.
		runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	WidgetUpdater.refresh(appContext);
            }
        });
	}
	
	 private void showPermissionDialog(final boolean neverAskAgain){
		AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this, AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle(R.string.permission_needed);
		builder.setMessage(R.string.permission_needed_desc);
		// Not cancelable, so the user must pick a button. After a permanent denial the dialog
		// offers Go to settings plus Continue. From the sixth attempt it offers only Continue;
		// otherwise it offers Ask again, which re-requests without going through the attempt
		// counter.
		builder.setCancelable(false);
		if(neverAskAgain == true) builder.setPositiveButton(R.string.button_go_to_settings, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					openAppSettings();
					finish();
				}
			});
		if(neverAskAgain || askPermissionTimes >= 6) builder.setNegativeButton(R.string.button_continue, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					permissionSkipped = true;
					dialog.dismiss();
					startMainThread();
				}
		 });
		else builder.setNegativeButton(R.string.button_ask_again, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				ActivityCompat.requestPermissions(StartActivity.this, StartActivity.requiredPermissions, 1);
			}
	    });
		builder.show();
	 } 
	 
	 private void startMainThread() {
		// Keeps later permission callbacks from launching a second loader thread for this
		// activity.
		if (started) return; else started = true;
		startThread = new Thread(this);
		startThread.start();
	 }
    
    
    
    @Override
	   protected void onPause() {
	      super.onPause();
	   }   
	   @Override
	   protected void onResume() {
	      super.onResume();
	   }  
	   @Override
	   public void onStart() {
	      super.onStart();
	   }
	@Override
	public void run() {	
		NotificationChecker.scheduleDailyAlarm(appContext);
		new NotificationChecker().runDailyCheck(appContext);
		loadAppConfig();
		// Runs the loading steps one by one, then opens the first screen
		int progress = 0;
		while(true){
			switch (++progress){
			case 1: new ConfigFetcher().loadConfig(appContext);break;
			case 3: new UserInfoLoader().fetchUserInfo(appContext);break;
			case 5: AppUtils.getDeviceId(appContext);break;
			case 7: UserSessionRefresher.refreshUserSession(appContext);break;
			case 8: new FortuneDatabase(appContext, null);break;
			default:break;
			}
			if (progress > 12){
				initServices();
				updateWidgets();
				if(AppUtils.getBooleanPref(getApplicationContext(), "month_starting", false)){
					Intent intent = new Intent(StartActivity.this, MonthCalendar.class);
					Calendar calendar = Calendar.getInstance();
					intent.putExtra(DateLabels.dayKey, calendar.get(Calendar.DAY_OF_MONTH));
					intent.putExtra(DateLabels.yearKey, calendar.get(Calendar.YEAR));
					// Calendar.MONTH is zero-based, so January is sent as 0.
					intent.putExtra(DateLabels.monthKey, calendar.get(Calendar.MONTH));
					intent.putExtra("ActivityID", 1);
					startActivity(intent);
				}else{
					startActivity(new Intent(StartActivity.this, MainActivity.class));
				}
		        finish();
				break;
			}
			try{Thread.sleep(100);}catch(Exception e){ }
		} 
	}  
}
