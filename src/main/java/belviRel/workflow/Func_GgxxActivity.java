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
 * A grid of three notice categories, each opening CommonActivity with table, nf, ly, fl and title
 * extras.
 */
public class Func_GgxxActivity extends Activity {
	ProgressDialog progressDialog = null;
	String userNo;

	private void setupGrid() {
		GridView gridview = (GridView) findViewById(R.id.func_selector);
		// 生成动态数组，加入数据
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// The order of entries here fixes the positions used in ItemClickListener.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.gzzd);
		map.put("ItemText", "规章制度");
		listItem.add(map);

		map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.xfwj);
		map.put("ItemText", "学校文件");
		listItem.add(map);

		map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.bszn);
		map.put("ItemText", "办事指南");
		listItem.add(map);

		// 生成适配器的ImageItem <====> 动态数组的元素，两者一一对应
		SimpleAdapter saImageItems = new SimpleAdapter(this,
				listItem,// 数据来源
				R.layout.night_item,// night_item的XML实现

				// 动态数组与ImageItem对应的子项
				new String[] { "ItemImage", "ItemText" },

				// ImageItem的XML文件里面的一个ImageView,两个TextView ID
				new int[] { R.id.ItemImage, R.id.ItemText });

		// 添加并且显示
		gridview.setAdapter(saImageItems);
		// 添加消息处理

		gridview.setOnItemClickListener(new ItemClickListener());

	}

	class ItemClickListener implements OnItemClickListener {

		public void onItemClick(AdapterView<?> arg0, // The AdapterView where
														// the click happened
				View arg1,// The view within the AdapterView that was clicked
				int arg2,// The position of the view in the adapter
				long arg3// The row id of the item that was clicked
		) {
			// 打开新的Activity
			switch (arg2) {
			case 0:
				Intent intent = new Intent(Func_GgxxActivity.this,
						CommonActivity.class);
				// When no CommunityID is stored the default is "small", so the HDOA extras are
				// used.
				if(SettingsStore.loadString(Func_GgxxActivity.this, "CommunityID", "small").equalsIgnoreCase("small")){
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
				startActivity(intent);
				break;
			case 1:
				Intent intent1 = new Intent(Func_GgxxActivity.this,
						CommonActivity.class);
				// Outside the "small" community this intent starts CommonActivity with no extras.
				if(SettingsStore.loadString(Func_GgxxActivity.this, "CommunityID", "small").equalsIgnoreCase("small")){
					intent1.putExtra("table", "GGXX");
					intent1.putExtra("nf", "2008");
					intent1.putExtra("ly", "HDOA");
					intent1.putExtra("fl", "2");
					intent1.putExtra("title", "学校文件");
				}
				
				startActivity(intent1);
				break;
			case 2:
				Intent intent2 = new Intent(Func_GgxxActivity.this,
				CommonActivity.class);
				if(SettingsStore.loadString(Func_GgxxActivity.this, "CommunityID", "small").equalsIgnoreCase("small")){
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
				
				startActivity(intent2);
				break;
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		userNo = intent.getStringExtra("uno");
		setContentView(R.layout.func_selector);
		setupGrid();
	}

}
