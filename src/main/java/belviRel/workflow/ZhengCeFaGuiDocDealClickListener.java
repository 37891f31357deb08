/*
 * Opens DocDealActivity for the info activity reached through a ZhengCeFaGuiInfoHandler. It passes
 * that activity's internalCode as NBBM and deptName as BMMC.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class ZhengCeFaGuiDocDealClickListener implements View.OnClickListener
{
    final ZhengCeFaGuiInfoHandler handler;

    ZhengCeFaGuiDocDealClickListener(ZhengCeFaGuiInfoHandler infoHandler)
    {
        handler = infoHandler;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("NBBM", handler.activity.internalCode);
        intent.putExtra("BMMC", handler.activity.deptName);
        intent.setClass(handler.activity, DocDealActivity.class);
        // The intent is started from the handler's activity, so the result returns there under
        // request code R.layout.doc_deal.
        handler.activity.startActivityForResult(intent, R.layout.doc_deal);
    }
}
