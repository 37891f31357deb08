/*
 * Shows a 24-cell grid of office and meeting functions and passes taps to HyglItemClickListener
 * together with this activity. The first eight labels come from string resources and the other
 * sixteen are literals, all shown through the night_item cell layout. userNo is read from the
 * "uno" extra before the grid is built.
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
 * A grid of 24 office functions. Most open TodoList_ManageActivity with a TableName; others open their own
 * activities.
 */
public class Func_HyglActivity extends Activity{
	ProgressDialog progressDialog = null;
	String userNo;
	
	private void setupGrid() {
	    GridView gridview = (GridView) findViewById(R.id.func_selector);
	    //生成动态数组，加入数据
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        // Cells are added in position order, so inserting or removing one shifts every later
        // position that HyglItemClickListener handles.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.ybsy);
        map.put("ItemText", this.getResources().getString(R.string.ybsy));
        listItem.add(map);
        // Position 1 pairs the wdyj drawable with the bgyj string, so renaming one resource does
        // not rename the other.
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.wdyj);
        map.put("ItemText", this.getResources().getString(R.string.bgyj));
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.wdsc);
        map.put("ItemText", this.getResources().getString(R.string.wdsc));
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.xxfw);
        map.put("ItemText", this.getResources().getString(R.string.xxfw));
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.xxsw);
        map.put("ItemText", this.getResources().getString(R.string.xxsw));
        listItem.add(map);
        // Position 5 likewise pairs the bmsw drawable with the bmfw string.
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.bmsw);
        map.put("ItemText", this.getResources().getString(R.string.bmfw));
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.ggtz);
        map.put("ItemText", this.getResources().getString(R.string.ggtz));
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.wcbb);
        map.put("ItemText", this.getResources().getString(R.string.wcbb));
        listItem.add(map);
        // Position 8 has the first literal label and reuses the qsbg drawable.
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.qsbg);
        map.put("ItemText", "校内呈文");
        listItem.add(map);
        
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.hysq);
        map.put("ItemText", "会议申请");
        listItem.add(map);
        
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.hyyt);
        map.put("ItemText", "会议议题");
        listItem.add(map);
        
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.zhyb);
        map.put("ItemText", "每周会议");
        listItem.add(map);
        
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.qthyjy);
        map.put("ItemText","会议纪要");
        listItem.add(map);
        
        // Position 13. Positions 13 to 16 carry the same labels as Func_ZhbgActivity's positions
        // 3, 4, 1 and 7, so a position in one grid does not mean the same cell in the other.
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.gzdb);
        map.put("ItemText", "工作督办");
        listItem.add(map);
        
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.zzgl);
        map.put("ItemText", "章证管理");
        listItem.add(map);
        
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.xfgl);
        map.put("ItemText", "信访管理");
        listItem.add(map);
        
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.zlbs);
        map.put("ItemText", "资料报送");
        listItem.add(map);
        
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.htgl);
        map.put("ItemText", "合同审批");
        listItem.add(map);
        
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.ldyy);
        map.put("ItemText", "汇报预约");
        listItem.add(map);
        
        // Position 19 reuses the xfgl drawable already shown at position 15, so the two cells
        // differ only by label.
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.xfgl);
        map.put("ItemText", "值班管理");
        listItem.add(map);
        
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.xxjb);
        map.put("ItemText", "信息报送");
        listItem.add(map);
        
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.jytz);
        map.put("ItemText", "采购立项");
        listItem.add(map);
        
        // Position 22; the next cell, at position 23, is the last one.
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.xwhyjy);
        map.put("ItemText", "接待审批");
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.dwhyjy);
        map.put("ItemText", "活动场馆");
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

        gridview.setOnItemClickListener(new HyglItemClickListener(this));
        
	}
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userNo is null if the caller omits uno; it is set before setupGrid runs.
        Intent intent = getIntent();
    	userNo = intent.getStringExtra("uno");
        setContentView(R.layout.func_selector);
        // Must follow setContentView, since setupGrid looks up func_selector.
        setupGrid();
    }
}
