// Stand-in for the PDF view library's PDFView (com.joanzapata.pdfview), not that library: only the
// calls the app makes. It opens the file with PDFBox (org.apache.pdfbox), reports the page count read
// from the file, draws the current page as a plain white sheet of that page's proportions fitted to
// the view's width, and turns pages on a tap (right half: next, left half: previous). Pages are
// counted from 1, as in the app's calls.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class PDFView extends View {
	private final Paint paper = new Paint();
	private float[] pageRatios;
	private int page;
	private OnPageChangeListener pageListener;

	public PDFView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paper.setColor(Color.WHITE);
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
			try (PDDocument document = Loader.loadPDF(file)) {
				pageRatios = new float[document.getNumberOfPages()];
				for (int i = 0; i < pageRatios.length; i++) {
					PDRectangle box = document.getPage(i).getMediaBox();
					pageRatios[i] = box.getHeight() / box.getWidth();
				}
			} catch (IOException e) {
				throw new IllegalStateException("cannot open " + file, e);
			}
			pageListener = changeListener;
			page = Math.max(0, Math.min(first - 1, pageRatios.length - 1));
			if (loadListener != null) {
				loadListener.loadComplete(pageRatios.length);
			}
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pageRatios == null) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int next = page + (event.getX() > getWidth() / 2f ? 1 : -1);
			if (next >= 0 && next < pageRatios.length) {
				page = next;
				invalidate();
				if (pageListener != null) {
					pageListener.onPageChanged(page + 1, pageRatios.length);
				}
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (pageRatios == null || pageRatios.length == 0) {
			return;
		}
		canvas.drawRect(0, 0, getWidth(), getWidth() * pageRatios[page], paper);
	}
}
