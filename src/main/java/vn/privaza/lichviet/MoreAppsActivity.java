/*
 * Checks the network on create. Without a connection it shows a dialog whose OK closes the screen,
 * and the web view is never set up. With a connection it loads AppConfig.moreAppsUrl in a WebView
 * with JavaScript on, behind a non-cancelable progress dialog. The progress dialog is dismissed on
 * each finished page, on back and on destroy. A finished page whose URL contains "?package=" opens
 * that app in the Play Store.
 */
package vn.privaza.lichviet;

import app.config.AppConfig;
import app.config.AppUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * WebView showing the page at AppConfig.moreAppsUrl. Any finished page whose URL contains
 * "?package=" opens that app in the Play Store.
 */
public class MoreAppsActivity extends Activity {
	
	/**
	 * Stays null when there is no network at start; only onCreate's connected branch sets it.
	 */
	private WebView webView;
	/**
	 * showLoading replaces this dialog, so at most one is referenced at a time.
	 */
	private ProgressDialog loadingDialog;
	
	// ẩn loading dialog
	private void dismissLoading() {
        if(loadingDialog != null) {
            // Any exception thrown by dismiss is ignored.
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
	
	/**
     * Hiện dialog loading
     */
    private void showLoading() {
        // Dismisses the earlier dialog before replacing the reference, so it is not left showing.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setIndeterminate(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }
    
    // mở một app trong play store
    private void openPlayStore(String appID) {
        // Tries the Play Store app's market: link first, then the Play Store web page in a
        // browser; a toast shows only if both launches throw.
        Uri uri = Uri.parse("market://details?id=" + appID);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (Exception e) {
            try {
                Uri webPage = Uri.parse("https://play.google.com/store/apps/details?id=" + appID);
                Intent it = new Intent(Intent.ACTION_VIEW, webPage );
                startActivity(it);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), "Không mở được Play Store!", Toast.LENGTH_SHORT).show();
            }
        }
    }
	
	// load more apps
	private void loadMoreApps() {
        // The dialog is shown before loading starts and is dismissed by onPageFinished.
        showLoading();
        webView.loadUrl(AppConfig.moreAppsUrl);
    }
	
	@Override
	public void onBackPressed() {
	    // Leaves without calling the base method: dismisses the dialog and finishes directly.
	    dismissLoading();
	    finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moreapps);
		
		// kiểm tra kết nối
		if(!AppUtils.isNetworkAvailable(getApplicationContext())) {
            // Built with create() so the button listener can dismiss this same dialog and then
            // finish the screen.
            final AlertDialog alertDialog = new AlertDialog.Builder(MoreAppsActivity.this).create();
            
            alertDialog.setTitle("Thông báo");
            alertDialog.setMessage(getString(R.string.translateinternet));
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                    MoreAppsActivity.this.finish();
                }
            });
            
            alertDialog.show();
        } else { // có kết nối internet
        	webView = (WebView)findViewById(R.id.webMoreApps);
        	
        	WebSettings webSettings = webView.getSettings();
        	webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {

                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
                
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs for every finished page, not only the first, so later pages also
                    // dismiss the dialog.
                    dismissLoading();
                    // mở play store
                    if(url.contains("?package=")) {
                        // 9 is the length of "?package=". lastIndexOf uses the last occurrence,
                        // and the id runs to the next "&" or to the end: "…?package=a.b.c&x=1"
                        // gives "a.b.c".
                        int idStart = url.lastIndexOf("?package=") + 9;
                        int idEnd = url.indexOf("&", idStart);
                        String appID;
                        if(idEnd < 0) {
                            appID = url.substring(idStart);
                        } else {
                            appID = url.substring(idStart, idEnd);
                        }
                        openPlayStore(appID);
                    }
                }
            });
            
            // Called only after both clients are set, so the first page load already reaches
            // onPageFinished.
            loadMoreApps();
        }
	}
	
	@Override
	protected void onDestroy() {
	    // A dialog still showing would leak this activity's window.
	    dismissLoading();
	    super.onDestroy();
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	}
}
