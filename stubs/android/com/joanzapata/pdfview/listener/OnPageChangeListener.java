// Stand-in for the PDF view library's OnPageChangeListener (com.joanzapata.pdfview), not that library.
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {
	void onPageChanged(int page, int pageCount);
}
