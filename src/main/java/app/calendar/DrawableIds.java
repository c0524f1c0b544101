/*
 * Holds two constant int arrays as public static fields, fifteen entries in imageResIds and four
 * in extraResIds, and nothing else.
 */
package app.calendar;

public abstract class DrawableIds {
    public static final int[] imageResIds = new int[]{2130968744, 2130968745, 2130968746,
            2130968747, 2130968780, 2130968781, 2130968804, 2130968805,
            2130968806, 2130968807, 2130968853, 2130968854, 2130968855,
            2130968856, 2130968911};

    public static final int[] extraResIds = new int[]{2130968750, 2130968751,
            2130968916, 2130968917};
}
