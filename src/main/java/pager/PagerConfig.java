/*
 * Holds pageCount, a public mutable static that starts at 500 and that any code may read or
 * reassign.
 */
package pager;

public abstract class PagerConfig {
	public static int pageCount = 500;
}
