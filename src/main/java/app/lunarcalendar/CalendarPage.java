/*
 * Fills an Android screen with one day's details: the lunar date, the stem-branch names of the
 * day, month and year, six good hours, the day's quality and type, detail stars, good and bad
 * activities from the database, a moon-phase HTML asset and a good/bad status badge. The hosting
 * activity must call findViews first. It looks up the views, creates the Calendar, reads the
 * starting date from the intent extras and builds the database helper. After that, setDate and
 * shiftDay change the shared day/month/year fields, and refresh or updateViewsSafely redraw the
 * screen. The month is held 0-based, as Calendar uses it, and passed as month + 1 to
 * LunarCalendar.
 */
package app.lunarcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.config.AppUtils;
import app.config.DateLabels;
import app.database.FortuneDatabase;
import vn.privaza.lichviet.R;

public class CalendarPage {
    private Activity activity;
    private Calendar calendar = null;
    /**
     * Current date. The month is 0-based (January is 0) to match Calendar.MONTH, so every
     * LunarCalendar call adds 1.
     */
    private int day, month, year;

    private TextView lunarDateText, solarDateText;
    private TextView hourLabel1, hourLabel2, hourLabel3, hourLabel4, hourLabel5, hourLabel6;
    private TextView dayQualityText, dayTypeText;
    private TextView auspiciousText, dayDetailText;
    private TextView goodActivitiesText, badActivitiesText;
    private TextView noteText;
    private TextView headerText;
    private TextView statusText;
    private ImageView statusIcon, statusIconAlt;
    private LinearLayout statusLayout;

    private String[] weekdayParts;
    private FortuneDatabase lunarDataProvider;

    public CalendarPage(Activity activity) {
        this.activity = activity;
    }

    /**
     * Redraws every view for the stored date. largeMode only changes wording: true adds the
     * 'Ngày', 'tháng' and 'năm' labels to the stem-branch line. Any exception stops the redraw
     * where it happens, and updateViewsSafely swallows it, so later views keep their old text.
     */
    private void updateViews(boolean largeMode) {
        // Returns quietly if findViews has not run or the layout lacks these two views.
        if (lunarDateText == null || solarDateText == null) return;

        // Syncs the Calendar with the fields, so the formatted weekday matches this date. The
        // hour, minute and second keep whatever the Calendar already held.
        calendar.set(year, month, day);

        // For 15 March 2024 at 09:30 this yields something like '03-2024-15-Fri-09-30-00'. Indexes
        // 0 (month, 1-based), 1 (year), 2 (day), 4 (hour) and 5 (minute) are read below. The empty
        // locale keeps the output independent of the device language.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-yyyy-dd-E-HH-mm-ss", new Locale("", ""));
        String[] dateParts = formatter.format(calendar.getTime()).split("-");
        weekdayParts = dateParts;

        // Shown below as lunar day - month - year. Index 1, the lunar month, also selects the
        // activities and the status.
        int[] lunarResult = LunarCalendar.solarToLunar(day, month + 1, year);
        headerText.setText(" " + AppUtils.getDayOfWeekNameOf(calendar) + ", " + day + "/" + (month + 1) + "/" + year);

        if (largeMode) {
            lunarDateText.setText("" + lunarResult[0] + "  -  " + lunarResult[1] + "  -  " + lunarResult[2]);
        } else {
            lunarDateText.setText(lunarResult[0] + "  -  " + lunarResult[1] + "  -  " + lunarResult[2]);
        }

        String[] dayCanChi = LunarCalendar.getDayStemBranch(day, month + 1, year);
        String[] monthCanChi = LunarCalendar.getMonthStemBranch(day, month + 1, year);
        // Each array holds a stem at index 0 and a branch at index 1. The day branch later drives
        // the status badge.
        String[] yearCanChi = LunarCalendar.getCanChi(day, month + 1, year);

        if (largeMode) {
            solarDateText.setText("Ngày " + dayCanChi[0] + " " + dayCanChi[1] + " - tháng " + monthCanChi[0] + " " + monthCanChi[1] + " - năm " + yearCanChi[0] + " " + yearCanChi[1]);
        } else {
            solarDateText.setText(dayCanChi[0] + " " + dayCanChi[1] + " - " + monthCanChi[0] + " " + monthCanChi[1] + " - " + yearCanChi[0] + " " + yearCanChi[1]);
        }

        // These numbers are parsed back from the formatted string, so monthNum is 1-based while
        // the field month is 0-based.
        int hour = Integer.parseInt(dateParts[4]);
        int minute = Integer.parseInt(dateParts[5]);
        int dayNum = Integer.parseInt(dateParts[2]);
        int yearNum = Integer.parseInt(dateParts[1]);
        int monthNum = Integer.parseInt(dateParts[0]);

        // Builds a comma list of the good hours among the twelve periods. The six labels index
        // entries 0 to 5, so fewer than six good hours throws here and skips the rest of the
        // redraw.
        String hourString = "";
        for (int i = 0; i < 12; i++) {
            if (LunarCalendar.isGoodHour(dayNum, monthNum, yearNum, i)) {
                hourString += LunarCalendar.HOUR_NAMES[i] + ",";
            }
        }
        String[] hoursArray = hourString.split(",");
        hourLabel1.setText(hoursArray[0]);
        hourLabel2.setText(hoursArray[1]);
        hourLabel3.setText(hoursArray[2]);
        hourLabel4.setText(hoursArray[3]);
        hourLabel5.setText(hoursArray[4]);
        hourLabel6.setText(hoursArray[5]);

        String dayQuality = LunarCalendar.getDayQuality(dayNum, monthNum, yearNum);
        String dayType = LunarCalendar.getDayType(dayNum, monthNum, yearNum);
        dayQualityText.setText(dayQuality);
        dayTypeText.setText(dayType);

        LunarCalendar lunarCalendar = new LunarCalendar();

        // The hour and minute come from the Calendar, not from the clock at redraw time.
        String auspiciousHour = lunarCalendar.getAuspiciousHours(dayNum, monthNum, yearNum, hour, minute);
        auspiciousText.setText(auspiciousHour);

        String[] dayDetails = lunarCalendar.getDayDetails(dayNum, monthNum, yearNum, dayCanChi);
        RelativeLayout layout = activity.findViewById(R.id.line3);
        // With no details the whole row is hidden. Otherwise entries 0 and 1 are joined and
        // rendered as HTML, so a one-element array throws.
        if (dayDetails == null || dayDetails.length == 0) {
            if (layout != null) layout.setVisibility(View.GONE);
        } else {
            if (layout != null) layout.setVisibility(View.VISIBLE);
            dayDetailText.setText(Html.fromHtml(dayDetails[0] + "" + dayDetails[1]));
        }

        // The same query runs twice, true for good activities and false for bad, keyed by lunar
        // month and the day's stem and branch.
        String goodActivities = lunarDataProvider.searchSaoTotXau(true, lunarResult[1], dayCanChi[0], dayCanChi[1]);
        goodActivitiesText.setText(Html.fromHtml(goodActivities));

        String badActivities = lunarDataProvider.searchSaoTotXau(false, lunarResult[1], dayCanChi[0], dayCanChi[1]);
        badActivitiesText.setText(Html.fromHtml(badActivities));

        // The moon age selects the asset '<age>.html' (for example '14.html'), whose HTML becomes
        // the note.
        int moonPhaseId = AppUtils.getMoonAge(day, month + 1, year);
        String moonPhaseContent = AppUtils.readAssetFile(activity.getApplicationContext(), "" + moonPhaseId + ".html");
        noteText.setBackgroundColor(Color.TRANSPARENT);
        noteText.setText(Html.fromHtml(moonPhaseContent));

        // -1 shows the bad icon with light-grey text, 1 the good icon with yellow text, and 0
        // hides the badge. Any other value leaves the badge as it was.
        int status = LunarCalendar.getDayStatus(dayCanChi[1], lunarResult[1]);
        if (statusLayout != null) {
            if (status == -1) {
                statusLayout.setVisibility(View.VISIBLE);
                statusText.setText("");
                statusText.setTextColor(0xffd0d0d0);
                statusIcon.setImageResource(R.drawable.cat_bad_ic);
                statusIconAlt.setImageResource(R.drawable.cat_bad_ic);
            } else if (status == 0) {
                statusLayout.setVisibility(View.GONE);
            } else if (status == 1) {
                statusLayout.setVisibility(View.VISIBLE);
                statusText.setText("");
                statusText.setTextColor(Color.YELLOW);
                statusIcon.setImageResource(R.drawable.cat_good_ic);
                statusIconAlt.setImageResource(R.drawable.cat_good_ic);
            }
        }
    }

    /**
     * Lets Calendar roll across month and year ends (for example 31 January + 1 gives 1 February,
     * and -1 from 1 January gives 31 December), then copies the result back into the fields. This
     * needs findViews first, and nothing is redrawn until refresh.
     */
    public void shiftDay(int offset) {
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
    }

    public void findViews() {
        headerText = (TextView) activity.findViewById(R.id.tv_day_title);
        lunarDateText = (TextView) activity.findViewById(R.id.tv_day_lunar_solar);
        solarDateText = (TextView) activity.findViewById(R.id.tv_today_date);

        hourLabel1 = (TextView) activity.findViewById(R.id.tv_tab1);
        hourLabel2 = (TextView) activity.findViewById(R.id.tv_tab2);
        hourLabel3 = (TextView) activity.findViewById(R.id.tv_tab3);
        hourLabel4 = (TextView) activity.findViewById(R.id.tv_tab4);
        hourLabel5 = (TextView) activity.findViewById(R.id.tv_tab5);
        hourLabel6 = (TextView) activity.findViewById(R.id.tv_tab6);

        dayQualityText = (TextView) activity.findViewById(R.id.tv_day_status);
        dayTypeText = (TextView) activity.findViewById(R.id.tv_day_category);
        auspiciousText = (TextView) activity.findViewById(R.id.tv_good_hours);
        dayDetailText = (TextView) activity.findViewById(R.id.tv_day_stars);
        goodActivitiesText = (TextView) activity.findViewById(R.id.tv_day_perfect);
        badActivitiesText = (TextView) activity.findViewById(R.id.tv_day_bad);

        noteText = (TextView) activity.findViewById(R.id.tv_day_note);
        statusText = (TextView) activity.findViewById(R.id.tv_day_status_text);
        statusLayout = (LinearLayout) activity.findViewById(R.id.tomorrow);
        statusIcon = (ImageView) activity.findViewById(R.id.img_d_status);
        statusIconAlt = (ImageView) activity.findViewById(R.id.img_d_status2);

        // Defaults to today. The intent extras are read as a 0-based month, like the fields.
        calendar = Calendar.getInstance();
        day = activity.getIntent().getIntExtra(DateLabels.dayKey, calendar.get(Calendar.DAY_OF_MONTH));
        month = activity.getIntent().getIntExtra(DateLabels.monthKey, calendar.get(Calendar.MONTH));
        year = activity.getIntent().getIntExtra(DateLabels.yearKey, calendar.get(Calendar.YEAR));

        // The package name becomes the prefix that TokenDecoder requires at the start of decoded
        // payloads.
        lunarDataProvider = new FortuneDatabase(activity.getApplicationContext(), new TokenDecoder(activity.getPackageName()));
    }

    /**
     * With skip true the layout's fonts stay. Otherwise the body views switch to the default
     * typeface, and an exception from a missing view is ignored, leaving the remaining views
     * unchanged.
     */
    public void applyTypeface(boolean skip) {
        if (skip) return;
        try {
            Typeface classic = Typeface.DEFAULT;
            hourLabel1.setTypeface(classic);
            hourLabel2.setTypeface(classic);
            hourLabel3.setTypeface(classic);
            hourLabel4.setTypeface(classic);
            hourLabel5.setTypeface(classic);
            hourLabel6.setTypeface(classic);
            dayQualityText.setTypeface(classic);
            dayTypeText.setTypeface(classic);
            auspiciousText.setTypeface(classic);
            dayDetailText.setTypeface(classic);
            goodActivitiesText.setTypeface(classic);
            badActivitiesText.setTypeface(classic);
            noteText.setTypeface(classic);
        } catch (Exception e) {
        }
    }

    /**
     * Stores a date with a 0-based month. It needs the Calendar created by findViews, and nothing
     * is redrawn until refresh.
     */
    public void setDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
    }

    /**
     * Redraws in the short format, without the day/month/year labels.
     */
    public void refresh() {
        updateViewsSafely(false);
    }

    /**
     * Catches Error as well as Exception, so a failed redraw leaves views partly updated instead
     * of ending the activity.
     */
    public void updateViewsSafely(boolean largeMode) {
        try {
            updateViews(largeMode);
        } catch (Exception | Error ignored) {
        }
    }
}
