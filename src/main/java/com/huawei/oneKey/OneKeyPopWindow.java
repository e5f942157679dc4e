/*
 * Shows, as a popup list, the diagnosis entries gathered by OneKeyUtils. Tapping an entry opens a
 * dialog with its detail, solution and time. start begins collection, attaches the adapter to a
 * snapshot of the list and schedules a first refresh. Each onLogChanged from a collector worker
 * thread posts a message to a main-looper handler. The handler takes a fresh snapshot, refreshes
 * the adapter and shows the window centred on the anchor view. stop halts collection and dismisses
 * the window. After notifyRelease, stop also clears the collected entries. Language 0 selects the
 * Chinese texts and 1 the English ones.
 */
package com.huawei.oneKey;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLog;

import java.util.List;

/**
 * @Description : 显示一键采集数据的PopWindow界面
 */
public class OneKeyPopWindow extends PopupWindow implements
		AdapterView.OnItemClickListener, OneKeyUtils.OnLogChangeListener {

	private static final String TAG = "Haplayer_OneKeyPopWindow";

	private static final int UPDATA_LIST = 0;

	private Context mContext;

	private ListView mListView;

	private boolean mIsRelease =false;

	private List<DiagnoseModel> mList;

	private OneKeyUtils mOneKeyUtils;

	private Handler mHandler;
	
	private View SurfaceView;
	
	private int mLanguageType = -1;
	private static final int CHINA = 0;
	private static final int ENGLISH = 1;

	/**
	 * The window is two thirds of the anchor view's width and height. A 900x600 view gives 900 -
	 * 300 = 600 by 600 - 200 = 400. The anchor must already have been laid out, otherwise its size
	 * reads as 0.
	 */
	public OneKeyPopWindow(Context context, View contentView,ClientBinder mClient,int mId,int language) {
		super(new ListView(context), contentView.getWidth()
				- contentView.getWidth() / 3, contentView.getHeight()
				- contentView.getHeight() / 3);
		DmpLog.i(TAG, "OneKeyPopWindow");
		mLanguageType=language;
		mListView = (ListView) super.getContentView();
		mContext = context;
		SurfaceView = contentView;
		createHandler();
		registeListener();
		// The collector is shared. Each call passes this window's client and id to it, and those
		// replace the values from earlier calls.
		mOneKeyUtils = OneKeyUtils.getInstance(mContext,mClient,mId);
		mOneKeyUtils.setOnLogChangeListener(this);
		setPopupWindowFacade();
	}

	private void createHandler() {
		// Bound to the main looper, so list and window updates run on the UI thread even though
		// onLogChanged arrives from a worker thread.
		mHandler = new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == UPDATA_LIST) {
					// Replacing mList with a new snapshot before notifying the adapter keeps
					// getCount and getView reading the same list, while the collector's own list
					// keeps growing on other threads.
					mList = mOneKeyUtils.getmList();
					if (mList != null) {
						DmpLog.d(TAG,
								"present list size is :" + mList.size());
						updataView();
					}
				}
			}

		};
	}

	private View gerInfoSolutionView(int pos) {
		if (mContext == null) {
			return null;
		}
		// Reads from the current snapshot, so the tapped position matches the row that was drawn.
		DiagnoseModel model = mList.get(pos);
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setAlpha(0.7f);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 5, 5, 5);
		TextView detailText = new TextView(mContext);
		TextView SolutionText = new TextView(mContext);
		TextView tController = new TextView(mContext);
		
		// With any language value other than 0 or 1, detail and solution stay empty and only the
		// time is shown.
		switch (mLanguageType) 
		{
            case CHINA:
            	detailText.setText(model.getDetailInfo());
    			SolutionText.setText(model.getSolution());
                break;
            case ENGLISH:
            	detailText.setText(model.getDetailEnglish());
    			SolutionText.setText(model.getSolutionEnglish());
                
                break; 
		}

		tController.setText(model.getTime());

		detailText.setLayoutParams(params);
		SolutionText.setLayoutParams(params);
		tController.setLayoutParams(params);
		detailText.setTextColor(Color.MAGENTA);
		SolutionText.setTextColor(Color.MAGENTA);
		tController.setTextColor(Color.MAGENTA);
		detailText.setTextSize(15);
		SolutionText.setTextSize(15);
		tController.setTextSize(15);

		layout.addView(detailText);
		layout.addView(SolutionText);
		layout.addView(tController);
		
		return layout;
	}

	private void registeListener() {
		mListView.setOnItemClickListener(this);
	}

	private void setAdapter() {
		DmpLog.i(TAG, "setAdapter()1");
		mList = mOneKeyUtils.getmList();
		mListView.setAdapter(mAdapter);
		DmpLog.i(TAG, "setAdapter()2");
	}

	private void setPopupWindowFacade() {
		// Not focusable and not closed by outside touches, so the view underneath keeps input
		// focus and the list stays up until stop dismisses it.
		setOutsideTouchable(false);
		setAnimationStyle(android.R.style.Animation_Dialog);
		update();
		setTouchable(true);
		setFocusable(false);
	}

	private void show() {
		DmpLog.i(TAG, "show");
		if (SurfaceView != null) {
			showAtLocation(SurfaceView, Gravity.CENTER, 0, 0);
		} else {
			DmpLog.e(TAG, "show() view is null");
		}

	}

	/**
	 * description : listview Item点击相应
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		showDialogInfo(pos);
	}
	

	/**
	 * description : 根据点击Item弹出详细信息对话框
	 * 
	 * @param position
	 */
	private void showDialogInfo(int position) {
		View view = gerInfoSolutionView(position);
		if (view == null) {
			DmpLog.i(TAG, "showDialogInfo() create view failed");
			return;
		}
		new AlertDialog.Builder(mContext).setView(view).show();
	}

	/**
	 * True only for language 0 or 1, the two values that getView and the detail dialog handle.
	 */
	public boolean isSupport()
	{
		boolean bState=false;
		switch(mLanguageType)
		{
			case CHINA:
				bState=true;
				break;
			case ENGLISH:
				bState=true;
				break;
		}
		return bState;
	}
	
	/**
	 * Detaches the listener and drops queued refreshes. The flag makes the next stop also clear
	 * the collected entries.
	 */
	public void notifyRelease() {
		mIsRelease = true;
		mOneKeyUtils.setOnLogChangeListener(null);
		mHandler.removeMessages(UPDATA_LIST);
	}

	@Override
	public void onLogChanged() {
		mHandler.sendEmptyMessage(UPDATA_LIST);

	}

	/**
	 * description : 更新界面
	 */
	public void updataView() {
		DmpLog.i(TAG, "updataView()");
		mAdapter.notifyDataSetChanged();
		mListView.requestLayout();
		// Called on every refresh, so the window first appears when a refresh runs, not when start
		// is called.
		show();
	}

	/**
	 * description : 用于显示信息的Adapter
	 */
	private BaseAdapter mAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			// Relies on start having set mList before the adapter is attached.
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the model. Rows are drawn from mList directly.
			return position;
		}

		/**
		 * description : 设置listview 字体颜色
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			View view = inflater.inflate(android.R.layout.simple_list_item_1,
					null);
			TextView textView = (TextView) view
					.findViewById(android.R.id.text1);
			DiagnoseModel model = mList.get(position);
			String showInfo=null;
			switch (mLanguageType) 
			{
	            case CHINA:
	            	if(!TextUtils.isEmpty(model.getDetailInfo()))
	            	{
	            		showInfo=model.getDetailInfo();
	            	}
	            	else showInfo="no detail info";
	                break;
	            case ENGLISH:
	            	if(!TextUtils.isEmpty(model.getDetailEnglish()))
	            	{
	            		showInfo=model.getDetailEnglish();
	            	}
	            	else showInfo="no detail info";
	                break;
			}

			textView.setText(showInfo);
			// Level 0 is shown in blue, 1 in green, and 2 and 3 in red. Any other value keeps the
			// default text colour.
			switch (model.getLogLevel()) {
			case 0:
				textView.setTextColor(Color.BLUE);
				break;
			case 1:
				textView.setTextColor(Color.GREEN);
				break;
			case 2:
				textView.setTextColor(Color.RED);
				break;
			case 3:
				textView.setTextColor(Color.RED);
				break;
	
			}
			view.setBackgroundColor(Color.WHITE);
			view.setAlpha(0.6f);
			return view;
		};

		@Override
		public long getItemId(int position) {
			return position;
		}
	};

	public void start() {
		DmpLog.i(TAG, "start");
		mOneKeyUtils.start();
		mList = mOneKeyUtils.getmList();
		setAdapter();
    	// This refresh fires about 100 ms after start. It shows the window even when no entry has
    	// arrived yet, because the snapshot is empty but not null.
    	mHandler.sendEmptyMessageDelayed(UPDATA_LIST, 100);

	}

	public void stop() {
		mOneKeyUtils.stop();
		// Dropping a queued refresh keeps it from showing the window again after the dismiss
		// below.
		mHandler.removeMessages(UPDATA_LIST);
		if(mIsRelease)
		{
			 mOneKeyUtils.setOnLogChangeListener(null);
			 mOneKeyUtils.clean();
		}
		dismiss();
	}

}
