/*
 * Finishes the PDF viewer activity when the view this listener is attached to is clicked.
 */
package belviRel.workflow;

import android.view.View;

class ClosePdfClickListener
    implements android.view.View.OnClickListener
{

    final Read_PDFView pdfView;

    ClosePdfClickListener(Read_PDFView read_pdfview)
    {
        pdfView = read_pdfview;
    }

    @Override
	public void onClick(View view)
    {
        pdfView.finish();
    }
}
