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
 * A grid of four document categories, each opening CommonActivity.
 */
public class Func_GwglActivity extends Activity{
	ProgressDialog progressDialog = null;
	String userNo;
	
	private void setupGrid() {
	    GridView gridview = (GridView) findViewById(R.id.func_selector);
	    //生成动态数组，加入数据
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        // The order of entries here fixes positions 0 to 3 in ItemClickListener.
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

        gridview.setOnItemClickListener(new ItemClickListener());
        
	}
	
	class ItemClickListener implements OnItemClickListener {

		public void onItemClick(AdapterView<?> arg0,// The AdapterView where
				// the click happened
				View arg1,// The view within the AdapterView that was clicked
				int arg2,// The position of the view in the adapter
				long arg3// The row id of the item that was clicked
		) {
			// 打开新的Activity
			Intent intent = new Intent(Func_GwglActivity.this, CommonActivity.class);
			switch (arg2) {
			case 0:
				intent.putExtra("table", "GGXX");
				intent.putExtra("nf", "2008");
				intent.putExtra("ly", "HDOA");
				intent.putExtra("fl", "9");
				// For positions 0 and 1 the screen title is a literal, while the grid label comes
				// from resources. The two are set independently.
				intent.putExtra("title", "学校收文");
				startActivity(intent);
				break;
			case 1:
				intent.putExtra("table", "GGXX");
				intent.putExtra("nf", "2008");
				intent.putExtra("ly", "HDOA");
				intent.putExtra("fl", "10");
				intent.putExtra("title", "学校发文");
				startActivity(intent);
				break;
			case 2:
				Intent intent1 = new Intent(Func_GwglActivity.this, CommonActivity.class);
				intent1.putExtra("table", "GGXX");
				intent1.putExtra("nf", "2008");
				intent1.putExtra("ly", "HDOA");
				// Each category is selected by the table, ly and fl combination. Positions 0 to 3
				// pass fl 9, 10, 11 and 12.
				intent1.putExtra("fl", "11");
				intent1.putExtra("title", getResources().getString(R.string.bmsw));
				startActivity(intent1);
				break;
			case 3:
				Intent intent2 = new Intent(Func_GwglActivity.this, CommonActivity.class);
				intent2.putExtra("table", "GGXX");
				intent2.putExtra("nf", "2008");
				intent2.putExtra("ly", "HDOA");
				intent2.putExtra("fl", "12");
				intent2.putExtra("title", getResources().getString(R.string.qsbg));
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
