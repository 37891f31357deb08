/*
 * Turns a tap on a grid item into the start of CommonActivity. The extras table, nf, ly, fl and
 * title are chosen by the tapped position and, for positions 0 and 2, by the stored CommunityID
 * setting.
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
import belviRel.util.SettingsStore;

	/**
	 * Holds no state: every click reads CommunityID afresh and builds a new Intent, so a changed
	 * setting applies on the next tap.
	 */
	class ItemClickListener implements OnItemClickListener {

		/**
		 * Only arg0 and arg2 are read; a position above 2 matches no case and starts nothing.
		 */
		public void onItemClick(AdapterView<?> arg0, // The AdapterView where
														// the click happened
				View arg1,// The view within the AdapterView that was clicked
				int arg2,// The position of the view in the adapter
				long arg3// The row id of the item that was clicked
		) {
			// 打开新的Activity
			switch (arg2) {
			case 0:
				Intent intent = new Intent(arg0.getContext(),
						CommonActivity.class);
				// CommunityID defaults to small when it was never stored and is matched ignoring
				// case, so an absent value or Small takes the HDOA branch with fl 8; any other
				// value takes NET with fl 0.
				if(SettingsStore.loadString(arg0.getContext(), "CommunityID", "small").equalsIgnoreCase("small")){
					intent.putExtra("table", "GGXX");
					intent.putExtra("nf", "2008");
					intent.putExtra("ly", "HDOA");
					intent.putExtra("fl", "8");
					intent.putExtra("title", "规章制度");
				}else{
					intent.putExtra("table", "GGXX");
					intent.putExtra("nf", "2008");
					intent.putExtra("ly", "NET");
					intent.putExtra("fl", "0");
					intent.putExtra("title", "规章制度");
				}
				// Started from the AdapterView's own context, so the listener needs no reference
				// to a host activity.
				arg0.getContext().startActivity(intent);
				break;
			case 1:
				Intent intent1 = new Intent(arg0.getContext(),
						CommonActivity.class);
				if(SettingsStore.loadString(arg0.getContext(), "CommunityID", "small").equalsIgnoreCase("small")){
					intent1.putExtra("table", "GGXX");
					intent1.putExtra("nf", "2008");
					intent1.putExtra("ly", "HDOA");
					intent1.putExtra("fl", "2");
					intent1.putExtra("title", "学校文件");
				}
				
				arg0.getContext().startActivity(intent1);
				break;
			case 2:
				Intent intent2 = new Intent(arg0.getContext(),
				CommonActivity.class);
				// Same split as position 0: fl 5 under small, fl 13 otherwise, with one title for
				// both.
				if(SettingsStore.loadString(arg0.getContext(), "CommunityID", "small").equalsIgnoreCase("small")){
					intent2.putExtra("table", "GGXX");
					intent2.putExtra("nf", "2008");
					intent2.putExtra("ly", "HDOA");
					intent2.putExtra("fl", "5");
					intent2.putExtra("title", "办事指南");
				}else{
					intent2.putExtra("table", "GGXX");
					intent2.putExtra("nf", "2008");
					intent2.putExtra("ly", "NET");
					intent2.putExtra("fl", "13");
					intent2.putExtra("title", "办事指南");
				}
				
				arg0.getContext().startActivity(intent2);
				break;
			}
		}

	}
