/*
 * Shared constants: a data file name, a file prefix and a file extension built from byte literals,
 * three storage keys built from the MainActivity class name, and Vietnamese gender and month
 * labels.
 */
package app.config;

import vn.privaza.lichviet.MainActivity;

public abstract class DateLabels {
	public static final String dataFileName = new String(new byte[]{100, 105, 100, 95, 108, 118, 110, 46, 100, 97, 116});
	public static final String filePrefix = new String(new byte[]{69, 78, 67, 95});
	/**
	 * Each key is the simple class name plus a suffix, so renaming MainActivity changes all three
	 * keys, and values saved under the old keys are no longer found.
	 */
	public static final String dayKey = MainActivity.class.getSimpleName() + "_dd";
	public static final String monthKey = MainActivity.class.getSimpleName() + "_mm";
	public static final String yearKey = MainActivity.class.getSimpleName() + "_yyyy";
	public static final String[] genderLabels = new String[]{"Nam", "N\u1eef"};
	/**
	 * Index 0 holds month 1, so month number m reads monthLabels[m - 1]; for example, month 12
	 * reads index 11.
	 */
	public static final String[] monthLabels = new String[]{"Tháng 1", "Tháng 2", "Tháng 3", "Tháng 4", "Tháng 5", "Tháng 6", "Tháng 7", "Tháng 8", "Tháng 9", "Tháng 10", "Tháng 11", "Tháng 12"};
	/**
	 * This array must stay above fileExtension, because static fields are initialized in textual
	 * order and naming a later field in an initializer does not compile.
	 */
	private static byte[] extensionBytes = {46, 112, 97, 107};
	public static final String fileExtension = new String(extensionBytes);
}
