/*
 * Robolectric tests that drive activities and start-up calls in one JVM, with a paused main looper
 * and a connectivity manager that can be switched off. The account tests also run a local
 * BackendStandIn whose address reaches the app through the lichviet.http.origin system property.
 * Static state such as AppConfig fields, the interstitial field and stored preferences carries
 * over between the steps of a test, so tests set fields first, and tearDown clears the property
 * and stops the server.
 */
package vn.privaza.lichviet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ads.manager.AdConfig;
import ads.manager.InterstitialAdManager;
import app.account.ConfigFetcher;
import app.account.UserInfoLoader;
import app.account.UserSessionRefresher;
import app.config.AppConfig;
import app.config.AppUtils;
import backend.BackendStandIn;

/** Ads, consent, About, privacy page, more apps, sharing and the start-up network calls. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndAccountTest {
    /**
     * The Robolectric application, which is also the context for the start-up calls and the
     * preference lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by the tests that start a server, so tearDown stops it only when one exists.
     */
    private BackendStandIn backend;

    @After
    public void tearDown() {
        // Clearing the property keeps a later test from reaching a server that has already
        // stopped.
        System.clearProperty("lichviet.http.origin");
        if (backend != null) backend.stop();
    }

    private void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity checks see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private void idle(long ms) {
        // Advances the main looper's clock by ms, running every message due by then, such as a
        // delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void bannerShowsInAdContainerAfterConsentCheck() {
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Consent is checked on an About screen first, and the later DateDetailActivity banner
        // depends on that outcome.
        AdConfig.instance.checkConsent(host);

        DateDetailActivity a = Robolectric.buildActivity(DateDetailActivity.class).setup().get();
        FrameLayout container = a.findViewById(R.id.adContainer);
        // After consent the ad container is visible and holds exactly one banner view.
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        // a second load replaces the banner rather than stacking another one
        new ads.manager.BannerAdLoader(1).loadBanner(a);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void adManagerActShowsInterstitialAndFinishes() throws Exception {
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The SDK is initialised and an ad loaded before AdManagerAct starts, so there is an ad to
        // show.
        InterstitialAdManager.initializeSdk(host);
        InterstitialAdManager.loadAd(host);
        // the loaded ad; the manager drops it once it has been shown and dismissed
        Field ad = InterstitialAdManager.class.getDeclaredField("interstitialAd");
        // The field is private and static, hence setAccessible and get(null).
        ad.setAccessible(true);
        AdManagerAct act = Robolectric.buildActivity(AdManagerAct.class).setup().get();
        // The activity does not finish at once, but within the 500 ms the looper is advanced next.
        assertFalse(act.isFinishing());
        idle(500);
        assertTrue(act.isFinishing());
        // Showing and then dismissing the ad cleared the static field.
        assertNull(ad.get(null));

        // AdId 1 finishes without showing
        InterstitialAdManager.loadAd(host);
        AdManagerAct skip = Robolectric.buildActivity(AdManagerAct.class,
                new Intent(app, AdManagerAct.class).putExtra("AdId", 1)).setup().get();
        idle(500);
        assertTrue(skip.isFinishing());
        // The ad loaded just before is still held, because AdId 1 never shows it.
        assertNotNull(ad.get(null));
    }

    @Test
    public void aboutShowsVersionHidesPrivacyOptionsAndOpensPrivacyPage() throws Exception {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AdConfig.instance.checkConsent(a);
        // A second About instance is built so that its screen reflects the consent settled on the
        // first.
        a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // The label reads "Phiên bản: " followed by the package's versionName.
        assertEquals("Phiên bản: " + version, ((TextView) a.findViewById(R.id.tv_phienban)).getText().toString());
        // With the consent that check produced, the privacy-options button stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.btnConsentPrivacy).getVisibility());
        a.openPrivacyPolicy(null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebContent.class.getName(), next.getComponent().getClassName());
        // The privacy page is WebContent opened with ActivityID 102.
        assertEquals(102, next.getIntExtra("ActivityID", -1));
    }

    @Test
    public void privacyPageWithoutNetworkShowsInternetError() {
        noNetwork();
        WebContent w = Robolectric.buildActivity(WebContent.class,
                new Intent(app, WebContent.class).putExtra("ActivityID", 102)).setup().get();
        WebView web = w.findViewById(R.id.wcContent);
        // The page is loaded as base64 data, so it is decoded before searching.
        String html = new String(Base64.decode(shadowOf(web).getLastLoadData().data, Base64.DEFAULT));
        String firstLine = w.getString(R.string.internet_error).split("\n")[0];
        // Only the message's first line is matched, together with a double <br>, so the check does
        // not depend on how the rest of a multi-line message is laid out.
        assertTrue(html, html.contains(firstLine) && html.contains("<br><br>"));
        // The loading indicator is hidden once the error page is shown.
        assertEquals(View.GONE, w.findViewById(R.id.loadingContainer).getVisibility());
    }

    @Test
    public void moreAppsWithoutNetworkShowsDialogAndOkFinishes() {
        noNetwork();
        MoreAppsActivity m = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        // Without a network the screen shows an alert at once instead of loading.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(m.getString(R.string.translateinternet), shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Runs whatever the click posted to the main looper before checking that the activity is
        // finishing.
        idle(0);
        assertTrue(m.isFinishing());
    }

    @Test
    public void goSharingStartsChooserWithFileProviderUri() throws Exception {
        noNetwork();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // enter behind the installation check: what a passed check sets, then its next steps
        AppConfig.isVerified = true;
        // Both methods are private, so they are called through reflection in this order, settings
        // before views.
        for (String step : new String[]{"loadSettings", "initViews"}) {
            Method s = MainActivity.class.getDeclaredMethod(step);
            s.setAccessible(true);
            s.invoke(m);
        }
        // Lets 100 ms of posted UI work run before sharing.
        idle(100);
        m.goSharing(null);
        // goSharing must have written a non-empty image to cache/sharing/lichvn.jpg before
        // starting the chooser.
        assertTrue(new java.io.File(m.getCacheDir(), "sharing/lichvn.jpg").length() > 0);
        Intent chooser = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared by a content URI through the app's FileProvider authority, not by a
        // file path.
        assertEquals("content", uri.getScheme());
        assertEquals("vn.privaza.lichviet.fileprovider", uri.getAuthority());
    }

    private void runStartupCalls() throws InterruptedException {
        // as StartActivity's start-up thread runs them
        Thread t = new Thread(() -> {
            new ConfigFetcher().loadConfig(app);
            new UserInfoLoader().fetchUserInfo(app);
            AppUtils.getDeviceId(app);
            UserSessionRefresher.refreshUserSession(app);
        });
        // join waits for all four calls; the test then idles the main looper itself, so anything
        // they posted there still runs.
        t.start();
        t.join();
    }

    @Test
    public void startupCallsStoreUserIdAndNoPaidItem() throws Exception {
        backend = BackendStandIn.start(0);
        // The origin is built from the port the server reports, and it must be set before the
        // calls run.
        System.setProperty("lichviet.http.origin", "http://127.0.0.1:" + backend.port());
        // Cleared first, so the later equality with the user id shows that the calls set it.
        AppConfig.locationName = null;
        AppConfig.launchCount = 0;
        runStartupCalls();
        // Polls every 25 ms, at most 2400 times, idling the main looper each round so posted
        // callbacks run, until a user id is stored.
        for (int i = 0; i < 2400 && AppUtils.getUserId(app).isEmpty(); i++) { // up to about a minute
            Thread.sleep(25);
            idle(0);
        }
        String userId = AppUtils.getUserId(app);
        assertFalse(userId.isEmpty());
        // The start-up calls leave locationName equal to the stored user id.
        assertEquals(userId, AppConfig.locationName);
        // launchCount, zeroed above, is left at 0.
        assertEquals(0, AppConfig.launchCount);
        // The -1 default comes back, so no paid_item_id preference was written.
        assertEquals(-1, AppUtils.getIntPref(app, "paid_item_id", -1));
    }

    @Test
    public void startupCallsWithoutNetworkSendNothing() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("lichviet.http.origin", "http://127.0.0.1:" + backend.port());
        // The server is running, so an empty user id afterwards shows that the calls sent nothing,
        // not that a connection failed.
        noNetwork();
        AppConfig.locationName = null;
        runStartupCalls();
        // A fixed 300 ms wait and a single idle replace the polling loop, since no user id is
        // expected.
        Thread.sleep(300);
        idle(0);
        assertEquals("", AppUtils.getUserId(app));
    }
}
