/*
 * Maps an id to a new transformer instance on each call; all three effects extend PageTransformer,
 * so each starts from the reset properties and sets only what it changes.
 */
package transformer;

import android.view.View;

/**
 * Page transformer by id, the index into R.array.transformer_names: 0 cube, 1 zoom out, 2 depth,
 * 3 (and any other id) the default.
 */
public class TransformerFactory {
	public static PageTransformer create(int id) {
		switch (id) {
		case 0:
			return new CubeOut();
		case 1:
			return new ZoomOut();
		case 2:
			return new Depth();
		default:
			return new PageTransformer();
		}
	}

	/** Pages turn about their shared edge like the faces of a cube. */
	static class CubeOut extends PageTransformer {
		@Override
		protected void onTransform(View page, float position) {
			// A page left of centre turns about its right edge and a page to the right about its
			// left edge, so the two share one hinge; at position -0.5 the rotation is -45°.
			page.setPivotX(position < 0f ? page.getWidth() : 0f);
			page.setRotationY(90f * position);
		}
	}

	/** Pages leaving the centre shrink (to 85 %) and fade (to 50 %). */
	static class ZoomOut extends PageTransformer {
		@Override
		protected void onTransform(View page, float position) {
			// Pages more than one page width away are hidden and keep the reset scale and
			// translation.
			if (position < -1f || position > 1f) {
				page.setAlpha(0f);
				return;
			}
			// Scale falls with distance but never below 0.85: position 0.1 gives 0.9, and 0.5
			// gives 0.85.
			float scale = Math.max(0.85f, 1f - Math.abs(position));
			float vertMargin = page.getHeight() * (1f - scale) / 2f;
			float horzMargin = page.getWidth() * (1f - scale) / 2f;
			// Moves the shrunken page back towards the centre to close the gap its scaling leaves;
			// for a 1000×1000 page at scale 0.9 both margins are 50, so a left page moves 50 − 25
			// = 25 to the right.
			page.setTranslationX(position < 0f ? horzMargin - vertMargin / 2f : -horzMargin + vertMargin / 2f);
			page.setScaleX(scale);
			page.setScaleY(scale);
			// Maps scale 0.85–1 linearly onto alpha 0.5–1; scale 0.9 gives about 0.67.
			page.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
		}
	}

	/** The left page slides off; the right page stays in place, shrinking and fading behind it. */
	static class Depth extends PageTransformer {
		@Override
		protected void onTransform(View page, float position) {
			// Pages from -1 to 0 match neither branch and keep the reset state, so the left page
			// just slides with the pager.
			if (position < -1f || position > 1f) {
				page.setAlpha(0f);
			} else if (position > 0f) {
				// At position 0.5 the scale is 0.875 and the alpha is 0.5.
				float scale = 0.75f + 0.25f * (1f - position);
				page.setAlpha(1f - position);
				// Translating by -width × position cancels the pager's own offset, so the page
				// stays in place behind the current one.
				page.setTranslationX(page.getWidth() * -position);
				page.setScaleX(scale);
				page.setScaleY(scale);
			}
		}
	}
}
