/*
 * Static helpers for an Android calendar app that share one private preferences file, named by
 * prefsName, and one app-specific storage directory. The typed get and put helpers commit every
 * write synchronously. Note records are flattened into one delimited string, kept in preferences
 * and also written as an encoded, timestamped file, then parsed back into Note objects; notes
 * without an id draw one from a persisted id list. getDeviceId tries several sources in turn (a
 * cached result, an encoded file, a plain preference, the advertising id) before generating an id,
 * and caches what it returns. The remaining helpers cover dates, screen size, network state, store
 * links, screenshot sharing and lunar-day checks.
 */
package app.config;

import app.lunarcalendar.TextCodec;
import app.lunarcalendar.TextUtils;
import app.lunarcalendar.LunarCalendar;

import model.Note;
import app.ads.AdIdProvider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * Holds only static members, and being abstract it cannot be instantiated directly.
 */
public abstract class AppUtils {
	/**
	 * Key passed to TextCodec to encode and decode the device id file. This and the other
	 * byte-built strings below are assembled once, when the class loads.
	 */
	private static final String cryptKey = new String(new byte[]{81, 52, 77, 72, 55, 82, 54, 70, 87, 50, 83, 67, 84, 79});
	/**
	 * Preference key under which saveNoteBackup stores, and getBackupNoteList reads, the
	 * serialized note list.
	 */
	private static final String noteListKey = new String(new byte[]{110, 111, 116, 101, 100, 97, 116, 97});
	/**
	 * Subdirectory name under the app's external files directory, resolved by getStorageDir.
	 */
	private static final String storageDirName = new String(new byte[]{108, 105, 99, 104, 118, 105, 101, 116, 46, 119, 101, 103, 97,
	        109, 101});
	/**
	 * Name of the single preferences file that every helper here reads and writes.
	 */
	private static final String prefsName = new String(new byte[]{76, 105, 99, 104, 86, 78});
	/**
	 * Preference key that caches the final prefixed id from getDeviceId, so later calls can skip
	 * the slower lookups.
	 */
	private static final String deviceIdKey = new String(new byte[]{69, 78, 67, 95, 68, 69, 86, 73, 67, 69, 95, 73, 68});
	
	/**
	 * The stored string comes back unchanged, with no format check, so any value put under key is
	 * returned as is.
	 */
	public static String getAlarmTime(Context context, String key) {
	    SharedPreferences prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
	    return prefs.getString(key, "08:00");
	}
	
	public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
	    SharedPreferences prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
	    return prefs.getBoolean(key, defaultValue);
	}
	
	public static int getIntPref(Context context, String key, int defaultValue) {
	    SharedPreferences prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
	    return prefs.getInt(key, defaultValue);
	}
	
	public static long getLongPref(Context context, String key, long defaultValue) {
	    SharedPreferences prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
	    return prefs.getLong(key, defaultValue);
	}
	
	/**
	 * defaultValue may be null, so an absent key yields null; getDeviceId relies on this to tell a
	 * value that was never stored from a stored one.
	 */
	public static String getStringPref(Context context, String key, @Nullable String defaultValue) {
	    SharedPreferences prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
	    return prefs.getString(key, defaultValue);
	}
	
	public static String getStringPrefOrEmpty(Context context, String key) {
	    return getStringPref(context, key, "");
	}
	
	/**
	 * The default is the string "0", not a number; a stored value is returned unchanged.
	 */
	public static String getStringPrefOrZero(Context context, String key) {
	    SharedPreferences prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
	    return prefs.getString(key, "0");
	}
	
	/**
	 * commit writes synchronously and blocks until the file is saved, and the other put helpers do
	 * the same, so a read right after a put sees the new value.
	 */
	public static void putBooleanPref(Context context, String key, boolean value) {
	    SharedPreferences prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putBoolean(key, value);
	    editor.commit();
	}
	
	public static void putIntPref(Context context, String key, int value) {
	    SharedPreferences prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putInt(key, value);
	    editor.commit();
	}
	
	public static void putLongPref(Context context, String key, long value) {
	    SharedPreferences prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putLong(key, value);
	    editor.commit();
	}
	
	public static void putStringPref(Context context, String key, String value) {
	    SharedPreferences prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(key, value);
	    editor.commit();
	}
	
	/**
	 * Returns Hà Nội, VN until setWeatherLocation stores a value under the same key.
	 */
	public static String getWeatherLocation(Context context) {
	    return getStringPref(context, "weather_location_v2", "Hà Nội, VN");
	}
	
	public static void setWeatherLocation(Context context, String location) {
	    putStringPref(context, "weather_location_v2", location);
	}
	
	public static void setUserId(Context context, String userId) {
	    putStringPref(context, "USER_ID", userId);
	}
	
	public static String getUserId(Context context) {
	    return getStringPref(context, "USER_ID", "");
	}
	
	/**
	 * Replaces the whole id list, whose ids are separated by U+2551; generateNoteId is the shown
	 * code that appends to it.
	 */
	public static void setNoteListId(Context context, String noteId) {
	    SharedPreferences prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString("LIST_ID_NOTE", noteId);
	    editor.commit();
	}
	
	public static String getNoteIdList(Context context) {
	    return getStringPref(context, "LIST_ID_NOTE", "");
	}
	
	/**
	 * Same write as putStringPref.
	 */
	public static void putStringValue(Context context, String key, String value) {
	    SharedPreferences prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(key, value);
	    editor.commit();
	}
	
	/**
	 * readFileFromStorage returns an empty string when the file is missing, and that is passed on
	 * to TextCodec.decodeHint with cryptKey; getDeviceId treats a null or empty result as no saved
	 * id.
	 */
	public static String readEncryptedSetting(Context context) {
	    String data = readFileFromStorage(context, DateLabels.dataFileName);
	    return TextCodec.decodeHint(cryptKey, data, "");
	}
	
	/**
	 * Same write as putStringPref.
	 */
	public static void putStringSetting(Context context, String key, String value) {
	    SharedPreferences prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(key, value);
	    editor.commit();
	}
	
	/**
	 * key is used as the file name inside the storage directory; getDeviceId passes
	 * DateLabels.dataFileName, so readEncryptedSetting reads the same file back.
	 */
	public static void writeEncryptedSetting(Context context, String key, String value) {
	    String encrypted = TextCodec.encode(cryptKey, value);
	    writeFileToStorage(context, key, encrypted);
	}
	
	public static String toHttpUrl(String url) {
	    if (url != null && url.startsWith("https://")) {
	        return url.replace("https://", "http://");
	    }
	    return url;
	}
	
	public static String adjustUrlForSdk(String url) {
	    if (Build.VERSION.SDK_INT <= 21) {
	        return url.replace("https://", "http://");
	    }
	    return url;
	}
	
	/**
	 * Returns 0 to 99998, because the bound of nextInt is exclusive.
	 */
	public static int randomInt99999() {
	    return (new Random()).nextInt(99999);
	}
	
	// Picks a number from 1 to 16 that is not in AppConfig.recentPicks, giving up after 100 tries.
	public static int randomPickNumber() {
	    // nextInt(147) is never negative, so % 16 + 1 always lands in 1..16; for example, a draw
	    // of 35 gives 35 % 16 = 3, and 3 + 1 = 4.
	    int count = 0;
	    int result;
	    do {
	        result = (Math.abs((new Random()).nextInt(147))) % 16 + 1;
	        count++;
	        boolean found = false;
	        for (int i = 0; i < AppConfig.recentPicks.length; i++) {
	            if (result == AppConfig.recentPicks[i]) {
	                found = true;
	                break;
	            }
	        }
	        if (!found) {
	            return result;
	        }
	    } while (count < 100);
	    // When all 100 draws hit recent picks, the last drawn value is returned even though it is
	    // in recentPicks.
	    return result;
	}
	
	/**
	 * Draws length characters from chars, with repeats allowed, using a fresh Random on each call.
	 */
	private static String randomAlphanumeric(int length) {
	    final String chars = "ABCDEFGHIJKLMNOPQRSTUVXYZabcdefghijklmnopqrstuvwxyz0123456789";
	    Random random = new Random();
	    StringBuilder sb = new StringBuilder();
	    for (int i = 0; i < length; i++) {
	        // The bound grows with i but stays positive, and the modulo folds the draw into a
	        // valid index of chars.
	        int r = Math.abs(random.nextInt(i * 7 + 999999999)) % chars.length();
	        sb.append(chars.charAt(r));
	    }
	    return sb.toString();
	}
	
	// Base64 of the note, prefixed with 25 random characters.
	public static String encodeNote(String note) {
	    // Null or empty input gives an empty string, not a random prefix with no payload.
	    if (note == null || note.length() <= 0) {
	        return "";
	    }
	    try {
	        byte[] data = note.getBytes("UTF-8");
	        // Base64.DEFAULT breaks long output into lines and ends it with a newline, so the
	        // stored text can span several lines.
	        String encoded = Base64.encodeToString(data, Base64.DEFAULT);
	        // A reader must drop the first 25 characters before decoding the Base64 part.
	        return randomAlphanumeric(25) + encoded;
	    } catch (Exception e) {
	        // Encoding failure yields null rather than an empty string.
	        return null;
	    }
	}
	
	/**
	 * Returns the digest as 32 lowercase hex characters, or an empty string if the digest cannot
	 * be computed.
	 */
	public static String md5Hex(String str) {
	    try {
	        byte[] bytes = str.getBytes("UTF-8");
	        MessageDigest md = MessageDigest.getInstance("MD5");
	        byte[] digest = md.digest(bytes);
	        StringBuffer hexString = new StringBuffer();
	        for (int i = 0; i < digest.length; i++) {
	            int unsigned = 0xff & digest[i];
	            // Adding 256 forces three hex digits, so substring(1) keeps a zero-padded pair;
	            // for example, byte 0x0a gives 266, which is "10a", so "0a" is kept.
	            String hex = Integer.toString(unsigned + 256, 16).substring(1);
	            hexString.append(hex);
	        }
	        return hexString.toString();
	    } catch (Exception e) {
	        return "";
	    }
	}
	
	/**
	 * Turns param into a requested id (missing, unparseable or below 1 becomes 1), then checks it
	 * against the persisted list. With list "3║7": param "" gives 8 and the list becomes "3║7║8";
	 * param "5" gives 5, which is appended; param "7" gives 7 and leaves the list unchanged. An
	 * empty list starts as "1".
	 */
	public static int generateNoteId(Context context, @Nullable String param) {
	    int id;
	    if (param == null || param.length() <= 0) {
	        id = 1;
	    } else {
	        try {
	            id = Integer.parseInt(param);
	            if (id < 1) {
	                id = 1;
	            }
	        } catch (Exception e) {
	            id = 1;
	        }
	    }
	    String noteIdList = getNoteIdList(context);
	    // Splitting an empty list yields one empty string, which the length check below skips.
	    String[] ids = noteIdList.split("\u2551");
	    // maxId starts at -1, so an empty or unparseable list leaves it below 1 and the requested
	    // id is kept.
	    int maxId = -1;
	    boolean exists = false;
	    for (int i = 0; i < ids.length; i++) {
	        try {
	            if (ids[i].length() > 0) {
	                int currentId = Integer.parseInt(ids[i]);
	                if (maxId < currentId) {
	                    maxId = currentId;
	                }
	                // Id 1 asks for the next free id, so only a larger id counts as already taken.
	                if (id == currentId && id > 1) {
	                    exists = true;
	                    break;
	                }
	            }
	        } catch (Exception e) {
	            // ignore
	        }
	    }
	    if (id <= 1 && maxId > 0 && !exists) {
	        id = maxId + 1;
	    }
	    // An id already listed is returned without being added again, so this path never adds
	    // duplicates; a fresh list starts with the id alone.
	    if (noteIdList.length() > 0) {
	        if (!exists) {
	            setNoteListId(context, noteIdList + "\u2551" + id);
	        }
	    } else {
	        setNoteListId(context, id + "");
	    }
	    return id;
	}
	
	/**
	 * Always asks for the next free id and records it, so every call uses up a new id.
	 */
	public static int getNextNoteId(Context context) {
	    return generateNoteId(context, "");
	}
	
	public static String currentTimeMillisString() {
	    Calendar calendar = Calendar.getInstance();
	    return String.valueOf(calendar.getTimeInMillis());
	}
	
	/**
	 * Lookup order: the cached result under deviceIdKey (kept only if it has more than 4 non-space
	 * characters), then the encoded file, then the plain preference, then the advertising id, and
	 * last a generated AND_ id built from the current millis plus a random 0..99999 suffix.
	 */
	public static String getDeviceId(Context context) {
	    String existing = getStringPref(context, deviceIdKey, null);
	    if (existing != null && existing.trim().length() > 4) {
	        return existing.trim();
	    }
	    // Preference key for the raw, unprefixed id, built from bytes like the other keys.
	    final String plainIdKey = new String(new byte[]{68, 69, 86, 73, 67, 69, 95, 73, 68});
	    String deviceId;
	    String savedDeviceId = readEncryptedSetting(context);
	    // An id read from the file is used as is and is not written back to either store.
	    if (savedDeviceId != null && savedDeviceId.length() != 0) {
	        deviceId = savedDeviceId;
	    } else {
	        savedDeviceId = getStringPref(context, plainIdKey, "");
	        if (savedDeviceId == null || savedDeviceId.trim().length() == 0) {
	            try {
	                // Any failure of the advertising lookup is swallowed; savedDeviceId then stays
	                // empty and the generated id below takes over.
	                AdIdProvider.AdvertisingInfo adInfo = AdIdProvider.getAdvertisingInfo(context);
	                String advertisingId = null;
	                if (adInfo != null) {
	                    advertisingId = adInfo.getId();
	                }
	                if (advertisingId != null) {
	                    savedDeviceId = "AD_" + advertisingId;
	                }
	            } catch (Exception e) {
	            }
	        }
	        // Empty values, values starting with 000 and the value unknown (in any case) all count
	        // as unusable and are replaced.
	        if (savedDeviceId == null || savedDeviceId.trim().length() == 0 || savedDeviceId.startsWith("000") || savedDeviceId.equalsIgnoreCase("unknown")) {
	            int random = (new Random()).nextInt(100000);
	            String timeStr = currentTimeMillisString();
	            String tempId = timeStr + random;
	            savedDeviceId = "AND_" + tempId;
	        }
	        deviceId = savedDeviceId;
	        // Both stores get the raw id, so the next uncached call finds it in the file first,
	        // with the preference as a second copy.
	        putStringPref(context, plainIdKey, deviceId);
	        writeEncryptedSetting(context, DateLabels.dataFileName, deviceId);
	    }
	    // AppConfig.deviceId holds the raw id, while callers receive the prefixed, transformed
	    // form.
	    AppConfig.deviceId = deviceId;
	    // getBytes uses the platform default charset; the Base64 text, which ends in a newline
	    // under DEFAULT, is passed to TextUtils.unscramble and trimmed, and DateLabels.filePrefix
	    // is put in front of it.
	    String base64 = Base64.encodeToString(deviceId.getBytes(), Base64.DEFAULT);
	    String deviceName = TextUtils.unscramble(base64).trim();
	    String result = DateLabels.filePrefix + deviceName;
	    // Caching the result means the lookups above run only until one call completes.
	    putStringPref(context, deviceIdKey, result);
	    return result;
	}
	
	/**
	 * getActiveNetworkInfo returns null when no network is active; a network that exists must also
	 * report both connected and available to count.
	 */
	public static boolean isNetworkAvailable(Context context) {
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	    if (networkInfo == null) {
	        return false;
	    } else if (!networkInfo.isConnected()) {
	        return false;
	    } else if (!networkInfo.isAvailable()) {
	        return false;
	    }
	    return true;
	}
	
	/**
	 * dayIndex 0 is Sunday and 6 is Saturday; values outside 0..6 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getDayOfWeekName(int dayIndex) {
	    final String[] daysOfWeek = {"Chủ Nhật", "Thứ Hai", "Thứ Ba", "Thứ Tư", "Thứ Năm", "Thứ Sáu", "Thứ Bảy"};
	    return daysOfWeek[dayIndex];
	}
	
	/**
	 * DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 matches the table;
	 * Wednesday, 4, gives index 3, "Thứ Tư".
	 */
	public static String getDayOfWeekNameOf(Calendar calendar) {
	    return getDayOfWeekName(calendar.get(Calendar.DAY_OF_WEEK) - 1);
	}
	
	/**
	 * Returns null when the package lookup fails.
	 */
	public static String getAppVersionName(Context context) {
	    try {
	        PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	        return pInfo.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	        return null;
	    }
	}
	
	/**
	 * Tries the market: scheme first; if no app handles it, falls back to the web store page, and
	 * shows a toast only when both attempts fail.
	 */
	public static void openPlayStore(Activity activity, String packageName) {
	    Uri uri = Uri.parse("market://details?id=" + packageName);
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    try {
	        activity.startActivity(intent);
	    } catch (Exception e) {
	        try {
	            Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
	            Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
	            activity.startActivity(webIntent);
	        } catch (Exception e2) {
	            Toast.makeText(activity.getApplicationContext(), "Không mở được Play Store!", Toast.LENGTH_SHORT).show();
	        }
	    }
	}
	
	/**
	 * Sizes a single buffer from available(), reads it in one call and decodes it as UTF-8; any
	 * error gives null.
	 */
	public static String readAssetFile(Context context, String filename) {
	    AssetManager assets = context.getResources().getAssets();
	    try {
	        InputStream is = assets.open(filename);
	        byte[] buffer = new byte[is.available()];
	        is.read(buffer);
	        is.close();
	        return new String(buffer, "UTF-8");
	    } catch (Exception e) {
	        e.printStackTrace();
	        return null;
	    }
	}
	
	/**
	 * Measures the default display in pixels; getScreenWidth does the same for the width.
	 */
	public static int getScreenHeight(Activity activity) {
	    DisplayMetrics metrics = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    return metrics.heightPixels;
	}
	
	public static int getScreenWidth(Activity activity) {
	    DisplayMetrics metrics = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    return metrics.widthPixels;
	}
	
	// Falls back to the cache directory when the external directory cannot be used.
	private static String getOrCreateDir(Context context, String dirName) {
	    // An empty path marks failure: it stays empty when the directory is missing and mkdirs
	    // does not create it, or when anything throws.
	    String path = "";
	    File extDir = context.getExternalFilesDir(null);
	    File dir = new File(extDir, dirName);
	    try {
	        if (!dir.exists()) {
	            dir.mkdirs();
	        }
	        if (dir.exists()) {
	            path = dir.getPath();
	        }
	    } catch (Exception e) {
	        // ignore
	    }
	    if (path.length() == 0) {
	        File cacheDir = context.getCacheDir();
	        cacheDir.mkdirs();
	        path = cacheDir.getPath();
	    }
	    return path;
	}
	
	public static String getStorageDir(Context context) {
	    return getOrCreateDir(context, storageDirName);
	}
	
	public static String getTodayDateString() {
	    Calendar cal = Calendar.getInstance();
	    return formatDate(cal);
	}
	
	/**
	 * Builds yyyyMMdd with zero-padded month and day; Calendar.MONTH is zero-based, so month index
	 * 2 and day 5 become "03" and "05".
	 */
	public static String formatDate(Calendar cal) {
	    String year = "" + cal.get(Calendar.YEAR);
	    int month = cal.get(Calendar.MONTH) + 1;
	    String monthStr = month < 10 ? "0" + month : "" + month;
	    int day = cal.get(Calendar.DAY_OF_MONTH);
	    String dayStr = day < 10 ? "0" + day : "" + day;
	    return year + monthStr + dayStr;
	}
	
	/**
	 * Compares only year, month and day, so the time of day does not matter.
	 */
	public static boolean isToday(Calendar cal) {
	    return formatDate(cal).equals(getTodayDateString());
	}
	
	/**
	 * Returns an empty string when the file is missing, is not a regular file, or cannot be read;
	 * bytes are decoded with the platform default charset, as writeFileToStorage encodes them.
	 */
	public static String readFileFromStorage(Context context, String filename) {
	    String content = "";
	    try {
	        String dirPath = getStorageDir(context);
	        File file = new File(dirPath + "/" + filename);
	        if (!file.exists() || !file.isFile()) {
	            return content;
	        }
	        try {
	            FileInputStream fis = new FileInputStream(file);
	            byte[] buffer = new byte[fis.available()];
	            fis.read(buffer);
	            fis.close();
	            content = new String(buffer);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return content;
	}
	
	/**
	 * Replaces any existing file with the whole content; errors are printed and swallowed, so
	 * callers get no sign of failure.
	 */
	public static void writeFileToStorage(Context context, String filename, String content) {
	    try {
	        String dirPath = getStorageDir(context);
	        File file = new File(dirPath + "/" + filename);
	        try {
	            file.createNewFile();
	            FileOutputStream fos = new FileOutputStream(file);
	            fos.write(content.getBytes());
	            fos.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Writes the serialized list to preferences first, then an encoded copy to a new file named
	 * note plus the current millis, so each save adds another file.
	 */
	private static void saveNoteBackup(Context context, String note) {
	    SharedPreferences prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(noteListKey, note);
	    editor.commit();
	    
	    long currentTime = System.currentTimeMillis();
	    String encoded = encodeNote(note);
	    writeFileToStorage(context, "note" + currentTime, encoded);
	}
	
	/**
	 * Returns null when no list has ever been saved, and parseNotes treats that as an empty list.
	 */
	public static String getBackupNoteList(Context context) {
	    SharedPreferences prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
	    return prefs.getString(noteListKey, null);
	}
	
	/**
	 * Each note becomes nine fields separated by ‼ (day, month, year, calendarType, content,
	 * repeatType, remindType, remindTime, id), and each record ends with U+2551; every element
	 * must be a Note, or the cast throws.
	 */
	public static void saveNoteList(Context context, ArrayList notes) {
	    StringBuilder sb = new StringBuilder();
	    int count = notes.size();
	    for (int i = 0; i < count; i++) {
	        Note note = (Note) notes.get(i);
	        sb.append(note.day);
	        sb.append("‼");
	        sb.append(note.month);
	        sb.append("‼");
	        sb.append(note.year);
	        sb.append("‼");
	        sb.append(note.calendarType);
	        sb.append("‼");
	        // The separators would split the content into other fields, so look-alikes stand in.
	        sb.append(note.content.replace("‼", "!!").replace("\u2551", "|"));
	        sb.append("‼");
	        sb.append(note.repeatType);
	        sb.append("‼");
	        sb.append(note.remindType);
	        sb.append("‼");
	        sb.append(note.remindTime);
	        sb.append("‼");
	        sb.append(note.id);
	        sb.append("\u2551");
	    }
	    saveNoteBackup(context, sb.toString());
	}
	
	/**
	 * Reads back what saveNoteList last stored and parses it.
	 */
	public static ArrayList loadNotes(Context context) {
	    String backup = getBackupNoteList(context);
	    return parseNotes(context, backup);
	}
	
	/**
	 * Records with fewer than six fields are skipped. Six or seven fields get remindType 0,
	 * remindTime 7:45 and a fresh id; eight fields keep the stored remind values but get a fresh
	 * id; nine fields use the stored id if it parses. A non-numeric value in a numeric field
	 * throws NumberFormatException out of the method.
	 */
	public static ArrayList parseNotes(Context context, String data) {
	    ArrayList notes = new ArrayList();
	    if (data == null || data.length() <= 0) {
	        return notes;
	    }
	    // split drops the trailing empty string left after the final separator, so no empty record
	    // is produced at the end.
	    String[] lines = data.split("\u2551");
	    for (int i = 0; i < lines.length; i++) {
	        String line = lines[i];
	        String[] parts = line.split("‼");
	        if (parts.length >= 6) {
	            Note note = new Note();
	            note.day = Integer.parseInt(parts[0]);
	            note.month = Integer.parseInt(parts[1]);
	            note.year = Integer.parseInt(parts[2]);
	            note.calendarType = Integer.parseInt(parts[3]);
	            // content keeps the look-alike characters that saveNoteList wrote; the original
	            // separators are not restored.
	            note.content = parts[4];
	            note.repeatType = Integer.parseInt(parts[5]);
	            if (parts.length >= 8) {
	                note.remindType = Integer.parseInt(parts[6]);
	                note.remindTime = parts[7];
	                try {
	                    if (parts.length < 9 || parts[8].length() <= 0) {
	                        // Each fresh id is also appended to the persisted id list, so loading
	                        // notes changes preferences.
	                        note.id = getNextNoteId(context);
	                    } else {
	                        try {
	                            note.id = Integer.parseInt(parts[8]);
	                        } catch (Exception e) {
	                            note.id = getNextNoteId(context);
	                        }
	                    }
	                } catch (Exception e) {
	                    note.id = getNextNoteId(context);
	                }
	            } else {
	                note.remindType = 0;
	                note.remindTime = "7:45";
	                note.id = getNextNoteId(context);
	            }
	            notes.add(note);
	        }
	    }
	    return notes;
	}
	
	/**
	 * Saves the bitmap as a full-quality JPEG under a fixed name in cache/sharing, replacing the
	 * previous shot, then offers it through a share chooser; if writing fails, the method returns
	 * without sharing.
	 */
	private static void saveBitmapAndShare(Activity activity, Bitmap bitmap) {
	    try {
	        File shareDir = new File(activity.getCacheDir(), "sharing");
	        shareDir.mkdirs();
	        FileOutputStream fos = new FileOutputStream(shareDir + "/lichvn.jpg");
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	        fos.close();
	    } catch (Exception e) {
	        e.printStackTrace();
	        return;
	    }
	    File shareDir = new File(activity.getCacheDir(), "sharing");
	    File imageFile = new File(shareDir, "lichvn.jpg");
	    // The authority must match a FileProvider that covers the cache sharing path, or
	    // getUriForFile throws.
	    Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageFile);
	    if (fileUri != null) {
	        Intent shareIntent = new Intent();
	        shareIntent.setAction(Intent.ACTION_SEND);
	        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	        shareIntent.setDataAndType(fileUri, activity.getContentResolver().getType(fileUri));
	        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
	        // setType clears the data URI set just above, so the image reaches the receiver
	        // through EXTRA_STREAM and the granted read permission.
	        shareIntent.setType("image/jpeg");
	        activity.startActivity(Intent.createChooser(shareIntent, "Chia sẻ qua"));
	    }
	}
	
	/**
	 * The result of getRootView is discarded, so the capture comes from the drawing cache of view
	 * itself.
	 */
	public static void captureScreenAndShare(Activity activity, View view) {
	    view.getRootView();
	    // The drawing cache must be enabled and built before getDrawingCache can return the
	    // bitmap.
	    view.setDrawingCacheEnabled(true);
	    view.buildDrawingCache(true);
	    Bitmap bitmap = view.getDrawingCache();
	    Toast toast = Toast.makeText(activity, "Đã chụp ảnh màn hình để chia sẻ.", Toast.LENGTH_SHORT);
	    toast.setGravity(Gravity.CENTER, 0, 0);
	    toast.show();
	    saveBitmapAndShare(activity, bitmap);
	}
	
	// Day in a 28-day cycle counted from 1 January 1995, from 1 to 28.
	public static int getMoonAge(int day, int month, int year) {
	    // Only the difference between the two day numbers from LunarCalendar.dayNumber matters
	    // here.
	    int refDay = LunarCalendar.dayNumber(1, 1, 1995);
	    int currentDay = LunarCalendar.dayNumber(day, month, year);
	    int age;
	    if (refDay > currentDay) {
	        // Dates before the reference count backwards: a gap of 3 gives 38 - 3 = 35, 35 % 28 =
	        // 7, and the final +1 makes 8.
	        age = refDay - currentDay;
	        age = 38 - (age - age / 28 * 28);
	        age = age % 28;
	    } else {
	        // Dates from the reference on are shifted by 10: a gap of 20 gives 30 % 28 = 2, so 3,
	        // and the reference day itself gives 11.
	        age = currentDay - refDay;
	        age = age - age / 28 * 28;
	        age = age + 10;
	        age = age % 28;
	    }
	    age += 1;
	    return age;
	}
	
	/**
	 * True on solar 1 January, or on lunar days 1 to 3 of lunar month 1; Calendar.MONTH is
	 * zero-based, hence month == 0 and month + 1.
	 */
	public static boolean isLunarHoliday(Calendar calendar) {
	    int day = calendar.get(Calendar.DAY_OF_MONTH);
	    int month = calendar.get(Calendar.MONTH);
	    int year = calendar.get(Calendar.YEAR);
	    if (day == 1 && month == 0) {
	        return true;
	    }
	    // The checks below read lunar[0] as the day and lunar[1] as the month.
	    int[] lunar = LunarCalendar.solarToLunar(day, month + 1, year);
	    if (lunar[1] == 1) {
	        if (lunar[0] == 1 || lunar[0] == 2 || lunar[0] == 3) {
	            return true;
	        }
	    }
	    return false;
	}
}
