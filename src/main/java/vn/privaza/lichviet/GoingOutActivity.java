/*
 * Shows one screen of traditional travel-fortune text for a single date. onCreate reads a day, a
 * zero-based month and a year from the launching intent, falling back to today for any missing
 * value. It converts that solar date with LunarCalendar, then fills the views with the solar date,
 * the lunar date, day/month/year stem-branch pairs, one day fortune chosen by lunar day and month,
 * and six hour fortunes in rotated order. The two lookup methods are fixed tables that return a
 * {title, description} pair. The back key can reopen MainActivity for widget launches, and onStart
 * logs the screen view.
 */
package vn.privaza.lichviet;

import app.config.DateLabels;
import app.config.AppUtils;

import app.lunarcalendar.ScreenTracker;
import app.lunarcalendar.LunarCalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class GoingOutActivity extends Activity {
	/**
	 * Intent extra key for a boolean. When it is true, pressing back opens MainActivity before
	 * this screen closes; when it is absent, it counts as false.
	 */
	public static String EXTRA_FROM_WIDGET = "fromWidget";
	private TextView dateText;
	/**
	 * Shows lunarDate[0], lunarDate[1] and lunarDate[2] joined by spaced dashes.
	 */
	private TextView lunarDateText;
	private TextView canChiText;
	/**
	 * Six title slots, paired by index with descriptionViews. Slot i gets the hour fortune at
	 * rotated position i, and both arrays are filled in onCreate before any text is set.
	 */
	private TextView[] titleViews;
	private TextView[] descriptionViews;
	private TextView dayNameText;
	private TextView dayDescriptionText;
	/**
	 * Holds the fields of the formatted selected date, split on dashes; it is assigned only in
	 * onCreate.
	 */
	String[] dateParts;

	/**
	 * Returns {title, description} for one of six hour fortunes. Inputs 1 to 5 have their own
	 * cases, and every other int, including 0 and negatives, takes the default entry, so each slot
	 * in the onCreate loop always gets text. Each title starts with the two clock ranges it
	 * covers.
	 */
	private String[] getHourFortune(int hour) {
		String title = "";
		String description = "";
		switch (hour) {
		default:
			title = "9:00-11:00, 21:00-23:00. Tuyệt Hỷ";
			description = "Cầu tài không có lợi hay bị trái ý, ra đi gặp hạn, việc quan phải đòn, gặp ma quỷ cúng lễ mới an.";
			break;
		case 1:
			title = "23:00-1:00, 11:00-13:00. Đại An";
			description = "Mọi việc đều tốt, cầu tài đi hướng Tây, Nam. Nhà cửa yên lành, người xuất hành đều bình yên.";
			break;
		case 2:
			title = "1:00-3:00, 13:00-15:00. Tốc Hỷ";
			description = "Vui sắp tới. Cầu tài đi hướng Nam, đi việc quan nhiều may mắn. Người xuất hành đều bình yên. Chăn nuôi đều thuận lợi, người đi có tin vui về.";
			break;
		case 3:
			title = "3:00-5:00, 15:00-17:00. Lưu Miền";
			description = "Nghiệp khó thành, cầu tài mờ mịt, kiện cáo nên hoãn lại. Người đi chưa có tin về. Đi hướng Nam tìm nhanh mới thấy, nên phòng ngừa cãi cọ, miệng tiếng rất tầm thường. Việc làm chậm, lâu la nhưng việc gì cũng chắc chắn.";
			break;
		case 4:
			title = "5:00-7:00, 17:00-19:00. Xích Khẩu";
			description = "Hay cãi cọ, gây chuyện đói kém, phải nên đề phòng, người đi nên hoãn lại, phòng người nguyền rủa, tránh lây bệnh.";
			break;
		case 5:
			title = "7:00-9:00, 19:00-21:00. Tiểu Các";
			description = "Rất tốt lành, đi thường gặp may mắn. Buôn bán có lời, phụ nữ báo tin vui mừng, người đi sắp về nhà, mọi việc đều hòa hợp, có bệnh cầu tài sẽ khỏi, người nhà đều mạnh khỏe.";
			break;
		}
		return new String[] { title, description };
	}

	/**
	 * Returns {title, description} for a day through two nested table lookups. The month picks one
	 * of three groups by its remainder mod 3: 1, 4, 7, 10, then 2, 5, 8, 11, then 3, 6, 9, 12.
	 * Names repeat every 6 days in the first group and every 8 in the other two. A month outside 1
	 * to 12, or a day outside 1 to 30, matches no case, so both strings stay empty.
	 */
	private String[] getDayFortune(int day, int month) {
		String title = "";
		String description = "";
		switch (month) {
		case 1:
		case 4:
		case 7:
		case 10: // ngày tháng giêng, 4, 7, 10
			// Day d maps by (d - 1) % 6. For example, day 20 gives 19 % 6 = 1, which is the second
			// entry.
			switch (day) {
			case 1:
			case 7:
			case 13:
			case 19:
			case 25:
				title = "Ngày Đường Phong";
				description = "Rất tốt, xuất hành thuận lợi, cầu tài được như ý muốn, gặp quý nhân phù trợ.";
				break;
			case 2:
			case 8:
			case 14:
			case 20:
			case 26:
				title = "Ngày Kim Thổ";
				description = "Ra đi nhỡ tàu, nhỡ xe, cầu tài không được, trên đường đi mất của, bất lợi.";
				break;
			case 3:
			case 9:
			case 15:
			case 21:
			case 27:
				title = "Ngày Kim Dương";
				description = "Xuất hành tốt, có quý nhân phù trợ, tài lộc thông suốt, thưa kiện có nhiều lý phải.";
				break;
			case 4:
			case 10:
			case 16:
			case 22:
			case 28:
				title = "Ngày Thuần Dương";
				description = "Xuất hành tốt, lúc về cũng tốt, nhiều thuận lợi, được người tốt giúp đỡ, cầu tài được như ý muốn, tranh luận thường thắng lợi.";
				break;
			case 5:
			case 11:
			case 17:
			case 23:
			case 29:
				title = "Ngày Đạo Tặc";
				description = "Rất xấu. Xuất hành bị hại, mất của.";
				break;
			case 6:
			case 12:
			case 18:
			case 24:
			case 30:
				title = "Ngày Hảo Thương";
				description = "Xuất hành thuận lợi, gặp người lớn vừa lòng, làm việc việc như ý muốn, áo phẩm vinh quy.";
				break;
			}
			break;// end case 1,4,7,10
		case 2:
		case 5:
		case 8:
		case 11: // ngày tháng 2, 5, 8, 11
			// Days 1 to 29 map by (d - 1) % 8. For example, day 21 gives 20 % 8 = 4, the fifth
			// entry. Day 30 is listed with the eighth entry.
			switch (day) {
			case 1:
			case 9:
			case 17:
			case 25:
				title = "Ngày Thiên Đạo";
				description = "Xuất hành cầu tài nên tránh, dù được cũng rất tốn kém, thất lý mà thua.";
				break;
			case 2:
			case 10:
			case 18:
			case 26:
				title = "Ngày Thiên Môn";
				description = "Xuất hành làm mọi việc đều vừa ý, cầu được ước thấy mọi việc đều thành đạt.";
				break;
			case 3:
			case 11:
			case 19:
			case 27:
				title = "Ngày Thiên Đường";
				description = "Xuất hành tốt, quý nhân phù trợ, buôn bán may mắn, mọi việc đều như ý.";
				break;
			case 4:
			case 12:
			case 20:
			case 28:
				title = "Ngày Thiên Tài";
				description = "Nên xuất hành, cầu tài thắng lợi. Được người tốt giúp đỡ. Mọi việc đều thuận.";
				break;
			case 5:
			case 13:
			case 21:
			case 29:
				title = "Ngày Thiên Tặc";
				description = "Xuất hành xấu, cầu tài không được. Đi đường dễ mất cắp. Mọi việc đều rất xấu.";
				break;
			case 6:
			case 14:
			case 22:
				title = "Ngày Thiên Dương";
				description = "Xuất hành tốt, cầu tài được tài. Hỏi vợ được vợ. Mọi việc đều như ý muốn.";
				break;
			case 7:
			case 15:
			case 23:
				title = "Ngày Thiên Hầu";
				description = "Xuất hành dầu ít hay nhiều cũng cãi cọ, phải tránh xẩy ra tai nạn chảy máu, máu sẽ khó cầm.";
				break;
			case 8:
			case 16:
			case 24:
			case 30:
				title = "Ngày Thiên Thương";
				description = "Xuất hành để gặp cấp trên thì tuyệt vời, cầu tài thì được tài. Mọi việc đều thuận lợi.";
				break;
			}
			break;// end case 2,5,8,11
		case 3:
		case 6:
		case 9:
		case 12: // ngày tháng 3, 6, 9, 12
			// Uses the same layout as the group above, with day 30 also placed in the eighth
			// entry.
			switch (day) {
			case 1:
			case 9:
			case 17:
			case 25:
				title = "Ngày Chu Tước";
				description = "Xuất hành, cầu tài đều xấu. Hay mất của, kiện cáo thua vì đuối lý.";
				break;
			case 2:
			case 10:
			case 18:
			case 26:
				title = "Ngày Bạch Hổ Đầu";
				description = "Xuất hành, cầu tài đều được. Đi đâu đều thông đạt cả.";
				break;
			case 3:
			case 11:
			case 19:
			case 27:
				title = "Ngày Bạch Hổ Kiếp";
				description = "Xuất hành, cầu tài được như ý muốn, đi hướng Nam và Bắc rất thuận lợi.";
				break;
			case 4:
			case 12:
			case 20:
			case 28:
				title = "Ngày Bạch Hổ Túc";
				description = "Cấm đi xa, làm việc gì cũng không thành công. Rất xấu trong mọi việc.";
				break;
			case 5:
			case 13:
			case 21:
			case 29:
				title = "Ngày Huyền Vũ";
				description = "Xuất hành thường gặp cãi cọ, gặp việc xấu, không nên đi.";
				break;
			case 6:
			case 14:
			case 22:
				title = "NgàyThanh Long Đầu";
				description = "Xuất hành nên đi vào sáng sớm. Cỗu tài thắng lợi. Mọi việc như ý.";
				break;
			case 7:
			case 15:
			case 23:
				title = "Ngày Thanh Long Kiếp";
				description = "Xuất hành 4 phương, 8 hướng đều tốt, trăm sự được như ý.";
				break;
			case 8:
			case 16:
			case 24:
			case 30:
				title = "Ngày Thanh Long Túc";
				description = "Đi xa không nên, xuất hành xấu, tài lộc không có. Kiện cáo cũng đuối lý.";
				break;
			}
			break;
		}
		return new String[] { title, description };
	}

	/**
	 * Builds the whole screen once, and nothing is recomputed on resume. The order matters: views
	 * must be found before any setText, and lunarDate must exist before the day and hour fortunes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_going_out_fortune);
		dateText = (TextView) findViewById(R.id.txt_going_out_current_date);
		lunarDateText = (TextView) findViewById(R.id.txt_going_out_lucky_number);
		canChiText = (TextView) findViewById(R.id.txt_going_out_hour_range);
		dayNameText = (TextView) findViewById(R.id.txt_going_out_day);
		dayDescriptionText = (TextView) findViewById(R.id.txt_going_out_description);

		titleViews = new TextView[6];
		titleViews[0] = (TextView) findViewById(R.id.txt_going_out_hour1);
		titleViews[1] = (TextView) findViewById(R.id.txt_going_out_hour2);
		titleViews[2] = (TextView) findViewById(R.id.txt_going_out_hour3);
		titleViews[3] = (TextView) findViewById(R.id.txt_going_out_hour4);
		titleViews[4] = (TextView) findViewById(R.id.txt_going_out_hour5);
		titleViews[5] = (TextView) findViewById(R.id.txt_going_out_hour6);

		descriptionViews = new TextView[6];
		descriptionViews[0] = (TextView) findViewById(R.id.txt_going_out_hour1_content);
		descriptionViews[1] = (TextView) findViewById(R.id.txt_going_out_hour2_content);
		descriptionViews[2] = (TextView) findViewById(R.id.txt_going_out_hour3_content);
		descriptionViews[3] = (TextView) findViewById(R.id.txt_going_out_hour4_content);
		descriptionViews[4] = (TextView) findViewById(R.id.txt_going_out_hour5_content);
		descriptionViews[5] = (TextView) findViewById(R.id.txt_going_out_hour6_content);

		Calendar cal = Calendar.getInstance();
		// The month extra is zero-based, like its default Calendar.MONTH, so the shown date and
		// every LunarCalendar call add 1. Each missing extra falls back to today's field on its
		// own, so supplied and default fields can mix.
		int day = getIntent().getIntExtra(DateLabels.dayKey,
				cal.get(Calendar.DAY_OF_MONTH));
		int month = getIntent().getIntExtra(DateLabels.monthKey,
				cal.get(Calendar.MONTH));
		int year = getIntent()
				.getIntExtra(DateLabels.yearKey, cal.get(Calendar.YEAR));
		// Calendar is lenient by default, so a day past the month's end rolls into the next month
		// instead of throwing. The shown date and the lunar calls still use the raw day.
		cal.set(year, month, day);
		// The vi_VN locale makes the E field a Vietnamese weekday text.
		SimpleDateFormat sdf = new SimpleDateFormat(
				"MM-yyyy-dd-E-HH-mm-ss", new Locale("vi", "VN")); //$NON-NLS-1$
		String dateString = sdf.format(cal.getTime());
		// This split relies on the field order of the pattern: dateParts[0] is the month, dateParts[1] the
		// year, dateParts[2] the day and dateParts[3] the weekday.
		dateParts = dateString.split("-"); //$NON-NLS-1$
		final int[] lunarDate = LunarCalendar.solarToLunar(day,
				month + 1, year);
		// The weekday text comes from AppUtils applied to cal. Day and month are printed without
		// zero padding; for example, day 5 with month extra 2 prints 5/3 before the year.
		final String date = " " + AppUtils.getDayOfWeekNameOf(cal) + ", "
				+ day + "/" + (month + 1) + "/" + year;
		dateText.setText(date);
		// lunarDate must hold at least three entries.
		lunarDateText.setText(lunarDate[0] + "  -  " + lunarDate[1]
				+ "  -  " + lunarDate[2]);
		// All three stem-branch pairs are computed from the same solar date.
		final String[] dayCanChi = LunarCalendar.getDayStemBranch(day, month + 1,
				year);
		final String[] monthCanChi = LunarCalendar.getMonthStemBranch(day,
				month + 1, year);
		final String[] yearCanChi = LunarCalendar.getCanChi(day,
				month + 1, year);
		// Each of the three can-chi arrays must hold at least two entries.
		canChiText.setText(dayCanChi[0] + " " + dayCanChi[1] + " - "
				+ monthCanChi[0] + " " + monthCanChi[1] + " - " + yearCanChi[0] + " "
				+ yearCanChi[1]);
		// The lunar day and month select the day fortune.
		final String[] dayFortune = getDayFortune(lunarDate[0],
				lunarDate[1]);
		// Empty text here means the lunar day or month fell outside the tables in getDayFortune.
		dayNameText.setText(dayFortune[0]);
		dayDescriptionText.setText(dayFortune[1]);

		// the six hour fortunes rotate, starting from an offset given by the first two numbers
		for (int i = 0; i < 6; i++) {
			// The sum is reduced mod 6, so slot i shows fortune (lunarDate[0] + lunarDate[1]
			// + i - 1) % 6. For example, 3 and 2 give 4, 5, 0, 1, 2, 3, and 0 falls to the default
			// case. A negative sum would leave a negative remainder, which also takes the default.
			int position = lunarDate[0] + lunarDate[1] + i - 1;
			position = position % 6;
			final String[] hourFortune = getHourFortune(position);
			// Each slot is filled in place, so the on-screen order follows the rotation rather
			// than clock order.
			titleViews[i].setText(hourFortune[0]);
			descriptionViews[i].setText(hourFortune[1]);
		}
	}

	/**
	 * On back, a widget launch first opens MainActivity so the user lands in the app, and then
	 * this activity finishes. Every key, back included, is still passed to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			boolean fromWidget = getIntent().getBooleanExtra(
					EXTRA_FROM_WIDGET, false);
			if (fromWidget) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			}
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * onPause and onResume only forward to Activity; no state is saved or restored here.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Runs on every start, including a return from the background, so each time the screen becomes
	 * visible it logs one "Going out" screen view.
	 */
	@Override
	public void onStart() {
		super.onStart();
		ScreenTracker.logScreenView(this, "Going out");
	}
}
