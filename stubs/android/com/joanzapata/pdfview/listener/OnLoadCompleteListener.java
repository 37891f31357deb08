// Stand-in for the PDF view library's OnLoadCompleteListener (com.joanzapata.pdfview), not that library.
package com.joanzapata.pdfview.listener;

public interface OnLoadCompleteListener {
	void loadComplete(int nbPages);
}
