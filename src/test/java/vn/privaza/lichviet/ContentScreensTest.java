/*
 * Opens the handbook, prayer and content-detail screens under Robolectric with no network. List
 * rows are read straight from the ListFortunes adapter, and the HTML that ContentDetailActivity
 * loads is decoded and searched. Each step builds the next activity from the intent the previous
 * screen started. AppConfig.launchCount and selectedIndex decide whether the handbook shows its
 * notice, so tests set them and the @After resets them.
 */
package vn.privaza.lichviet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.config.AppConfig;
import app.config.AppUtils;
import app.config.CalendarTables;
import app.lunarcalendar.LunarCalendar;

/** Handbook, prayers and ContentDetailActivity's pages and font buttons. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
    /**
     * Earthly branch names in order from Tý; the prayer test indexes this array by lunar month.
     */
    private static final String[] CHI = {"Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};

    @Before
    public void noNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // Every test starts with no active network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @After
    public void resetConfig() {
        // Restores the values tests set, so a later test's handbook notice is not affected.
        AppConfig.launchCount = 0;
        AppConfig.selectedIndex = -1;
    }

    private static List<String> rows(Activity a) {
        ListAdapter ad = ((ListView) a.findViewById(R.id.ListFortunes)).getAdapter();
        List<String> out = new ArrayList<>();
        // The adapters here hold plain strings, so each item is cast to String.
        for (int i = 0; i < ad.getCount(); i++) out.add((String) ad.getItem(i));
        return out;
    }

    /** Clicks a list row and returns the screen it started, or null. */
    private static Intent click(Activity a, int pos) {
        ListView lv = a.findViewById(R.id.ListFortunes);
        // Clicks with a freshly built row view, passing the position as the id.
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        // Null when the click started nothing, as on a heading row.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Opens ContentDetailActivity with the intent and returns the HTML its WebView loaded. */
    private static String page(Intent intent) {
        ContentDetailActivity d = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
        ShadowWebView.LoadData data = shadowOf((WebView) d.findViewById(R.id.webContentDetail)).getLastLoadData();
        // The page must arrive as base64; it is decoded as UTF-8 so that Vietnamese text compares
        // as written.
        assertEquals("base64", data.encoding);
        return new String(Base64.decode(data.data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Test
    public void handbookCategoryListsDatabaseRowsAndOpensEntryWithSummaryHeading() {
        // With launchCount 2 no notice dialog appears, as the next line checks.
        AppConfig.launchCount = 2;
        HandbookActivity hb = Robolectric.buildActivity(HandbookActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        hb.findViewById(R.id.btnHandbookCat3).performClick();
        Intent toList = shadowOf(hb).getNextStartedActivity();
        assertEquals(ContentListWithAdvActivity.class.getName(), toList.getComponent().getClassName());
        // The third category button sends ContentID 2, a zero-based index.
        assertEquals(2, toList.getIntExtra("ContentID", -1));

        Activity list = Robolectric.buildActivity(ContentListWithAdvActivity.class, toList).setup().get();
        // Rows starting with # are group headings and "" ends the list; the detail page below
        // shows the heading of the entry's group.
        assertEquals(Arrays.asList("$2", "#Nhóm mẹo vặt 3 – phần 1", "Mẹo mẫu 3.1", "Mẹo mẫu 3.2",
                "#Nhóm mẹo vặt 3 – phần 2", "Mẹo mẫu 3.3", ""), rows(list));
        // Tapping a heading row starts nothing.
        assertNull(click(list, 1));

        Intent toDetail = click(list, 3);
        // Entries open ContentDetailActivity with ActivityID 7.
        assertEquals(7, toDetail.getIntExtra("ActivityID", -1));
        String html = page(toDetail);
        // The entry's group heading, without its #, is centred above the content.
        assertTrue(html, html.contains("<center>Nhóm mẹo vặt 3 – phần 1</center>"));
        assertTrue(html, html.contains("nội dung mẫu của mẹo 3.2"));
    }

    @Test
    public void handbookNoticeShowsWhenAdsOnAndExitTakesBackTheCount() {
        Context app = RuntimeEnvironment.getApplication();
        // With launchCount 1 and selectedIndex 0 the notice appears at once.
        AppConfig.launchCount = 1;
        AppConfig.selectedIndex = 0;
        HandbookActivity hb = Robolectric.buildActivity(HandbookActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(app.getString(R.string.musicoff), shadowOf(dialog).getMessage().toString());
        // Showing the notice raised the stored counter to 1.
        assertEquals(1, AppUtils.getIntPref(app, "handbook_asked_adv_counter", 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work before checking that the screen finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hb.isFinishing());
        // Leaving through the positive button returns the counter to 0.
        assertEquals(0, AppUtils.getIntPref(app, "handbook_asked_adv_counter", -1));
    }

    @Test
    public void prayerListOpensPagesWithTodaysDateFilledIn() {
        // ActivityID 1 selects the prayer list.
        Activity list = Robolectric.buildActivity(ContentListActivity.class,
                new Intent().putExtra("ActivityID", 1)).setup().get();
        List<String> rows = rows(list);
        // One row per ritualPrayers entry; row 7 shows column 2 of entry 7.
        assertEquals(CalendarTables.ritualPrayers.length, rows.size());
        assertEquals("$VĂN KHẤN", rows.get(0));
        assertEquals(CalendarTables.ritualPrayers[7][2], rows.get(7));
        assertNull(click(list, 1));

        // Expected values are computed from today's date with LunarCalendar, so the test holds on
        // any day.
        Calendar c = Calendar.getInstance();
        int d = c.get(Calendar.DAY_OF_MONTH), m = c.get(Calendar.MONTH) + 1, y = c.get(Calendar.YEAR);
        String[] cc = LunarCalendar.getCanChi(d, m, y);
        String yearName = cc[0] + " " + cc[1];

        String tatNien = page(click(list, 7));
        // The year-end prayer shows the can-chi year name beside the solar year in blue bold; on 9
        // February 2024 it would expect "Quý Mão (2024)".
        assertTrue(tatNien, tatNien.contains("năm <font color=\"blue\"><b>" + yearName + " (" + y + ")</b></font>"));
        // No dotted placeholder may remain.
        assertFalse(tatNien.contains(". . . . ."));

        String cungMu = page(click(list, 34));
        int[] lunar = LunarCalendar.solarToLunar(d, m, y);
        // Row 34 states today's solar date and then its lunar equivalent.
        assertTrue(cungMu, cungMu.contains("Hôm nay <font color=\"blue\">ngày " + d + " - tháng " + m + " - năm " + y
                + " (Dương Lịch), tức ngày "));
        // The lunar month's branch is CHI[(month + 1) % 12]: month 1 gives Dần, month 11 gives Tý
        // and month 12 gives Sửu; the month's stem is matched as any word.
        assertTrue(cungMu, cungMu.matches("(?s).* - tháng \\S+ " + CHI[(lunar[1] + 1) % 12] + " - năm "
                + yearName + " \\(Âm Lịch\\)</font>.*"));
    }

    @Test
    public void assetPagesLoadAndFontButtonsStayInRange() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Indexed by ActivityID; ids 0, 1 and 5 are not checked.
        String[] expected = {null, null, "zodiac12/00.Aries.html", "biorhythm/infor.html", "horoscope/1.html", null, "month_calendar/more_info.html"};
        for (int id : new int[] {2, 3, 4, 6}) {
            // Id 2 takes the file name under zodiac12/ and id 4 takes a path under the asset root;
            // ids 3 and 6 load their fixed page whatever the value.
            Intent in = new Intent().putExtra("ActivityID", id)
                    .putExtra("ContentValue", id == 2 ? "00.Aries.html" : "horoscope/1.html");
            ContentDetailActivity d = Robolectric.buildActivity(ContentDetailActivity.class, in).setup().get();
            WebView wv = d.findViewById(R.id.webContentDetail);
            assertEquals("file:///android_asset/" + expected[id], shadowOf(wv).getLastLoadedUrl());
            // open throws if the asset is missing, so this proves each loaded page is packaged.
            app.getAssets().open(expected[id]).close();
        }

        ContentDetailActivity d = Robolectric.buildActivity(ContentDetailActivity.class,
                new Intent().putExtra("ActivityID", 3).putExtra("FontSize", 44)).setup().get();
        WebView wv = d.findViewById(R.id.webContentDetail);
        // The FontSize extra sets the WebView's default font size.
        assertEquals(44, wv.getSettings().getDefaultFontSize());
        // The font buttons sit in the first child of the WebView's parent.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) wv.getParent()).getChildAt(0);
        buttons.getChildAt(1).performClick();
        buttons.getChildAt(1).performClick();
        // Two presses of the second button take the size from 44 to 46.
        assertEquals(46, wv.getSettings().getDefaultFontSize());
        buttons.getChildAt(0).performClick();
        // One press of the first button brings it back to 44.
        assertEquals(44, wv.getSettings().getDefaultFontSize());
        // The size is static: a later page without a FontSize extra starts at it.
        ContentDetailActivity next = Robolectric.buildActivity(ContentDetailActivity.class,
                new Intent().putExtra("ActivityID", 6)).setup().get();
        assertEquals(44, ((WebView) next.findViewById(R.id.webContentDetail)).getSettings().getDefaultFontSize());
    }
}
