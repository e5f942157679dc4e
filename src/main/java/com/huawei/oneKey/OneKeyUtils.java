/*
 * Polls a remote media server for one-key diagnosis records on a background thread and turns each
 * record into a DiagnoseModel. One instance is shared across the process. start launches the loop,
 * which fetches a record about every 10 ms. Each non-empty record is parsed on its own short-lived
 * thread, looked up through SqmLiteHelp, added to a synchronized list and reported to the single
 * listener. Readers get copies of the list from getmList. stop ends the loop, and clean empties
 * the list.
 */
package com.huawei.oneKey;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLog;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.remoteplayer.RemoteParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description : 数据采集集中处理类
 */
public class OneKeyUtils {

	private static OneKeyUtils mOneKeyUtils;

	private static ClientBinder mClient = null;

	private static Context mContext = null;

	private static final String TAG = "Haplayer_OneKeyUtils";

	private SqmLiteHelp sqmLiteHelp;

	/**
	 * Synchronized because entries are added from worker threads while the UI thread copies the
	 * list.
	 */
	private List<DiagnoseModel> mList = Collections.synchronizedList(new ArrayList<DiagnoseModel>());

	public interface OnLogChangeListener 
	{
		public void onLogChanged();
	};

	private OnLogChangeListener mLogListener;

	private volatile boolean mIsRead = false;

	private static int mId = 0;

	private OneKeyUtils() 
	{
		DmpLog.i(TAG, "OneKeyUtils");
		sqmLiteHelp = SqmLiteHelp.getInstance(mContext);
	}

	/**
	 * Context, client and id are static and replaced on every call. The database helper, however,
	 * is built only once, from the context of the first call.
	 */
	public static OneKeyUtils getInstance(Context context,ClientBinder client,int id) 
	{
		DmpLog.i(TAG, "getInstance");
		mContext = context;
		synchronized (OneKeyUtils.class) 
		{
			if (mOneKeyUtils == null) {
				mOneKeyUtils = new OneKeyUtils();
			}
		}
		mClient = client;
		mId = id;
		return mOneKeyUtils;
	}

	/**
	 * description : 增加报错信息 
	 * 
	 * @param logInfo
	 *            : 信息
	 */
	private void addLogInfo(final String logInfo)
	{
		DmpLog.i(TAG, "addLogInfo()1");
		new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				// Records are separated by "|". Field 2 is the lookup key, and the whole array is
				// passed on for the time and placeholder values. A record with fewer than three
				// fields throws inside this worker thread, and no entry is added.
				String[] param = logInfo.split("\\|");
				String detailDescription = param[2];
				DiagnoseModel diagnoseModle = sqmLiteHelp
						.queryDiagnoseFromDatabase(detailDescription, param);
				if (diagnoseModle == null) 
				{
					DmpLog.i(TAG, "diagnoseModle object is null");
					return;
				} else 
				{
					DmpLog.i(TAG, "addLogInfo:" + diagnoseModle.toString());
				}

				mList.add(diagnoseModle);

				if (mLogListener != null) 
				{
					// Runs on this worker thread, so listeners must move any UI work to the main
					// thread.
					mLogListener.onLogChanged();
				}
			}
		}).start();
	}

	public void clean() {
		if (mList != null) {
			mList.clear();
		}

	}

	public List<DiagnoseModel> getmList() {
		// addAll reads the source through its synchronized toArray, so the copy is taken in one
		// locked step and callers may use it without locking.
		ArrayList<DiagnoseModel> tempList = new ArrayList<DiagnoseModel>();
		tempList.addAll(mList);
		return tempList;
	}

	public void setOnLogChangeListener(OnLogChangeListener listener) {
		mLogListener = listener;
	}
	volatile Thread mThread ;
	public void start() 
	{
		// A thread that is already set means polling is running, so repeat calls do nothing.
		if(mThread != null)
		{
			return;
		}
		mIsRead = true;
		 mThread = new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{

				// Comparing against mThread lets stop end this loop by clearing the field, even if
				// start creates a newer thread soon after.
				while (mIsRead && Thread.currentThread() == mThread) 
				{
					try {
						RemoteParameter remoteParameter = mClient
								.getMediaServer().getParameter(mId,
										HAGetParam.ONE_KEY_DATA.getValue());
						DmpLog.i(TAG, "get one key data:" + remoteParameter);
						// A null reply ends this polling thread.
						if (remoteParameter == null)
							return;
						String disData = (String) remoteParameter.getInnerData();
						DmpLog.i(TAG, "data:" + disData);
						if (!TextUtils.isEmpty(disData))
						{
							addLogInfo(disData);
						}
					} catch (RemoteException e) 
					{
						DmpLog.e(TAG, e);
						// a failed remote call retries at once, without the pause below
						continue;
					}
					try 
					{
						java.lang.Thread.sleep(10);
					} catch (InterruptedException e) 
					{
						DmpLog.e(TAG, "Thread sleep 10 ms failed ,because :"
								+ e);
					}
				}
			}
		});
		mThread.start();
	}

	public void stop() {
		// The loop sees the cleared flag and field at its next check and exits. After that, start
		// can create a new thread.
		mIsRead = false;
		mThread = null;
	}
}
