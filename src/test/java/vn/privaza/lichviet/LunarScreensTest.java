/*
 * Starts the day detail, month grid and going-out screens through Robolectric with day, 0-based
 * month and year extras, then reads their TextViews and the grid adapter to check the lunar dates,
 * can-chi names, good hours and cell labels they compute. Every test runs with no active network,
 * and the start helper brings each activity fully up before any view is read.
 */
package vn.privaza.lichviet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.DateLabels;

/** Day detail, month grid and going out, started with date extras. */
@RunWith(RobolectricTestRunner.class)
public class LunarScreensTest {
    /**
     * Clears the active network in the shadow ConnectivityManager before each test, so every
     * screen started here sees no connection.
     */
    @Before
    public void noNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * The month extra is passed through as given, so callers pass it 0-based: start(..., 10, 1,
     * 2024) opens 10/2/2024. setup() drives the activity through create, start, resume and visible
     * before it is returned.
     */
    private static <T extends Activity> T start(Class<T> cls, int d, int m0, int y) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        i.putExtra(DateLabels.dayKey, d).putExtra(DateLabels.monthKey, m0).putExtra(DateLabels.yearKey, y);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dateDetailShowsLunarDateCanChiAndGoodHours() {
        DateDetailActivity a = start(DateDetailActivity.class, 10, 1, 2024);
        // 10/2/2024 is lunar 1/1/2024, shown as day, month and year with two spaces on either side
        // of each dash.
        assertEquals("1  -  1  -  2024", text(a, R.id.tv_day_lunar_solar));
        assertEquals("Giáp Thìn - Bính Dần - Giáp Thìn", text(a, R.id.tv_today_date));
        String hours = text(a, R.id.tv_tab1) + "|" + text(a, R.id.tv_tab2) + "|" + text(a, R.id.tv_tab3) + "|"
                + text(a, R.id.tv_tab4) + "|" + text(a, R.id.tv_tab5) + "|" + text(a, R.id.tv_tab6);
        assertEquals("Dần (3-5)|Thìn (7-9)|Tỵ (9-11)|Thân (15-17)|Dậu (17-19)|Hợi (21-23)", hours);
        assertEquals("Ngày Hoàng Đạo", text(a, R.id.tv_day_status));
        assertTrue(text(a, R.id.tv_day_note).contains("Trăng ngày thứ"));

        // The view argument is null. Afterwards the title shows the new solar date 1-based. The
        // first can-chi part moves from Giáp Thìn to Ất Tỵ with one day, so that part belongs to
        // the day.
        a.onClickDateDetailNextDay(null);
        assertTrue(text(a, R.id.tv_day_title).endsWith("11/2/2024"));
        assertEquals("2  -  1  -  2024", text(a, R.id.tv_day_lunar_solar));
        assertTrue(text(a, R.id.tv_today_date).startsWith("Ất Tỵ - "));
    }

    @Test
    public void monthCalendarShowsFebruaryThenMarch() {
        MonthCalendar a = start(MonthCalendar.class, 15, 1, 2024);
        GridView grid = a.findViewById(R.id.calendar_grid);
        ListAdapter adapter = grid.getAdapter();
        assertEquals("2", text(a, R.id.lbMonth));
        // 42 cells are six rows of seven, padded with days of the months on either side.
        assertEquals(42, adapter.getCount());
        // 1/2/2024 is a Thursday: three leading January cells, then 1..29, then March
        assertEquals(1, adapter.getItem(3));
        assertEquals(29, adapter.getItem(31));
        assertEquals(1, adapter.getItem(32));
        // Each cell is the solar day, a line break, then the lunar day. On the first of a lunar
        // month it shows lunar day/month instead, as the cell at 3 + 9 = 12 (10/2, lunar 1/1)
        // shows, while 1/2 is lunar day 22.
        String cell1 = ((TextView) adapter.getView(3, null, grid)).getText().toString();
        String tet = ((TextView) adapter.getView(12, null, grid)).getText().toString();
        assertTrue(cell1, cell1.startsWith("1") && cell1.endsWith("\n22"));
        assertTrue(tet, tet.startsWith("10") && tet.endsWith("\n1/1"));

        // tapping 10/2 fills the day panel
        grid.performItemClick(grid, 12, 12);
        // Position 12 is 10/2, so the panel shows the same lunar date the detail screen gave for
        // it.
        assertEquals("1  -  1  -  2024", text(a, R.id.tv_day_lunar_solar));

        // The next-month button rebuilds the grid, so the adapter is fetched again. March has four
        // leading cells, which puts 31 at 4 + 30 = 34 and 10/3 at 13.
        a.findViewById(R.id.btn_cal_after).performClick();
        assertEquals("3", text(a, R.id.lbMonth));
        adapter = grid.getAdapter();
        // 1/3/2024 is a Friday; 10/3/2024 is lunar 1/2
        assertEquals(1, adapter.getItem(4));
        assertEquals(31, adapter.getItem(34));
        String c = ((TextView) adapter.getView(13, null, grid)).getText().toString();
        assertTrue(c, c.startsWith("10") && c.endsWith("\n1/2"));
    }

    @Test
    public void goingOutUsesTheLunarDay() {
        // 17/9/2024 is lunar 15/8/2024
        GoingOutActivity a = start(GoingOutActivity.class, 17, 8, 2024);
        // This field holds the lunar date of 17/9/2024, in the same spaced format as the detail
        // screen.
        assertEquals("15  -  8  -  2024", text(a, R.id.txt_going_out_lucky_number));
        assertEquals("Ngày Thiên Hầu", text(a, R.id.txt_going_out_day));
        assertTrue(text(a, R.id.txt_going_out_hour_range).endsWith(" - Giáp Thìn"));
        assertEquals("5:00-7:00, 17:00-19:00. Xích Khẩu", text(a, R.id.txt_going_out_hour1));
        assertEquals("7:00-9:00, 19:00-21:00. Tiểu Các", text(a, R.id.txt_going_out_hour2));

        // 3/5/2024 is lunar 25/3: the 25th of that group is named as the 1st, 9th and 17th.
        a = start(GoingOutActivity.class, 3, 4, 2024);
        assertEquals("Ngày Chu Tước", text(a, R.id.txt_going_out_day));
    }
}
