/*
 * Shows two swipeable pages: the printers and print servers listed by the ERP server, and the live
 * job queues read straight from each print server over HTTP. Server calls go through
 * mBaseFragmentActivity.request. The reply comes back to onUploadFinish, which picks the parser
 * from mHttpType, so every request sets mHttpType first. httpPrint fills mListPrint and
 * mListPrintServer, and DownPrintQueueTask later reads a copy of the server list to build the
 * queue page. Reboot, shutdown and clear-config commands go to a box through ShutdownTask, whose
 * XML reply decides the follow-up: a one-minute wait, a prompt, or a server-side delete.
 */
package com.jalreria.erp.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.adapter.PrintAdapter;
import com.jalreria.erp.custom.adapter.PrintQueueAdapter;
import com.jalreria.erp.custom.view.MyAlertListViewDialog;
import com.jalreria.erp.custom.view.MyProgressDialog3;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PrintQueueJobVO;
import com.jalreria.erp.vo.PrintQueueVO;
import com.jalreria.erp.vo.PrintServerVO;
import com.jalreria.erp.vo.PrintVO;
import com.jalreria.erp.vo.ResponsePrintVO;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * The printer and queue adapters call back into this fragment for every row action, such as
 * choosing a default printer, deleting jobs, or binding, rebooting, shutting down and deleting a
 * server.
 */
public class PrintInfoFragment extends BasePrintFragment implements PrintAdapter.IPrintAdapterListener,PrintQueueAdapter.IPrintQueueAdapterListener{

	/**
	 * Both pages are inflated from the same layout, so each page is looked up by its own root view
	 * to find its list with id list.
	 */
	private View mViewPrintInfo,mViewPrintQueue;
	private MyNormalPagerAdapter mPageAdapter;
	private ViewPager mViewPager;
	private MyTypefaceTextView tabPrintInfo ,tabPrintQueue;
	
	private TextView mBtnTopOther;
	private ListView mListView,mListViewQueue;
	
	private MyProgressDialog3 mProgressDialog;
	/**
	 * Shared with PrintAdapter and only changed in place (clear/addAll), so the adapter sees new
	 * rows after notifyDataSetChanged.
	 */
	private ArrayList<PrintVO> mListPrint = new ArrayList<>();
	/**
	 * Also used as the lock object; httpPrint, onPrintCheck and DownPrintQueueTask all synchronize
	 * on this instance before touching it.
	 */
	private ArrayList<PrintServerVO> mListPrintServer = new ArrayList<>();
	private PrintAdapter mAdapter ;
	/**
	 * Backs the queue page. It is replaced in one step in onPostExecute, on the UI thread.
	 */
	private ArrayList<PrintQueueVO> mListDataQueue = new ArrayList<>();
	/**
	 * Scratch list that parseXMLQueue appends to while a queue download runs on the worker thread.
	 */
	private ArrayList<PrintQueueVO> mLoadingQueue = new ArrayList<>();
	private PrintQueueAdapter mQueueAdapter;
	
	private Button mBtnSave;
	private MyAlertListViewDialog mSetDialog;
	private static final int HTTP_PRINT_LIST = 1;
	private static final int HTTP_PRINT_DELETE = 2;
	private static final int HTTP_PRINT_BIND = 3;
	/**
	 * Holds which server request is in flight. onUploadFinish has no other way to tell a list
	 * reply from a delete or bind reply.
	 */
	private int mHttpType;
	/**
	 * Set when the delete dialog for a server opens, and read later by ShutdownTask's TYPE_DELETE
	 * follow-up to build the server-side delete path.
	 */
	private PrintServerVO mDeleteVO = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The view is inflated and wired only once, so a recreated fragment view reuses the same
		// lists and adapters.
		if(mView == null){
			mView=inflater.inflate(R.layout.fragment_print_main, container,false);
			initViews();
		}
		
		super.onCreateView(inflater, container, savedInstanceState);

		return mView;
	}

	private void initViews(){
		// The top button belongs to the activity and is shared between fragments, which is why
		// onResume sets it up and onPause hides it again.
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		
		mViewPager = (ViewPager) mView.findViewById(R.id.viewPager);
		mViewPrintInfo = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_print_info, null);
		mViewPrintQueue = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_print_info, null);
		ArrayList<View> viewList = new ArrayList<View>();
		ArrayList<String> titleList = new ArrayList<String>();
		viewList.add(mViewPrintInfo);
		viewList.add(mViewPrintQueue);
		// The title list stays empty because the tab captions are separate text views handled by
		// initTextView.
		mPageAdapter = new MyNormalPagerAdapter(viewList, titleList);
		mViewPager.setAdapter(mPageAdapter);
		// Selecting page 1 also starts a queue download, so the queue page is refreshed each time
		// it is shown.
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		mListView = (ListView) mViewPrintInfo.findViewById(R.id.list);
		mAdapter = new PrintAdapter(mBaseFragmentActivity, mListPrint,this,mListPrintServer,true);
		mListView.setAdapter(mAdapter);

		mListViewQueue = (ListView) mViewPrintQueue.findViewById(R.id.list);
		mQueueAdapter = new PrintQueueAdapter(mBaseFragmentActivity, mListDataQueue,this);
		mListViewQueue.setAdapter(mQueueAdapter);
		
		// Used only by RepeatTask while a rebooting box comes back. It cannot be cancelled, so the
		// user waits out the full minute.
		mProgressDialog = new MyProgressDialog3(mBaseFragmentActivity);
		mProgressDialog.setMessage("请等待加密盒设备重启,该过程大约持续1分钟...");
		mProgressDialog.setCancelable(false);
		// Needs mView already inflated, because the tab views are looked up inside it.
		initTextView();
		mSetDialog = new MyAlertListViewDialog(mBaseFragmentActivity, false);
		// Three options keyed "1", "2" and "3". The click handler below routes on these keys.
		ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>(); 
		BaseSpinnerVO vo1 = new BaseSpinnerVO();
		vo1.setKey("1");
		vo1.setName("3G/4G打印配置[手机必须开启WIFI和移动网络]");
		
		BaseSpinnerVO vo2 = new BaseSpinnerVO();
		vo2.setKey("2");
		vo2.setName("WIFI打印配置");
		
		BaseSpinnerVO vo3 = new BaseSpinnerVO();
		vo3.setKey("3");
		vo3.setName("加密盒配置");
		
		list.add(vo1);
		list.add(vo2);
		list.add(vo3);
		mSetDialog.setTitle("请选择打印配置方案");
		mSetDialog.setListData(list);
		// The single button is labelled as cancel and only dismisses the dialog.
		mSetDialog.setConfrimButtonText("取消");
		mSetDialog.setConfrimButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mSetDialog.cancel();
			}
		});
		
		mSetDialog.setListViewListener(new MyAlertListViewDialog.IMyAlertListViewListener() {
			@Override
			public void onMyAlertListViewClick(BaseSpinnerVO spinnerVO) {
				String key = spinnerVO.getKey();
				mSetDialog.cancel();
				// Key "1" opens startNewFragment(904), key "3" opens 1416, and every other key
				// opens 598. That includes "2", and also a null or empty key, since
				// "3".equals(null) is false.
				if(!TextUtils.isEmpty(key) && key.equals("1")){
					startNewFragment(904);
				}else if("3".equals(key)){
					//加密盒配置
					startNewFragment(1416);
				}else{
					//WIFI打印配置
					startNewFragment(598);
				}
			}
		});
	}

	/**
	 * Builds one PrintQueueVO per PQueue element and one PrintQueueJobVO per PJob element,
	 * appending finished queues to mLoadingQueue. Tags arriving outside their parent are ignored
	 * by the null checks. "Name" (capital) belongs to a queue and "name" (lower case) belongs to a
	 * job, so the comparison must stay case sensitive.
	 */
	private void parseXMLQueue(InputStream xml,String ip) throws Exception {
		// 实例化一个xml解析器
		XmlPullParser parser = Xml.newPullParser();
		// 设置xml文件的编码格式
		parser.setInput(xml, "UTF-8");

		// Walks the pull events one at a time. Each branch that calls nextText leaves the parser
		// on that element's END_TAG, so the END_TAG case below sees only PJob and PQueue closings.
		int eventType = parser.getEventType();
		PrintQueueVO vo = null;
		PrintQueueJobVO vo2 = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();
				if ("PQueue".equals(tagName)) {
					vo = new PrintQueueVO();
					vo.setIp(ip);
				} else if ("Name".equals(tagName)) {
					if(vo != null){
						vo.setName(new String(parser.nextText()));
					}
				} else if ("Count".equals(tagName)) {
					if(vo != null){
						vo.setCount(new String(parser.nextText()));
					}
				} else if ("PJob".equals(tagName)) {
					vo2 = new PrintQueueJobVO();
				} else if ("ID".equals(tagName)) {
					if(vo2 != null){
						vo2.setId(new String(parser.nextText()));
					}
				} else if ("name".equals(tagName)) {
					if(vo2 != null){
						vo2.setName(new String(parser.nextText()));
					}
				} else if ("pagers".equals(tagName)) {
					if(vo2 != null){
						vo2.setPager(new String(parser.nextText()));
					}
				} else if ("status".equals(tagName)) {
					if(vo2 != null){
						vo2.setStatus(new String(parser.nextText()));
					}
				} 
				
				break;
			// 事件类型是标签的结束位置
			case XmlPullParser.END_TAG:
				String tagName2 = parser.getName();
				// A job joins its queue only when its PJob closes. A job with no open queue is
				// dropped, and vo2 is reset so later job tags are ignored until the next PJob.
				if ("PJob".equals(tagName2)) {
					if(vo != null && vo2 != null){
						vo.getList().add(vo2);
					}
					vo2 = null;
				} else if ("PQueue".equals(tagName2)) {
					// A queue is published only at its closing tag. If the stream fails partway,
					// queues already closed stay in mLoadingQueue, and the half-read one is lost.
					if (vo != null) {
						mLoadingQueue.add(vo);
					}
					vo = null;
				} 
				
				break;
			}
			// 获取当前事件类型
			eventType = parser.next();
		}
	}

	
	@Override
	public void onResume(){
		super.onResume();
		
		// The configure button appears only when hasAuthorize passes. Otherwise it keeps whatever
		// state onPause last left it in.
		if(mCacheStaticUtil.hasAuthorize(418)){
			if(mBtnTopOther != null){
				mBtnTopOther.setText("配置");
				mBtnTopOther.setVisibility(View.VISIBLE);
				mBtnTopOther.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mSetDialog.show();
					}
				});
			}
		}
		
		// Every resume reloads the printer list. mHttpType is set first so the reply is routed to
		// httpPrint.
		mHttpType = HTTP_PRINT_LIST;
		mBaseFragmentActivity.request("", UrlType.PRINT_INFO,"...");

	}
	

	@Override
	public void onPause(){
		super.onPause();
		
	
		// Clears the shared top button so the next fragment does not inherit this screen's label
		// and click handler.
		if(mBtnTopOther != null){
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected int getAction() {
		return 597;
	}

	@Override
	protected String getName() {
		return "打印机信息";
	}

	/**
	 * Tab 0 and tab 1 map to ViewPager pages 0 and 1.
	 */
	private void initTextView(){
    	tabPrintInfo = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
    	tabPrintQueue = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);
        tabPrintInfo.setOnClickListener(new MyOnClickListener(0));
        tabPrintQueue.setOnClickListener(new MyOnClickListener(1));
    }
	
	public class MyOnClickListener implements View.OnClickListener {
	    private int index = 0;
	    public MyOnClickListener(int i) {
	        index = i;
	    }
	    public void onClick(View v) {
	    	// Only moves the pager. Styling and any queue refresh happen in onPageSelected, which
	    	// the pager calls when the page changes.
	    	mViewPager.setCurrentItem(index);
	    }
	};
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

	    public void onPageSelected(int arg0) {

	    	// Page 0 highlights the printer tab. Page 1 highlights the queue tab and starts a new
	    	// DownPrintQueueTask, so switching back and forth downloads the queues again each
	    	// time.
	    	if(0 == arg0){
	    		tabPrintInfo.setTextColor(getResources().getColor(R.color.date_button_bg));
	    		tabPrintInfo.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
	    		tabPrintQueue.setTextColor(getResources().getColor(R.color.black));
	    		tabPrintQueue.setBackgroundDrawable(null);
	    	}else if (1 == arg0){
	    		tabPrintQueue.setTextColor(getResources().getColor(R.color.date_button_bg));
	    		tabPrintQueue.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
	    		tabPrintInfo.setTextColor(getResources().getColor(R.color.black));
	    		tabPrintInfo.setBackgroundDrawable(null);

	    		//刷新
	    		DownPrintQueueTask task = new DownPrintQueueTask();
	    		task.execute();
	    	}

	    }

	    public void onPageScrolled(int arg0, float arg1, int arg2) {
	    }

	    public void onPageScrollStateChanged(int arg0) {
	    
	    }
	}
	
	/**
	 * Queries every known print server for its queues in the background, then swaps the result
	 * into mListDataQueue on the UI thread.
	 */
	private class DownPrintQueueTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Snapshot handed from doInBackground to onPostExecute, so the adapter's list is never
		 * changed off the UI thread.
		 */
		private ArrayList<PrintQueueVO> mResult = new ArrayList<>();

		public DownPrintQueueTask() {
			super();
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mPromptUtil.showProgressDialog(mBaseFragmentActivity, "打印队列信息下载中...");
		}


		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			mPromptUtil.closeProgressDialog();
			
			// Cleared and refilled rather than replaced, because mQueueAdapter holds this exact
			// list.
			mListDataQueue.clear();
			mListDataQueue.addAll(mResult);
			mQueueAdapter.notifyDataSetChanged();
		}


		@Override
		protected Void doInBackground(Void... params) {
			
			// Runs on the worker thread; the loading list is cleared here and refilled by
			// parseXMLQueue, and mListDataQueue is replaced only in onPostExecute.
			mLoadingQueue.clear();
			
			// The server list is copied under its lock, so httpPrint is not blocked while each
			// box is queried.
			ArrayList<PrintServerVO> servers;
			synchronized (mListPrintServer) {
				servers = new ArrayList<>(mListPrintServer);
			}
			try {
				for(PrintServerVO vo : servers){
					// One GET per print server; each reply is parsed straight into
					// mLoadingQueue, tagged with that server's IP so later deletes can reach
					// the same box.
					down("http://"+vo.getIp()+":"+SpCacheUtils.getPrintPort()+"/API.asmx/PrinteQueues", vo.getIp());
				}
			} catch (ConcurrentModificationException e) {
			}
			// Copies the scratch list, so the result does not change if another download clears
			// mLoadingQueue afterwards.
			mResult = new ArrayList<>(mLoadingQueue);
			
			return null;
		}
		

		/**
		 * Any error (bad URL, no connection, timeout, malformed XML) is caught here. That server
		 * then contributes only the queues parsed before the failure, and the loop moves on to the
		 * next server.
		 */
		private void down(String path,String ip) {
			try {
				// Spaces are percent-encoded, because URL does not encode them and they can come
				// from the stored IP or port.
				path = path.replaceAll(" ", "%20");
				URL url = new URL(path);
				
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				// Reads time out after 30 * 1000 = 30000 ms.
				conn.setReadTimeout(30 * 1000);
				conn.setRequestMethod("GET");
				
				//获取流
				InputStream inputStream = conn.getInputStream();
				parseXMLQueue(inputStream,ip);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Sends a remove-job command to one box and then always reloads the queues, whatever the
	 * outcome.
	 */
	private class DeleteQueueTask extends AsyncTask<Void, Void, Void>{

		private String ip;
		private String jobId;
		public DeleteQueueTask(String ip,String jobId){
			super();
			this.ip = ip;
			this.jobId = jobId;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			mPromptUtil.closeProgressDialog();
			
			// The refresh runs even when the delete failed, so the page shows what the box
			// actually holds afterwards.
			DownPrintQueueTask task = new DownPrintQueueTask();
			task.execute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			// onPrintDelete(PrintQueueVO) passes "-1" as jobId, together with its prompt about
			// removing all of that printer's jobs. The job variant passes the job's own id.
			delete("http://"+ip+":"+SpCacheUtils.getPrintPort()+"/API.asmx/RemovePrintJob?jobId="+jobId);
			
			return null;
		}
		
		
		
		

		private void delete(String path) {
			try {
				path = path.replaceAll(" ", "%20");
				URL url = new URL(path);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setReadTimeout(30 * 1000);
				conn.setRequestMethod("GET");

				// Opening the input stream is what sends the request. The body is never read, and
				// the delete is not checked for success.
				conn.getInputStream();
			} catch (Exception e) {
			}
		}
		
	}

	@Override
	public void onUploadFinish(String json) {
		
		// Relies on mHttpType having been set just before the matching request. Unknown values are
		// ignored.
		switch (mHttpType) {
		case HTTP_PRINT_LIST:
			httpPrint(json);
			break;
		case HTTP_PRINT_DELETE:
			httpDeletePrint(json);
			break;
		case HTTP_PRINT_BIND:
			httpPrintBind(json);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles the bind reply. On success it reloads the printer list. On failure it shows the
	 * server's msg, or a default text when msg is empty.
	 */
	private void httpPrintBind(String json){
		Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
		HashMap<String, Object> map = JsonUtils.fromJson(json, type);
		// The reply must carry a boolean state, because the cast and unboxing assume it is
		// present.
		boolean result = (Boolean) map.get("state");
		if (result) {
			//刷新
			mHttpType = HTTP_PRINT_LIST;
			mBaseFragmentActivity.request("", UrlType.PRINT_INFO,"...");
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "绑定打印配置信息失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	/**
	 * Same reply shape as bind. A successful server-side delete reloads the printer list so the
	 * removed server disappears.
	 */
	private void httpDeletePrint(String json){
		
		Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
		HashMap<String, Object> map = JsonUtils.fromJson(json, type);
		
		boolean result = (Boolean) map.get("state");
		if (result) {
			//刷新
			mHttpType = HTTP_PRINT_LIST;
			mBaseFragmentActivity.request("", UrlType.PRINT_INFO,"...");
		} else {
			String msg = (String) map.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "删除打印配置信息失败";
			}
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}

	@Override
	public void httpPrint(String json) {
		mListPrint.clear();
		synchronized (mListPrintServer) {
			mListPrintServer.clear();
		}
		
		ResponsePrintVO vo = JsonUtils.fromJson(json, ResponsePrintVO.class);
		// When the reply or its printer list is missing, both lists stay cleared. The adapter is
		// still notified below, so the page shows empty.
		if (vo == null || vo.getPrinters() == null) {
			
		} else {
			mListPrint.addAll(vo.getPrinters());
			if(vo.getServers() != null){
				synchronized (mListPrintServer) {
					mListPrintServer.addAll(vo.getServers());
				}
			}
			//标识默认
			PrintVO vo1 = SpCacheUtils.getPrint();
			if(vo1 != null ){
				for(PrintVO vo2 : mListPrint){
					try {
						// A row with a null id or name throws here. The exception is swallowed, so
						// that row simply never matches.
						if (vo1.getId().equals(vo2.getId()) && vo1.getName().equals(vo2.getName())) {
							vo2.setChoose(true);
							
							synchronized (mListPrintServer) {
								for (PrintServerVO serverVO : mListPrintServer) {
									try {
										if (vo2.getServer_id().equals(serverVO.getId())) {
											
											//设置IP地址给默认打印机
											SpCacheUtils.setPrint(vo2);
											SpCacheUtils.setPrintServer(serverVO);
											break;
										}
									} catch (Exception e) {
									}
								}
							}
							
							// Stops at the first matching printer, so at most one row is marked
							// chosen.
							break;
						}
					} catch (Exception e) {
					}
				}
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPrintCheck(final PrintVO vo) {
		String tips = "";
		if(vo.isChoose()){
			tips = "是否取消设为默认打印机";
		}else{
			tips = "是否设为默认打印机";
		}
		
		mPromptUtil.showDialog(mBaseFragmentActivity, tips, new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				boolean choose = false;
				// Unchecking affects only this row. Checking first clears every row, so at most
				// one printer is chosen afterwards.
				if(vo.isChoose()){
					vo.setChoose(false);
				}else{
					//清空所有选中状态
					for(PrintVO vo:mListPrint){
						vo.setChoose(false);
					}
					vo.setChoose(true);
				}
				mAdapter.notifyDataSetChanged();
				
				// Set when a server with the chosen printer's server_id is found, even if writing
				// the cache then throws.
				boolean server = false;
				
				// 只处理第一个选中的打印机
				for(PrintVO vo : mListPrint){
					if (vo.isChoose()) {
						choose = true;
						synchronized (mListPrintServer) {
							for (PrintServerVO serverVO : mListPrintServer) {
								try {
									if (vo.getServer_id().equals(serverVO.getId())) {
										
										//设置IP地址给默认打印机
										try {
											SpCacheUtils.setPrint(vo);
											SpCacheUtils.setPrintServer(serverVO);
											server = true;
											mPromptUtil.closeDialog();
											break;
										} catch (Exception e) {
											server = true;
										}
									}
								} catch (Exception e) {
								}
							}
						}
						break;
					}
				}
				// Also closes the dialog on paths where the loop did not close it.
				mPromptUtil.closeDialog();
				// With nothing chosen, the cache is emptied. A chosen printer whose server_id
				// matches no listed server also empties the cache and warns the user. For example,
				// server_id "5" with no server whose id is "5" gives choose=true, server=false.
				if (!choose) {
					SpCacheUtils.setPrint(null);
					SpCacheUtils.setPrintServer(null);
				}
				if (choose && !server) {
					SpCacheUtils.setPrint(null);
					SpCacheUtils.setPrintServer(null);
					mPromptUtil.showPrompts(mBaseFragmentActivity, "未能获取到加密盒");
				}
				
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mPromptUtil.closeDialog();
			}
		});
	}

	@Override
	public void onPrintDelete(final PrintQueueVO vo) {
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该打印机所有任务", new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				mPromptUtil.closeDialog();
				
				DeleteQueueTask task = new DeleteQueueTask(vo.getIp(),"-1");
				task.execute();
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mPromptUtil.closeDialog();
			}
		});
	}

	
	@Override
	public void onPrintDelete(final PrintQueueJobVO vo,final String ip) {
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否要删除该打印任务", new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mPromptUtil.closeDialog();
				DeleteQueueTask task = new DeleteQueueTask(ip,vo.getId());
				task.execute();
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mPromptUtil.closeDialog();
			}
		});
	}

	@Override
	public void onPrintReboot(final PrintServerVO vo) {
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否要重启加密盒", new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mPromptUtil.closeDialog();
				String path = "http://"+vo.getIp()+":"+SpCacheUtils.getPrintPort()+"/api.asmx/Reboot";
				
				ShutdownTask task = new ShutdownTask(path, ShutdownTask.TYPE_REBOOT);
				task.execute();
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mPromptUtil.closeDialog();
			}
		});
	}

	@Override
	public void onPrintShutdown(final PrintServerVO vo) {
		
		mPromptUtil.showDialog(mBaseFragmentActivity, "确认要关闭加密盒(一旦关闭加密盒,打印将无法进行,必须手动开启加密盒)", new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mPromptUtil.closeDialog();
				String path = "http://"+vo.getIp()+":"+SpCacheUtils.getPrintPort()+"/api.asmx/Shutdown";
				
				ShutdownTask task = new ShutdownTask(path, ShutdownTask.TYPE_CLOSE);
				task.execute();
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mPromptUtil.closeDialog();
			}
		});
	}

	@Override
	public void onPrintBind(final PrintServerVO vo) {
		mPromptUtil.showDialog(mBaseFragmentActivity, "是否绑定该打印配置？", "是", "否", new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mPromptUtil.closeDialog();
				mHttpType = HTTP_PRINT_BIND;
				HashMap<String, String> param = new HashMap<>();
				param.put("device_id", vo.getId());
				mBaseFragmentActivity.request(param, UrlType.PRINT_SET2_BIND,"...");
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mPromptUtil.closeDialog();
			}
		});
	}

	
	@Override
	public void onPrintDelete(final PrintServerVO vo) {
		mDeleteVO = vo;

		mPromptUtil.showDialog(mBaseFragmentActivity, "确认要删除打印配置信息",  new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mPromptUtil.closeDialog();
				String path = "http://"+vo.getIp()+":"+SpCacheUtils.getPrintPort()+"/api.asmx/ClearConfig";
				
				ShutdownTask task = new ShutdownTask(path,ShutdownTask.TYPE_DELETE);
				task.execute();
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mPromptUtil.closeDialog();
			}
		});
	}
	
	
	/**
	 * Returns null unless a Result element appears. state and message are read only after Result
	 * has been seen.
	 */
	private SetWlanResponseVO parseXML2(InputStream xml) throws Exception {
		// 实例化一个xml解析器
		XmlPullParser parser = Xml.newPullParser();
		// 设置xml文件的编码格式
		parser.setInput(xml, "UTF-8");

		int eventType = parser.getEventType();
		SetWlanResponseVO vo = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();
				if ("Result".equals(tagName)) {
					vo = new SetWlanResponseVO();
				} 
				if(vo != null){
					if ("state".equals(tagName)) {
						// Boolean(String) is true only for "true" in any letter case. For example,
						// "True" gives true, while "1" or an empty text gives false.
						vo.setState(new Boolean(parser.nextText()));
					} 
					if ("message".equals(tagName)) {
						vo.setMessage(new String(parser.nextText()));
					} 
				}
				break;
			// 事件类型是标签的结束位置
			case XmlPullParser.END_TAG:
				String tagName2 = parser.getName();
				if ("Result".equals(tagName2)) {
				}

				break;
			}
			// 获取当前事件类型
			eventType = parser.next();
		}
		return vo;
	}
	
	/**
	 * Holds the state and message that parseXML2 reads from a box's command reply.
	 */
	private class SetWlanResponseVO{
		private boolean state;

		private String message;
		
		public SetWlanResponseVO(){
			
		}
		
		public boolean isState() {
			return state;
		}

		public void setState(boolean state) {
			this.state = state;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
		
		
	}
	
	
	/**
	 * Shows the blocking dialog for a fixed minute after a reboot command succeeds, then cancels
	 * it. It does not check whether the box is back.
	 */
	private class RepeatTask extends AsyncTask<Void, Void, Void>{
		public RepeatTask(){
			super();
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// Skips showing the dialog when the activity is already finishing. Any error from show
			// is caught, so the wait still runs.
			if(!mBaseFragmentActivity.isFinishing()){
				try {
					mProgressDialog.show();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			try {
				mProgressDialog.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			// 等待加密盒重启
			try {
				// 1000 * 60 = 60000 ms. An interrupt ends the wait early, and onPostExecute still
				// cancels the dialog.
				Thread.sleep(1000 * 60);
			} catch (Exception e) {
			}
						
			return null;
		}
		
	}
	

	
	
	/**
	 * Sends one GET command to a box and parses its XML reply. mType selects the follow-up for
	 * success and for failure.
	 */
	private class ShutdownTask extends AsyncTask<Void, Void, Void>{
		private String mPath;
		public static final int TYPE_REBOOT = 1;
		public static final int TYPE_CLOSE = 2;
		public static final int TYPE_DELETE = 3;
		private int mType;
		/**
		 * Stays null when the request or parsing fails, which sends onPostExecute to the failure
		 * branch.
		 */
		private SetWlanResponseVO vo;
		public ShutdownTask(String path,int type){
			super();
			mPath = path;
			mType = type;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
			
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			try {
				mPath = mPath.replaceAll(" ", "%20");
				URL url = new URL(mPath);
				LogUtil.printGlobalLog("printurl = "+mPath);
				
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setReadTimeout(30 * 1000);
				conn.setRequestMethod("GET");
				
				//获取流
				InputStream inputStream = conn.getInputStream();
				vo = parseXML2(inputStream);
			} catch (Exception e) {
				LogUtil.printGlobalLog("关闭错误 = "+e.toString());
			}
			
			
			return null;
		}
		

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			mPromptUtil.closeProgressDialog();
			
			// Success needs both a parsed Result and a true state. A reply without state counts as
			// failure.
			if(vo != null && vo.isState()){
				if(mType == TYPE_REBOOT){
					//repeat 
					RepeatTask task = new RepeatTask();
					task.execute();
				}else if(mType == TYPE_CLOSE){
					mPromptUtil.showPrompts(mBaseFragmentActivity, vo.getMessage());
				}else if(mType == TYPE_DELETE){
					//删除加密盒请求
					if (mDeleteVO != null) {
						mHttpType = HTTP_PRINT_DELETE;
						StringBuffer sb = new StringBuffer();
						// The extra path argument is the separator followed by the id. On Android
						// the separator is "/", so id "12" gives "/12".
						sb.append(File.separator);
						sb.append(mDeleteVO.getId());
						// 清空加密盒
						mBaseFragmentActivity.request("", UrlType.PRINT_SET2_DELETE, "...", sb);
					}
				}
				
			}else{
				if(mType == TYPE_REBOOT){
					mPromptUtil.showPrompts(mBaseFragmentActivity, "发送重启指令失败");
				}else if(mType == TYPE_CLOSE){
					mPromptUtil.showPrompts(mBaseFragmentActivity, "发送关闭指令失败");
				}else if(mType == TYPE_DELETE){
					// If the box did not confirm, the user may still force the server-side delete,
					// skipping the box.
					mPromptUtil.showDialog(mBaseFragmentActivity, "发送删除指令失败,是否强制删除", new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							mPromptUtil.closeDialog();
							//删除加密盒请求
							mHttpType = HTTP_PRINT_DELETE;
							StringBuffer sb = new StringBuffer();
							sb.append(File.separator);
							sb.append(mDeleteVO.getId());
							// 清空加密盒
							mBaseFragmentActivity.request("", UrlType.PRINT_SET2_DELETE, "...", sb);
						}
					}, new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							mPromptUtil.closeDialog();
						}
					});
				}
			}
			
		}
	
	}


}
