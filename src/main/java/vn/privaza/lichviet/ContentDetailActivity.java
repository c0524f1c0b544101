/*
 * Shows one piece of text content in a WebView, chosen by the "ActivityID" intent extra. The
 * content is a prayer template from assets with today's date filled in, a bundled asset page, a
 * handbook entry from HandbookRepository, or a 2025 fortune text from FortuneDatabase. onCreate
 * copies the extras into fields, then loadContent picks the source. Generated HTML is wrapped by
 * wrapHtml and handed to the WebView as Base64 data. The WebSettings captured in loadContent are
 * shared with the plus and minus handlers, which step the static fontSize.
 */
package vn.privaza.lichviet;

import app.config.AppUtils;
import app.config.CalendarTables;

import app.database.FortuneDatabase;
import app.database.HandbookRepository;

import app.lunarcalendar.LunarCalendar;
import lunarcalendar.TextFormatter;
import app.lunarcalendar.TokenDecoder;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Calendar;

public class ContentDetailActivity extends Activity {
    /**
     * Static, so the size last chosen with the plus and minus buttons carries over to the next
     * instance in the same process, unless onCreate receives a "FontSize" extra above 10.
     */
    private static int fontSize = 20;
    private int activityId = -1;
    /**
     * Assigned only in loadContent and null before that, which is why the font-size handlers check
     * it.
     */
    WebSettings settings;
    private int contentId = -1;
    private String contentValue = null;
    private String para1 = "";
    private String para2 = "";
    private String para3 = "";

    /**
     * Lowercases the name, replaces the first stem found before a space and the first branch found
     * after a space with their unaccented forms, then turns spaces into hyphens. Example: "Ất Sửu"
     * becomes "ất sửu", then "at sửu", then "at suu", and is returned as "at-suu". Each loop
     * breaks on its first hit, so only one stem and one branch are replaced. Text that matches
     * neither comes back with only its case and spaces changed.
     */
    private String toAsciiSlug(String value) {
        String[][] canPairs = { { "giáp", "giap" }, { "ất", "at" }, { "bính", "binh" }, { "đinh", "dinh" }, { "mậu", "mau" }, { "kỷ", "ky" }, { "canh", "canh" }, { "tân", "tan" }, { "nhâm", "nham" }, { "quý", "quy" } };
        String[][] chiPairs = { { "tý", "ty" }, { "sửu", "suu" }, { "dần", "dan" }, { "mão", "mao" }, { "thìn", "thin" }, { "tỵ", "ti" }, { "ngọ", "ngo" }, { "mùi", "mui" }, { "thân", "than" }, { "dậu", "dau" }, { "tuất", "tuat" }, { "hợi", "hoi" } };
        String v = value.toLowerCase();
        for (int i = 0; i < canPairs.length; i++) {
            String s = canPairs[i][0] + " ";
            if (v.indexOf(s) >= 0) {
                v = v.replace(s, canPairs[i][1] + " ");
                break;
            }
        }
        for (int i = 0; i < chiPairs.length; i++) {
            String s = " " + chiPairs[i][0];
            if (v.indexOf(s) >= 0) {
                v = v.replace(s, " " + chiPairs[i][1]);
                break;
            }
        }
        return v.replace(' ', '-');
    }

    /**
     * Reads the gender id, birth year and stem-branch name from the intent, slugs the name and
     * asks FortuneDatabase for the 2025 text. The "hs2025_canchi" extra must be present, because
     * toAsciiSlug lowercases it. A null or whitespace-only result is replaced by a centered
     * notice, so the caller always gets non-empty HTML.
     */
    private String buildFortuneHtml() {
        String r = "";

        int gioiTinhId = getIntent().getIntExtra("hs2025_gioitinh_id", 0);
        int namSinh = getIntent().getIntExtra("hs2025_namsinh", 0);
        String gioiTinh = getIntent().getStringExtra("hs2025_gioitinh_text");
        String canChiName = getIntent().getStringExtra("hs2025_canchi");
        String canChi = toAsciiSlug(canChiName);

        FortuneDatabase helper = new FortuneDatabase(getApplicationContext(), new TokenDecoder(getPackageName()));
        String itemText = helper.getTuViText(2025, gioiTinhId, namSinh, canChi);
        if (itemText != null && itemText.trim().length() > 0) {
            r += itemText;
        }
        else {
            r += "<strong><span style=\"color:#00d;\"><center>Rất tiếc không có dữ liệu.</center></span></strong>";
        }

        return r;
    }

    /**
     * Builds a whole page with the title centered in an h2 and the text in a content div. Each
     * newline becomes a paragraph break: the text "a\nb" ends up as "<p> a</p><p>b</p>".
     */
    private String wrapHtml(String htmlText, String title) {
        String b = "<html xmlns=\"http://www.w3.org/1999/xhtml\"> <head> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /> <title></title> </head> ";

        b += " <style type=\"text/css\">        .body{ line-height: 150%;}     </style> ";
        b += " <body style =\"font-family:%@;font-size:%@;color:%@; width:%@px;\"> <br/> "
                + "<h2><font color=\"blue\"><center>"
                + title
                + "</center></font></h2> " + "<div class=\"content\"><p> ";

        b += htmlText.replace("\n", "</p><p>");

        b += "</p><br> <br /> </div> </body> </html> ";

        return b;
    }

    /**
     * Loads the asset file named in column 3 of ritualPrayers row id, under the vankhan folder,
     * then fills today's date into that template's placeholder. The id is used as a row index, so
     * it must be within ritualPrayers. String.replace leaves the page unchanged when the exact
     * placeholder text is absent.
     */
    private void loadDateContent(WebView webview, int id) {
        String fileName = "vankhan/" + CalendarTables.ritualPrayers[id][3];
        String html = AppUtils.readAssetFile(this.getApplicationContext(),
                fileName);

        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so adding 1 gives the 1–12 month shown in the text.
        int month = c.get(Calendar.MONTH) + 1;
        int year = c.get(Calendar.YEAR);

        String todaysolar = day + "/" + month + "/" + year;

        String[] dayCanChi = LunarCalendar.getDayStemBranch(day, month, year);
        String[] monthCanChi = LunarCalendar.getMonthStemBranch(day, month, year);

        String[] yearCanChi = LunarCalendar.getCanChi(day, month, year);
        String name = yearCanChi[0] + " " + yearCanChi[1];

        // yearName is the year's stem and branch followed by the Gregorian year in parentheses.
        // fullText gives day, month and year in stem-branch form and ends with the solar date.
        // fullTextStandard puts the solar date first.
        String yearName = name + " (" + year + ")";
        String fullText = "ngày " + dayCanChi[0] + " "
                + dayCanChi[1] + " - tháng " + monthCanChi[0] + " "
                + monthCanChi[1] + " - năm " + name + " (tức "
                + todaysolar + " DL)";
        String fullTextStandard = "ngày " + day + " - tháng " + month
                + " - năm " + year + " (Dương Lịch), tức ngày "
                + dayCanChi[0] + " " + dayCanChi[1] + " - tháng "
                + monthCanChi[0] + " " + monthCanChi[1] + " - năm "
                + name + " (Âm Lịch)";

        // Each group of template ids shares one placeholder wording. Ids not listed load their
        // template unchanged.
        switch (id) {
            case 5:
                html = html.replace(
                        "Hôm nay ngày 23 tháng Chạp",
                        "Hôm nay ngày 23 tháng Chạp năm <font color=\"blue\"><b>"
                                + yearName + "</b></font>");

                break;

            case 7:
            case 8:
            case 9:
            case 11:
            case 12:
            case 15:
            case 16:
            case 21:
            case 22:
                html = html.replace("năm . . . . .",
                        "năm <font color=\"blue\"><b>" + yearName
                                + "</b></font>");

                break;

            case 10:
                html = html.replace("đầu xuân năm . . . . . . ..",
                        "đầu xuân năm <font color=\"blue\"><b>"
                                + yearName + "</b></font>");

                break;

            case 18:
            case 19:
            case 33:
            case 35:
            case 36:
            case 37:
            case 38:
            case 17:
            case 29:
            case 30:
            case 39:
            case 40:
            case 41:
            case 42:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 59:
            case 57:
            case 58:
            case 60:
            case 61:
            case 62:
            case 63:
            case 68:
            case 65:
            case 64:
            case 66:
            case 67:
            case 69:
            case 70:
            case 72:
            case 77:
            case 76:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
            case 86:
            case 87:
            case 88:
            case 89:
            case 94:
            case 93:
            case 97:
            case 95:
            case 96:
            case 98:
            case 99:
            case 102:
            case 103:
            case 106:
            case 107:
            case 109:
                html = html.replace("Hôm nay là ngày... tháng... năm...",
                        "Hôm nay là <font color=\"blue\">" + fullText
                                + "</font>");

                break;

            case 108:
                html = html.replace("Hôm nay là ngày. . . . . . . . . . . .",
                        "Hôm nay là <font color=\"blue\">" + fullText
                                + "</font>");

                break;


            case 34:
                html = html
                        .replace(
                                "Hôm nay ngày. . . tháng. . . .năm . . . (Dương lịch), tức ngày. . . .tháng. . . .năm. . . . (Âm Lịch)",
                                "Hôm nay <font color=\"blue\">"
                                        + fullTextStandard + "</font>");

                break;
            default:
                break;
        }

        // Base64-encoding the UTF-8 bytes lets loadData take the markup as it is. If encoding
        // throws, the raw string is loaded with loadDataWithBaseURL instead.
        try {
            String base64Html = Base64.encodeToString(html.getBytes("UTF-8"), Base64.DEFAULT);
            webview.loadData(base64Html, "text/html; charset=utf-8", "base64");
        }
        catch (Exception exc) {
            webview.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null);
        }
    }

    /**
     * Finds the WebView, applies a transparent background, the current fontSize and padding, then
     * loads by activityId: 1 a prayer template, 2 a zodiac page, 3 and 6 fixed info pages, 4 an
     * asset path taken from "ContentValue", 7 a handbook entry, 10 the fortune text. Any other
     * value leaves the WebView empty. It has to run after setContentView, since the WebView is
     * looked up by id.
     */
    private void loadContent()
    {
        WebView webView = (WebView) findViewById(R.id.webContentDetail);
        webView.setBackgroundColor(Color.TRANSPARENT);
        settings = webView.getSettings();
        settings.setDefaultFontSize(fontSize);
        webView.setPadding(5, 5, 5, 10);
        String urlPath = "";
        switch (activityId) {
            case 1:
                settings.setDefaultTextEncodingName("UTF-8");
                loadDateContent(webView, contentId);
                break;
            case 4:
                urlPath = contentValue;
                webView.loadUrl("file:///android_asset/" + urlPath);
                break;
            case 2:
                urlPath = "zodiac12/" + contentValue;
                webView.loadUrl("file:///android_asset/" + urlPath);
                break;
            case 3:
                urlPath = "biorhythm/infor.html";
                webView.loadUrl("file:///android_asset/" + urlPath);
                break;
            case 6:
                urlPath = "month_calendar/more_info.html";
                webView.loadUrl("file:///android_asset/" + urlPath);
                break;
            case 7:
                // Element 0 of the entry is the title and element 1 the body, which TextFormatter
                // formats before it is wrapped.
                String[] entry = HandbookRepository.getHandbookContent(contentId);
                String title = entry[0];
                String htmlText = entry[1];
                htmlText = TextFormatter.format(htmlText);
                String html = wrapHtml(htmlText, title);
                settings.setDefaultTextEncodingName("UTF-8");
                try {
                    String base64Html = Base64.encodeToString(html.getBytes("UTF-8"), Base64.DEFAULT);
                    webView.loadData(base64Html, "text/html; charset=utf-8", "base64");
                }
                catch (Exception exc) {
                    webView.loadDataWithBaseURL(null, htmlText, "text/html; charset=utf-8", "utf-8", null);
                }
                break;
            case 10:
                String itemText = buildFortuneHtml();
                // The fortune text is wrapped with an empty title, so the page shows only the
                // body.
                itemText = wrapHtml(itemText, "");

                settings.setDefaultTextEncodingName("UTF-8");
                try {
                    String base64Html = Base64.encodeToString(itemText.getBytes("UTF-8"), Base64.DEFAULT);
                    webView.loadData(base64Html, "text/html; charset=utf-8", "base64");
                }
                catch (Exception exc) {
                    webView.loadDataWithBaseURL(null, "Có lỗi!", "text/html; charset=utf-8", "utf-8", null);
                }
                break;
        }
    }

    /**
     * Steps the size down by 2 while it is above 12, so starting from 20 it stops at 12, while an
     * odd size such as 13 can reach 11. The new size goes straight to the WebView settings and
     * stays in the static field.
     */
    public void onClickMinus(View view) {
        if (settings != null && fontSize > 12) {
            fontSize -= 2;
            settings.setDefaultFontSize(fontSize);
        }
    }

    /**
     * Steps up by 2 while the size is below 45, so from 20 the last step goes from 44 to 46.
     */
    public void onClickPlus(View view) {
        if (settings != null && fontSize < 45) {
            fontSize += 2;
            settings.setDefaultFontSize(fontSize);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.contentwebviewer);

        // The extras must be copied into fields before loadContent reads them. A missing
        // "ActivityID" stays -1, which matches no case in loadContent.
        activityId = getIntent().getIntExtra("ActivityID", -1);
        contentId = getIntent().getIntExtra("ContentID", -1);
        contentValue = getIntent().getStringExtra("ContentValue");

        para1 = getIntent().getStringExtra("para_s1");
        para2 = getIntent().getStringExtra("para_s2");
        para3 = getIntent().getStringExtra("para_s3");

        int fs = getIntent().getIntExtra("FontSize", -1);
        // Only sizes above 10 override the stored size, so the default -1 keeps whatever the
        // static field already holds.
        if (fs > 10) {
            fontSize = fs;
        }

        loadContent();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
