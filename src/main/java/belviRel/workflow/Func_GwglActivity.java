/*
 * Shows a four-cell grid of document categories labelled from string resources and passes taps to
 * OfficeMenuClickListener together with this activity. userNo comes from the "uno" extra, read in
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
 * A grid of four document categories, each opening TodoList_ManageActivity.
 */
public class Func_GwglActivity extends Activity{
	ProgressDialog progressDialog = null;
	String userNo;
	
	/**
	 * Positions 0 to 3 carry the xxsw, xxfw, bmsw and qsbg drawables, each paired with the string
	 * resource of the same name. Labels come from getResources().getString, so they follow the
	 * device locale when translated resources exist, unlike the literal labels in the Ggxx and
	 * Zhbg grids.
	 */
	private void setupGrid() {
	    GridView gridview = (GridView) findViewById(R.id.func_selector);
	    //生成动态数组，加入数据
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        // The order of entries here fixes positions 0 to 3 in OfficeMenuClickListener.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.xxsw);
        map.put("ItemText", this.getResources().getString(R.string.xxsw));
        listItem.add(map);        
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.xxfw);
        map.put("ItemText", this.getResources().getString(R.string.xxfw));
        listItem.add(map);        
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.bmsw);
        map.put("ItemText", this.getResources().getString(R.string.bmsw));
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.qsbg);
        map.put("ItemText", this.getResources().getString(R.string.qsbg));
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

        gridview.setOnItemClickListener(new OfficeMenuClickListener(this));
        
	}
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
    	// Null if the caller omits uno.
    	userNo = intent.getStringExtra("uno");
        setContentView(R.layout.func_selector);
        // Must follow setContentView, since setupGrid looks up func_selector with findViewById.
        setupGrid();
    }
}
