/*
 * Renders one calendar day page. onCreate fixes the date from the arguments, defaulting to today.
 * onCreateView then fills in the day number, the weekday name outlined by eight blue offset
 * copies, and a message built from lunar labels, matching notes or a random line. Last,
 * showDisplayParams chooses a background image mode from the date and loads the matching asset.
 * Static AppConfig fields and the static lunarStates array carry state between instances: the
 * message list, notes, recent picks, base text size and screen size. The view code reads calendar
 * and the day, month and year fields, so onCreate must have run first.
 */
package app.calendar;

import app.config.AppConfig;
import app.config.AppUtils;
import app.config.DateLabels;

import app.lunarcalendar.LunarCalendar;
import app.lunarcalendar.ResourceLoader;
import app.lunarcalendar.ResourceReader;
import app.lunarcalendar.TextUtils;

import vn.privaza.lichviet.R;

import model.Note;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Random;

public class CalendarFragment extends Fragment {
    // Alternates between two images on each of the first three lunar new year days.
    private static int[] lunarStates = new int[3];
    /**
     * The shown date, set in onCreate. pickImageAndSize, the weekday label and the lunar holiday
     * check read it.
     */
    private Calendar calendar;
    private FrameLayout bannerContainer;
    private TextView dayText;
    private ImageView backgroundView;
    private TextView eventText;
    /**
     * Index 0 is the visible weekday label; indexes 1 to 8 are its blue copies, shifted by one or
     * two pixels.
     */
    private TextView[] outlineViews = new TextView[9];
    /**
     * The shown date, with month zero-based as in Calendar.MONTH; buildMessage and onCreateView
     * read these fields rather than calendar.
     */
    private int day;
    private int month;
    private int year;

    /**
     * Asset name for a mode: mode 23 gives "lv_newyear_solar", which applyBackground looks up
     * under bgs.
     */
    private String getImageKey(int mode) {
        return "lv_" + getImageName(mode);
    }

    /**
     * Mode 0 and any value outside 1 to 26 give img_001. Modes 1 to 14 give img_002 to img_015, 15
     * and 16 the flower images, 17 to 22 newyear_001 to newyear_006, and 23 to 26 the fixed-date
     * images.
     */
    private String getImageName(int mode) {
        String name;
        switch (mode) {
            case 0:
            default:
                name = "img_001";
                break;
            case 1:
                name = "img_002";
                break;
            case 2:
                name = "img_003";
                break;
            case 3:
                name = "img_004";
                break;
            case 4:
                name = "img_005";
                break;
            case 5:
                name = "img_006";
                break;
            case 6:
                name = "img_007";
                break;
            case 7:
                name = "img_008";
                break;
            case 8:
                name = "img_009";
                break;
            case 9:
                name = "img_010";
                break;
            case 10:
                name = "img_011";
                break;
            case 11:
                name = "img_012";
                break;
            case 12:
                name = "img_013";
                break;
            case 13:
                name = "img_014";
                break;
            case 14:
                name = "img_015";
                break;
            case 15:
                name = "flower_001";
                break;
            case 16:
                name = "flower_002";
                break;
            case 17:
                name = "newyear_001";
                break;
            case 18:
                name = "newyear_002";
                break;
            case 19:
                name = "newyear_003";
                break;
            case 20:
                name = "newyear_004";
                break;
            case 21:
                name = "newyear_005";
                break;
            case 22:
                name = "newyear_006";
                break;
            case 23:
                name = "newyear_solar";
                break;
            case 24:
                name = "valentine";
                break;
            case 25:
                name = "womenday_001";
                break;
            case 26:
                name = "noel";
                break;
        }
        return name;
    }

    /**
     * Turns a random pick into an image mode one lower, so pick 7 becomes mode 6, which
     * getImageName turns into img_007. Picks 2 to 15 map to 1 to 14; every other value, including
     * 1 and 16, maps to 0 (img_001).
     */
    private int toFrameIndex(int mode) {
        int n;
        switch (mode) {
            case 2:
                n = 1;
                break;
            case 3:
                n = 2;
                break;
            case 4:
                n = 3;
                break;
            case 5:
                n = 4;
                break;
            case 6:
                n = 5;
                break;
            case 7:
                n = 6;
                break;
            case 8:
                n = 7;
                break;
            case 9:
                n = 8;
                break;
            case 10:
                n = 9;
                break;
            case 11:
                n = 10;
                break;
            case 12:
                n = 11;
                break;
            case 13:
                n = 12;
                break;
            case 14:
                n = 13;
                break;
            case 15:
                n = 14;
                break;
            default:
                n = 0;
                break;
        }
        return n;
    }

    /**
     * Fills AppConfig.eventList only on first use, so later calls and other instances reuse it,
     * then returns a random entry. The list must not be empty, because nextInt needs a positive
     * bound.
     */
    private String pickRandomMessage(Resources resources, Calendar calendar) {
        if (AppConfig.eventList == null) {
            AppConfig.eventList = ResourceLoader.loadStringList(resources, R.array.calendar_random_messages);
        }
        int randomIndex = new Random().nextInt(AppConfig.eventList.size());
        return (String) AppConfig.eventList.get(randomIndex);
    }

    /**
     * Reads the asset dir/name plus DateLabels.fileExtension, passes the stream through
     * ResourceReader.readPayload and decodes the returned bytes. Every exception is swallowed. The
     * result is null when decoding yields null or fails, and it is the uncropped bitmap when only
     * the crop fails.
     */
    private Bitmap loadBackgroundBitmap(String dir, String name) {
        Bitmap bitmap = null;
        try {
            String fullName = name + DateLabels.fileExtension;
            String fullPath = dir + "/" + fullName;
            // For example, dir "bgs" and name "lv_noel" open "bgs/lv_noel" followed by the
            // extension.
            InputStream inputStream = getActivity().getAssets().open(fullPath);
            ResourceReader reader = new ResourceReader();
            byte[] data = reader.readPayload(inputStream);
            inputStream.close();
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            bitmap = BitmapFactory.decodeStream(byteStream);
            // Keeps only a middle band of three fifths of the image height.
            if (AppConfig.screenWidth >= AppConfig.screenHeight * 4 / 5) {
                // Integer math: with screenHeight 1000 the crop applies from screenWidth 800. A 1000
                // px tall image keeps 600 rows starting at row 133.
                int cropFullHeight = bitmap.getHeight() * 3 / 5;
                // Dividing the spare rows by three takes one third from the top and two thirds
                // from the bottom. Of 400 spare rows, 133 go above the band and 267 below, so the
                // band sits above centre.
                int top = (bitmap.getHeight() - cropFullHeight) / 3;
                bitmap = Bitmap.createBitmap(bitmap, 0, top, bitmap.getWidth(), cropFullHeight, null, true);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * An exception while loading or setting the image is caught, and the view's earlier background
     * stays in place.
     */
    private void applyBackground(View view, String name) {
        try {
            Bitmap bitmap = loadBackgroundBitmap("bgs", name);
            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            view.setBackground(drawable);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreateView, so whenever applyTextScale's conditions hold, its size
        // replaces the 85 or 95 dp sizes set while the view was built.
        applyTextScale();
    }

    // Returns the background image mode and the day text size (0 keeps the current size).
    public int[] pickImageAndSize() {
        // These defaults come back when a step throws, for example when calendar is still null
        // before onCreate: mode 1 (img_002) and size 0.
        int imageMode = 1;
        int daySize = 0;
        try {
            // MONTH is zero-based, hence the +1 below.
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            int currentMonth = calendar.get(Calendar.MONTH);
            int currentYear = calendar.get(Calendar.YEAR);
            // Solar checks come first. Day 1 of month 1 gives 23 and day 25 of month 12 gives 26.
            // Day 20 of month 10 or 11 picks 15 or 16, by whether randomInt99999() % 1000 is below
            // 500, and sets the day text to 95 dp.
            if (currentDay == 1 && currentMonth + 1 == 1) {
                imageMode = 23;
            } else if (currentDay == 25 && currentMonth + 1 == 12) {
                imageMode = 26;
            } else if (currentDay == 20 && currentMonth + 1 == 10 || currentDay == 20 && currentMonth + 1 == 11) {
                daySize = 95;
                imageMode = AppUtils.randomInt99999() % 1000 < 500 ? 15 : 16;
            } else {
                // lunarParts holds the lunar day, month and year at indexes 0, 1 and 2, the same
                // way buildMessage reads them.
                int[] lunarParts = LunarCalendar.solarToLunar(currentDay, currentMonth + 1, currentYear);
                // Each of lunar days 1 to 3 of lunar month 1 alternates between two images.
                // Because lunarStates is static, the alternation spans every instance and call in
                // the process. Lunar day 2 gives 20, then 19 on the next call, then 20 again.
                if (lunarParts[1] == 1 && (lunarParts[0] == 1 || lunarParts[0] == 2 || lunarParts[0] == 3)) {
                    int state = 0;
                    switch (lunarParts[0]) {
                        case 1:
                            if (lunarStates[0] == 0) {
                                state = 1;
                            }
                            lunarStates[0] = state;
                            break;
                        case 2:
                            state = 2;
                            if (lunarStates[1] == 2) {
                                state = 3;
                            }
                            lunarStates[1] = state;
                            break;
                        case 3:
                            state = 4;
                            if (lunarStates[2] == 4) {
                                state = 5;
                            }
                            lunarStates[2] = state;
                            break;
                    }
                    // State 0, the second image of lunar day 1, falls to the default of 18.
                    switch (state) {
                        case 1:
                            imageMode = 17;
                            break;
                        case 2:
                            imageMode = 20;
                            break;
                        case 3:
                            imageMode = 19;
                            break;
                        case 4:
                            imageMode = 22;
                            break;
                        case 5:
                            imageMode = 21;
                            break;
                        default:
                            imageMode = 18;
                            break;
                    }
                } else if (currentDay == 8 && currentMonth + 1 == 3) {
                    imageMode = 25;
                } else if (currentDay == 14 && currentMonth + 1 == 2) {
                    imageMode = 24;
                    daySize = 95;
                } else {
                    // recentPicks is a sliding window: entries move one slot left, dropping the
                    // first, and the new pick goes last; {3,7,9} with pick 5 becomes {7,9,5}.
                    int randomMode = AppUtils.randomPickNumber();
                    for (int i = 0; i < AppConfig.recentPicks.length - 1; i++) {
                        AppConfig.recentPicks[i] = AppConfig.recentPicks[i + 1];
                    }
                    AppConfig.recentPicks[AppConfig.recentPicks.length - 1] = randomMode;
                    // toFrameIndex keeps the result between 0 and 14, so a random pick never
                    // selects a holiday image.
                    imageMode = toFrameIndex(randomMode);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new int[]{imageMode, daySize};
    }

    /**
     * Builds the text from the day, month and year fields, not from calendar. First come the two
     * lunar labels on separate lines, when either is non-empty. Notes follow when showNoteInMain
     * equals "true" in any letter case. A random line is used if the text is still blank.
     */
    public String buildMessage(Resources resources) {
        String message = "";
        String[] labels = LunarCalendar.dayLabels(day, month + 1, year);
        if (labels[0].length() > 0 || labels[1].length() > 0) {
            message = labels[0] + "\n" + labels[1];
        }
        boolean foundEvent = false;
        if (AppConfig.showNoteInMain.equalsIgnoreCase("true")) {
            if (message.length() > 0) {
                message = message + "\n";
            }
            if (AppConfig.cachedItems != null) {
                int[] lunarParts = null;
                // Notes are scanned in list order. lunarParts is computed once, on the first lunar
                // note, and reused for the rest.
                Iterator it = AppConfig.cachedItems.iterator();
                while (it.hasNext()) {
                    Note item = (Note) it.next();
                    boolean yearMatch = true;
                    // calendarType 0 matches the solar date, any other value the lunar date.
                    // repeatType 1 needs that exact year, 2 that year or later, anything else every
                    // year.
                    if (item.calendarType == 0) {
                        if (item.repeatType == 1 && item.year != year) {
                            yearMatch = false;
                        } else if (item.repeatType == 2 && year < item.year) {
                            yearMatch = false;
                        }
                        // A solar note with day 5 and month 9 matches day 5 with a month field of
                        // 8. It appends TextUtils.separateLetters of its content plus " (5/9)",
                        // and each further match starts on a new line.
                        if (yearMatch && item.day == day && item.month == month + 1) {
                            if (foundEvent) {
                                message = message + "\n";
                            }
                            foundEvent = true;
                            message = message + TextUtils.separateLetters(item.content);
                            message = message + " (" + day + "/" + item.month + ")";
                        }
                    } else {
                        if (lunarParts == null) {
                            lunarParts = LunarCalendar.solarToLunar(day, month + 1, year);
                        }
                        if (item.repeatType == 1 && item.year != lunarParts[2]) {
                            yearMatch = false;
                        } else if (item.repeatType == 2 && lunarParts[2] < item.year) {
                            yearMatch = false;
                        }
                        // A lunar note is compared with the lunar day and month, and its suffix
                        // shows the note's own lunar day and month.
                        if (yearMatch && item.day == lunarParts[0] && item.month == lunarParts[1]) {
                            if (foundEvent) {
                                message = message + "\n";
                            }
                            foundEvent = true;
                            message = message + TextUtils.separateLetters(item.content);
                            message = message + " (" + item.day + "/" + item.month + " \u00c2.L.)";
                        }
                    }
                    // The limit is checked only after a note is added, so the last note can push
                    // the text past 200 characters.
                    if (message.length() >= 200) {
                        break;
                    }
                }
            }
            // trim removes the newline added after the labels when no note matched.
            message = message.trim();
        }
        // The random fallback needs no matched note, blank text and non-null resources; with null
        // resources the blank text is returned. When showNoteInMain is off, any label text
        // prevents the fallback.
        if (!foundEvent && message.trim().length() <= 0 && resources != null) {
            message = pickRandomMessage(resources, calendar);
        }
        return message;
    }

    /**
     * onCreate calls this before reading its arguments, so any missing argument falls back to
     * today's value.
     */
    public void refreshToday() {
        calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
    }

    /**
     * Each call can advance lunarStates or AppConfig.recentPicks, so a second call may show a
     * different image for the same date.
     */
    public void showDisplayParams() {
        int[] result = pickImageAndSize();
        String imageKey = getImageKey(result[0]);
        applyBackground(backgroundView, imageKey);
        int daySize = result[1];
        // Size 0 keeps the current size; 95 means 95 dp.
        if (daySize > 1) {
            dayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) daySize);
        }
    }

    /**
     * Sets the day text to three fifths of AppConfig.dayTextSize, e.g. 100 gives 60; skipped in
     * "big" mode or before dayText exists.
     */
    public void applyTextScale() {
        if (AppConfig.dayTextSize > 0.0f && !AppConfig.textSizeMode.equalsIgnoreCase("big") && dayText != null) {
            // dayTextSize holds pixels (getTextSize).
            dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (AppConfig.dayTextSize * 3.0f) / 5.0f);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshToday();
        Bundle args = getArguments();
        // getArguments must return a Bundle. Missing keys keep today's values, and month stays
        // zero-based.
        day = args.getInt(DateLabels.dayKey, calendar.get(Calendar.DAY_OF_MONTH));
        month = args.getInt(DateLabels.monthKey, calendar.get(Calendar.MONTH));
        year = args.getInt(DateLabels.yearKey, calendar.get(Calendar.YEAR));
        // Calendar.set with year, month and day replaces only the date fields; the time of day
        // from getInstance stays.
        calendar.set(year, month, day);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_day, container, false);
        dayText = view.findViewById(R.id.day_text);
        backgroundView = view.findViewById(R.id.bg_view);
        // The first inflated day text's pixel size becomes the shared base that applyTextScale
        // uses in every later instance.
        if (AppConfig.dayTextSize <= 0.0f) {
            AppConfig.dayTextSize = dayText.getTextSize();
        }
        // 1 is Sunday and 7 Saturday.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // buildMessage reads the day, month and year fields that onCreate set.
        String message = buildMessage(getResources());
        eventText = view.findViewById(R.id.shadow_text1);
        TextView offsetRight = view.findViewById(R.id.shadow_text2);
        TextView offsetLeft = view.findViewById(R.id.shadow_text3);
        TextView offsetBottom = view.findViewById(R.id.shadow_text4);
        TextView offsetTop = view.findViewById(R.id.shadow_text5);
        outlineViews[0] = (TextView) view.findViewById(R.id.dayinweek_text);
        outlineViews[1] = (TextView) view.findViewById(R.id.o_dayinweek_text2);
        outlineViews[2] = (TextView) view.findViewById(R.id.o_dayinweek_text3);
        outlineViews[3] = (TextView) view.findViewById(R.id.o_dayinweek_text4);
        outlineViews[4] = (TextView) view.findViewById(R.id.o_dayinweek_text5);
        outlineViews[5] = (TextView) view.findViewById(R.id.o_dayinweek_text6);
        outlineViews[6] = (TextView) view.findViewById(R.id.o_dayinweek_text7);
        outlineViews[7] = (TextView) view.findViewById(R.id.o_dayinweek_text8);
        outlineViews[8] = (TextView) view.findViewById(R.id.o_dayinweek_text9);
        outlineViews[0].setText("  " + AppUtils.getDayOfWeekNameOf(calendar) + "  ");
        // Offset copies of the weekday text draw an outline around it.
        for (int i = 1; i < outlineViews.length; i++) {
            outlineViews[i].setText("  " + AppUtils.getDayOfWeekNameOf(calendar) + "  ");
            outlineViews[i].setTextColor(Color.BLUE);
        }
        // Copies 1 to 4 shift 2 px right, left, down and up. Copies 5 to 8 shift diagonally by 1
        // px across and 2 px down or up.
        outlineViews[1].setPadding(2, 0, -2, 0);
        outlineViews[2].setPadding(-2, 0, 2, 0);
        outlineViews[3].setPadding(0, 2, 0, -2);
        outlineViews[4].setPadding(0, -2, 0, 2);
        outlineViews[5].setPadding(1, 2, -1, -2);
        outlineViews[6].setPadding(1, -2, -1, 2);
        outlineViews[7].setPadding(-1, 2, 1, -2);
        outlineViews[8].setPadding(-1, -2, 1, 2);
        TextView extraView = view.findViewById(R.id.extra_left_shadow_text);
        if (extraView != null) {
            // The extra shadow stays visible only when screenWidth is at least 500 and screenHeight
            // at least 1000.
            if (AppConfig.screenWidth < 500 || AppConfig.screenHeight < 1000) {
                extraView.setVisibility(View.GONE);
            }
        }
        // A fresh "now" decides the today color. Outside a lunar holiday, a Sunday or Saturday
        // color set below replaces it.
        Calendar now = Calendar.getInstance();
        if (day == now.get(Calendar.DAY_OF_MONTH) && month == now.get(Calendar.MONTH) && year == now.get(Calendar.YEAR)) {
            outlineViews[0].setTextColor(getResources().getColor(R.color.weekday_today));
        } else {
            outlineViews[0].setTextColor(Color.CYAN);
        }
        // The message is drawn five times: eventText plus four copies shifted 1 px right, left,
        // down and up.
        eventText.setText(message);
        offsetRight.setText(message);
        offsetRight.setPadding(1, 0, -1, 0);
        offsetLeft.setText(message);
        offsetLeft.setPadding(-1, 0, 1, 0);
        offsetBottom.setText(message);
        offsetBottom.setPadding(0, 1, 0, -1);
        offsetTop.setText(message);
        offsetTop.setPadding(0, -1, 0, 1);
        // Day 8 of month 3 shows no day number.
        if (day == 8 && month + 1 == 3) {
            dayText.setText("");
        } else {
            dayText.setText("" + day);
        }
        // A lunar holiday gets the Sunday color, an 85 dp day number and 22 sp message texts. It
        // skips both the aspect-ratio hiding and applyTextScale below.
        if (AppUtils.isLunarHoliday(calendar)) {
            dayText.setTextColor(getResources().getColor(R.color.day_sunday));
            dayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 85.0f);
            eventText.setTextColor(Color.BLUE);
            eventText.setTextSize(22.0f);
            offsetRight.setTextSize(22.0f);
            offsetLeft.setTextSize(22.0f);
            offsetBottom.setTextSize(22.0f);
            offsetTop.setTextSize(22.0f);
        } else {
            // Below a 1.5 ratio, e.g. 600/500 = 1.2, the event texts and weekday container are
            // hidden; a screenWidth of 0 gives Infinity, so they stay visible.
            float ratio = ((float) AppConfig.screenHeight) / ((float) AppConfig.screenWidth);
            if (ratio < 1.5d) {
                eventText.setVisibility(View.GONE);
                offsetRight.setVisibility(View.GONE);
                offsetLeft.setVisibility(View.GONE);
                offsetBottom.setVisibility(View.GONE);
                offsetTop.setVisibility(View.GONE);
                TextView weekText = view.findViewById(R.id.dayinweek_container);
                if (weekText != null) {
                    weekText.setVisibility(View.GONE);
                }
            }
            // dayOfWeek values 1 and 7 set the Sunday and Saturday colors, on both the day number
            // and the weekday label.
            if (dayOfWeek == 1) {
                dayText.setTextColor(getResources().getColor(R.color.day_sunday));
            } else if (dayOfWeek == 7) {
                dayText.setTextColor(getResources().getColor(R.color.day_saturday));
            }
            if (dayOfWeek == 1) {
                outlineViews[0].setTextColor(getResources().getColor(R.color.weekday_sunday));
            } else if (dayOfWeek == 7) {
                outlineViews[0].setTextColor(getResources().getColor(R.color.weekday_saturday));
            }
            applyTextScale();
        }
        bannerContainer = view.findViewById(R.id.banner);
        // This runs last, once dayText and backgroundView are assigned, and may set the day number
        // to 95 dp.
        showDisplayParams();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the banner's child views and requests a garbage collection once the view is
        // released.
        bannerContainer.removeAllViews();
        backgroundView.removeCallbacks(null);
        System.gc();
    }
}
