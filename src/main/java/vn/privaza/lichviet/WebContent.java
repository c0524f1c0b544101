/*
 * Shows one web page in a WebView, chosen by the "ActivityID" intent extra. With network, only ID
 * 102 loads a page, from a URL decoded by requestSigner. Without network it shows the
 * internet-error message as inline HTML. Font size is shared, read from preferences on start, and
 * changed and saved by the plus and minus buttons.
 */
package vn.privaza.lichviet;

import app.config.AppConfig;
import app.config.AppUtils;
import app.config.EncodedStrings;
import app.lunarcalendar.ScrambledText;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class WebContent extends Activity {

	private Context appContext;

	private ImageView leftIcon, rightIcon;

	/**
	 * Static, so all instances share it; initView overwrites it from the "text_font_size"
	 * preference, default 16.
	 */
	private static int textFontSize = 18;

	private WebView webView;
	private WebSettings webSettings;
	private LinearLayout loadingView;

	private int activityId;
	private ScrambledText requestSigner = new ScrambledText();

	private void initView() {
		setContentView(R.layout.web_content);

		appContext = getApplicationContext();
		loadingView = (LinearLayout) findViewById(R.id.loadingContainer);
		webView = (WebView) findViewById(R.id.wcContent);

		leftIcon = (ImageView) findViewById(R.id.ivLeft);
		rightIcon = (ImageView) findViewById(R.id.ivRight);
		textFontSize = AppUtils.getIntPref(getApplicationContext(), "text_font_size", 16);

		Intent intent = getIntent();
		activityId = intent.getIntExtra("ActivityID", -1);

		webSettings = webView.getSettings();
		// The side icons stay hidden until onPageFinished shows them.
		if (leftIcon != null) {
			leftIcon.setVisibility(View.GONE);
		}

		if (rightIcon != null) {
			rightIcon.setVisibility(View.GONE);
		}
		webSettings.setDefaultTextEncodingName("UTF-8");

		webView.setBackgroundColor(Color.TRANSPARENT);

		// Offline, newlines in the message become double breaks, it is wrapped in centred red
		// italic HTML and loaded as base64 of its UTF-8 bytes; if that fails, the message is shown
		// as a toast.
		if (!AppUtils.isNetworkAvailable(appContext)) {
			// No network
			loadingView.setVisibility(View.GONE);
			webView.setBackgroundColor(Color.WHITE);
			String message = getString(R.string.internet_error);
			try {
				message = message.replace("\n", "<br><br>");
				message = "<center><br><br><br><br><i><font color=\"red\">" + message + "</font></i></center>";
				byte[] bytes = message.getBytes("UTF-8");
				String encodedData = Base64.encodeToString(bytes, Base64.DEFAULT);
				webView.loadData(encodedData, "text/html; charset=utf-8", "base64");
			}
			catch (Exception ex) {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
			}
		}
		else {
			loadingView.setVisibility(View.VISIBLE);
			webSettings.setDefaultFontSize(textFontSize);
			String url = null;
			// Any other ID with network leaves the loading view showing and loads nothing.
			// loadContent calls adjustUrlForSdk again on this URL.
			if (activityId == 102) {
				url = requestSigner.decode(EncodedStrings.encodedBytes05);

				url = AppUtils.adjustUrlForSdk(url);
				webView.setBackgroundColor(Color.WHITE);
				loadContent(url, false);
				return;
			}
		}
	}

	/**
	 * The checksum is the MD5 hex of default text, request ID, fallback text and device ID, in
	 * that order. It is added to the URL only when addParams is true, and the parameters start
	 * with "?", so the URL must not already carry a query.
	 */
	private void loadContent(String url, boolean addParams) {
		loadingView.setVisibility(View.VISIBLE);
		String deviceID = AppUtils.getDeviceId(appContext);
		String requestID = AppUtils.currentTimeMillisString();

		String checksum = requestSigner.getDefaultText() + requestID + requestSigner.getFallbackText() + deviceID;
		checksum = AppUtils.md5Hex(checksum);

		String requestUrl = AppUtils.adjustUrlForSdk(url);
		if (AppConfig.pendingEnabled) {
			requestUrl = AppUtils.toHttpUrl(requestUrl);
		}
		if (addParams) {
			requestUrl += "?device_id=" + deviceID + "&app_id=" + requestSigner.getDefaultText() + "&request_id=" + requestID + "&checksum=" + checksum
					+ "&app_version=" + AppUtils.getAppVersionName(appContext);

		}

		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// hide progress
				loadingView.setVisibility(View.GONE);
				if (leftIcon != null) {
					leftIcon.setVisibility(View.VISIBLE);
				}

				if (rightIcon != null) {
					rightIcon.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		});
		webView.loadUrl(requestUrl);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void onClickClose(View view) {
		finish();
	}

	/**
	 * Lowers the size by one down to a floor of 12, e.g. 16 becomes 15, and saves each step.
	 */
	public void onClickMinus(View view) {
		if (webSettings != null) {
			if (textFontSize > 12) {
				textFontSize--;
				webSettings.setDefaultFontSize(textFontSize);
				AppUtils.putIntPref(getApplicationContext(), "text_font_size", textFontSize);
			}
		}
	}

	/**
	 * Raises the size by one up to a ceiling of 30, applying and saving each step.
	 */
	public void onClickPlus(View view) {
		if (webSettings != null) {
			if (textFontSize < 30) {
				textFontSize++;
				webSettings.setDefaultFontSize(textFontSize);
				AppUtils.putIntPref(getApplicationContext(), "text_font_size", textFontSize);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

}
