/*
 * Drives the wheel-based screens under Robolectric with no active network. pick() sets a WheelView
 * by scrolling it by the difference from its current index. Most tests follow the intent a screen
 * starts into the next activity; openedPage does this for ContentDetailActivity and returns the
 * asset its WebView loaded. @After resets the static AppConfig fields that the date-change and
 * transformer tests alter, since statics outlive a test.
 */
package vn.privaza.lichviet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.digitalaria.gama.wheel.Wheel;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import app.config.AppConfig;
import app.config.AppUtils;
import app.config.DateLabels;

/** Change date, biorhythm, horoscope, horoscope 202x, zodiac and page transformer. */
@RunWith(RobolectricTestRunner.class)
public class WheelScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void noNetwork() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @After
    public void resetConfig() {
        AppConfig.hasPendingDate = false;
        AppConfig.transformerChanged = false;
        // 3 is the value the transformer test treats as the default.
        AppConfig.transformerId = 3;
    }

    /** Drags the wheel to the index, as a finished scroll by the user. */
    private static void pick(WheelView w, int index) {
        // For example, a wheel on index 5 picked to 9 scrolls by 4; the second argument is the
        // scroll time, 0 here.
        w.scroll(index - w.getCurrentItem(), 0);
    }

    private static String middleRow(WheelView w) {
        return ((TextView) w.getChildAt(2)).getText().toString();
    }

    /** Opens ContentDetailActivity with the intent and returns the URL its WebView loaded. */
    private String openedPage(Intent intent) throws Exception {
        ContentDetailActivity d = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
        String url = shadowOf((WebView) d.findViewById(R.id.webContentDetail)).getLastLoadedUrl();
        // Strips the asset scheme prefix, so the URL must start with it, and the rest is the path
        // under assets.
        String asset = url.substring("file:///android_asset/".length());
        try (InputStream in = app.getAssets().open(asset)) {
            // read() gives -1 on an empty stream, so this also proves the asset has content.
            assertTrue(in.read() > 0);
        }
        return asset;
    }

    @Test
    public void changeDateWheelsFollowEachOtherAndConfirmHandsTheDateOn() {
        Intent i = new Intent(app, ChangeDateActivity.class);
        // Solar day 5, month index 1 and 2024; months are counted from 0, so this is 5 February
        // 2024.
        i.putExtra(DateLabels.dayKey, 5).putExtra(DateLabels.monthKey, 1).putExtra(DateLabels.yearKey, 2024);
        ChangeDateActivity a = Robolectric.buildActivity(ChangeDateActivity.class, i).setup().get();
        WheelView solarDay = a.findViewById(R.id.solarDay);
        WheelView lunarDay = a.findViewById(R.id.lunarDay);
        WheelView lunarMonth = a.findViewById(R.id.lunarMonth);
        WheelView lunarYear = a.findViewById(R.id.lunarYear);

        // The wheels open on the date handed in.
        assertEquals(5, solarDay.getCurrentItem() + 1);
        // 5 February 2024 is lunar day 26 of month 12; day wheels are 0-based, hence the + 1.
        assertEquals(26, lunarDay.getCurrentItem() + 1);

        // Index 9 is 10 February 2024, the first day of lunar 2024. The lunar wheels must
        // therefore go to day 1 of Tháng 1 and year index 124, which + 1900 reads back as 2024.
        pick(solarDay, 9);
        assertEquals(0, lunarDay.getCurrentItem());
        assertEquals("Tháng 1", middleRow(lunarMonth));
        assertEquals(2024, lunarYear.getCurrentItem() + 1900);

        // 9/2/2024 is the last day of the year before: the month wheel gets that year's months.
        pick(solarDay, 8);
        assertEquals(30, lunarDay.getCurrentItem() + 1);
        assertEquals("Tháng 12", middleRow(lunarMonth));
        assertEquals(2023, lunarYear.getCurrentItem() + 1900);

        // Day 1 of Tháng 12 in lunar 2023 falls on 11 January 2024, so the solar wheels move to
        // day index 10 and month index 0.
        pick(lunarDay, 0);
        assertEquals(11, solarDay.getCurrentItem() + 1);
        assertEquals(0, ((WheelView) a.findViewById(R.id.solarMonth)).getCurrentItem());

        // Confirming stores the date the solar wheels show, with the day 1-based (11) and the
        // month 0-based (0).
        a.doChangingDate(null);
        assertTrue(AppConfig.hasPendingDate);
        assertEquals(11, AppConfig.pendingDay);
        assertEquals(0, AppConfig.pendingMonth);
        assertEquals(2024, AppConfig.pendingYear);
        assertTrue(a.isFinishing());
    }

    @Test
    public void biorhythmGivesSixSeriesOf32PointsAndTheDaysLived() {
        Biorhythm1Activity b1 = Robolectric.buildActivity(Biorhythm1Activity.class).setup().get();
        WheelView day = b1.findViewById(R.id.solarDay);
        WheelView month = b1.findViewById(R.id.solarMonth);
        // Index 100 is 2000 on a year wheel counted from 1900, as the 29/2/2000 birthday checked
        // below shows.
        pick(b1.findViewById(R.id.solarYear), 100);
        pick(month, 0);
        pick(day, 30);
        pick(month, 1);
        // 31 January moved to February 2000 keeps the day inside the month.
        assertEquals(28, day.getCurrentItem());
        // Picking index 30 again within February stays capped at 28.
        pick(day, 30);
        assertEquals(28, day.getCurrentItem());
        b1.onClickBiorhythmSelect(null);
        Intent next = shadowOf(b1).getNextStartedActivity();

        Biorhythm2Activity b2 = Robolectric.buildActivity(Biorhythm2Activity.class, next).setup().get();
        long lived = ChronoUnit.DAYS.between(LocalDate.of(2000, 2, 29), LocalDate.now());
        assertEquals("Ngày sinh: 29/2/2000", ((TextView) b2.findViewById(R.id.tv_birthday)).getText().toString());
        assertEquals("Đã trải qua: " + lived + " ngày", ((TextView) b2.findViewById(R.id.tv_numberOfDay)).getText().toString());
        int series = 0;
        // Each graph container holds a GraphView, and their series must add up to six, each with
        // 32 points.
        for (int id : new int[] {R.id.graph1, R.id.graph2}) {
            GraphView g = (GraphView) ((LinearLayout) b2.findViewById(id)).getChildAt(0);
            for (GraphViewSeries s : g.getSeries()) {
                assertEquals(32, s.getValues().length);
                series++;
            }
        }
        assertEquals(6, series);
        GraphView first = (GraphView) ((LinearLayout) b2.findViewById(R.id.graph1)).getChildAt(0);
        // The first point of the first series must be sin(2π × days lived / 23), a 23-day cycle;
        // for example, 46 days lived gives sin(4π) = 0.
        assertEquals(Math.sin(2 * Math.PI * lived / 23.0), first.getSeries().get(0).getValues()[0].valueY, 1e-9);
    }

    @Test
    public void horoscopeOpensThePageOfGenderAndCanChiYear() throws Exception {
        HoroscopeActivity h = Robolectric.buildActivity(HoroscopeActivity.class).setup().get();
        WheelView year = h.findViewById(R.id.horo_year);
        pick(h.findViewById(R.id.horo_month), 5);
        // By the 1900 base that makes index 99 the 1999 noted below, index 84 is 1984; with the
        // gender wheel untouched, page 1 must open.
        pick(year, 84);
        h.onClickHoroscopeButton(null);
        assertEquals("horoscope/1.html", openedPage(shadowOf(h).getNextStartedActivity()));

        // Row 64, female Kỷ Mão (1999), is reachable.
        pick(h.findViewById(R.id.horo_gender), 1);
        pick(year, 99);
        h.onClickHoroscopeButton(null);
        assertEquals("horoscope/64.html", openedPage(shadowOf(h).getNextStartedActivity()));
    }

    @Test
    public void horo202xHandsTheCanChiOnAndShowsTheNoDataNotice() {
        Horo202xActivity h = Robolectric.buildActivity(Horo202xActivity.class).setup().get();
        // 1984 - 1951 gives index 33, so this year wheel starts at 1951.
        pick(h.findViewById(R.id.horo_year), 1984 - 1951);
        h.onClickHoroscopeButton(null);
        Intent next = shadowOf(h).getNextStartedActivity();
        assertEquals(10, next.getIntExtra("ActivityID", 0));
        assertEquals(1984, next.getIntExtra("hs2025_namsinh", 0));
        assertEquals("Giáp Tý", next.getStringExtra("hs2025_canchi"));
        ContentDetailActivity d = Robolectric.buildActivity(ContentDetailActivity.class, next).setup().get();
        // This page comes from loaded data rather than a URL, and the test decodes the data as
        // Base64 and then UTF-8 before looking for the notice.
        String html = new String(Base64.decode(shadowOf((WebView) d.findViewById(R.id.webContentDetail))
                .getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html.contains("Rất tiếc không có dữ liệu."));
    }

    @Test
    public void zodiacOpensThePageOfTheSelectedSignAndMonth() throws Exception {
        Zodiac12Activity z = Robolectric.buildActivity(Zodiac12Activity.class).setup().get();
        ((Wheel) z.findViewById(R.id.zodiac_wheel)).rotateToItem(2);
        assertEquals("Song Tử\n(22/5 - 22/6)", ((TextView) z.findViewById(R.id.info_text)).getText().toString());
        ((Spinner) z.findViewById(R.id.month_spinner)).setSelection(1);
        z.openZodiacDetail(null);
        assertEquals("zodiac12/22.Gemini.html", openedPage(shadowOf(z).getNextStartedActivity()));

        // The icons are sized for the wheel's diameter, the screen width less 70 px.
        Field items = Wheel.class.getDeclaredField("items");
        // items is private in Wheel, so the first icon is read by reflection.
        items.setAccessible(true);
        Drawable icon = ((Drawable[]) items.get(z.findViewById(R.id.zodiac_wheel)))[0];
        int template = BitmapFactory.decodeResource(z.getResources(), 2131230985).getWidth();
        int diameter = z.getResources().getDisplayMetrics().widthPixels - 70;
        // The expected width is the template width scaled by 125/220 and by the diameter over 480,
        // within 1 px; a 220 px template on a 480 px diameter gives 125 px.
        assertEquals((int) (template / 220f * 125f * diameter / 480f), icon.getIntrinsicWidth(), 1);
    }

    @Test
    public void pickingTransformerZeroTurnsPreviewPagesAndSavesTheId() {
        TransformActivity t = Robolectric.buildActivity(TransformActivity.class).setup().get();
        WheelView wheel = t.findViewById(R.id.transform_wheel);
        // Ends with a change to 0 whatever the saved start.
        pick(wheel, 1);
        pick(wheel, 0);
        // The pick alone saves the new id, which is read back with 3 as the default for a missing
        // value.
        assertEquals(0, AppUtils.getIntPref(app, "transformer_id", 3));

        ViewPager pager = t.findViewById(R.id.viewpager);
        // Idling first lets the pager lay out, so getWidth() is not 0 when the drag distance is
        // computed.
        shadowOf(Looper.getMainLooper()).idle();
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() / 2f);
        View current = null;
        for (int k = 0; k < pager.getChildCount(); k++) {
            // A fake drag changes the pager's scroll position, not its children's left edges, so
            // the child at left 0 is the page that started in view.
            if (pager.getChildAt(k).getLeft() == 0) current = pager.getChildAt(k);
        }
        // Halfway through the drag that page must be turned -45° about the Y axis, within 0.5°.
        assertEquals(-45f, current.getRotationY(), 0.5f);

        // The default (3) puts the pages back.
        pick(wheel, 3);
        // A further 1 px drag makes the pager run its transformer again, now the default one,
        // which must leave the page with no rotation.
        pager.fakeDragBy(-1f);
        assertEquals(0f, current.getRotationY(), 0f);
        pager.endFakeDrag();
    }
}
