/*
 * Wraps string-array resources in lists; the single helper copies the array into a new ArrayList.
 */
package app.lunarcalendar;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads string resources into lists.
 */
public class ResourceLoader {
    /** The items of the string-array resource id, as a modifiable list. */
    public static List<String> loadStringList(Resources res, int id) {
        // Arrays.asList on its own is fixed-size; copying into an ArrayList lets callers add and
        // remove items.
        return new ArrayList<>(Arrays.asList(res.getStringArray(id)));
    }
}
