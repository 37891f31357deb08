/*
 * Builds a five-cell icon grid and starts three background threads, each constructed with this
 * activity as its only argument. onCreate reads the "uno" extra and inflates the layout. It then
 * fills the grid and starts the two badge-count threads and the update-check thread. onResume
 * starts the two count threads again, so the counts are fetched anew each time the screen returns
 * to the foreground.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import belviRel.util.BadgeView;

public class Func_selector extends Activity {
	/**
	 * Null if the launching intent carries no "uno" extra.
	 */
	String unoCode;
	ProgressDialog progressDialog = null;
	GridView gridView;
	int pendingCount = 0;
	int readCount = 0;

	BadgeView badgeView1 = null;
	BadgeView badgeView2 = null;

	/**
	 * Built with this activity, like the threads and the click listener.
	 */
	Handler handler = new BadgeHandler(this);

	private void startLoadThread() {
		UpdateCheckThread uc = new UpdateCheckThread(this);
		uc.start();
	}

	private void initGrid() {
		gridView = (GridView) findViewById(R.id.func_selector);
		// 生成动态数组，加入数据
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// Each map is one grid cell, and its keys must match the from-keys passed to SimpleAdapter
		// below. The order of the add calls sets the cell order, filled row by row.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.dbsy);// 添加图像资源的ID
		map.put("ItemText", getString(R.string.dbsy));
		listItem.add(map);

		map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.dysy);// 添加图像资源的ID
		map.put("ItemText", getString(R.string.dysy));
		listItem.add(map);

		map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.ybsy);// 添加图像资源的ID
		map.put("ItemText", getString(R.string.ybsy));
		listItem.add(map);

		map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.bgyj);// 添加图像资源的ID
		// This label is a literal string, while the other four labels come from string resources.
		map.put("ItemText", "办公邮件");
		listItem.add(map);

		map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.wjjs);// 添加图像资源的ID
		map.put("ItemText", getString(R.string.wjjs));
		listItem.add(map);

		// For each night_item cell, the map's "ItemImage" value (a drawable ID) goes into
		// R.id.ItemImage and "ItemText" goes into R.id.ItemText. The key and ID arrays pair by
		// position.
		SimpleAdapter mSimpleAdapter = new SimpleAdapter(this, listItem,// 数据来源
				R.layout.night_item,// night_item的XML实现

				// 动态数组与night_item对应的子项
				new String[] { "ItemImage", "ItemText" },

				// night_item的XML文件里面的ImageView和TextView ID
				new int[] { R.id.ItemImage, R.id.ItemText });

		gridView.setAdapter(mSimpleAdapter);// 配置适配器
		gridView.setOnItemClickListener(new SelectorItemClickListener(this));

	}

	public void loadMessages() {
		FirstBadgeCountThread m = new FirstBadgeCountThread(this);
		m.start();
	}

	public void loadTasks() {
		SecondBadgeCountThread t = new SecondBadgeCountThread(this);
		t.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read before any thread starts, so the value is already set when they receive this
		// activity.
		unoCode = getIntent().getStringExtra("uno");

		setContentView(R.layout.func_selector);
		// Must follow setContentView, because findViewById finds R.id.func_selector only once the
		// layout is inflated.
		initGrid();
		loadMessages();
		loadTasks();
		startLoadThread();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		// Restarts both count threads on every return to this screen, not only after creation.
		loadMessages();
		loadTasks();
		Log.i("moa", "moa------------onResume----------------");

		super.onResume();
	}

}
