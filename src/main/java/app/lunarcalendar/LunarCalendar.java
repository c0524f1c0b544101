/*
 * Converts between solar dates and the lunar calendar and names days, months, years and hours in
 * can-chi. dayNumber and dateOfDayNumber map dates to day counts and back, and everything else
 * builds on them. newMoonDay and sunLong place new moons and sun sectors on that count,
 * lunarMonth11 finds a year's month-11 start and leapMonthOffset finds the leap month.
 * solarToLunar and lunarToSolar combine these pieces. For the day rules, a day's branch and lunar
 * month select one of twelve STARS, and GOOD says which stars are good.
 */
package app.lunarcalendar;

import java.util.Arrays;

import app.config.CalendarTables;
import model.CalendarEvent;

/**
 * Vietnamese lunar calendar (Ho Ngoc Duc's algorithm, time zone UTC+7), can-chi and the
 * hoang dao / hac dao rules. Months are 1-based.
 */
public class LunarCalendar {
    private static final double TZ = 7.0;
    private static final String[] CAN = {"Giáp", "Ất", "Bính", "Đinh", "Mậu", "Kỷ", "Canh", "Tân", "Nhâm", "Quý"};
    private static final String[] CHI = {"Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};
    public static final String[] HOUR_NAMES = {"Tý (23-1)", "Sửu (1-3)", "Dần (3-5)", "Mão (5-7)", "Thìn (7-9)", "Tỵ (9-11)",
            "Ngọ (11-13)", "Mùi (13-15)", "Thân (15-17)", "Dậu (17-19)", "Tuất (19-21)", "Hợi (21-23)"};
    private static final String[] STARS = {"Thanh Long", "Minh Đường", "Thiên Hình", "Chu Tước", "Kim Quỹ", "Kim Đường",
            "Bạch Hổ", "Ngọc Đường", "Thiên Lao", "Nguyên Vũ", "Tư Mệnh", "Câu Trận"};
    /**
     * Parallel to STARS: GOOD[i] tells whether STARS[i] is good. isGoodHour reuses the same table
     * for the twelve double-hours.
     */
    private static final boolean[] GOOD = {true, true, false, false, true, true, false, true, false, false, true, false};

    /**
     * Computes a day count using integer division throughout. Example, 1 Jan 2000: a = 1, yy =
     * 6799, mm = 10, giving 2451545. When the result is below 2299161, it is recomputed without
     * the yy/100 and yy/400 terms.
     */
    public static int dayNumber(int d, int m, int y) {
        int a = (14 - m) / 12;
        int yy = y + 4800 - a;
        int mm = m + 12 * a - 3;
        int jd = d + (153 * mm + 2) / 5 + 365 * yy + yy / 4 - yy / 100 + yy / 400 - 32045;
        return jd < 2299161 ? d + (153 * mm + 2) / 5 + 365 * yy + yy / 4 - 32083 : jd;
    }

    /**
     * Inverse of dayNumber, with the same 2299161 split, returning {day, month, year}. Example:
     * 2451545 goes through b = 67, c = 36465, d = 99, e = 306 and m = 10 to give {1, 1, 2000}.
     */
    public static int[] dateOfDayNumber(int jd) {
        int b, c;
        if (jd > 2299160) {
            int a = jd + 32044;
            b = (4 * a + 3) / 146097;
            c = a - (b * 146097) / 4;
        } else {
            b = 0;
            c = jd + 32082;
        }
        int d = (4 * c + 3) / 1461;
        int e = c - (1461 * d) / 4;
        int m = (5 * e + 2) / 153;
        return new int[]{e - (153 * m + 2) / 5 + 1, m + 3 - 12 * (m / 10), b * 100 + d - 4800 + m / 10};
    }

    private static double newMoon(int k) {
        // Returns a fractional day count for index k. It starts from a mean value in k and T, adds
        // the sine terms collected in C1 and subtracts deltat, whose formula changes at T < -11.
        double T = k / 1236.85, T2 = T * T, T3 = T2 * T, dr = Math.PI / 180;
        double jd1 = 2415020.75933 + 29.53058868 * k + 0.0001178 * T2 - 0.000000155 * T3;
        jd1 = jd1 + 0.00033 * Math.sin((166.56 + 132.87 * T - 0.009173 * T2) * dr);
        double M = 359.2242 + 29.10535608 * k - 0.0000333 * T2 - 0.00000347 * T3;
        double Mpr = 306.0253 + 385.81691806 * k + 0.0107306 * T2 + 0.00001236 * T3;
        double F = 21.2964 + 390.67050646 * k - 0.0016528 * T2 - 0.00000239 * T3;
        double C1 = (0.1734 - 0.000393 * T) * Math.sin(M * dr) + 0.0021 * Math.sin(2 * dr * M);
        C1 = C1 - 0.4068 * Math.sin(Mpr * dr) + 0.0161 * Math.sin(dr * 2 * Mpr);
        C1 = C1 - 0.0004 * Math.sin(dr * 3 * Mpr);
        C1 = C1 + 0.0104 * Math.sin(dr * 2 * F) - 0.0051 * Math.sin(dr * (M + Mpr));
        C1 = C1 - 0.0074 * Math.sin(dr * (M - Mpr)) + 0.0004 * Math.sin(dr * (2 * F + M));
        C1 = C1 - 0.0004 * Math.sin(dr * (2 * F - M)) - 0.0006 * Math.sin(dr * (2 * F + Mpr));
        C1 = C1 + 0.0010 * Math.sin(dr * (2 * F - Mpr)) + 0.0005 * Math.sin(dr * (2 * Mpr + M));
        double deltat = T < -11 ? 0.001 + 0.000839 * T + 0.0002261 * T2 - 0.00000845 * T3 - 0.000000081 * T * T3
                : -0.000278 + 0.000265 * T + 0.000262 * T2;
        return jd1 + C1 - deltat;
    }

    private static double sunLongitude(double jdn) {
        double T = (jdn - 2451545.0) / 36525, T2 = T * T, dr = Math.PI / 180;
        double M = 357.52910 + 35999.05030 * T - 0.0001559 * T2 - 0.00000048 * T * T2;
        double L0 = 280.46645 + 36000.76983 * T + 0.0003032 * T2;
        double DL = (1.914600 - 0.004817 * T - 0.000014 * T2) * Math.sin(dr * M);
        DL = DL + (0.019993 - 0.000101 * T) * Math.sin(dr * 2 * M) + 0.000290 * Math.sin(dr * 3 * M);
        double L = (L0 + DL) * dr;
        // Wraps the angle into [0, 2π), so sunLong can cut it into twelve sectors.
        return L - Math.PI * 2 * Math.floor(L / (Math.PI * 2));
    }

    private static int sunLong(int dayNumber) {
        // Returns sector 0..11 (angle / π * 6, floored) of the sun's longitude, taken at dayNumber
        // - 0.5 - TZ / 24.
        return (int) Math.floor(sunLongitude(dayNumber - 0.5 - TZ / 24) / Math.PI * 6);
    }

    private static int newMoonDay(int k) {
        // Adds TZ / 24 and 0.5 before flooring, so the new moon is counted on the day it falls on
        // TZ hours ahead.
        return (int) Math.floor(newMoon(k) + 0.5 + TZ / 24);
    }

    private static int lunarMonth11(int y) {
        // Starts from the day count of 31 December of y. k is the number of whole 29.530588853-day
        // steps past 2415021 and selects a nearby new moon.
        int off = dayNumber(31, 12, y) - 2415021;
        int k = (int) Math.floor(off / 29.530588853);
        int nm = newMoonDay(k);
        // A new moon whose sun sector is already 9 or more is passed over in favour of the one
        // before it.
        return sunLong(nm) >= 9 ? newMoonDay(k - 1) : nm;
    }

    /**
     * Walks the new moons after a11 and stops at the first one whose sun sector equals the
     * previous one's, returning that step count minus one. Example: equal sectors at k + 1 and k +
     * 2 return 1. The loop stops at i = 14 whatever it finds, so the result is at most 13.
     */
    private static int leapMonthOffset(int a11) {
        int k = (int) Math.floor((a11 - 2415021.076998695) / 29.530588853 + 0.5);
        int last, i = 1;
        int arc = sunLong(newMoonDay(k + i));
        do {
            last = arc;
            i++;
            arc = sunLong(newMoonDay(k + i));
        } while (arc != last && i < 14);
        return i - 1;
    }

    /** Returns {lunar day, lunar month, lunar year, leap 0/1}; a month of 0 or 13 is normalised first. */
    public static int[] solarToLunar(int d, int m, int y) {
        int dn = dayNumber(d, m, y);
        y = dateOfDayNumber(dn)[2];
        // monthStart is the latest new moon day at or before dn: newMoonDay(k + 1), unless that
        // falls after dn.
        int k = (int) Math.floor((dn - 2415021.076998695) / 29.530588853);
        int monthStart = newMoonDay(k + 1);
        if (monthStart > dn) monthStart = newMoonDay(k);
        // a11 and b11 bracket the date. When this year's month-11 start is on or after monthStart,
        // they are last year's and this year's starts; otherwise they are this year's and next
        // year's starts.
        int a11 = lunarMonth11(y), b11 = a11, lunarYear;
        if (a11 >= monthStart) {
            lunarYear = y;
            a11 = lunarMonth11(y - 1);
        } else {
            lunarYear = y + 1;
            b11 = lunarMonth11(y + 1);
        }
        int lunarDay = dn - monthStart + 1;
        // Counts months since a11 by dividing the day gap by 29 and flooring, so 0 means month 11.
        // Example: 59 days gives diff 2, lunar month 13, wrapped to 1.
        int diff = (int) Math.floor((monthStart - a11) / 29.0);
        int leap = 0, lunarMonth = diff + 11;
        // More than 365 days between the two month-11 starts means the span holds thirteen months.
        // Months from leapDiff on are numbered one lower, and the month at leapDiff is flagged as
        // leap.
        if (b11 - a11 > 365) {
            int leapDiff = leapMonthOffset(a11);
            if (diff >= leapDiff) {
                lunarMonth = diff + 10;
                if (diff == leapDiff) leap = 1;
            }
        }
        if (lunarMonth > 12) lunarMonth -= 12;
        // Months 11 and 12 with diff < 4 lie before the lunar new year, so they belong to the year
        // before lunarYear.
        if (lunarMonth >= 11 && diff < 4) lunarYear -= 1;
        return new int[]{lunarDay, lunarMonth, lunarYear, leap};
    }

    /** Returns the solar {d, m, y}, or {0, 0, 0} for a leap flag on a month that is not the leap month. */
    public static int[] lunarToSolar(int ld, int lm, int ly, int leap) {
        int a11, b11;
        // Months 1 to 10 of lunar year ly lie between the month-11 starts of ly - 1 and ly; months
        // 11 and 12 come after ly's start.
        if (lm < 11) {
            a11 = lunarMonth11(ly - 1);
            b11 = lunarMonth11(ly);
        } else {
            a11 = lunarMonth11(ly);
            b11 = lunarMonth11(ly + 1);
        }
        int k = (int) Math.floor(0.5 + (a11 - 2415021.076998695) / 29.530588853);
        // Gives the number of months after month 11: 11 gives 0, 12 gives 1, 1 gives 2 and 10
        // gives 11.
        int off = lm - 11;
        if (off < 0) off += 12;
        if (b11 - a11 > 365) {
            int leapOff = leapMonthOffset(a11);
            // The leap month's number is two below its offset, wrapped: offset 1 gives 11, and
            // offset 6 gives 4 (the leap month after month 4).
            int leapMonth = leapOff - 2;
            if (leapMonth < 0) leapMonth += 12;
            if (leap != 0 && lm != leapMonth) {
                return new int[]{0, 0, 0};
            } else if (leap != 0 || off >= leapOff) {
                off += 1;
            }
        }
        return dateOfDayNumber(newMoonDay(k + off) + ld - 1);
    }

    private static int[] lunarAt(int dn) {
        int[] sd = dateOfDayNumber(dn);
        return solarToLunar(sd[0], sd[1], sd[2]);
    }

    /** Keys month*100+leap of the lunar year's months, in order (401 = leap month 4). */
    public static int[] monthKeysOfYear(int ly) {
        int[] s = lunarToSolar(1, 1, ly, 0);
        int dn = dayNumber(s[0], s[1], s[2]);
        // A lunar year has at most 13 months; the array is trimmed to the number actually found.
        int[] keys = new int[13];
        int n = 0;
        // Steps month by month from lunar 1/1 of ly until lunarAt reports a different lunar year,
        // recording month*100+leap for each month.
        for (int[] l = lunarAt(dn); l[2] == ly; l = lunarAt(dn)) {
            keys[n++] = l[1] * 100 + l[3];
            // Jumps 29 days. If that day is not lunar day 1, the month had 30 days, and one more
            // day reaches the next month's first day.
            dn += 29;
            if (lunarAt(dn)[0] != 1) dn++;
        }
        return Arrays.copyOf(keys, n);
    }

    /** The days 1..29 or 1..30 of the lunar month. */
    public static int[] lunarMonthDays(int lm, int ly, int leap) {
        int[] s = lunarToSolar(1, lm, ly, leap);
        // Day 1 plus 29 days is still day 30 of the same month in a 30-day month; otherwise it is
        // day 1 of the next month.
        int len = lunarAt(dayNumber(s[0], s[1], s[2]) + 29)[0] == 30 ? 30 : 29;
        int[] days = new int[len];
        for (int i = 0; i < len; i++) days[i] = i + 1;
        return days;
    }

    /** "Tháng m", plus " nhuận" for a leap month. The width hint w is not used. */
    public static String[] monthLabels(int[] keys, int w) {
        String[] labels = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            labels[i] = "Tháng " + keys[i] / 100 + (keys[i] % 100 == 1 ? " nhuận" : "");
        }
        return labels;
    }

    public static String[] getDayStemBranch(int d, int m, int y) {
        int jd = dayNumber(d, m, y);
        // Takes stem and branch from the day count. Example: 1 Jan 2000 (2451545) gives CAN[4] Mậu
        // and CHI[6] Ngọ.
        return new String[]{CAN[(jd + 9) % 10], CHI[(jd + 1) % 12]};
    }

    /** Can-chi of the lunar month; a leap month repeats its base month. */
    public static String[] getMonthStemBranch(int d, int m, int y) {
        int[] l = solarToLunar(d, m, y);
        // The branch is month + 1 mod 12, so month 1 gives Dần; the stem also depends on the lunar
        // year.
        return new String[]{CAN[(l[2] * 12 + l[1] + 3) % 10], CHI[(l[1] + 1) % 12]};
    }

    /** Can-chi of the lunar year. */
    public static String[] getCanChi(int d, int m, int y) {
        int ly = solarToLunar(d, m, y)[2];
        // Lunar year 2000 gives CAN[6] Canh and CHI[4] Thìn.
        return new String[]{CAN[(ly + 6) % 10], CHI[(ly + 8) % 12]};
    }

    /**
     * Case-insensitive lookup in CHI. An unknown branch gives -1, which dayStar turns into -1.
     */
    private static int branchIndex(String branch) {
        for (int i = 0; i < CHI.length; i++) {
            if (CHI[i].equalsIgnoreCase(branch)) return i;
        }
        return -1;
    }

    /** Star index 0..11 of a day with the given branch in lunar month lm, or -1. */
    private static int dayStar(int branch, int lm) {
        if (branch < 0 || lm < 1 || lm > 12) return -1;
        // The star sequence shifts two places per month and repeats every six months, so months 1
        // and 7 start alike. Example: branch Tý (0) in month 2 gives (0 - 2 + 12) % 12 = 10, Tư
        // Mệnh, a good star.
        return (branch - ((lm - 1) % 6) * 2 + 12) % 12;
    }

    private static int dayStar(int d, int m, int y) {
        return dayStar(branchIndex(getDayStemBranch(d, m, y)[1]), solarToLunar(d, m, y)[1]);
    }

    /** 1 for a hoang dao day, -1 for hac dao, 0 for an unknown branch or month. */
    public static int getDayStatus(String branch, int lm) {
        int star = dayStar(branchIndex(branch), lm);
        return star < 0 ? 0 : GOOD[star] ? 1 : -1;
    }

    /** Whether double-hour i (0 = Tý .. 11 = Hợi) of the solar day is a hoang dao hour. */
    public static boolean isGoodHour(int d, int m, int y, int i) {
        // The offset into GOOD depends on the day branch. Example: 1 Jan 2000 (branch 6) gives
        // start 8, so Tý (i = 0) reads GOOD[4], a good hour.
        int start = (2 * ((dayNumber(d, m, y) + 1) % 12) + 8) % 12;
        return GOOD[(i - start + 12) % 12];
    }

    public static String getDayQuality(int d, int m, int y) {
        int star = dayStar(d, m, y);
        return star < 0 ? "" : GOOD[star] ? "Ngày Hoàng Đạo" : "Ngày Hắc Đạo";
    }

    /** The name of the day's star, e.g. "Kim Quỹ". */
    public static String getDayType(int d, int m, int y) {
        int star = dayStar(d, m, y);
        return star < 0 ? "" : STARS[star];
    }

    /** The double-hour holding hour:minute, e.g. "Giờ Giáp Tý (23-1): Hoàng đạo". */
    public String getAuspiciousHours(int d, int m, int y, int hour, int minute) {
        // Hours 23 and 0 both give Tý (0), and hour 1 gives Sửu. The hour's stem is the day stem
        // mod 5, doubled, plus the branch, mod 10.
        int branch = ((hour + 1) / 2) % 12;
        int stem = (((dayNumber(d, m, y) + 9) % 10 % 5) * 2 + branch) % 10;
        return "Giờ " + CAN[stem] + " " + HOUR_NAMES[branch] + ": "
                + (isGoodHour(d, m, y, branch) ? "Hoàng đạo" : "Hắc đạo");
    }

    /** {bold day can-chi, " – star Hoàng Đạo/Hắc Đạo"}, or null on bad input. */
    public String[] getDayDetails(int d, int m, int y, String[] daySB) {
        if (daySB == null || daySB.length < 2) return null;
        // Uses the branch given in daySB rather than recomputing it from the date; only the lunar
        // month comes from d, m and y.
        int star = dayStar(branchIndex(daySB[1]), solarToLunar(d, m, y)[1]);
        if (star < 0) return null;
        return new String[]{"<b>" + daySB[0] + " " + daySB[1] + "</b>",
                " – " + STARS[star] + (GOOD[star] ? " Hoàng Đạo" : " Hắc Đạo")};
    }

    /** {lunar festival name or "", solar holiday name or ""} of the solar date. */
    public static String[] dayLabels(int d, int m, int y) {
        int[] l = solarToLunar(d, m, y);
        // Lunar festivals are looked up only outside a leap month, so days of a leap month never
        // carry one.
        return new String[]{l[3] == 0 ? eventName(CalendarTables.lunarFestivals, l[0], l[1]) : "",
                eventName(CalendarTables.solarHolidays, d, m)};
    }

    private static String eventName(CalendarEvent[] events, int d, int m) {
        // Linear scan in which the first event with a matching day and month wins.
        for (CalendarEvent e : events) {
            if (e.getDay() == d && e.getMonth() == m) return e.getName();
        }
        return "";
    }
}
