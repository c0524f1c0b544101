/*
 * ViewPager calls transformPage for each attached page on every scroll step; the base first resets
 * alpha, scale, translation, rotation and pivot, then hands the page to onTransform, which
 * subclasses override.
 */
package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the page transformers: every call first puts the page back in its plain state, so that
 * switching transformers leaves nothing behind, then lets the subclass move it. Used as is, it is
 * the default (no effect).
 */
public class PageTransformer implements ViewPager.PageTransformer {
	@Override
	public void transformPage(View page, float position) {
		page.setAlpha(1f);
		page.setScaleX(1f);
		page.setScaleY(1f);
		page.setTranslationX(0f);
		page.setRotationY(0f);
		// Puts the pivot back at the centre; CubeOut moves it to an edge, and without this reset a
		// later transformer would rotate or scale about that edge.
		page.setPivotX(page.getWidth() * 0.5f);
		page.setPivotY(page.getHeight() * 0.5f);
		onTransform(page, position);
	}

	/** position: 0 = the current page, -1 = one page to the left, 1 = one page to the right. */
	protected void onTransform(View page, float position) {
	}
}
