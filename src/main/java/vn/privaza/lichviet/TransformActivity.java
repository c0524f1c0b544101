/*
 * Preview screen for page transition effects: a wheel lists the names from the transformer_names
 * array and a ViewPager shows 30 demo pages. Moving the wheel calls onTransformChanged, which
 * takes the wheel index as the transformer id. It stores that id in AppConfig and preferences,
 * then applies the matching PageTransformer to the pager. The wheel starts at the saved
 * AppConfig.transformerId.
 */
package vn.privaza.lichviet;

import app.config.AppConfig;
import app.config.AppUtils;

import transformer.PageTransformer;
import transformer.TransformerFactory;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kankan.wheel.widget.WheelView;

public class TransformActivity extends Activity{
	private ViewPager viewPager; 
	private PagerPageAdapter pagerAdapter; 
	private WheelView transformWheel; 
	private StringWheelAdapter wheelAdapter = null;

	@Override
	public void onBackPressed() {
        super.onBackPressed();
	}

	private class StringWheelAdapter extends wheeladapter.TextWheelAdapter{

		int currentPosition;

		/**
		 * Each item gets the same text color and a sans-serif face; font size 16.
		 */
		public StringWheelAdapter(Context context, String[] items, int selectedValue) {
			super(context, items); 
			setFontSize(16);
		}
		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent) {
			currentPosition = index;  
			return super.getItemView(index, cachedView, parent);
		}
		
		@Override
		protected void styleTextView(TextView view) {
			super.styleTextView(view);
			view.setTextColor(0xFF0000AC);      
			view.setTypeface(Typeface.SANS_SERIF);
		}
	}
	
	
	private class PagerPageAdapter extends PagerAdapter{

		int pageCount = 30;
		/**
		 * colorIndex picks one of four colors modulo 4, so 2 gives green. The label is one-based,
		 * so position 0 reads "Page 1".
		 */
		private TextView createPageView(int position, int colorIndex){
			TextView page = new TextView(TransformActivity.this);                                
			page.setGravity(Gravity.CENTER);                                   
			page.setTextSize(30); 
			int[] colors = new int[]{Color.BLUE, Color.RED, Color.GREEN, Color.DKGRAY};
			page.setTextColor(colors[colorIndex % 4]);                   
			page.setText("Page " + (position + 1));                      
			page.setPadding(10, 10, 10, 10);
			page.setShadowLayer(1.0f,2.0f,2.0f,Color.TRANSPARENT);
			return page;  
		}   
		@Override    
		public void destroyItem(ViewGroup container, int position, Object object) {       
			// The cast holds because instantiateItem returns the LinearLayout it added to the
			// container.
			container.removeView((LinearLayout)object);  
		}
		@Override  
		public int getCount() {      
			return pageCount; 
		}
		@Override  
		public Object instantiateItem(ViewGroup container, int position){ 
			// Each page is a vertical LinearLayout with four labels of the same page number in
			// blue, red, green and dark gray, over the pattern background.
			TextView page1 = createPageView(position, 0);
			TextView page2 = createPageView(position, 1);
			TextView page3 = createPageView(position, 2);
			TextView page4 = createPageView(position, 3);
			
			LinearLayout linearLayout = new LinearLayout(TransformActivity.this); 
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			linearLayout.setBackgroundResource(R.drawable.pattern);
			linearLayout.setLayoutParams(params);
			linearLayout.addView(page1);   
			linearLayout.addView(page2);   
			linearLayout.addView(page3);   
			linearLayout.addView(page4);  
			container.addView(linearLayout);      
			return linearLayout;   
		}
		@Override  
		public boolean isViewFromObject(View view, Object object) {      
			// The page key returned by instantiateItem is the view itself, so identity is enough.
			return view == object;     
		}
	}
	
	/**
	 * The wheel index is the transformer id. It is kept in AppConfig.transformerId and saved as
	 * "transformer_id" before the transformer is applied.
	 */
	void onTransformChanged(){
		AppConfig.transformerChanged = true;
		AppConfig.transformerId = transformWheel.getCurrentItem();
		AppUtils.putIntPref(getApplicationContext(), "transformer_id", AppConfig.transformerId);
		PageTransformer pageTransformer = TransformerFactory.create(AppConfig.transformerId);
		viewPager.setPageTransformer(false, pageTransformer);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transform);
        transformWheel = (WheelView) findViewById(R.id.transform_wheel); 
		// Each reported change re-saves and re-applies the wheel's current item.
		wheellistener.WheelChangeListener changeListener = new wheellistener.WheelChangeListener() {
			@Override
			public void onValueChanged(WheelView wheel, int oldValue, int newValue) {
				onTransformChanged();
			}
		};
		String[] transformerNames = getResources().getStringArray(R.array.transformer_names);
		wheelAdapter = new StringWheelAdapter(this, transformerNames, AppConfig.transformerId);
		transformWheel.setViewAdapter(wheelAdapter);
		// The saved id is selected before the listener is added, so opening the screen neither
		// re-saves it nor applies a transformer; this code applies none until the wheel moves.
		transformWheel.setCurrentItem(AppConfig.transformerId);
		transformWheel.addChangingListener(changeListener);
        
        viewPager = (ViewPager)findViewById(R.id.viewpager);    
		pagerAdapter = new PagerPageAdapter();      
		viewPager.setAdapter(pagerAdapter); 
		
    }
	
	
}
