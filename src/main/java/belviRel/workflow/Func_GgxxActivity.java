/*
 * Shows a three-cell icon grid of notice categories and passes taps to GgxxMenuClickListener
 * together with this activity. onCreate reads the "uno" extra into userNo before building the
 * grid.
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
 * A grid of three notice categories, each opening AllList_ManageActivity with uno, dbfl and TableName
 * extras.
 */
public class Func_GgxxActivity extends Activity {
	ProgressDialog progressDialog = null;
	String userNo;

	/**
	 * Each cell is a map whose ItemImage holds a drawable id and whose ItemText holds a literal
	 * label; positions run 0 规章制度, 1 学校文件, 2 办事指南.
	 */
	private void setupGrid() {
		GridView gridview = (GridView) findViewById(R.id.func_selector);
		// 生成动态数组，加入数据
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// The order of entries here fixes the positions used in GgxxMenuClickListener.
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

		gridview.setOnItemClickListener(new GgxxMenuClickListener(this));

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// getStringExtra returns null if the caller omits uno, and userNo then stays null.
		userNo = intent.getStringExtra("uno");
		setContentView(R.layout.func_selector);
		// setupGrid calls findViewById, so it has to run after setContentView.
		setupGrid();
	}

}
