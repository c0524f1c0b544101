/*
 * Plain mutable holder with public fields and no constructor or checks; callers fill and read the
 * fields directly.
 */
package model;

/**
 * One HandbookTable row: _id, cat_id, title, sub_category_sumary, content. The lists show
 * categoryName under a "$" heading and groupName under a "#" heading.
 */
public class ContentItem {
	public int id;
	public int categoryName;
	public String title;
	public String groupName;
	public String content;
}
