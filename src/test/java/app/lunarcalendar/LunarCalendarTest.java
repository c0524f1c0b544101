/*
 * Pins LunarCalendar's conversions and naming to known results. solarToLunar returns {day, month,
 * year, leap flag}, and lunarToSolar takes that quadruple back to {day, month, year}; the last
 * test checks this round trip for every day from 1900 to 2100. The can-chi, good-hour and
 * month-list helpers are checked on single dates.
 */
package app.lunarcalendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Known dates of the Vietnamese lunar calendar (UTC+7): Tết, leap months, can-chi, good hours and round trips. */
public class LunarCalendarTest {
    /**
     * Joins the first two names, stem and branch, with a space.
     */
    private static String join(String[] sb) {
        return sb[0] + " " + sb[1];
    }

    @Test
    public void tetDates() {
        // 1968, 1985 and 2007 are the years where UTC+7 gives another Tết than UTC+8
        int[][] tet = {{1968, 29, 1}, {1985, 21, 1}, {2007, 17, 2}, {2024, 10, 2}, {2025, 29, 1}};
        for (int[] t : tet) {
            // The expected array is {day, month, year}, built from the table rows {year, day,
            // month}.
            assertArrayEquals("Tết " + t[0], new int[]{t[1], t[2], t[0]}, LunarCalendar.lunarToSolar(1, 1, t[0], 0));
        }
        assertArrayEquals(new int[]{1, 1, 2024, 0}, LunarCalendar.solarToLunar(10, 2, 2024));
        // 9 February 2024, the day before Tết, is the 30th of lunar month 12 of 2023, so here the
        // lunar year lags the solar one.
        assertArrayEquals(new int[]{30, 12, 2023, 0}, LunarCalendar.solarToLunar(9, 2, 2024));
        assertArrayEquals(new int[]{30, 12, 2022, 0}, LunarCalendar.solarToLunar(21, 1, 2023));
        // The 15th of lunar month 8 of 2024 falls on 17 September.
        assertArrayEquals(new int[]{17, 9, 2024}, LunarCalendar.lunarToSolar(15, 8, 2024, 0));
        assertArrayEquals(new int[]{6, 10, 2025}, LunarCalendar.lunarToSolar(15, 8, 2025, 0));
    }

    @Test
    public void leapMonths() {
        // The fourth element 1 marks a leap month: 23 May 2020 is day 1 of leap month 4.
        assertArrayEquals(new int[]{1, 4, 2020, 1}, LunarCalendar.solarToLunar(23, 5, 2020));
        assertArrayEquals(new int[]{1, 2, 2023, 1}, LunarCalendar.solarToLunar(22, 3, 2023));
        assertArrayEquals(new int[]{1, 6, 2025, 1}, LunarCalendar.solarToLunar(25, 7, 2025));
        // Keys are month × 100 plus the leap flag, so 201 is leap month 2 and follows 200.
        assertArrayEquals(new int[]{100, 200, 201, 300, 400, 500, 600, 700, 800, 900, 1000, 1100, 1200},
                LunarCalendar.monthKeysOfYear(2023));
        // 2024 has no leap month, hence twelve keys.
        assertEquals(12, LunarCalendar.monthKeysOfYear(2024).length);
        assertEquals("Tháng 2 nhuận", LunarCalendar.monthLabels(new int[]{201}, 0)[0]);
        // leap flag on a month that is not the leap month
        assertArrayEquals(new int[]{0, 0, 0}, LunarCalendar.lunarToSolar(1, 3, 2023, 1));
        // 12/2023 ends on 30 (9/2/2024); 1/2024 has 29 days
        assertEquals(30, LunarCalendar.lunarMonthDays(12, 2023, 0).length);
        // lunarMonthDays returns one entry per day, so its length is the length of the month.
        assertEquals(29, LunarCalendar.lunarMonthDays(1, 2024, 0).length);
    }

    @Test
    public void canChi() {
        assertEquals("Giáp Tý", join(LunarCalendar.getCanChi(1, 7, 1984)));
        // 9 February 2024 still belongs to lunar year 2023, so it gets that year's name.
        assertEquals("Quý Mão", join(LunarCalendar.getCanChi(9, 2, 2024)));
        assertEquals("Bính Dần", join(LunarCalendar.getMonthStemBranch(10, 2, 2024)));
        // 15 December 2023 lies in lunar month 11, whose branch is Tý, matching CHI[(11 + 1) % 12]
        // in ContentScreensTest.
        assertEquals("Giáp Tý", join(LunarCalendar.getMonthStemBranch(15, 12, 2023)));
        assertEquals("Giáp Thìn", join(LunarCalendar.getDayStemBranch(10, 2, 2024)));
    }

    @Test
    public void hoangDao() {
        String good = "";
        for (int i = 0; i < 12; i++) {
            // Tries each of the twelve hour indexes 0–11 of 1 January 2024 and collects those
            // reported good.
            if (LunarCalendar.isGoodHour(1, 1, 2024, i)) good += i + ",";
        }
        // Six of the twelve indexes are good on that day.
        assertEquals("0,1,3,6,8,9,", good);
        // getDayStatus takes a branch name and a month, and here returns 1 or -1.
        assertEquals(1, LunarCalendar.getDayStatus("Tý", 1));
        assertEquals(-1, LunarCalendar.getDayStatus("Dần", 1));
        assertEquals(1, LunarCalendar.getDayStatus("Tuất", 6));
    }

    @Test
    public void outOfRangeMonthsAndRoundTrip() {
        // MonthGrid passes month 0 and 13 for the neighbouring months
        assertArrayEquals(LunarCalendar.solarToLunar(31, 12, 2023), LunarCalendar.solarToLunar(31, 0, 2024));
        // Month 13 of 2024 is read as January 2025, just as month 0 of 2024 is read as December
        // 2023 above.
        assertArrayEquals(LunarCalendar.solarToLunar(5, 1, 2025), LunarCalendar.solarToLunar(5, 13, 2024));
        int start = LunarCalendar.dayNumber(1, 1, 1900);
        // Pins dayNumber to the Julian day number convention, in which 1 January 2000 is 2451545.
        assertEquals(2451545, LunarCalendar.dayNumber(1, 1, 2000));
        // 73,414 consecutive days, each of which must convert to lunar and back to the same solar
        // date.
        for (int jd = start; jd <= LunarCalendar.dayNumber(31, 12, 2100); jd++) {
            int[] s = LunarCalendar.dateOfDayNumber(jd);
            int[] l = LunarCalendar.solarToLunar(s[0], s[1], s[2]);
            assertArrayEquals("day " + jd, s, LunarCalendar.lunarToSolar(l[0], l[1], l[2], l[3]));
        }
    }
}
