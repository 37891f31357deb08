/*
 * Full-screen image carousel of three images in a ViewFlipper with a row of page dots. Touch
 * events that the views don't consume reach onTouchEvent, which feeds them to a GestureDetector
 * that calls back into this activity. A horizontal fling longer than swipeThreshold pixels
 * switches image with a slide animation and moves currentPage. A double tap starts or stops the
 * flipper's automatic cycling. currentPage is kept apart from the flipper and only onFling changes
 * it, so pageCount must equal the number of views added in onCreate for the dots to follow the
 * swipes.
 */
package belviRel.workflow;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

//手势左右滑动有效，单击失效
public class MOAActivity extends Activity implements GestureDetector.OnDoubleTapListener,GestureDetector.OnGestureListener {
	/**
	 * Container that updatePageIndicator refills with one dot per page.
	 */
	private LinearLayout pageControl;
	/**
	 * Index of the highlighted dot; the wrap checks in onFling keep it within 0 to pageCount - 1.
	 */
	private  int currentPage = 0;
	private  int pageCount = 3;
	
	GestureDetector gestureDetector;
	ViewFlipper flipper;
	/**
	 * Slide animations: entries 0 and 1 are the in and out pair for showPrevious, entries 2 and 3
	 * the pair for showNext.
	 */
	Animation animations[] = new Animation[4];
	
	/**
	 * Minimum horizontal travel, in pixels, between the down and up points of a fling.
	 */
	final int swipeThreshold = 50;
	
	private View createImageView(int resId){
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(resId);
		// CENTER_CROP fills the view while keeping the aspect ratio, cropping whatever overflows.
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}
	
    private void updatePageIndicator(){
	    // Each call throws away all dots and adds pageCount new ones: page00 for currentPage and
	    // page01 for the rest, each followed by 6 pixels of right padding.
	    pageControl.removeAllViews();
		for(int i = 0;i < pageCount;i++){
			ImageView image = new ImageView(this);
			image.setPadding(0, 0, 6, 0);
			if(currentPage == i)
				image.setImageResource(R.drawable.page00);
			else
				image.setImageResource(R.drawable.page01);
			pageControl.addView(image);
		}
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);
        // 获取一个手势识别器对象
        gestureDetector = new GestureDetector(this);
        flipper = (ViewFlipper)findViewById(R.id.flipper);
        flipper.addView(createImageView(R.drawable.wood1));
        flipper.addView(createImageView(R.drawable.wood2));
        flipper.addView(createImageView(R.drawable.wood3));
        
        animations[0] = AnimationUtils.loadAnimation(this, R.anim.left_in);
		animations[1] = AnimationUtils.loadAnimation(this, R.anim.left_out);
		animations[2] = AnimationUtils.loadAnimation(this, R.anim.right_in);
		animations[3] = AnimationUtils.loadAnimation(this, R.anim.right_out);
		
		pageControl = (LinearLayout)this.findViewById(R.id.pageControl);
		updatePageIndicator();
    }

	// 双击
	@Override
	public boolean onDoubleTap(MotionEvent e) {
        Log.d("双击事件","...onDoubleTap...");
        // The same double tap alternately starts and stops automatic flipping.
        if(flipper.isFlipping())
        	flipper.stopFlipping();
        else
        	flipper.startFlipping();
		return true;
	}
   
    @Override
    public boolean onDoubleTapEvent(MotionEvent e){return false;};
    
	// 滑动
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Finger moved left. For example, down at x=300 and up at x=200 gives 100 > 50, so the
		// previous image slides in; from currentPage 0 the decrement gives -1, which wraps to 2.
		if (e1.getX() - e2.getX() > swipeThreshold){	
			flipper.setInAnimation(animations[0]);
			flipper.setOutAnimation(animations[1]);
			flipper.showPrevious();
			
			currentPage--;
			if(currentPage < 0)
				currentPage = pageCount - 1;
			updatePageIndicator();
			return true;
		} else if (e2.getX() - e1.getX() > swipeThreshold){	
			flipper.setInAnimation(animations[2]);
			flipper.setOutAnimation(animations[3]);
			flipper.showNext();
			
			currentPage++;
			if(currentPage > pageCount - 1)
				currentPage = 0;
			updatePageIndicator();
			return true;
		}
		// Flings of 50 pixels or less in either direction, including purely vertical ones, are not
		// handled.
		return false;
	}
	
	@Override
	public boolean onDown(MotionEvent e){ return false; };

	@Override
	public void onLongPress(MotionEvent e){};

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) { return false;};
	
	@Override
	public void onShowPress(MotionEvent e) {}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e){ return false;};

	@Override
	public boolean onSingleTapUp(MotionEvent e) {  return false;};

	@Override
	public boolean onTouchEvent(MotionEvent event){
		// The detector's result is returned as-is; it is false for a down event, since onDown
		// returns false.
		return gestureDetector.onTouchEvent(event);
	}
}
