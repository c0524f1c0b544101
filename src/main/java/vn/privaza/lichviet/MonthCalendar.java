/*
 * Shows a month grid and a detail page for one selected day. The start date comes from intent
 * extras, month 0-based, with today as the default. The fields year, month and day are shared
 * state. The before and after buttons reload year and month from the adapter and step one month.
 * Tapping a cell selects that day, moving to the previous or next month when the cell lies outside
 * the shown month. It writes the date into AppConfig's pending fields and refreshes the header,
 * the grid adapter and the CalendarPage helper. When launched with ActivityID 1, leaving by back
 * also starts MainActivity.
 */
package vn.privaza.lichviet;

import adapter.CalendarAdapter;

import ads.manager.BannerAdLoader;
import ads.manager.NativeAdHolder;

import app.config.AppConfig;
import app.config.DateLabels;

import app.lunarcalendar.CalendarPage;
import app.lunarcalendar.ScreenTracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.Calendar;

import vn.privaza.lichviet.custom.ExpandableHeightGridView;

public class MonthCalendar extends Activity {
    
    private Calendar today;    
    private int year = 0, month = 0, day = 0;
    /**
     * ActivityID extra from the launching intent; only the value 1 changes behaviour, in
     * exitToMain.
     */
    private int launchSource = 0;
    
    // instance của bảng lịch
    private CalendarPage calendarHelper;
    
    private CalendarAdapter calendarAdapter;
    private ExpandableHeightGridView calendarGrid;
    private TextView monthLabel;
    private TextView yearLabel;
    /**
     * Grid position to day number, copied from the adapter on each cell tap.
     */
    private int[] dayMap;
    
    private void exitToMain() { // thoát về activity chính
        if(launchSource == 1) {
            startActivity(new Intent(MonthCalendar.this, MainActivity.class));
        }
        finish();
    }
    
    private void refreshAdapter() {
        // update adapter
        runOnUiThread(new Runnable() {
            public void run() {
                calendarAdapter.setDate(year, month, day);
                calendarAdapter.notifyDataSetChanged();
            }
        });
    }
    
    private void loadAd() {        
      new BannerAdLoader(2).loadBanner(this);
    }
    
    // update bảng lịch
    private void updateHeader() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        int numDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if(day <= numDays) {
            calendar.set(year, month, day);
        } else {
            calendar.set(year, month, numDays);
        }
        // month is 0-based throughout, so the label adds 1.
        monthLabel.setText("" + (month + 1));
        yearLabel.setText("" + year);
    }
    
    // nút next, prev trong bảng lịch
    public void btnClick(View view) {
        // Re-reading from the adapter makes the step start from the month the grid shows.
        year = calendarAdapter.getYear();
        month = calendarAdapter.getMonth();
        switch (view.getId()) {
        case R.id.btn_cal_after:
            // Wraps across years: month 11 of a year becomes month 0 of the next; month 0 going
            // back becomes month 11 of the year before.
            if(month != 11) {
                month +=1;
            } else {
                year +=1;
                month = 0;
            }
            break;
        case R.id.btn_cal_before:
            if(month != 0) {
                month -=1;
            } else {
                year -=1;
                month = 11;
            }
            break;
        default:
            break;
        }
        
        refreshAdapter();
        updateHeader();
    }    
    
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int clickPos, long id) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            
            // Length of the month currently shown, from the year and month fields.
            int numOfDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            
            // staring position
            dayMap = calendarAdapter.getDayMap();
            // posStart counts the cells before the first cell whose day is 1, i.e. the leading
            // days of the previous month; if no cell holds 1 it reaches dayMap.length.
            int posStart = 0;
            for (int i = 0; i < dayMap.length; i++) {
                if(dayMap[i] != 1) {
                    posStart++;
                } else {
                    break;
                }
            }
            // Cells at positions posStart to posEnd − 1 belong to the shown month; for example
            // posStart 3 and a 30-day month give positions 3 to 32.
            int posEnd = numOfDays + posStart;
            
            // With posStart 3, positions 0 to 2 satisfy clickPos + 1 ≤ 3 and move back one month;
            // position 33 gives 34 > 33 and moves forward.
            if((clickPos + 1) <= posStart) { // ngày đầu tháng
                if(month == 0) {
                    year -= 1;
                    month = 11;
                } else {
                    month -= 1;
                }
            } else if((clickPos + 1) > posEnd) { // ngày cuối tháng
                if(month == 11) {
                    year += 1;
                    month = 0;
                } else {
                    month += 1;
                }
            }
            // Read after any month change, so day is the tapped number in whichever month the cell
            // belongs to.
            day = dayMap[clickPos];
            
            // As in onCreate, the month is stored 0-based.
            AppConfig.hasPendingDate = true;
            AppConfig.pendingDay = day;
            AppConfig.pendingMonth = month;
            AppConfig.pendingYear = year;
            
            // Header and grid are refreshed before the helper, all from the same updated year,
            // month and day.
            updateHeader();
            refreshAdapter();
            // update lịch
            calendarHelper.setDate(day, month, year);
            calendarHelper.updateViewsSafely(true);
        }
    };
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_mooncalendar);
        
        monthLabel = (TextView)findViewById(R.id.lbMonth);
        yearLabel = (TextView)findViewById(R.id.lbYear);

        today = Calendar.getInstance();
        
        // day, month, year
        day = getIntent().getIntExtra(DateLabels.dayKey, today.get(Calendar.DAY_OF_MONTH));
        month = getIntent().getIntExtra(DateLabels.monthKey, today.get(Calendar.MONTH));
        year = getIntent().getIntExtra(DateLabels.yearKey, today.get(Calendar.YEAR));
        // 0 when the extra is absent, so exitToMain then only finishes.
        launchSource = getIntent().getIntExtra("ActivityID", 0);
        
        // đưa ngày tháng năm vào các biến toàn cục
        AppConfig.pendingDay = day;
        AppConfig.pendingMonth = month;
        AppConfig.pendingYear = year;
        
        updateHeader();
        
        // khởi tạo bảng lịch
        calendarGrid = (ExpandableHeightGridView)findViewById(R.id.calendar_grid);
        calendarGrid.setExpanded(true);
        
        calendarAdapter = new CalendarAdapter(this);
        calendarGrid.setAdapter(calendarAdapter);
        calendarGrid.setOnItemClickListener(itemClickListener);
        // Must follow setAdapter, since refreshAdapter writes into calendarAdapter.
        refreshAdapter();
        
        // init calendar helper
        calendarHelper = new CalendarPage(this);
        // Called in this order on the new helper: views found first, then typeface applied, then
        // filled with the current date.
        calendarHelper.findViews();
        calendarHelper.applyTypeface(false);
        calendarHelper.updateViewsSafely(true);
        loadAd();
    }
    
    @Override
    protected void onDestroy() {
      super.onDestroy();
      NativeAdHolder.destroyNativeAd();
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base handling, so with launchSource 1 MainActivity is started as this
        // screen finishes.
        exitToMain();
    }
    
    public void onClickMoreInfo(View view) {
        Intent intent = new Intent(this, ContentDetailActivity.class);
        // Opens the detail screen with ActivityID 6 and no date extras.
        intent.putExtra("ActivityID", 6);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // track screen views
        ScreenTracker.logScreenView(this, "MonthCalendar");
    }
}
