/*
 * Maps a tapped grid position from 0 to 3 to a CommonActivity screen over table GGXX with nf 2008
 * and ly HDOA, differing only in fl and title; other positions start nothing.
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

	class ItemClickListener implements OnItemClickListener {

		/**
		 * Reads only the position arg2; the Intent is built from arg0's context before the switch,
		 * so it exists even for positions past 3.
		 */
		public void onItemClick(AdapterView<?> arg0,// The AdapterView where
				// the click happened
				View arg1,// The view within the AdapterView that was clicked
				int arg2,// The position of the view in the adapter
				long arg3// The row id of the item that was clicked
		) {
			// 打开新的Activity
			Intent intent = new Intent(arg0.getContext(), CommonActivity.class);
			// Positions 0 and 1 fill the Intent built before the switch; positions 2 and 3 build
			// their own.
			switch (arg2) {
			case 0:
				intent.putExtra("table", "GGXX");
				intent.putExtra("nf", "2008");
				intent.putExtra("ly", "HDOA");
				intent.putExtra("fl", "9");
				intent.putExtra("title", "学校收文");
				arg0.getContext().startActivity(intent);
				break;
			case 1:
				intent.putExtra("table", "GGXX");
				intent.putExtra("nf", "2008");
				intent.putExtra("ly", "HDOA");
				intent.putExtra("fl", "10");
				intent.putExtra("title", "学校发文");
				arg0.getContext().startActivity(intent);
				break;
			case 2:
				Intent intent1 = new Intent(arg0.getContext(), CommonActivity.class);
				intent1.putExtra("table", "GGXX");
				intent1.putExtra("nf", "2008");
				intent1.putExtra("ly", "HDOA");
				intent1.putExtra("fl", "11");
				// Titles for positions 2 and 3 come from string resources through the AdapterView,
				// so they follow the device's resource configuration, unlike the fixed titles of
				// positions 0 and 1.
				intent1.putExtra("title", arg0.getResources().getString(R.string.bmsw));
				arg0.getContext().startActivity(intent1);
				break;
			case 3:
				Intent intent2 = new Intent(arg0.getContext(), CommonActivity.class);
				intent2.putExtra("table", "GGXX");
				intent2.putExtra("nf", "2008");
				intent2.putExtra("ly", "HDOA");
				intent2.putExtra("fl", "12");
				intent2.putExtra("title", arg0.getResources().getString(R.string.qsbg));
				arg0.getContext().startActivity(intent2);
				break;
			}
		}

	}
