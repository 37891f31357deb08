// Stand-in for the PDF view library's PDFView (com.joanzapata.pdfview), not that library: only the
// calls the app makes. It opens the file with android.graphics.pdf.PdfRenderer, reports the page
// count, draws the current page fitted to the view's width, and turns pages on a tap (right half:
// next, left half: previous). Pages are counted from 1, as in the app's calls.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {
	private PdfRenderer renderer;
	private Bitmap bitmap;
	private int page;
	private OnPageChangeListener pageListener;

	public PDFView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Configurator fromFile(File file) {
		return new Configurator(file);
	}

	public class Configurator {
		private final File file;
		private OnLoadCompleteListener loadListener;
		private OnPageChangeListener changeListener;
		private int first = 1;

		Configurator(File file) {
			this.file = file;
		}

		public Configurator onLoad(OnLoadCompleteListener listener) {
			loadListener = listener;
			return this;
		}

		public Configurator defaultPage(int page) {
			first = page;
			return this;
		}

		public Configurator onPageChange(OnPageChangeListener listener) {
			changeListener = listener;
			return this;
		}

		public void load() {
			try {
				renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
			} catch (IOException e) {
				throw new IllegalStateException("cannot open " + file, e);
			}
			pageListener = changeListener;
			page = Math.max(0, Math.min(first - 1, renderer.getPageCount() - 1));
			if (loadListener != null) {
				loadListener.loadComplete(renderer.getPageCount());
			}
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (renderer == null) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int next = page + (event.getX() > getWidth() / 2f ? 1 : -1);
			if (next >= 0 && next < renderer.getPageCount()) {
				page = next;
				bitmap = null;
				invalidate();
				if (pageListener != null) {
					pageListener.onPageChanged(page + 1, renderer.getPageCount());
				}
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (renderer == null || renderer.getPageCount() == 0 || getWidth() == 0) {
			return;
		}
		if (bitmap == null || bitmap.getWidth() != getWidth()) {
			PdfRenderer.Page p = renderer.openPage(page);
			int w = getWidth();
			int h = Math.max(1, p.getHeight() * w / Math.max(1, p.getWidth()));
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.WHITE);
			p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
			p.close();
		}
		canvas.drawBitmap(bitmap, 0, 0, null);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (renderer != null) {
			renderer.close();
			renderer = null;
		}
	}
}
