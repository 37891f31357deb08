/*
 * Shows an eight-cell grid of general-office functions with literal labels and passes taps to
 * ZhbgItemClickListener together with this activity. userNo is read from the "uno" extra in
 * onCreate before the layout and grid are set up.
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
 * A grid of eight general-office functions. Each opens TodoList_ManageActivity with its
 * TableName.
 */
public class Func_ZhbgActivity extends Activity {
ProgressDialog progressDialog = null;
	
	String userNo;
	
	/**
	 * Each cell is a map whose ItemImage is a drawable id and whose ItemText is a literal label,
	 * bound to the night_item views by SimpleAdapter. For example, a tap on the third cell arrives
	 * as position 2, the 公告通知 entry.
	 */
	private void setupGrid() {
        GridView gridview = (GridView) findViewById(R.id.func_selector);
        //生成动态数组，加入数据
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        // The order of entries here fixes positions 0 to 7 in ZhbgItemClickListener. Reordering
        // requires matching changes to the switch.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.xxxx);
        // Labels are literals, so unlike Func_GwglActivity they do not follow string resources or
        // the device locale.
        map.put("ItemText", "学校信箱");
        listItem.add(map);
        map = new HashMap<String, Object>();
        // Position 1; the same drawable and label appear at position 15 of Func_HyglActivity's
        // grid, so equal labels do not share a position across the two grids.
        map.put("ItemImage", R.drawable.xfgl);
        map.put("ItemText", "信访管理");
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.ggtz);
        map.put("ItemText", "公告通知");
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.gzdb);
        map.put("ItemText", "工作督办");
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.zzgl);
        map.put("ItemText", "章证管理");
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.jdgl);
        map.put("ItemText", "接待管理");
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.xxjb);
        // Position 6 reads 信息简报, while the cell with the same xxjb drawable in Func_HyglActivity
        // reads 信息报送.
        map.put("ItemText", "信息简报");
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.zlbs);
        map.put("ItemText", "资料报送");
        listItem.add(map);
        
        //生成适配器的ImageItem <====> 动态数组的元素，两者一一对应
        SimpleAdapter saImageItems = new SimpleAdapter(this,
                                                  listItem,//数据来源 
                                                  R.layout.night_item,//night_item的XML实现
                                                  
                                                  //动态数组与ImageItem对应的子项        
                                                  new String[] {"ItemImage","ItemText"}, 
                                                  
                                                  //ImageItem的XML文件里面的一个ImageView,两个TextView ID
                                                  new int[] {R.id.ItemImage,R.id.ItemText});
        
        //添加并且显示
        gridview.setAdapter(saImageItems);
        //添加消息处理

        gridview.setOnItemClickListener(new ZhbgItemClickListener(this));
        
    }
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
    	// Null if the caller omits uno.
    	userNo = intent.getStringExtra("uno");
        setContentView(R.layout.func_selector);
        // setupGrid needs the content view, so it follows setContentView.
        setupGrid();
    }
}
