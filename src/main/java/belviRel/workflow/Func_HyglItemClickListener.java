/*
 * Click handler for Func_HyglActivity's function grid. Each grid position starts an activity,
 * mostly CommonActivity with table, nf, ly, fl and title extras that pick the list to show, and
 * some dedicated screens. All routing is inside a check on the stored CommunityID setting, so
 * clicks only act for the "small" community.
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
	 * An inner class of Func_HyglActivity, so it uses the outer activity's context, startActivity,
	 * getResources and userNo directly.
	 */
	class ItemClickListener implements OnItemClickListener {

		/**
		 * The switch uses only the position arg2; the clicked view and row id are ignored.
		 */
		public void onItemClick(AdapterView<?> arg0,// The AdapterView where
				// the click happened
				View arg1,// The view within the AdapterView that was clicked
				int arg2,// The position of the view in the adapter
				long arg3// The row id of the item that was clicked
		) {
			// 打开新的Activity
			 if ((SettingsStore.loadString(Func_HyglActivity.this, "CommunityID", "small")).equalsIgnoreCase("small")) {
				  
				  // Reached only when CommunityID equals "small" ignoring case, or when none is
				  // stored, since the default is "small". For example, a stored "SMALL" routes
				  // normally, while "large" makes every click do nothing.
				  switch (arg2) {
					case 0:
						// Positions 0 and 2 open EmailListActivity with a folder name and the user
						// number from the "uno" extra. userNo is null if that extra was absent.
						Intent intent = new Intent(Func_HyglActivity.this, EmailListActivity.class);
						intent.putExtra("dir", "内部邮件");
						intent.putExtra("uno", userNo);
						startActivity(intent);
						break;
					case 1:
						// Position 1 lists GGXX with fl 1, and its title comes from the bgyj
						// string resource.
						Intent intent12 = new Intent(Func_HyglActivity.this, CommonActivity.class);
						intent12.putExtra("table", "GGXX");
						intent12.putExtra("nf", "2008");
						intent12.putExtra("ly", "HDOA");
						intent12.putExtra("fl", "1");
						intent12.putExtra("title", getResources().getString(R.string.bgyj));
						startActivity(intent12);
						break;
					case 2:
						Intent intent3 = new Intent(Func_HyglActivity.this, EmailListActivity.class);
						intent3.putExtra("dir", "我的收藏");
						intent3.putExtra("uno", userNo);
						startActivity(intent3);
						break;
					case 3:
						// Positions 3 to 7 all use GGXX with HDOA and differ only in fl (3, 9, 11,
						// 6, 7) and in the title resource.
						Intent intent4 = new Intent(Func_HyglActivity.this, CommonActivity.class);
						intent4.putExtra("table", "GGXX");
						intent4.putExtra("nf", "2008");
						intent4.putExtra("ly", "HDOA");
						intent4.putExtra("fl", "3");
						intent4.putExtra("title", getResources().getString(R.string.xxfw));
						startActivity(intent4);
						break;
					case 4:
						Intent intent5 = new Intent(Func_HyglActivity.this, CommonActivity.class);
						intent5.putExtra("table", "GGXX");
						intent5.putExtra("nf", "2008");
						intent5.putExtra("ly", "HDOA");
						intent5.putExtra("fl", "9");
						intent5.putExtra("title",  getResources().getString(R.string.xxsw));
						startActivity(intent5);
						break;
					case 5:
						// Position 5 passes fl 11 with the bmfw title.
						Intent intent6 = new Intent(Func_HyglActivity.this, CommonActivity.class);
						intent6.putExtra("table", "GGXX");
						intent6.putExtra("nf", "2008");
						intent6.putExtra("ly", "HDOA");
						intent6.putExtra("fl", "11");
						intent6.putExtra("title", getResources().getString(R.string.bmfw));
						startActivity(intent6);
						break;
					case 6:
						Intent intent7 = new Intent(Func_HyglActivity.this, CommonActivity.class);
						intent7.putExtra("table", "GGXX");
						intent7.putExtra("nf", "2008");
						intent7.putExtra("ly", "HDOA");
						intent7.putExtra("fl", "6");
						intent7.putExtra("title", getResources().getString(R.string.ggtz));
						startActivity(intent7);
						break;
					case 7:
						Intent intent8 = new Intent(Func_HyglActivity.this, CommonActivity.class);
						intent8.putExtra("table", "GGXX");
						intent8.putExtra("nf", "2008");
						intent8.putExtra("ly", "HDOA");
						intent8.putExtra("fl", "7");
						intent8.putExtra("title", getResources().getString(R.string.wcbb));
						startActivity(intent8);
						break;
					case 8:
						Intent intent9 = new Intent(Func_HyglActivity.this, CommonActivity.class);
						// Positions 8, 12 and 13 query table GWCW; the other CommonActivity cases
						// use GGXX, BMFB or BMTB.
						intent9.putExtra("table", "GWCW");
						intent9.putExtra("nf", "2008");
						intent9.putExtra("ly", "HDOA");
						intent9.putExtra("fl", "8");
						intent9.putExtra("title", getResources().getString(R.string.qsbg));
						startActivity(intent9);
						break;
					
					case 9:
						// Tiles routed to their own activities pass no extras, except where a
						// title is added.
						Intent intent10 = new Intent(Func_HyglActivity.this, HyglActivity.class);
						startActivity(intent10);
						break;
						
					case 10:
						// Positions 10 and 11 use fl 22 and 23 with literal titles instead of
						// string resources.
						Intent intent11 = new Intent(Func_HyglActivity.this, CommonActivity.class);
						intent11.putExtra("table", "GGXX");
						intent11.putExtra("nf", "2008");
						intent11.putExtra("ly", "HDOA");
						intent11.putExtra("fl", "22");
						intent11.putExtra("title", "会议议题");
						startActivity(intent11);
						break;
					case 11:
						Intent intent13 = new Intent(Func_HyglActivity.this, CommonActivity.class);
						intent13.putExtra("table", "GGXX");
						intent13.putExtra("nf", "2008");
						intent13.putExtra("ly", "HDOA");
						intent13.putExtra("fl", "23");
						intent13.putExtra("title", "每周会议");
						startActivity(intent13);
						break;
					case 12:
						// Positions 12 and 13 read GWCW with fl 24 and 25.
						Intent intent14 = new Intent(Func_HyglActivity.this, CommonActivity.class);
						intent14.putExtra("table", "GWCW");
						intent14.putExtra("nf", "2008");
						intent14.putExtra("ly", "HDOA");
						intent14.putExtra("fl", "24");
						intent14.putExtra("title", "会议纪要");
						startActivity(intent14);
						break;
					case 13:
						Intent intent15 = new Intent(Func_HyglActivity.this, CommonActivity.class);
						intent15.putExtra("table", "GWCW");
						intent15.putExtra("nf", "2008");
						intent15.putExtra("ly", "HDOA");
						intent15.putExtra("fl", "25");
						intent15.putExtra("title", "校长办公会议");
						startActivity(intent15);
						break;
					case 14:
						// Position 14 opens ZhenggnActivity; positions 16 and 17 likewise open
						// ZzglActivity and XfglActivity with no extras.
						Intent intent16 = new Intent(Func_HyglActivity.this, ZhenggnActivity.class);
						startActivity(intent16);
						break;
					case 15:
						Intent intent17 = new Intent(Func_HyglActivity.this, CommonActivity.class);
						intent17.putExtra("table", "GGXX");
						intent17.putExtra("nf", "2008");
						intent17.putExtra("ly", "HDOA");
						intent17.putExtra("fl", "17");
						intent17.putExtra("title", getResources().getString(R.string.gzdb));
						startActivity(intent17);
						break;
						
					case 16:
						Intent intent18 = new Intent(Func_HyglActivity.this, ZzglActivity.class);
						startActivity(intent18);
						break;
					
					case 17:
						Intent intent19 = new Intent(Func_HyglActivity.this, XfglActivity.class);
						startActivity(intent19);
						break;
					case 18:
						// Position 18 switches to table BMFB with fl 1, under the literal title
						// "资料报送".
						Intent intent20 = new Intent(Func_HyglActivity.this, CommonActivity.class);
			            intent20.putExtra("table", "BMFB");
			            intent20.putExtra("nf", "2008");
			            intent20.putExtra("ly", "HDOA");
			            intent20.putExtra("fl", "1");
			            intent20.putExtra("title",  "资料报送");
			            startActivity(intent20);
						break;
					case 19:
						// DocSigningListActivity receives only a title extra.
						Intent intent21 = new Intent(Func_HyglActivity.this, DocSigningListActivity.class);
				        intent21.putExtra("title", "合同管理");
				        startActivity(intent21);
						break;
					// LdyyActivity is started without any extras.
					case 20:Intent intent22 = new Intent(Func_HyglActivity.this, LdyyActivity.class);
			            startActivity(intent22);
						break;
					case 21:
						
						// This intent carries no fl extra, unlike the other CommonActivity cases.
						Intent intent1 = new Intent(Func_HyglActivity.this, CommonActivity.class);
						// BMTB appears only here. CommonActivity gets table, nf, ly and title, and
						// must cope with fl being absent.
						intent1.putExtra("table", "BMTB");
						intent1.putExtra("nf", "2008");
						intent1.putExtra("ly", "HDOA");
						intent1.putExtra("title", "值班管理");
						startActivity(intent1);
						break;
						
					case 22:
						// Position 22 passes the same "资料报送" title as position 18 but opens
						// ElectronicStampListActivity.
						Intent intent23 = new Intent(Func_HyglActivity.this, ElectronicStampListActivity.class);
				        intent23.putExtra("title", "资料报送");
				        startActivity(intent23);
						break;
						
					case 23:
						// Position 23 opens ReceiveActivity with the title "信息报送".
						Intent intent24 = new Intent(Func_HyglActivity.this, ReceiveActivity.class);
				        intent24.putExtra("title", "信息报送");
				        startActivity(intent24);
						break;
						
					// Positions outside 0 to 23 do nothing.
					default:
						break;
					}
			 }
			 
			
		}

	}
