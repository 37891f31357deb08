/*
 * Displays a PDF file from the "moa" folder on external storage, named by the "WJBT" extra, with a
 * page counter above it. onCreate builds the file path and starts the PDFView load, registering
 * this activity as the load-complete and page-change listener. loadComplete and onPageChanged then
 * keep currentPage and the "current/total" label in step. The gesture, item-click and pull-down
 * callbacks are empty or return false.
 */
package belviRel.workflow;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;

import belviRel.util.PullDownCallback;

public class Read_PDFView extends Activity implements
		GestureDetector.OnGestureListener, AdapterView.OnItemClickListener,
		OnLoadCompleteListener, OnPageChangeListener, PullDownCallback {

	public final static String TAG = MainActivity.class.getSimpleName();

	PDFView pdfView;
	TextView pageInfo;
	TextView loading;
	/**
	 * Starts at 1 and is passed as the default page, so the first label shown after loading reads
	 * "1/total".
	 */
	int currentPage = 1;

	@Override
	public void onRefresh() {
	}

	@Override
	public void loadComplete(int nbPages) {
		System.out.println("ok2");
		loading.setVisibility(View.GONE);
		// File.separator is "/" on Android, so with 12 pages the label reads "1/12".
		pageInfo.setText(currentPage + File.separator + nbPages);
	}

	@Override
	public void onPageChanged(int page, int pageCount) {
		System.out.println("ok3");
		// Stored so the label keeps the page just reached, e.g. turning to page 3 of 12 shows
		// "3/12".
		currentPage = page;
		pageInfo.setText(currentPage + File.separator + pageCount);
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pdfview);
		pdfView = (PDFView) findViewById(R.id.pdfView);
		pageInfo = (TextView) findViewById(R.id.pageInfo);
		loading = (TextView) findViewById(R.id.loading);
		String fileTitle = getIntent().getStringExtra("WJBT");
		System.out.println("文件路劲=" + Environment.getExternalStorageDirectory()
				+ "/moa/" + fileTitle);
		// getStringExtra returns null when "WJBT" is absent, and string concatenation then puts
		// the text "null" in the path.
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/moa/" + fileTitle);
		try {
			// defaultPage must be set before load(); onLoad and onPageChange route the later
			// callbacks back to this activity.
			pdfView.fromFile(file).onLoad(this).defaultPage(currentPage).onPageChange(this)
					.load();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "------error happened------");
		}

		LinearLayout layout = (LinearLayout) findViewById(R.id.one);
		layout.setOnClickListener(new ClosePdfClickListener(this));
		ImageView refreshImageView = (ImageView) findViewById(R.id.imgRefresh);
		// The refresh icon from the shared layout is hidden because this screen has nothing to
		// refresh.
		refreshImageView.setVisibility(View.GONE);
		System.out.println("ok1");
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// The gesture callbacks all return false, so no touch event is consumed here and PDFView
		// handles scrolling itself.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
