/*
 * Inner listener of Func_ZhbgActivity that sends each grid position from 0 to 7 to its screen.
 * Most positions open CommonActivity with table, nf, ly, fl and title extras. Positions 1 and 4
 * open XfglActivity and ZzglActivity with no extras, and position 7 opens ReceiveActivity with
 * only a title.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import java.util.ArrayList;
import java.util.HashMap;

	/**
	 * Needs an enclosing Func_ZhbgActivity instance: the intents use Func_ZhbgActivity.this as
	 * context, and startActivity is called on that activity.
	 */
	class ItemClickListener implements OnItemClickListener {

        /**
         * Only the position arg2 is read; a position above 7 matches no case and nothing starts.
         */
        public void onItemClick(AdapterView<?> arg0,//The AdapterView where the click happened
                                View arg1,//The view within the AdapterView that was clicked
                                int arg2,//The position of the view in the adapter
                                long arg3//The row id of the item that was clicked
                                ) {
            // 打开新的Activity
        	switch(arg2) {
        	case 0:
        		Intent intent_xxxx = new Intent(Func_ZhbgActivity.this, CommonActivity.class);
	            // Table XXXX here, where positions 2 and 3 use GGXX, 5 uses BGJD and 6 uses XXJB.
	            // All of them pass nf 2008 and ly HDOA, so only table, fl and title differ between
	            // these screens.
	            intent_xxxx.putExtra("table", "XXXX");
	            intent_xxxx.putExtra("nf", "2008");
	            intent_xxxx.putExtra("ly", "HDOA");
	            intent_xxxx.putExtra("fl", "1");
	            intent_xxxx.putExtra("title", "校园信箱");
	            startActivity(intent_xxxx);
	            break;
        	case 1:
        		// No extras are put: XfglActivity is started with nothing from this tap.
        		Intent intent_xfal = new Intent(Func_ZhbgActivity.this, XfglActivity.class);
	            startActivity(intent_xfal);
	            break;
	        case 2:
	        	Intent intent_ggtz = new Intent(Func_ZhbgActivity.this, CommonActivity.class);
	            intent_ggtz.putExtra("table", "GGXX");
	            intent_ggtz.putExtra("nf", "2008");
	            intent_ggtz.putExtra("ly", "HDOA");
	            intent_ggtz.putExtra("fl", "6");
	            intent_ggtz.putExtra("title", "公告通知");
	            startActivity(intent_ggtz);
	            break;
	        case 3:
	        	Intent intent_gzdb = new Intent(Func_ZhbgActivity.this, CommonActivity.class);
	            intent_gzdb.putExtra("table", "GGXX");
	            intent_gzdb.putExtra("nf", "2008");
	            intent_gzdb.putExtra("ly", "HDOA");
	            intent_gzdb.putExtra("fl", "17");
	            intent_gzdb.putExtra("title", "工作督办");
	            startActivity(intent_gzdb);
	            break;
        	case 4:
	        	Intent intent_zzgl = new Intent(Func_ZhbgActivity.this, ZzglActivity.class);
	            startActivity(intent_zzgl);
	            break;
	        case 5:
	        	Intent intent_jdgl = new Intent(Func_ZhbgActivity.this, CommonActivity.class);
	            // fl 1 also appears at position 0, but with table XXXX there, so the table and fl
	            // pair, not fl alone, tells these screens apart.
	            intent_jdgl.putExtra("table", "BGJD");
	            intent_jdgl.putExtra("nf", "2008");
	            intent_jdgl.putExtra("ly", "HDOA");
	            intent_jdgl.putExtra("fl", "1");
	            intent_jdgl.putExtra("title", "接待管理");
	            startActivity(intent_jdgl);
	            break;
        	case 6:
        		Intent intent1 = new Intent(Func_ZhbgActivity.this, CommonActivity.class);
				intent1.putExtra("table", "XXJB");
				intent1.putExtra("nf", "2008");
				intent1.putExtra("ly", "HDOA");
				intent1.putExtra("fl", "5");
				intent1.putExtra("title", "信息简报");
				startActivity(intent1);
				break;
            case 7:
            	// ReceiveActivity gets only a title, without the table, nf, ly and fl extras that
            	// CommonActivity is given.
            	Intent intent10 = new Intent(Func_ZhbgActivity.this, ReceiveActivity.class);
                intent10.putExtra("title", "资料报送");
                startActivity(intent10);
            	break;
        	}
        }
    }
