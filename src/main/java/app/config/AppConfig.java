package app.config;

import weather.WeatherData;

import java.util.ArrayList;
import java.util.List;

public abstract class AppConfig {
	public static int widgetCount = 0;
	public static int widgetRows = 0;
	public static int widgetColumns = 0;
	public static List eventList = null;
	public static boolean notificationsEnabled = false;
	public static int lastSyncCode = 0;
	public static int allowedValues[] = {1, 3, 6, 7, 9};
	public static ArrayList cachedItems = null;
	public static float colorRed = 255.0F;
	public static float colorGreen = 255.0F;
	public static float colorBlue = 255.0F;
	public static float colorOffset = 0.0F;
	public static int retryCount = 0;
	public static int maxRetries = 0;
	public static String showHolidays = "true";
	public static String showLunarDates = "true";
	public static String showWeekNumbers = "true";
	public static String textSizeMode = "big";
	public static float shadowOffset = 0.0F;
	public static String displayMode = "no";
	public static boolean darkTheme = false;
	public static WeatherData settings = null;
	public static boolean autoRefresh = true;
	public static int refreshInterval = 0x1b7740;
	public static boolean vibrateEnabled = true;
	public static boolean soundEnabled = true;
	public static String locationName = null;
	public static String deviceId = "";
	public static int launchCount = 0;
	public static int selectedIndex = -1;
	public static int startHour = 24;
	public static String lastLocation = null;
	public static String lastUserId = null;
	public static String lastNoteId = null;
	public static int dayStartIndex = 3;
	public static boolean firstRun = false;
	public static String pendingText = "";
	public static boolean pendingFlag = false;
	public static String pendingTitle = "";
	public static String pendingNote = "";
	public static String pendingTime = "";
	public static String pendingDate = "";
	public static int pendingCount = 0;
	public static String pendingLabel = null;
	public static String pendingExtra = "";
	public static boolean pendingChecked = false;
	public static boolean pendingEnabled = false;
}
