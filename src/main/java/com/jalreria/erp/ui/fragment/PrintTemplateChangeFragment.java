/*
 * Lets the user adjust a print template that is described in XML. The screen loads the template
 * from the server and draws its objects on a scaled canvas. The user can then move the selected
 * object, change its text size or bold style, or resize the paper, and finally save the template
 * or go on to printing. onCreateView sends the load request and onUploadFinish routes the reply by
 * mHttpType; httpEdit decodes the reply, readXml parses it into pages, data bands and objects, and
 * calData picks Page1 and renders a bitmap for each object. Each text, picture, sub-report and
 * barcode position is kept as a cell on a 20-row by 10-column grid over the page, plus an offset
 * inside that cell. onSave turns these back into file units by dividing by SCAN_RADIO, so
 * SCAN_RADIO and DENSITY must be set before any XML is parsed.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MyPrintTemplateChangeView;
import com.jalreria.erp.net.HttpUtil;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.MyPrintTemplateChangeTableCellVO;
import com.jalreria.erp.vo.MyPrintTemplateDataBandVO;
import com.jalreria.erp.vo.MyPrintTemplateObjectVO;
import com.jalreria.erp.vo.MyPrintTemplateReportPageVO;
import com.jalreria.erp.vo.PrintTemplatePaperVO;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Fields and helpers not declared here, such as mView, mHttpType, mPromptUtil, mSoundUtils,
 * mPrintTplId and the request and print methods, come from the superclass chain.
 */
public class PrintTemplateChangeFragment extends BasePrintFragment{

	/**
	 * Control area from the layout, handed to the template view together with every background
	 * bitmap it receives.
	 */
	private View viewControl;
	private Button mSmall,mBig,mBold;
	private ImageButton mBtnLeft,mBtnRight,mBtnUp,mBtnDown;

	private ImageButton mBtnPrint;
	private TextView mBtnTopOther;
	private TextView mBtnTopOther2;
	
	private MyPrintTemplateChangeView mMyPrintTemplateChangeView;					// 自定义动画View
	/**
	 * The page named Page1 chosen by calData; it stays null until a reply with at least one data
	 * band is parsed, and canMove, changeBg and onSave all check it first.
	 */
	private MyPrintTemplateReportPageVO mReportPageVO = null;								// 原始数据对象
	/**
	 * Page canvas size in pixels, taken from the parsed page size (already scaled by SCAN_RADIO)
	 * and replaced by changeBg; calObjectPos divides these into the grid cells.
	 */
	private int mBitmapWidth = 0;														// 动画View宽和高
	private int mBitmapHeight = 0;
	/**
	 * Set by the print dialog's confirm button and cleared by the save button; after a successful
	 * save, httpSave reads it to decide between printing and closing.
	 */
	private boolean mIsPrint = false;
	/**
	 * Id of an existing template from the arguments; when non-empty the template is loaded and
	 * updated by this id, otherwise the screen works from the paper object mPaperVO.
	 */
	private String mEditId = "",mName = "";
	/**
	 * Request types stored in mHttpType so that onUploadFinish knows which request a reply
	 * answers; HTTP_UPDATE and HTTP_SAVE both end in httpSave.
	 */
	private final static int HTTP_EDIT = 1;
	
	/**
	 * Font step in points, passed as +1 or -1 to changeFont by the enlarge and shrink buttons; it
	 * shares the value 1 with HTTP_EDIT but is not a request type.
	 */
	private final static int TEXT_SIZE = 1;
	private final static int HTTP_UPDATE = 2;
	private final static int HTTP_SAVE = 3;
	
	/**
	 * Template id handed to the print screen: the edit id when present, otherwise the paper id.
	 */
	private String tpl_id = "";
	/**
	 * Selects barcode or bill parameters in generalQualityPram, and makes the print button save at
	 * once instead of asking about printing.
	 */
	private boolean mIsBarcode = false;
	
	/**
	 * Paper object from the arguments; when non-null, both save paths create a new template from
	 * it instead of updating mEditId.
	 */
	private PrintTemplatePaperVO mPaperVO = null;
	
	/**
	 * Display density from the resources, used to convert between the values typed in the paper
	 * window and pixels; TEXTDENSITY is the scaled density applied to text sizes in
	 * generTextPicture.
	 */
	private float DENSITY;		// 缩放比例原始尺寸
	private float TEXTDENSITY;
	
	/**
	 * Static, so all instances share one value; onCreateView resets it to 1 and multiplies it by
	 * DENSITY, which gives 2.0 on a density-2 screen, and every length read from the XML is
	 * multiplied by it.
	 */
	private static float SCAN_RADIO = 1f;			// 缩放比例
	/**
	 * Multiplies the parsed point size into sourceSize in calObjectFontAndColor; being private,
	 * only this class could assign it, and it never does, so it stays 1.
	 */
	private static float TEXT_RADIO = 1f;			// 打印字体缩放比例
	/**
	 * Pixel offset applied per move step; it is never reassigned, so each step shifts the object
	 * by 1 px at the view's current level.
	 */
	private static float MOVE_DIS = 1f;			// 每次移动的距离
	/**
	 * These direction codes double as the Message.what values that mHandler switches on.
	 */
	private final static int MOVE_DIR_LEFT = 0;			// 左移
	private final static int MOVE_DIR_RIGHT = 1;		// 右移
	private final static int MOVE_DIR_UP = 2;			// 上移
	private final static int MOVE_DIR_DOWN = 3;			// 下移
	/**
	 * Set by readXml from a PictureObject's ImageLocation; when empty the page gets a plain white
	 * bitmap, otherwise the image is downloaded by DownBackgroundTask.
	 */
	private String mBackgroundUrl = "";					// 背景图片url
	
	
	
	/**
	 * Every report page parsed so far, including the pages that sub-reports refer to by name;
	 * readXml appends to this list rather than replacing it.
	 */
	private ArrayList<MyPrintTemplateReportPageVO> mListReportPage = new ArrayList<MyPrintTemplateReportPageVO>();
	
	/**
	 * Lower bounds for the paper size in changeBg: from the arguments when editing, or derived
	 * from the parsed page in calData when creating.
	 */
	private int mSourceWidth = 0;											// 背景图片原始宽高
	private int mSourceHeight = 0;
	
	/**
	 * Set once changeBg accepts a new size, so that onSave also sends PaperWidth and PaperHeight.
	 */
	private boolean mHasChangeWH = false;									// 是否修改宽或高
	
	
	
	/*** 长按相关变量 start***/
	private boolean mLeftLongClick,mRightLongClick,mUpLongClick,mDownLongClick;
	/**
	 * A pause of 110 ms between repeated steps while a direction button is held gives roughly nine
	 * steps per second.
	 */
	private final static int MOVE_TIME = 110;								// 每次移动之间的停留时间
	/*** 长按相关变量 end***/
	
	/** 弹出窗口相关 start***/
	private WindowManager mWindowManager;
	/**
	 * Layout params for the paper-size panel, which is added straight to the WindowManager rather
	 * than to the fragment's own view tree.
	 */
	private WindowManager.LayoutParams mWMParams;
	/**
	 * Paper-size panel inflated in initWindow; mIsWMShow records whether it is currently attached.
	 */
	private View mWMView;
	private EditText mWMEtWidth,mWMEtHeight;
	private Button mWMBtnConfrim;
	/** 弹出窗口相关 end***/


	
	/** 长按后移动操作 start**/
	Handler mHandler = new Handler()
	{
		// The no-argument Handler binds to the Looper of the thread that constructs the fragment,
		// so the hold-to-move threads only post messages and the move and redraw run here.
		public void handleMessage(Message msg)
		{
			// The object captured when the button went down, so a held button keeps moving that
			// object even if the selection changes meanwhile.
			MyPrintTemplateObjectVO MyPrintTemplateObjectVO = (MyPrintTemplateObjectVO)msg.obj;
			switch (msg.what) {
			case MOVE_DIR_LEFT:
				moveLeft(MyPrintTemplateObjectVO);
				break;
			case MOVE_DIR_RIGHT:
				moveRight(MyPrintTemplateObjectVO);
				break;
			case MOVE_DIR_UP:
				moveUp(MyPrintTemplateObjectVO);
				break;
			case MOVE_DIR_DOWN:
				moveDown(MyPrintTemplateObjectVO);
				break;
			}
		};
	};
	/** 长按后移动操作 end**/
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Set-up runs only while mView is null; later calls reuse the existing view and the
		// template already loaded into it.
		if(mView == null)
		{
			Bundle mBundle = getArguments();
			if(null != mBundle)
			{
				mEditId = mBundle.getString("id");
				mName = mBundle.getString("name");
				mIsBarcode = mBundle.getBoolean("isBarcode");
				String width = mBundle.getString("width");
				String height = mBundle.getString("height");
				mSourceWidth = OtherUtil.parseInt(width);
				mSourceHeight = OtherUtil.parseInt(height);
				// Both branches assign 1, so SCAN_RADIO ends up equal to DENSITY whichever kind of
				// template is opened.
				if(mIsBarcode)
				{
					SCAN_RADIO = 1f;
				}
				else
				{
					SCAN_RADIO = 1f;
				}
				DENSITY = mBaseFragmentActivity.getResources().getDisplayMetrics().density;
				TEXTDENSITY = mBaseFragmentActivity.getResources().getDisplayMetrics().scaledDensity;
				// For example, DENSITY 2.0 makes SCAN_RADIO 2.0, so a Left of 100 in the XML is
				// placed at 200 px on the canvas.
				SCAN_RADIO = SCAN_RADIO*DENSITY;
				
				// When mEditId is empty, mPaperVO must be non-null here, because its id is read at
				// once for tpl_id.
				mPaperVO = (PrintTemplatePaperVO)mBundle.getSerializable("obj");
				if(TextUtils.isEmpty(mEditId))
					tpl_id = mPaperVO.getId()+"";
				else
					tpl_id = mEditId;
				
			}
			mView = inflater.inflate(R.layout.fragment_print_template_change, container, false);
			
			// Wires up the buttons only; the template view itself is looked up later in
			// setViewsValue, once a template has been parsed.
			initViews();
			
			// Builds the paper-size panel now, so its edit fields already exist when setViewsValue
			// writes the loaded size into them.
			initWindow();
			
			
			// Both requests set mHttpType to HTTP_EDIT, so either reply is decoded by httpEdit; an
			// existing template is fetched by its id, and a new one from the paper's XML.
			if(!TextUtils.isEmpty(mEditId))
			{
				mHttpType = HTTP_EDIT;
				HashMap<String, Object> mQueryMap = new HashMap<String, Object>();
				mQueryMap.put("tpl_id", mEditId);
				mBaseFragmentActivity.request(mQueryMap, UrlType.PRINT_TEMPLATE_PAPER_EDIT,"...");
			}
			else if(mPaperVO != null)
			{
				mHttpType = HTTP_EDIT;
				HashMap<String, Object> mQueryMap = new HashMap<String, Object>();
				mQueryMap.put("tpl_id", mPaperVO.getId()+"");
				mBaseFragmentActivity.request(mQueryMap, UrlType.PRINT_TEMPLATE_PAPER_XML,"...");
			}
		}
		
		super.onCreateView(inflater, container, savedInstanceState);
		
		return mView;
	}
	
	private void initViews()
	{
		// Top-bar buttons owned by the hosting activity; onResume gives them the save and paper
		// actions and onPause hides them again.
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();
		
		// Keeps the keyboard hidden and pans instead of resizing, so showing an input does not
		// shrink the canvas.
		mBaseFragmentActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); // 防止调出软键盘

		viewControl = mView.findViewById(R.id.viewControl);
		
		mBig = (Button)mView.findViewById(R.id.big);
		// The size and bold buttons act on whichever object is currently chosen, as found by
		// canMove.
		mBig.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeFont(TEXT_SIZE);
			}
		});
		mSmall = (Button)mView.findViewById(R.id.small);
		mSmall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeFont(-TEXT_SIZE);
			}
		});
		mBold = (Button)mView.findViewById(R.id.bold);
		mBold.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeBold();
			}
		});
		
		mBtnLeft = (ImageButton)mView.findViewById(R.id.btnLeft);
		mBtnLeft.setOnClickListener(new View.OnClickListener() {		// 向左移动
			
			@Override
			public void onClick(View v) {
				
				// Every move needs a chosen object; otherwise a prompt is shown and nothing moves.
				final MyPrintTemplateObjectVO MyPrintTemplateObjectVO = canMove();
				if(MyPrintTemplateObjectVO == null)
				{
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择要移动内容");
					return;
				}
				moveLeft(MyPrintTemplateObjectVO);
			}
		});
		// This listener returns true for every event and so consumes the touch; the view's own
		// click handling then never runs, so a tap does not reach onClick above. A tap still moves
		// once, because the thread posts a step before it first sleeps.
		mBtnLeft.setOnTouchListener(new View.OnTouchListener() {			// 长按
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					
					// The selection is read once, on press; if nothing is chosen, no thread is
					// started.
					final MyPrintTemplateObjectVO MyPrintTemplateObjectVO = canMove();
					if(MyPrintTemplateObjectVO == null)
					{
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择要移动内容");
						return true;
					}
					
					final int what_type = MOVE_DIR_LEFT;
					// The flag is cleared on ACTION_UP or ACTION_CANCEL, which stops the posting
					// loop.
					mLeftLongClick = true;
					// Each press starts a thread that posts a step and then sleeps MOVE_TIME until
					// the flag drops. A one-second hold posts steps at 0, 110 … 990 ms, which is
					// ten steps.
					new Thread()
					{
						public void run() {
							super.run();
							
							while(mLeftLongClick)
							{
								Message msg = new Message();
								msg.obj = MyPrintTemplateObjectVO;
								msg.what = what_type;
								mHandler.sendMessage(msg);
								try {
									Thread.sleep(MOVE_TIME);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						};
					}.start();
					
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					// Lifting or cancelling ends the loop after its current sleep; at most one
					// more step may be posted.
					mLeftLongClick = false;
				}
				return true;
			}
		});
		
		
		mBtnRight = (ImageButton)mView.findViewById(R.id.btnRight);
		mBtnRight.setOnClickListener(new View.OnClickListener() {		// 向右移动
			
			@Override
			public void onClick(View v) {
				final MyPrintTemplateObjectVO MyPrintTemplateObjectVO = canMove();
				if(MyPrintTemplateObjectVO == null)
				{
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择要移动内容");
					return;
				}
				moveRight(MyPrintTemplateObjectVO);
			}
		});
		// Same hold-to-move loop as the left button, but with MOVE_DIR_RIGHT and its own flag, so
		// each button stops only its own thread.
		mBtnRight.setOnTouchListener(new View.OnTouchListener() {			// 长按
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					
					final MyPrintTemplateObjectVO MyPrintTemplateObjectVO = canMove();
					if(MyPrintTemplateObjectVO == null)
					{
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择要移动内容");
						return true;
					}
					
					final int what_type = MOVE_DIR_RIGHT;
					mRightLongClick = true;
					new Thread()
					{
						public void run() {
							super.run();
							
							while(mRightLongClick)
							{
								Message msg = new Message();
								msg.obj = MyPrintTemplateObjectVO;
								msg.what = what_type;
								mHandler.sendMessage(msg);
								try {
									Thread.sleep(MOVE_TIME);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						};
					}.start();
					
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					mRightLongClick = false;
				}
				return true;
			}
		});
		
		
		mBtnUp = (ImageButton)mView.findViewById(R.id.btnUp);
		mBtnUp.setOnClickListener(new View.OnClickListener() {			// 向上移动
			
			@Override
			public void onClick(View v) {
				final MyPrintTemplateObjectVO MyPrintTemplateObjectVO = canMove();
				if(MyPrintTemplateObjectVO == null)
				{
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择要移动内容");
					return;
				}
				moveUp(MyPrintTemplateObjectVO);
			}
		});
		// Same hold-to-move loop with MOVE_DIR_UP and mUpLongClick.
		mBtnUp.setOnTouchListener(new View.OnTouchListener() {				// 长按
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					
					final MyPrintTemplateObjectVO MyPrintTemplateObjectVO = canMove();
					if(MyPrintTemplateObjectVO == null)
					{
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择要移动内容");
						return true;
					}
					
					final int what_type = MOVE_DIR_UP;
					mUpLongClick = true;
					new Thread()
					{
						public void run() {
							super.run();
							
							while(mUpLongClick)
							{
								Message msg = new Message();
								msg.obj = MyPrintTemplateObjectVO;
								msg.what = what_type;
								mHandler.sendMessage(msg);
								try {
									Thread.sleep(MOVE_TIME);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						};
					}.start();
					
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					mUpLongClick = false;
				}
				return true;
			}
		});
		
		mBtnDown = (ImageButton)mView.findViewById(R.id.btnDown);
		mBtnDown.setOnClickListener(new View.OnClickListener() {		// 向下移动
			
			@Override
			public void onClick(View v) {
				
				final MyPrintTemplateObjectVO MyPrintTemplateObjectVO = canMove();
				if(MyPrintTemplateObjectVO == null)
				{
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择要移动内容");
					return;
				}
				moveDown(MyPrintTemplateObjectVO);
			}
		});
		// Same hold-to-move loop with MOVE_DIR_DOWN and mDownLongClick.
		mBtnDown.setOnTouchListener(new View.OnTouchListener() {				//长按
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					
					final MyPrintTemplateObjectVO MyPrintTemplateObjectVO = canMove();
					if(MyPrintTemplateObjectVO == null)
					{
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择要移动内容");
						return true;
					}
					
					final int what_type = MOVE_DIR_DOWN;
					mDownLongClick = true;
					new Thread()
					{
						public void run() {
							super.run();
							
							while(mDownLongClick)
							{
								Message msg = new Message();
								msg.obj = MyPrintTemplateObjectVO;
								msg.what = what_type;
								mHandler.sendMessage(msg);
								try {
									Thread.sleep(MOVE_TIME);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						};
					}.start();
					
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					mDownLongClick = false;
				}
				return true;
			}
		});
		
		
		
		mBtnPrint = (ImageButton)mView.findViewById(R.id.btnPrint);
		// The print button first asks for the template name, then either saves or goes to
		// printing, depending on the template kind and the answer.
		mBtnPrint.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is prefilled with mName, and its text becomes the name that onSave
				// sends.
				final MyAlertEditTextDialog myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
				myDialog.setMessage("是否修改模板名称");
				myDialog.setCancelButtonListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mIsPrint = false;
					}
				});
				myDialog.setConfrimButtonListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Set before validation, so a later successful save goes on to print in
						// httpSave.
						mIsPrint = true;
						if(TextUtils.isEmpty(myDialog.getEditTextMessage()))
						{
							mPromptUtil.showPrompts(mBaseFragmentActivity, "名称不能为空");
							return;
						}
						// Barcode templates skip the print question and save at once; isUpdate is
						// true when there is no paper object, which sends the update request with
						// mEditId.
						if(mIsBarcode)
						{
							if(mPaperVO == null)
							{
								onSave(true, myDialog.getEditTextMessage());
							}
							else
							{
								onSave(false, myDialog.getEditTextMessage());
							}
						}
						else
						{
							// The first listener starts fragment 149 with tpl_id without saving;
							// the second saves and, because mIsPrint is true, prints once the save
							// reply arrives.
							mPromptUtil.showDialog(mBaseFragmentActivity, "是否打印单据", new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									mPromptUtil.closeDialog();
									
									Bundle mBundle = new Bundle();
									mBundle.putString("tpl_id", tpl_id);
									startNewFragment(149, mBundle);
								}
							}, new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									mPromptUtil.closeDialog();
									if(mPaperVO == null)
									{
										onSave(true, myDialog.getEditTextMessage());
									}
									else
									{
										onSave(false, myDialog.getEditTextMessage());
									}
								}
							});
						}
						// Reached only with a non-empty name; an empty name returns early and
						// leaves the dialog open.
						myDialog.dismiss();
					}
				});
				myDialog.setEditTextMessage(mName);
				myDialog.show();
			}
		});
	}
	
	/**
	 * 修改背景宽高
	 */
	private void changeBg(int width,int height)
	{
		int w,h;
		// The input uses the same units that setViewsValue shows, pixels divided by DENSITY, so
		// multiplying gives pixels again; for example, 400 at density 2 gives 800 px.
		w = (int) (width*DENSITY);
		h = (int) (height*DENSITY);
		// Sizes below the minimum are rejected, width checked first, and nothing changes on
		// rejection.
		if(w < mSourceWidth)
		{
			mPromptUtil.showPrompts(mBaseFragmentActivity, "修改后的背景宽必须大于"+mBitmapWidth);
			return;
		}
		else if(h < mSourceHeight)
		{
			mPromptUtil.showPrompts(mBaseFragmentActivity, "修改后的背景高必须大于"+mBitmapHeight);
			return;
		}
		Bitmap bitmap = null;
		// Without a background image a white page is built one pixel at a time, which means width
		// times height setPixel calls: 480,000 for 800 by 600.
		if(TextUtils.isEmpty(mBackgroundUrl))			// 背景图为RGB
		{
			bitmap = Bitmap.createBitmap(w,h, Config.RGB_565);
			for (int i = 0; i <w; i++) {
				for (int j = 0; j <h; j++) {
					bitmap.setPixel(i, j, Color.WHITE);
				}
			}
		}
		else
		{
			// With a background image, the view's current source bitmap is copied and stretched by
			// a matrix to w by h, scaling by w over the old width and h over the old height.
			bitmap = mMyPrintTemplateChangeView.getSourceBitmap().copy(Config.RGB_565, true);
			Matrix matrix = new Matrix();
			matrix.postScale((float)w/bitmap.getWidth(),(float)h/bitmap.getHeight()); 
			bitmap = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		
		// The new size has to be stored before calObjectPos runs, since that method divides
		// positions by the new grid.
		mHasChangeWH = true;
		mBitmapWidth = w;
		mBitmapHeight = h;
		// 重新计算所有控件数据
		if(mReportPageVO != null)
		{
			ArrayList<MyPrintTemplateDataBandVO> listDataBand = mReportPageVO.getmListDataBrand();
			for (MyPrintTemplateDataBandVO MyPrintTemplateDataBandVO : listDataBand) {
				
				ArrayList<MyPrintTemplateObjectVO> listObjectVO = MyPrintTemplateDataBandVO.getmListObjectVO();
				if(listObjectVO == null || listObjectVO.size() <= 0)
					continue;
				// Each object's parsed left and top are split again into row, column and in-cell
				// offset for the new grid. Because the split starts from the parsed position,
				// offsets moved so far at MID_SCAN are replaced. Background pictures and modes 4
				// to 6 keep their old values.
				for (MyPrintTemplateObjectVO MyPrintTemplateObjectVO : listObjectVO) {
					
					int mode = MyPrintTemplateObjectVO.getMode();
					switch (mode) {
					case 0:			// 文本
						calObjectPos(MyPrintTemplateObjectVO);
						break;
					case 3:			// 条形码
						calObjectPos(MyPrintTemplateObjectVO);
						break;
					case 2:			// 子报表
						calObjectPos(MyPrintTemplateObjectVO);
						break;
					case 1:			// 图片
						
						if(!MyPrintTemplateObjectVO.isBackground())
						{
							calObjectPos(MyPrintTemplateObjectVO);
						}
						break;

					default:
						break;
					}
				}
			}
			// The view gets the new background together with the same band list, to redraw
			// everything on it.
			mMyPrintTemplateChangeView.setChangeBgBitmap(bitmap,mReportPageVO.getmListDataBrand());
		}
		
		
	}
	
	/**
	 * 改变字体大小
	 * @param size
	 */
	private void changeFont(int size)
	{
		MyPrintTemplateObjectVO MyPrintTemplateObjectVO = canMove();
		if(MyPrintTemplateObjectVO == null)
		{
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择要改变字体大小控件");
			return;
		}
		
		// Only text (mode 0) and sub-report (mode 2) objects have font settings that this screen
		// changes.
		if(MyPrintTemplateObjectVO.getMode() != 0 && MyPrintTemplateObjectVO.getMode() != 2)
		{
			mPromptUtil.showPrompts(mBaseFragmentActivity, "只能改变文本及子报表控件字体大小");
			return;
		}
		
		mSoundUtils.query();
		if(MyPrintTemplateObjectVO.getMode() == 0)
		{
			// The point size and sourceSize move by the same step, so 10 pt becomes 11 pt with +1.
			// The picture is then redrawn on white, and the font string is rewritten so that a
			// save sends the new size.
			MyPrintTemplateObjectVO.setFontPt(MyPrintTemplateObjectVO.getFontPt()+size);
			MyPrintTemplateObjectVO.setSourceSize(MyPrintTemplateObjectVO.getSourceSize()+size);
			generTextPicture(MyPrintTemplateObjectVO, Color.WHITE);
			
			changeObjectFont(MyPrintTemplateObjectVO);
		}
		else if(MyPrintTemplateObjectVO.getMode() == 2)
		{
			// For a sub-report, every text object in its page, including those inside header and
			// footer bands, gets the step, and the whole sub-report picture is redrawn.
			generalSubReportBitmap(MyPrintTemplateObjectVO, mListReportPage, true, size);
		}
		// The view is told which object's picture changed and then redraws the text.
		mMyPrintTemplateChangeView.changeFontPicture(MyPrintTemplateObjectVO);
		mMyPrintTemplateChangeView.scanTextDraw();
	}
	
	/**
	 * 改变加粗
	 */
	private void changeBold()
	{
		MyPrintTemplateObjectVO MyPrintTemplateObjectVO = canMove();
		if(MyPrintTemplateObjectVO == null)
		{
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择要加粗字体大小控件");
			return;
		}
		
		if(MyPrintTemplateObjectVO.getMode() != 0 && MyPrintTemplateObjectVO.getMode() != 2)
		{
			mPromptUtil.showPrompts(mBaseFragmentActivity, "只能改变文本及子报表控件字体大小");
			return;
		}
		mSoundUtils.query();
		if(MyPrintTemplateObjectVO.getMode() == 0)
		{
			// A text object simply toggles bold, and changeObjectBold then updates its font string
			// to match.
			MyPrintTemplateObjectVO.setBold(!MyPrintTemplateObjectVO.isBold());
			generTextPicture(MyPrintTemplateObjectVO, Color.WHITE);
			changeObjectBold(MyPrintTemplateObjectVO);
		}
		else if(MyPrintTemplateObjectVO.getMode() == 2)
		{
			MyPrintTemplateReportPageVO MyPrintTemplateReportPageVO = queryByName(MyPrintTemplateObjectVO.getReportPage(), mListReportPage);
			if(MyPrintTemplateReportPageVO == null)
				return;
			ArrayList<MyPrintTemplateDataBandVO> listDataBand = MyPrintTemplateReportPageVO.getmListDataBrand();
			if(listDataBand == null)
				return;
			
			// If every text object in the sub-report page is already bold, the flag stays true and
			// is inverted, so the press clears bold from all of them; if any one is plain, all
			// become bold. For example, two bold objects and one plain object end with all three
			// bold.
			boolean isBold = true;
			for (MyPrintTemplateDataBandVO MyPrintTemplateDataBandVO : listDataBand) {
				
				if(MyPrintTemplateDataBandVO == null)
					continue;
				ArrayList<MyPrintTemplateObjectVO> listObjectVO = MyPrintTemplateDataBandVO.getmListObjectVO();
				if(listObjectVO == null)
					continue;
				for (MyPrintTemplateObjectVO MyPrintTemplateObjectVO2 : listObjectVO) {
					if(MyPrintTemplateObjectVO2.getMode() == 0 && !MyPrintTemplateObjectVO2.isBold())
					{
						isBold = false;
						break;
					}
				}
				if(!isBold)
					break;
			}
			isBold = !isBold;
			for (MyPrintTemplateDataBandVO MyPrintTemplateDataBandVO : listDataBand) {
				
				if(MyPrintTemplateDataBandVO == null)
					continue;
				ArrayList<MyPrintTemplateObjectVO> listObjectVO = MyPrintTemplateDataBandVO.getmListObjectVO();
				if(listObjectVO == null)
					continue;
				for (MyPrintTemplateObjectVO MyPrintTemplateObjectVO2 : listObjectVO) {
					if(MyPrintTemplateObjectVO2.getMode() == 0)
					{
						MyPrintTemplateObjectVO2.setBold(isBold);
						// 改变控件字体
						changeObjectBold(MyPrintTemplateObjectVO2);
					}
				}
			}
			// The redraw uses change false, so each text object re-reads its font string; that
			// sets bold and italic only when the string names them.
			generalSubReportBitmap(MyPrintTemplateObjectVO, mListReportPage, false, 0);
		}
		mMyPrintTemplateChangeView.changeFontPicture(MyPrintTemplateObjectVO);
		mMyPrintTemplateChangeView.scanTextDraw();
	}
	
	
	
	
	/**
	 * 设置当前控件所有控件的值
	 */
	private void setViewsValue()
	{
		// Shows the page size in the units the user types into the paper window; for example, 1588
		// px at density 2 appears as 794.
		float width = (float)mBitmapWidth;
		float height = (float)mBitmapHeight;
		width = width/DENSITY;
		height = height/DENSITY;
		mWMEtWidth.setText(""+(int)width);
		mWMEtHeight.setText(""+(int)height);
		
		// The template view is looked up only here, after a reply has been parsed; the drawing and
		// moving methods reach it through this field.
		mMyPrintTemplateChangeView = (MyPrintTemplateChangeView)mView.findViewById(R.id.myPrintTemplateChangeView);
		mMyPrintTemplateChangeView.setMaxScan(mIsBarcode);
		// Without a page, or with a zero size, nothing is drawn and the view gets no source
		// bitmap.
		if(mReportPageVO == null || mBitmapHeight <= 0 || mBitmapWidth <= 0)
			return;
		Bitmap bitmap = null;
		if(TextUtils.isEmpty(mBackgroundUrl))			// 背景图为RGB
		{
			bitmap = Bitmap.createBitmap(mBitmapWidth, mBitmapHeight, Config.RGB_565);
			for (int i = 0; i < bitmap.getWidth(); i++) {
				for (int j = 0; j < bitmap.getHeight(); j++) {
					bitmap.setPixel(i, j, Color.WHITE);
				}
			}
			// The view gets its bitmap first and then the band list to draw on it; the download
			// path does the same in onPostExecute.
			mMyPrintTemplateChangeView.setSourceBitmap(bitmap, viewControl);
			mMyPrintTemplateChangeView.initDraw(mReportPageVO.getmListDataBrand());
		}
		else
		{
			// The download runs off the main thread and draws when it finishes.
			new DownBackgroundTask(mBackgroundUrl).execute();
		}
	}
	
	/**
	 * 向左移动
	 */
	private void moveLeft(MyPrintTemplateObjectVO MyPrintTemplateObjectVO)
	{
		mSoundUtils.query();
		// Offsets are kept per level reported by the view, and only the current level's X changes:
		// from 12 to 11 with MOVE_DIS 1.
		int current_level = mMyPrintTemplateChangeView.getCurrentLevel();
		float changeX = MyPrintTemplateObjectVO.getChangeX(current_level);
		changeX -= MOVE_DIS;
		MyPrintTemplateObjectVO.setChangeX(current_level, changeX);
		mMyPrintTemplateChangeView.moveDraw();
	}
	
	/**
	 * 向右移动
	 */
	private void moveRight(MyPrintTemplateObjectVO MyPrintTemplateObjectVO)
	{
		mSoundUtils.query();
		int current_level = mMyPrintTemplateChangeView.getCurrentLevel();
		float changeX = MyPrintTemplateObjectVO.getChangeX(current_level);
		// Mirror of moveLeft with the sign reversed.
		changeX += MOVE_DIS;
		MyPrintTemplateObjectVO.setChangeX(current_level, changeX);
		mMyPrintTemplateChangeView.moveDraw();
	}
	
	/**
	 * 向上移动
	 */
	private void moveUp(MyPrintTemplateObjectVO MyPrintTemplateObjectVO)
	{
		mSoundUtils.query();
		int current_level = mMyPrintTemplateChangeView.getCurrentLevel();
		float changeY = MyPrintTemplateObjectVO.getChangeY(current_level);
		// Canvas Y grows downward, so moving up subtracts and moving down adds.
		changeY -= MOVE_DIS;
		MyPrintTemplateObjectVO.setChangeY(current_level, changeY);
		mMyPrintTemplateChangeView.moveDraw();
	}
	
	/**
	 * 向下移动
	 */
	private void moveDown(MyPrintTemplateObjectVO MyPrintTemplateObjectVO)
	{
		mSoundUtils.query();
		int current_level = mMyPrintTemplateChangeView.getCurrentLevel();
		float changeY = MyPrintTemplateObjectVO.getChangeY(current_level);
		changeY += MOVE_DIS;
		MyPrintTemplateObjectVO.setChangeY(current_level, changeY);
		mMyPrintTemplateChangeView.moveDraw();
	}
	
	/**
	 * 判断是否有控件可以移动
	 * @return 选中的控件
	 */
	private MyPrintTemplateObjectVO canMove()
	{
		// Returns the first object whose chosen flag is set, searching bands in list order and
		// then objects in order. It returns null when nothing is loaded or nothing is chosen.
		// Children of header and footer bands, and sub-report pages, are not searched.
		if(mReportPageVO != null)
		{
			ArrayList<MyPrintTemplateDataBandVO> listDataBand = mReportPageVO.getmListDataBrand();
			if(listDataBand != null)
			{
				for (MyPrintTemplateDataBandVO MyPrintTemplateDataBandVO : listDataBand) {
					
					ArrayList<MyPrintTemplateObjectVO> listObjectVO = MyPrintTemplateDataBandVO.getmListObjectVO();
					if(listObjectVO == null)
						continue;
					for (MyPrintTemplateObjectVO MyPrintTemplateObjectVO : listObjectVO) {
						
						boolean choose = MyPrintTemplateObjectVO.isChoose();
						if(choose)
						{
							return MyPrintTemplateObjectVO;
						}
					}
				}
			}
		}
		return null;
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		
		// The top buttons belong to the activity, so their text and listeners are set again each
		// time this fragment resumes, and cleared in onPause.
		if(mBtnTopOther != null)
		{
			mBtnTopOther.setVisibility(View.VISIBLE);
			mBtnTopOther.setText("保存");
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Saving from this button never prints; httpSave closes the fragment after a
					// successful reply.
					mIsPrint = false;
					final MyAlertEditTextDialog myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
					myDialog.setTitle("提示");
					myDialog.setInfoMessage("是否保存该模板");
					myDialog.setConfrimButtonListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(TextUtils.isEmpty(myDialog.getEditTextMessage()))
							{
								mPromptUtil.showPrompts(mBaseFragmentActivity, "名称不能为空");
								return;
							}
							// isUpdate is true when there is no paper object, so the template
							// named by mEditId is updated.
							if(mPaperVO == null)
							{
								onSave(true, myDialog.getEditTextMessage());
							}
							else
							{
								onSave(false, myDialog.getEditTextMessage());
							}
							myDialog.dismiss();
						}
					});
					myDialog.setEditTextMessage(mName);
					myDialog.show();
				}
			});
			
		}
		
		if(mBtnTopOther2 != null)
		{
			mBtnTopOther2.setVisibility(View.VISIBLE);
			mBtnTopOther2.setText("纸张");
			// Opens the paper-size panel; the panel's back button calls the same toggle to close
			// it.
			mBtnTopOther2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 显示新窗口
					openOrCloseWindow();
				}
			});
			
		}
	}
	
	@Override
	public void onPause() {
		
		super.onPause();
		
		// Hides and clears the shared top buttons so the next screen does not inherit this
		// screen's labels.
		if(mBtnTopOther != null)
		{
			mBtnTopOther.setVisibility(View.GONE);
			mBtnTopOther.setText("");
		}
		if(mBtnTopOther2 != null)
		{
			mBtnTopOther2.setVisibility(View.GONE);
			mBtnTopOther2.setText("");
		}
	}
	
	/**
	 * 改变字体对象大小
	 * @param MyPrintTemplateObjectVO
	 */
	private void changeObjectFont(MyPrintTemplateObjectVO MyPrintTemplateObjectVO)
	{
		String font = MyPrintTemplateObjectVO.getFont();
		if(!TextUtils.isEmpty(font))
		{
			// Splits the font string on commas and rewrites the first segment that ends in pt.
			// That segment is passed to replaceAll as a pattern, so every match in the string is
			// replaced. With "Arial, 9pt", the segment " 9pt", leading space included, is swapped
			// for the new size followed by pt.
			String[] fontSplit = font.split(",");
			for (String string : fontSplit) {
				if(TextUtils.isEmpty(string))
					continue;
				if(string.endsWith("pt"))
				{
					String reString = string;
					font = font.replaceAll(reString, MyPrintTemplateObjectVO.getFontPt()+"pt");
					MyPrintTemplateObjectVO.setFont(font);
					// Only the first size segment is handled; a string without one is left as it
					// is.
					return;
				}
			}
		}
	}
	
	/**
	 * 改变控件加粗
	 * @param MyPrintTemplateObjectVO
	 */
	private void changeObjectBold(MyPrintTemplateObjectVO MyPrintTemplateObjectVO)
	{
		String font = MyPrintTemplateObjectVO.getFont();
		boolean bold = MyPrintTemplateObjectVO.isBold();
		// To add bold, the first segment that starts with style or Style, as split and untrimmed,
		// gets ",Bold" appended unless it already names bold. With no such segment, ",style=Bold"
		// is added at the end. So "Arial,style=Italic" becomes "Arial,style=Italic,Bold", and
		// "Arial,9pt" becomes "Arial,9pt,style=Bold".
		if(bold)
		{
			// An empty font string stays empty, so an object without a Font attribute records no
			// bold in its string.
			if(!TextUtils.isEmpty(font))
			{
				boolean exit = false;
				String[] fontSplit = font.split(",");
				for (String string : fontSplit) {
					if(TextUtils.isEmpty(string))
						continue;
					if(string.startsWith("style") || string.startsWith("Style"))
					{
						exit = true;
						if(string.contains("Bold") || string.contains("bold"))
							break;
						String reString = string;
						font = font.replaceAll(reString, reString+",Bold");
						break;
					}
				}
				if(!exit)
					font += ",style=Bold";
				MyPrintTemplateObjectVO.setFont(font);
			}
		}
		else
		{
			// 删除Bold
			if(!TextUtils.isEmpty(font))
			{
				String[] fontSplit = font.split(",");
				for (String string : fontSplit) {
					if(TextUtils.isEmpty(string))
						continue;
					// When removing bold, segments are trimmed, so a style segment that follows a
					// comma and space is found too.
					string = string.trim();
					if(!string.startsWith("style") && !string.startsWith("Style"))
						continue;
					// If the first style segment does not name bold, the string is left unchanged.
					if(!string.contains("Bold") && !string.contains("bold"))
						return;
					// When the text after the segment is a comma and a bare word without "=", the
					// segment and that comma are replaced by the segment minus its Bold. So
					// "Arial, style=Bold, Italic" becomes "Arial, style=Italic".
					if(font.substring(font.indexOf(string)+string.length()).matches("\\s*,\\s*[^=,]+(,.*)?"))
					{
						if(string.contains("Bold"))
						{
							String reString = string;
							font = font.replaceAll(reString+",\\s*", reString.replaceAll("Bold", ""));
						}
						else
						{
							String reString = string;
							font = font.replaceAll(reString+",\\s*", reString.replaceAll("bold", ""));
						}
					}
					else
					{
						// Otherwise the whole segment is removed and a trailing comma is trimmed,
						// so "Arial, 9pt, style=Bold" becomes "Arial, 9pt".
						String reString = string;
						font = font.replaceAll(reString, "");
						if(!TextUtils.isEmpty(font))
						{
							font = font.trim();
							if(font.endsWith(","))
							{
								font = font.substring(0, font.length()-1);
							}
						}
					}
					MyPrintTemplateObjectVO.setFont(font);
					return;
				}
			}
		}
	}
	
	/**
	 * 保存打印模板
	 * @param isUpdate true为更新已有模板, false为根据纸张新建模板
	 */
	private void onSave(boolean isUpdate,String title)
	{
		// Nothing is sent unless a page with at least one band is loaded.
		if(mReportPageVO == null || mReportPageVO.getmListDataBrand() == null || mReportPageVO.getmListDataBrand().size() == 0)
		{
			mPromptUtil.showPrompts(mBaseFragmentActivity, "没有模板数据,不能保存");
			return;
		}
		// Either type routes the reply to httpSave in onUploadFinish.
		if(isUpdate)
			mHttpType = HTTP_UPDATE;
		else
			mHttpType = HTTP_SAVE;
		HashMap<String, Object> queryMap = new HashMap<String, Object>();
		final String pageHead = "ReportPage|";
		final String dataBandHead = "DataBand|";
		final String dataHead = "#";
		// An update identifies the template by mEditId; a new template is tied to the paper's id
		// and type.
		if(isUpdate)
			queryMap.put("id", mEditId);
		else
		{
			queryMap.put("tpl_id", mPaperVO.getId());
			queryMap.put("type", mPaperVO.getType());
		}
		queryMap.put("name", title);
		// Config keys join the levels with "|" and "#", for example
		// ReportPage|Page1#DataBand|Data1#TextObject|Text3, and each key maps to that object's
		// values.
		String configHead = pageHead+mReportPageVO.getName()+dataHead;
		ArrayList<MyPrintTemplateDataBandVO> listDataBand = mReportPageVO.getmListDataBrand();
		
		HashMap<String, Object> configMap = new HashMap<String, Object>();
		if(mHasChangeWH)			//如果修改了背景高宽，则保存新的高和宽
		{
			float width = (float)mBitmapWidth;
			float height = (float)mBitmapHeight;
			// 3.78 is the same factor readXml multiplies PaperWidth and PaperHeight by, so
			// dividing by it turns pixels back into the file's paper unit. Example: 756 px / 3.78
			// = 200. SCAN_RADIO is divided out as well, as for the Left and Top values.
			width = width/3.78f/SCAN_RADIO;
			height = height/3.78f/SCAN_RADIO;
			
			HashMap<String, String> position = new HashMap<String, String>();
			position.put("PaperHeight", height+"");
			position.put("PaperWidth", width+"");
			configMap.put(pageHead+mReportPageVO.getName(), position);
		}
		for (MyPrintTemplateDataBandVO MyPrintTemplateDataBandVO : listDataBand) {
			
			if(MyPrintTemplateDataBandVO == null || MyPrintTemplateDataBandVO.getmListObjectVO() == null)
				continue;
			String bandConfigHead = dataBandHead+MyPrintTemplateDataBandVO.getName()+dataHead;
			ArrayList<MyPrintTemplateObjectVO> listObjectVO = MyPrintTemplateDataBandVO.getmListObjectVO();
			for (MyPrintTemplateObjectVO MyPrintTemplateObjectVO : listObjectVO) {
				
				// Left and Top are rebuilt from the grid cell plus the offset at MID_SCAN, then
				// divided by SCAN_RADIO to undo readXml's scaling. For example, with width 800,
				// column 3, offset 10 and SCAN_RADIO 2, Left is (80*3+10)/2 = 125.
				double left = ((mBitmapWidth/10*MyPrintTemplateObjectVO.getColumn())+MyPrintTemplateObjectVO.getChangeX(MyPrintTemplateChangeView.MID_SCAN))/SCAN_RADIO;
				double top = ((mBitmapHeight/20*MyPrintTemplateObjectVO.getRow())+MyPrintTemplateObjectVO.getChangeY(MyPrintTemplateChangeView.MID_SCAN))/SCAN_RADIO;
				HashMap<String, String> position = new HashMap<String, String>();
				position.put("Left", left+"");
				position.put("Top", top+"");
				// Font carries any size or bold change made through changeObjectFont and
				// changeObjectBold.
				position.put("Font", MyPrintTemplateObjectVO.getFont());
				
				String modeName = getObjectName(MyPrintTemplateObjectVO);
				configMap.put(configHead+bandConfigHead+modeName, position);
			}
			
		}
		
		// Other named pages, the sub-report sources, only send Font, since only their text changes
		// here; Page1 and unnamed pages are skipped.
		for (MyPrintTemplateReportPageVO MyPrintTemplateReportPageVO : mListReportPage) {
			
			if(TextUtils.isEmpty(MyPrintTemplateReportPageVO.getName()) || MyPrintTemplateReportPageVO.getName().equals("Page1"))
				continue;
			configHead = pageHead+MyPrintTemplateReportPageVO.getName()+dataHead;
			ArrayList<MyPrintTemplateDataBandVO> listBandVO = MyPrintTemplateReportPageVO.getmListDataBrand();
			for (MyPrintTemplateDataBandVO MyPrintTemplateDataBandVO : listBandVO) {
				
				if(MyPrintTemplateDataBandVO == null || MyPrintTemplateDataBandVO.getmListObjectVO() == null)
					continue;
				String bandConfigHead = dataBandHead+MyPrintTemplateDataBandVO.getName()+dataHead;
				ArrayList<MyPrintTemplateObjectVO> listObjectVO = MyPrintTemplateDataBandVO.getmListObjectVO();
				for (MyPrintTemplateObjectVO MyPrintTemplateObjectVO : listObjectVO) {
					
					HashMap<String, String> position = new HashMap<String, String>();
					position.put("Font", MyPrintTemplateObjectVO.getFont());
					String modeName = getObjectName(MyPrintTemplateObjectVO);
					configMap.put(configHead+bandConfigHead+modeName, position);
						
				}
			}
		}
		
		// The nested map goes out as the single config field of the request.
		queryMap.put("config", configMap);
		if(isUpdate)
			mBaseFragmentActivity.request(queryMap, UrlType.PRINT_TEMPLATE_UPDATE,"...");
		else
			mBaseFragmentActivity.request(queryMap, UrlType.PRINT_TEMPLATE_SAVE,"...");
	}
	
	/**
	 * 获取控件标识
	 * @param MyPrintTemplateObjectVO
	 * @return
	 */
	private String getObjectName(MyPrintTemplateObjectVO MyPrintTemplateObjectVO)
	{
		// Maps the mode number set in readXml back to the XML element name and appends the
		// object's Name. Mode 0 named Text3 gives "TextObject|Text3"; an unknown mode gives just
		// "|Text3".
		String objectType = "";				// 控件类型
		switch (MyPrintTemplateObjectVO.getMode()) {
		case 0:
			objectType = "TextObject";
			break;
		case 2:
			objectType = "SubreportObject";
			break;
		case 1:
			objectType = "PictureObject";
			break;
		case 3:
			objectType = "BarcodeObject";
			break;
		case 4:
			objectType = "DataHeaderBand";
			break;
		case 5:
			objectType = "DataFooterBand";
			break;
		case 6:
			objectType = "TableObject";
			break;
		default:
			break;
		}
		objectType += "|"+MyPrintTemplateObjectVO.getName();
		return objectType;
	}
	
	/**
	 * 读取xml
	 * @param strXML
	 */
	private void readXml(String strXML) throws Exception
	{
		// The pull parser walks the XML once. The current page, band and object are held in locals
		// and attached to their parent only on the matching end tag, so a band outside a page, or
		// an object outside a band, is never created.
		ArrayList<MyPrintTemplateReportPageVO> listReportPage = null;
		MyPrintTemplateReportPageVO MyPrintTemplateReportPageVO = null;
		MyPrintTemplateDataBandVO MyPrintTemplateDataBandVO = null;
		MyPrintTemplateObjectVO MyPrintTemplateObjectVO = null;
		// True between a DataHeaderBand or DataFooterBand start tag and its end tag; text, picture
		// and barcode objects read there become children of headerFooterObject instead of band
		// items.
		boolean inDataBand = false;
		MyPrintTemplateObjectVO headerFooterObject = null;
		MyPrintTemplateObjectVO tableObject = null;
		MyPrintTemplateChangeTableCellVO childRow = null;
		MyPrintTemplateChangeTableCellVO childColmn = null;
		
		// The string is encoded as UTF-8 bytes and the parser is given the same encoding, so
		// non-ASCII text reads back unchanged.
		ByteArrayInputStream xml = new ByteArrayInputStream(strXML.getBytes("utf-8")); 
		
		XmlPullParser pullParser = Xml.newPullParser(); 				// 获得pull解析器对象 
        pullParser.setInput(xml, "UTF-8");			 				// 指定解析的XML数据 
        int eventType = pullParser.getEventType(); 						// 获得事件类型 
        boolean end = false;

        while (eventType != XmlPullParser.END_DOCUMENT) 
        { 
            switch (eventType) 
            { 
                case XmlPullParser.START_DOCUMENT: 
                	// The page list exists only from START_DOCUMENT onward, which is the first
                	// event.
                	listReportPage = new ArrayList<MyPrintTemplateReportPageVO>();
                    break; 
                case XmlPullParser.START_TAG: 
                    String name = pullParser.getName(); 		// 获得当前节点的名字 
                    
                    /** ReportPage start**/
                    if(name.equals("ReportPage"))
                    {
                    	// Default page size for when PaperWidth or PaperHeight is missing; 793.80
                    	// is 210 times the 3.78 factor, and 1122.66 is 297 times it.
                    	MyPrintTemplateReportPageVO = new MyPrintTemplateReportPageVO();
                    	MyPrintTemplateReportPageVO.setWidth(793.80f*SCAN_RADIO);
                    	MyPrintTemplateReportPageVO.setHeight(1122.66f*SCAN_RADIO);
                    	int count = pullParser.getAttributeCount();
                    	for (int i = 0; i < count; i++) {
                    		
                    		String attributeName = pullParser.getAttributeName(i);
                    		if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Name"))
                    			MyPrintTemplateReportPageVO.setName(pullParser.getAttributeValue(i));
                    		else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("PaperWidth"))
                    		{
                    			// Paper sizes are multiplied by 3.78 and then by SCAN_RADIO;
                    			// PaperWidth 210 at SCAN_RADIO 2 gives 1587.6, which calData
                    			// truncates to a 1587 px canvas.
                    			float width = Float.parseFloat(pullParser.getAttributeValue(i));
                    			width *= 3.78f;				// 根据报表转换为毫米
                    			width *= SCAN_RADIO;
                    			MyPrintTemplateReportPageVO.setWidth(width);
                    		}
                    		else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("PaperHeight"))
                    		{
                    			float height = Float.parseFloat(pullParser.getAttributeValue(i));
                    			height *= 3.78f;				// 根据报表转换为毫米
                    			height *= SCAN_RADIO;
                    			MyPrintTemplateReportPageVO.setHeight(height);
                    		}
                    			
                    	}
                    }
                    /** ReportPage end**/
                    
                    
                    /**      MyPrintTemplateDataBandVO start **/
                    if(null != MyPrintTemplateReportPageVO && name.equals("DataBand"))
                    {
                    	// A band is created only inside a page; its Top is added later when
                    	// sub-report contents are drawn.
                    	MyPrintTemplateDataBandVO = new MyPrintTemplateDataBandVO();
                    	int count = pullParser.getAttributeCount();
                    	for (int i = 0; i < count; i++) {
                    		
                    		String attributeName = pullParser.getAttributeName(i);
                    		if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Name"))
                    			MyPrintTemplateDataBandVO.setName(pullParser.getAttributeValue(i));
                    		else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Width"))
                    		{
                    			float width = Float.parseFloat(pullParser.getAttributeValue(i));
                    			width *= SCAN_RADIO;
                    			MyPrintTemplateDataBandVO.setWidth(width);
                    		}
                    		else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Height"))
                    		{
                    			float height = Float.parseFloat(pullParser.getAttributeValue(i));
                    			height *= SCAN_RADIO;
                    			MyPrintTemplateDataBandVO.setHeight(height);
                    		}
                    		else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("DataSource"))
                    			MyPrintTemplateDataBandVO.setDataSource(pullParser.getAttributeValue(i));
                    		else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Top"))
                    		{
                    			float top = Float.parseFloat(pullParser.getAttributeValue(i));
                    			top *= SCAN_RADIO;
                    			MyPrintTemplateDataBandVO.setTop(top);
                    		}
                    			
                    	}
                    }
                    /**      MyPrintTemplateDataBandVO end **/
                    
                    
                    /**  MyPrintTemplateObjectVO start**/
                    if(null != MyPrintTemplateReportPageVO && null != MyPrintTemplateDataBandVO)
                    {
                    	// Objects are created only inside both a page and a band, and any element
                    	// name not listed here creates nothing.
                    	if(name.equals("SubreportObject"))
                    	{
                    		
                    		MyPrintTemplateObjectVO = new MyPrintTemplateObjectVO();
                    		// Mode numbers are 0 text, 1 picture, 2 sub-report, 3 barcode, 4 data
                    		// header, 5 data footer and 6 table; getObjectName and every switch on
                    		// getMode rely on them.
                    		MyPrintTemplateObjectVO.setMode(2);
                    		int count = pullParser.getAttributeCount();
                    		for (int i = 0; i < count; i++) {
                    			
                    			String attributeName = pullParser.getAttributeName(i);
                    			if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Name"))
                    				MyPrintTemplateObjectVO.setName(pullParser.getAttributeValue(i));
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Width"))
                    			{
                    				float width = Float.parseFloat(pullParser.getAttributeValue(i));
                    				width *= SCAN_RADIO;
                    				MyPrintTemplateObjectVO.setWidth(width);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Height"))
                    			{
                    				float height = Float.parseFloat(pullParser.getAttributeValue(i));
                    				height *= SCAN_RADIO;
                    				MyPrintTemplateObjectVO.setHeight(height);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("ReportPage"))
                    				MyPrintTemplateObjectVO.setReportPage(pullParser.getAttributeValue(i));
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Top"))
                    			{
                    				float top = Float.parseFloat(pullParser.getAttributeValue(i));
                    				top *= SCAN_RADIO;
                    				MyPrintTemplateObjectVO.setTop(top);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Left"))
                    			{
                    				float left = Float.parseFloat(pullParser.getAttributeValue(i));
                    				left *= SCAN_RADIO;
                    				MyPrintTemplateObjectVO.setLeft(left);
                    			}
                    			
                    		}
                    	}
                    	else if(name.equals("TextObject"))
                    	{
                    		MyPrintTemplateObjectVO = new MyPrintTemplateObjectVO();
                    		MyPrintTemplateObjectVO.setMode(0);
                    		// Angle defaults to 0, so a text without one is wrapped into lines by
                    		// generTextPicture.
                    		MyPrintTemplateObjectVO.setTextAngle(0);
                    		int count = pullParser.getAttributeCount();
                    		for (int i = 0; i < count; i++) {
                    			
                    			String attributeName = pullParser.getAttributeName(i);
                    			if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Name"))
                    				MyPrintTemplateObjectVO.setName(pullParser.getAttributeValue(i));
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Width"))
                    			{
                    				float width = Float.parseFloat(pullParser.getAttributeValue(i));
                    				width *= SCAN_RADIO;
                    				MyPrintTemplateObjectVO.setWidth(width);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Height"))
                    			{
                    				float height = Float.parseFloat(pullParser.getAttributeValue(i));
                    				height *= SCAN_RADIO;
                    				MyPrintTemplateObjectVO.setHeight(height);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Top"))
                    			{
                    				float top = Float.parseFloat(pullParser.getAttributeValue(i));
                    				top *= SCAN_RADIO;
                    				MyPrintTemplateObjectVO.setTop(top);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Left"))
                    			{
                    				float left = Float.parseFloat(pullParser.getAttributeValue(i));
                    				left *= SCAN_RADIO;
                    				MyPrintTemplateObjectVO.setLeft(left);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Text"))
                    				MyPrintTemplateObjectVO.setText(pullParser.getAttributeValue(i));
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Font"))
                    				MyPrintTemplateObjectVO.setFont(pullParser.getAttributeValue(i));
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("TextFill.Color"))		// 文字颜色
                    				MyPrintTemplateObjectVO.setColor(pullParser.getAttributeValue(i));
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Style"))
                    				MyPrintTemplateObjectVO.setStyle(pullParser.getAttributeValue(i));
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Angle"))
                    				MyPrintTemplateObjectVO.setTextAngle(OtherUtil.parseInt(pullParser.getAttributeValue(i)));
                    			
                    		}
                    	}
                    	else if(name.equals("PictureObject"))
                    	{
                    		MyPrintTemplateObjectVO = new MyPrintTemplateObjectVO();
                    		MyPrintTemplateObjectVO.setMode(1);
                    		MyPrintTemplateObjectVO.setBackground(false);
                    		int count = pullParser.getAttributeCount();
                    		for (int i = 0; i < count; i++) {
                    			
                    			String attributeName = pullParser.getAttributeName(i);
                    			if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Name"))
                    				MyPrintTemplateObjectVO.setName(pullParser.getAttributeValue(i));
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Width"))
                    			{
                    				float width = Float.parseFloat(pullParser.getAttributeValue(i));
                    				width *= SCAN_RADIO;
                    				MyPrintTemplateObjectVO.setWidth(width);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Height"))
                    			{
                    				float height = Float.parseFloat(pullParser.getAttributeValue(i));
                    				height *= SCAN_RADIO;
                    				MyPrintTemplateObjectVO.setHeight(height);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Top"))
                    			{
                    				float top = Float.parseFloat(pullParser.getAttributeValue(i));
                    				top *= SCAN_RADIO;
                    				MyPrintTemplateObjectVO.setTop(top);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Left"))
                    			{
                    				float left = Float.parseFloat(pullParser.getAttributeValue(i));
                    				left *= SCAN_RADIO;
                    				MyPrintTemplateObjectVO.setLeft(left);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Image"))
                    				MyPrintTemplateObjectVO.setImage(pullParser.getAttributeValue(i));
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("ImageLocation"))
                    			{
                    			    // A picture with an ImageLocation becomes the page background;
                    			    // its URL replaces mBackgroundUrl, so the last such picture
                    			    // read wins, and calData and changeBg skip it as an object.
                    			    mBackgroundUrl = pullParser.getAttributeValue(i);
                    				MyPrintTemplateObjectVO.setBackground(true);
                    			}
                    			
                    		}
                    	}
                    	else if(name.equals("BarcodeObject"))
                    	{
                    		MyPrintTemplateObjectVO = new MyPrintTemplateObjectVO();
                    		MyPrintTemplateObjectVO.setMode(3);
                    		MyPrintTemplateObjectVO.setTextAngle(0);
                    		int count = pullParser.getAttributeCount();
                    		for (int i = 0; i < count; i++) {
                    			
                    			String attributeName = pullParser.getAttributeName(i);
                    			if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Name"))
                    				MyPrintTemplateObjectVO.setName(pullParser.getAttributeValue(i));
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Width"))
                    			{
                    				float width = Float.parseFloat(pullParser.getAttributeValue(i));
                    				width *= SCAN_RADIO;
                    				MyPrintTemplateObjectVO.setWidth(width);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Height"))
                    			{
                    				float height = Float.parseFloat(pullParser.getAttributeValue(i));
                    				height *= SCAN_RADIO;
                    				MyPrintTemplateObjectVO.setHeight(height);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Top"))
                    			{
                    				float top = Float.parseFloat(pullParser.getAttributeValue(i));
                    				top *= SCAN_RADIO;
                    				MyPrintTemplateObjectVO.setTop(top);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Left"))
                    			{
                    				float left = Float.parseFloat(pullParser.getAttributeValue(i));
                    				left *= SCAN_RADIO;
                    				MyPrintTemplateObjectVO.setLeft(left);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Angle"))
                    				MyPrintTemplateObjectVO.setTextAngle(OtherUtil.parseInt(pullParser.getAttributeValue(i)));
                    			
                    		}
                    	}
                    	else if(name.equals("DataHeaderBand"))
                    	{

                    		// Headers and footers start at 0,0; a footer may set its Top, while a
                    		// header always keeps 0.
                    		headerFooterObject = new MyPrintTemplateObjectVO();
                    		headerFooterObject.setMode(4);
                    		headerFooterObject.setTop(0);
                    		headerFooterObject.setLeft(0);
                    		int count = pullParser.getAttributeCount();
                    		for (int i = 0; i < count; i++) {
                    			
                    			String attributeName = pullParser.getAttributeName(i);
                    			if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Name"))
                    				headerFooterObject.setName(pullParser.getAttributeValue(i));
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Width"))
                    			{
                    				float width = Float.parseFloat(pullParser.getAttributeValue(i));
                    				width *= SCAN_RADIO;
                    				headerFooterObject.setWidth(width);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Height"))
                    			{
                    				float height = Float.parseFloat(pullParser.getAttributeValue(i));
                    				height *= SCAN_RADIO;
                    				headerFooterObject.setHeight(height);
                    			}
                    			
                    		}
                    		inDataBand = true;
                    	}
                    	else if(name.equals("DataFooterBand"))
                    	{
                    		headerFooterObject = new MyPrintTemplateObjectVO();
                    		headerFooterObject.setMode(5);
                    		headerFooterObject.setTop(0);
                    		headerFooterObject.setLeft(0);
                    		int count = pullParser.getAttributeCount();
                    		for (int i = 0; i < count; i++) {
                    			
                    			String attributeName = pullParser.getAttributeName(i);
                    			if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Name"))
                    				headerFooterObject.setName(pullParser.getAttributeValue(i));
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Width"))
                    			{
                    				float width = Float.parseFloat(pullParser.getAttributeValue(i));
                    				width *= SCAN_RADIO;
                    				headerFooterObject.setWidth(width);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Height"))
                    			{
                    				float height = Float.parseFloat(pullParser.getAttributeValue(i));
                    				height *= SCAN_RADIO;
                    				headerFooterObject.setHeight(height);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Top"))
                    			{
                    				float top = Float.parseFloat(pullParser.getAttributeValue(i));
                    				top *= SCAN_RADIO;
                    				headerFooterObject.setTop(top);
                    			}
                    			
                    		}
                    		inDataBand = true;
                    	}
                    	else if(name.equals("TableObject"))
                    	{
                    		// Tables are placed at their own Left and Top; their columns and rows
                    		// arrive as child elements.
                    		tableObject = new MyPrintTemplateObjectVO();
                    		tableObject.setMode(6);
                    		tableObject.setTop(0);
                    		tableObject.setLeft(0);
                    		int count = pullParser.getAttributeCount();
                    		for (int i = 0; i < count; i++) {
                    			
                    			String attributeName = pullParser.getAttributeName(i);
                    			if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Name"))
                    				tableObject.setName(pullParser.getAttributeValue(i));
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Width"))
                    			{
                    				float width = Float.parseFloat(pullParser.getAttributeValue(i));
                    				width *= SCAN_RADIO;
                    				tableObject.setWidth(width);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Height"))
                    			{
                    				float height = Float.parseFloat(pullParser.getAttributeValue(i));
                    				height *= SCAN_RADIO;
                    				tableObject.setHeight(height);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Top"))
                    			{
                    				float top = Float.parseFloat(pullParser.getAttributeValue(i));
                    				top *= SCAN_RADIO;
                    				tableObject.setTop(top);
                    			}
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Left"))
                    			{
                    				float left = Float.parseFloat(pullParser.getAttributeValue(i));
                    				left *= SCAN_RADIO;
                    				tableObject.setLeft(left);
                    			}
                    			
                    		}
                    	}
                    	else if(name.equals("TableColumn"))
                    	{
                    		childColmn = new MyPrintTemplateChangeTableCellVO();
                    		int count = pullParser.getAttributeCount();
                    		// A column without a Width gets 66.15 before scaling.
                    		childColmn.setWidth(66.15f*SCAN_RADIO);			// 默认列宽
                    		for (int i = 0; i < count; i++) {
                    			
                    			String attributeName = pullParser.getAttributeName(i);
                    			if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Name"))
                    				childColmn.setName(pullParser.getAttributeValue(i));
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Width"))
                    			{
                    				float width = Float.parseFloat(pullParser.getAttributeValue(i));
                    				width *= SCAN_RADIO;
                    				childColmn.setWidth(width);
                    			}
                    		}
                    	}
                    	else if(name.equals("TableRow"))
                    	{
                    		childRow = new MyPrintTemplateChangeTableCellVO();
                    		int count = pullParser.getAttributeCount();
                    		for (int i = 0; i < count; i++) {
                    			
                    			String attributeName = pullParser.getAttributeName(i);
                    			if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Name"))
                    				childRow.setName(pullParser.getAttributeValue(i));
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Text"))
                    				childRow.setText(pullParser.getAttributeValue(i));
                    			else if(!TextUtils.isEmpty(attributeName) && attributeName.equals("Font"))
                    				childRow.setFont(pullParser.getAttributeValue(i));
                    		}
                    	}
                    }
                    /** MyPrintTemplateObjectVO end**/
                    
                    break; 
                case XmlPullParser.END_TAG: 
                	name = pullParser.getName();
                	// Report's end tag stops the loop at once, before the next event is read.
                	if(name.equals("Report"))
            		{
    					end = true;
    				}
    				else if(name.equals("DataBand"))
    				{
    					// A band joins its page on the band's end tag, which requires the
    					// enclosing page still to be open.
    					MyPrintTemplateReportPageVO.getmListDataBrand().add(MyPrintTemplateDataBandVO);
    					MyPrintTemplateDataBandVO = null;
    				}
    				else if(name.equals("ReportPage"))
    				{
    					listReportPage.add(MyPrintTemplateReportPageVO);
    					MyPrintTemplateReportPageVO = null;
    				}
    				else if(name.equals("SubreportObject"))
    				{
    					MyPrintTemplateDataBandVO.getmListObjectVO().add(MyPrintTemplateObjectVO);
    					MyPrintTemplateObjectVO = null;
    				}
    				else if(name.equals("TextObject"))
    				{
    					// Inside a header or footer band the object goes into that band's
    					// children; elsewhere it goes into the enclosing data band's list.
    					if(inDataBand && headerFooterObject != null)
    					{
    						ArrayList<MyPrintTemplateObjectVO> listObjectVO = headerFooterObject.getChildObjectList();
    						listObjectVO.add(MyPrintTemplateObjectVO);
    					}
    					else
    						MyPrintTemplateDataBandVO.getmListObjectVO().add(MyPrintTemplateObjectVO);
    					MyPrintTemplateObjectVO = null;
    				}
    				else if(name.equals("PictureObject"))
    				{
    					if(inDataBand && headerFooterObject != null)
    					{
    						ArrayList<MyPrintTemplateObjectVO> listObjectVO = headerFooterObject.getChildObjectList();
    						listObjectVO.add(MyPrintTemplateObjectVO);
    					}
    					else
    						MyPrintTemplateDataBandVO.getmListObjectVO().add(MyPrintTemplateObjectVO);
    					MyPrintTemplateObjectVO = null;
    				}
    				else if(name.equals("BarcodeObject"))
    				{
    					if(inDataBand && headerFooterObject != null)
    					{
    						ArrayList<MyPrintTemplateObjectVO> listObjectVO = headerFooterObject.getChildObjectList();
    						listObjectVO.add(MyPrintTemplateObjectVO);
    					}
    					else
    						MyPrintTemplateDataBandVO.getmListObjectVO().add(MyPrintTemplateObjectVO);
    					MyPrintTemplateObjectVO = null;
    				}
    				else if(name.equals("DataHeaderBand"))
    				{
    					// The header or footer itself becomes one item of the data band, so it is
    					// listed alongside the plain objects as mode 4 or 5.
    					MyPrintTemplateDataBandVO.getmListObjectVO().add(headerFooterObject);
    					MyPrintTemplateObjectVO = null;
    					inDataBand = false;
    				}
                    else if(name.equals("DataFooterBand"))
                    {
                    	MyPrintTemplateDataBandVO.getmListObjectVO().add(headerFooterObject);
                    	MyPrintTemplateObjectVO = null;
                    	inDataBand = false;
    				}
                    else if(name.equals("TableObject"))
                    {
                    	MyPrintTemplateDataBandVO.getmListObjectVO().add(tableObject);
                    	MyPrintTemplateObjectVO = null;
    				}
                    else if(name.equals("TableColumn"))
                    {
                    	// Columns are laid out left to right: each new column's left is the sum of
                    	// the widths already added, so widths 50 and 60 put the third column at
                    	// 110.
                    	ArrayList<MyPrintTemplateChangeTableCellVO> listChildColumn = tableObject.getChildColumn();
                    	if(listChildColumn != null)
                    	{
                    		float left = 0;
                    		for (MyPrintTemplateChangeTableCellVO MyPrintTemplateChangeTableCellVO : listChildColumn) {
								left += MyPrintTemplateChangeTableCellVO.getWidth();
							}
                    		childColmn.setLeft(left);
                    		childColmn.setTop(0);
                    		listChildColumn.add(childColmn);
                    	}
                    	childColmn = null;
    				}
                    else if(name.equals("TableRow"))
                    {
                    	// Rows are only collected here; generTablePicture later pairs them with
                    	// columns by index.
                    	ArrayList<MyPrintTemplateChangeTableCellVO> listChildRow = tableObject.getChildRow();
                    	if(listChildRow != null)
                    		listChildRow.add(childRow);
                    	childRow = null;
    				}
                    break; 
            } 
            if(end)
            	break;
            eventType = pullParser.next();                         		// 获得下一个事件类型 
        }
        
        if(listReportPage != null)
        {
        	// The new pages are appended to the field so that later sub-report lookups find them,
        	// while calData works on this parse's list only.
        	mListReportPage.addAll(listReportPage);
        }
        
        calData(listReportPage);
    }
	
	/**
	 * 处理接口返回数据
	 * @param mListReportPage
	 */
	private void calData(ArrayList<MyPrintTemplateReportPageVO> mListReportPage)
	{
		// Cleared first, so a reply without a usable Page1 leaves nothing to edit.
		mReportPageVO = null;
		if(mListReportPage == null || mListReportPage.size() == 0)
			return;
		
		// Only the page named Page1 is edited; the other pages serve as sub-report sources.
		mReportPageVO = queryByName("Page1", mListReportPage);
		if(mReportPageVO == null)
			return;
		ArrayList<MyPrintTemplateDataBandVO> listDataBand = mReportPageVO.getmListDataBrand();
		if(listDataBand == null || listDataBand.size() == 0)
		{
			mReportPageVO = null;
			return;
		}
		// The page size becomes the canvas size, truncated to whole pixels.
		mBitmapWidth = (int) mReportPageVO.getWidth();
		mBitmapHeight = (int) mReportPageVO.getHeight();
		// For a new template the minimum paper size is the parsed size divided by DENSITY; when
		// editing, it keeps the value passed in the arguments.
		if(TextUtils.isEmpty(mEditId))
		{
			mSourceWidth = (int) (mBitmapWidth/DENSITY);
			mSourceHeight = (int) (mBitmapHeight/DENSITY);
		}
		
		
		for (MyPrintTemplateDataBandVO MyPrintTemplateDataBandVO : listDataBand) {
			
			ArrayList<MyPrintTemplateObjectVO> listObjectVO = MyPrintTemplateDataBandVO.getmListObjectVO();
			if(listObjectVO == null  || listObjectVO.size() <= 0)
				continue;
			for (MyPrintTemplateObjectVO MyPrintTemplateObjectVO : listObjectVO) {
				
				int mode = MyPrintTemplateObjectVO.getMode();
				switch (mode) {
				case 0:				// 文本
					
					// Text is split into grid cell and offset, then its font and colour are read
					// and its picture is drawn on white.
					calObjectPos(MyPrintTemplateObjectVO);
					calObjectFontAndColor(MyPrintTemplateObjectVO);
					
					generTextPicture(MyPrintTemplateObjectVO, Color.WHITE);
					break;
				case 1:				// 图片
					if(MyPrintTemplateObjectVO.isBackground())
						break;
					calObjectPos(MyPrintTemplateObjectVO);
					// The Image attribute is turned into a bitmap and stretched to the object's
					// size when both sides are non-zero; when no usable bitmap results, the object
					// gets none.
					Bitmap icon = OtherUtil.convertStringToIcon(MyPrintTemplateObjectVO.getImage());
					if(icon != null && !icon.isRecycled())
					{
						if(0 != MyPrintTemplateObjectVO.getWidth() && 0 != MyPrintTemplateObjectVO.getHeight())
							icon = MyPrintTemplateChangeView.createScaledBitmap(icon, 
									(int)MyPrintTemplateObjectVO.getWidth(), 
									(int)MyPrintTemplateObjectVO.getHeight(), ImageView.ScaleType.FIT_XY);
						MyPrintTemplateObjectVO.setSourceBitmap(icon);
					}
					break;
				
				case 2:				// 子报表
					calObjectPos(MyPrintTemplateObjectVO);
					// mListReportPage here is the parameter, the list from this parse, which
					// shadows the field; the referenced page must be in it.
					generalSubReportBitmap(MyPrintTemplateObjectVO, mListReportPage, false, 0);
					break;
					
				case 3:				// 条形码
					// Barcodes are positioned like text and get a stretched stock image.
					calObjectPos(MyPrintTemplateObjectVO);
					// 获取条形码
					generalBarcodeBitmap(MyPrintTemplateObjectVO);
					break;
				default:
					break;
				}
			}
		}
	}
	
	// 计算并记录控件初始的行和列
	private void calObjectPos(MyPrintTemplateObjectVO MyPrintTemplateObjectVO)
	{
		// Splits the absolute position into a 20-row by 10-column grid plus an offset inside the
		// cell, stored at MID_SCAN. With height 1000 and top 137, the cell height is 50, so the
		// row is 2 and the offset 37; with width 800 and left 250, the cell width is 80, so the
		// column is 3 and the offset 10.
		float left = MyPrintTemplateObjectVO.getLeft();
		float top = MyPrintTemplateObjectVO.getTop();
		
		float percentHeight = (float)mBitmapHeight / 20f;
		int row = (int) (top/percentHeight);
		MyPrintTemplateObjectVO.setRow(row);
		top -= row*percentHeight;
		MyPrintTemplateObjectVO.setChangeY(MyPrintTemplateChangeView.MID_SCAN, top);
		
		float percentWidth = (float)mBitmapWidth / 10f;
		int colomn = (int) (left/percentWidth);
		MyPrintTemplateObjectVO.setColumn(colomn);
		left -= colomn*percentWidth;
		MyPrintTemplateObjectVO.setChangeX(MyPrintTemplateChangeView.MID_SCAN, left);
	}
	
	/**
	 * 计算控件字体大小及颜色
	 */
	private void calObjectFontAndColor(MyPrintTemplateObjectVO MyPrintTemplateObjectVO)
	{
		// Bold and italic are only ever set to true here, so calling this again never clears them.
		String font = MyPrintTemplateObjectVO.getFont();
		if(!TextUtils.isEmpty(font))
		{
			String[] split = font.split(",");
			for (String string : split) {
				if(string.contains("Bold"))
				{
					MyPrintTemplateObjectVO.setBold(true);
				}
				if(string.contains("Italic"))
				{
					MyPrintTemplateObjectVO.setItalic(true);
				}
				// A segment ending in pt gives the size: "10.5pt" gives fontPt 10.5 and, after the
				// int cast with TEXT_RADIO 1, sourceSize 10. A later pt segment overrides an
				// earlier one.
				if(string.endsWith("pt"))
				{
					MyPrintTemplateObjectVO.setFontPt(Float.parseFloat(string.substring(0, string.length()-2)));
					MyPrintTemplateObjectVO.setSourceSize((int) (MyPrintTemplateObjectVO.getFontPt()/1f*TEXT_RADIO));
				}
			}
		}
		
		String color = MyPrintTemplateObjectVO.getColor();
		// Colour defaults to black; only the five names below map to other colours, and any other
		// value stays black.
		MyPrintTemplateObjectVO.setTextColor(Color.BLACK);
		if(!TextUtils.isEmpty(color))
		{
			if(color.equals("Red"))
				MyPrintTemplateObjectVO.setTextColor(Color.RED);
			else if(color.equals("Blue"))
				MyPrintTemplateObjectVO.setTextColor(Color.BLUE);
			else if(color.equals("Green"))
				MyPrintTemplateObjectVO.setTextColor(Color.GREEN);
			else if(color.equals("Yellow"))
				MyPrintTemplateObjectVO.setTextColor(Color.YELLOW);
			else if(color.equals("Gray"))
				MyPrintTemplateObjectVO.setTextColor(Color.GRAY);
		}
	}
	
	/**
	 * 生成子报表的画布
	 * @param MyPrintTemplateObjectVO
	 */
	private void generalSubReportBitmap(
			final MyPrintTemplateObjectVO MyPrintTemplateObjectVO,
			final ArrayList<MyPrintTemplateReportPageVO> listReportPage,
			boolean change,
			final int add)
	{
		// The sub-report's own size gives a gray canvas; if its page is not found the method
		// returns before storing it, and the object keeps its previous bitmap.
		final int width = (int) MyPrintTemplateObjectVO.getWidth();
		final int height = (int) MyPrintTemplateObjectVO.getHeight();
		
		Bitmap icon = Bitmap.createBitmap(width,height, Config.RGB_565);
		for (int i = 0; i < width; i++) 
		{
			for (int j = 0; j <height; j++) 
			{
				icon.setPixel(i, j, Color.GRAY);
			}
		}
		
		// An empty ReportPage attribute matches the first unnamed page, as queryByName defines.
		MyPrintTemplateReportPageVO MyPrintTemplateReportPageVO = queryByName(MyPrintTemplateObjectVO.getReportPage(), listReportPage);
		if(MyPrintTemplateReportPageVO == null)
			return;
		
		ArrayList<MyPrintTemplateDataBandVO> listDataBand = MyPrintTemplateReportPageVO.getmListDataBrand();
		if(listDataBand == null)
			return;
		Bitmap bitmap = null;
		float offsetTop = 0;
		Canvas canvas = new Canvas(icon);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		for (MyPrintTemplateDataBandVO MyPrintTemplateDataBandVO : listDataBand) {
			if(MyPrintTemplateDataBandVO == null)
				continue;
			float dataBandTop = MyPrintTemplateDataBandVO.getTop();
			ArrayList<MyPrintTemplateObjectVO> listObjectVO = MyPrintTemplateDataBandVO.getmListObjectVO();
			if(listObjectVO == null)
				continue;
			for (MyPrintTemplateObjectVO MyPrintTemplateObjectVO2 : listObjectVO) {
				
				// The first data header's height pushes the band's plain text down below the
				// header. offsetTop is not reset per band, so a band without a header keeps the
				// previous band's value.
				if(MyPrintTemplateObjectVO2.getMode() == 4)		// 数据头
				{
					offsetTop = MyPrintTemplateObjectVO2.getHeight();
					break;
				}
			}
			for (MyPrintTemplateObjectVO MyPrintTemplateObjectVO2 : listObjectVO) {
				
				switch (MyPrintTemplateObjectVO2.getMode()) {

				case 0:			// 文本
					
					// With change true, each text object's size moves by add and its font string
					// is rewritten; otherwise size and colour are re-read from the string.
					if(change)
					{
						MyPrintTemplateObjectVO2.setFontPt(MyPrintTemplateObjectVO2.getFontPt()+add);			// 原始pt
						MyPrintTemplateObjectVO2.setSourceSize(MyPrintTemplateObjectVO2.getSourceSize()+add);
						changeObjectFont(MyPrintTemplateObjectVO2);
					}
					else
						calObjectFontAndColor(MyPrintTemplateObjectVO2);
					// 生成文本图
					generTextPicture(MyPrintTemplateObjectVO2, Color.GRAY);
					 bitmap = MyPrintTemplateObjectVO2.getSourceBitmap();
					 if(bitmap == null)
						 continue;
					 // Text is drawn at its own left and top plus the band's Top and the header
					 // offset.
					 canvas.drawBitmap(bitmap, MyPrintTemplateObjectVO2.getLeft(), MyPrintTemplateObjectVO2.getTop()+dataBandTop+offsetTop, paint);
					break;
				case 4:			// 数据头
				case 5:			// 数据尾
					// Headers, footers and tables are drawn at their own top plus the band's Top,
					// without the header offset.
					generDataHeadPicture(MyPrintTemplateObjectVO2, Color.GRAY, change, add);			// 生成数据头及数据尾
					 bitmap = MyPrintTemplateObjectVO2.getSourceBitmap();
					 if(bitmap == null)
						 continue;
					 canvas.drawBitmap(bitmap, MyPrintTemplateObjectVO2.getLeft(), MyPrintTemplateObjectVO2.getTop()+dataBandTop, paint);
					break;
				case 6:			// 表格
					
					generTablePicture(MyPrintTemplateObjectVO2,Color.GRAY);							// 生成表格
					bitmap = MyPrintTemplateObjectVO2.getSourceBitmap();
					if(bitmap == null)
						continue;
					canvas.drawBitmap(bitmap, MyPrintTemplateObjectVO2.getLeft(), MyPrintTemplateObjectVO2.getTop()+dataBandTop, paint);
					break;

				default:
					break;
				}
				
			}
		}
		
		MyPrintTemplateObjectVO.setSourceBitmap(icon);
	}
	
	private void generalBarcodeBitmap(MyPrintTemplateObjectVO MyPrintTemplateObjectVO)
	{
		// Uses a fixed barcode image from resources, stretched to the object's size rather than
		// encoding any value; a non-zero angle rotates it, which can enlarge the bitmap's bounds.
		Bitmap icon = OtherUtil.readBitMap(mBaseFragmentActivity, R.drawable.bracode);
		Bitmap scaled = MyPrintTemplateChangeView.createScaledBitmap(icon,
				(int)MyPrintTemplateObjectVO.getWidth(), 
				(int)MyPrintTemplateObjectVO.getHeight(), ImageView.ScaleType.FIT_XY);
		if(MyPrintTemplateObjectVO.getTextAngle() != 0)
		{
			Matrix matrix = new Matrix(); 
			matrix.setRotate(MyPrintTemplateObjectVO.getTextAngle());
			scaled = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, true);
		}
		MyPrintTemplateObjectVO.setSourceBitmap(scaled);
		// 释放原始条形码图
		if(icon != null && !icon.isRecycled())
		{
			// The resource bitmap is recycled once the scaled one has been stored.
			icon.recycle();
		}
	}
	
	private MyPrintTemplateReportPageVO queryByName(String name,ArrayList<MyPrintTemplateReportPageVO> listReportPage)
	{
		// An empty name matches the first page without a name; otherwise the first page with an
		// equal name matches, skipping unnamed pages. Returns null when none match.
		if(TextUtils.isEmpty(name))
		{
			for (MyPrintTemplateReportPageVO MyPrintTemplateReportPageVO : listReportPage) {
				
				if(TextUtils.isEmpty(MyPrintTemplateReportPageVO.getName()))
					return MyPrintTemplateReportPageVO;
			}
		}
		else
		{
			for (MyPrintTemplateReportPageVO MyPrintTemplateReportPageVO : listReportPage) {
				
				if(TextUtils.isEmpty(MyPrintTemplateReportPageVO.getName()))
					continue;
				if(name.equals(MyPrintTemplateReportPageVO.getName()))
					return MyPrintTemplateReportPageVO;
			}
		}
		return null;
	}
	
	/**
	 * 生成文本框图片
	 */
	private void generTextPicture(MyPrintTemplateObjectVO MyPrintTemplateObjectVO,int backColor)
	{
		// The picture is the object's truncated size filled with backColor; Bitmap.createBitmap
		// throws for a width or height below 1.
		int width = (int) MyPrintTemplateObjectVO.getWidth();
		int height = (int) MyPrintTemplateObjectVO.getHeight();
		Bitmap icon = Bitmap.createBitmap(width,height, Config.RGB_565);
		for (int i = 0; i < width; i++) 
		{
			for (int j = 0; j <height; j++) 
			{
				icon.setPixel(i, j, backColor);
			}
		}
		Canvas canvas = new Canvas(icon);
		canvas.drawBitmap(icon, 0, 0, null);
		TextPaint textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		// Text size is the object's MID_SCAN size times the scaled density, so a size of 10 at
		// scaledDensity 2 gives a 20 px paint.
		textPaint.setTextSize(MyPrintTemplateObjectVO.getTextSize(MyPrintTemplateChangeView.MID_SCAN)*TEXTDENSITY);
		if(MyPrintTemplateObjectVO.isBold())
			textPaint.setFakeBoldText(true);
		else
			textPaint.setFakeBoldText(false);
		textPaint.setColor(MyPrintTemplateObjectVO.getTextColor());
		String temp = MyPrintTemplateObjectVO.getText();
		if(TextUtils.isEmpty(temp))
			temp = "";
		
		// 按角度绘制, 未旋转时生成多行数据
		if(MyPrintTemplateObjectVO.getTextAngle() == 90)
		{
			// Rotated texts are drawn as a single line without wrapping; 180 and 270 first
			// translate to the right edge or the bottom-right corner and then rotate.
			canvas.rotate(90);
			canvas.drawText(temp, 0,0, textPaint);
		}
		else if(MyPrintTemplateObjectVO.getTextAngle() == 180)
		{
			canvas.translate(width, 0);
			canvas.rotate(180);
			canvas.drawText(temp, 0,0, textPaint);
		}
		else if(MyPrintTemplateObjectVO.getTextAngle() == 270)
		{
			canvas.translate(width, height);
			canvas.rotate(270);
			canvas.drawText(temp, 0,0, textPaint);
		}
		else
		{
			// Any other angle wraps the text to the bitmap width with StaticLayout; lines beyond
			// the height fall outside the bitmap and are not seen.
			StaticLayout layout = new StaticLayout(temp, textPaint, icon.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
			layout.draw(canvas);
		}
		MyPrintTemplateObjectVO.setSourceBitmap(icon);
	}
	
	/**
	 * 生成数据头和数据尾图片
	 * @param MyPrintTemplateObjectVO
	 * @param backColor
	 */
	private void generDataHeadPicture(
			MyPrintTemplateObjectVO MyPrintTemplateObjectVO,
			int backColor,
			boolean change,
			int add)
	{
		// Children are drawn at their own left and top within the band; only text children are
		// drawn, and pictures and barcodes read into the band are skipped.
		int width = (int) MyPrintTemplateObjectVO.getWidth();
		int height = (int) MyPrintTemplateObjectVO.getHeight();
		Bitmap icon = Bitmap.createBitmap(width,height, Config.RGB_565);
		for (int i = 0; i < width; i++) 
		{
			for (int j = 0; j <height; j++) 
			{
				icon.setPixel(i, j, backColor);
			}
		}
		Canvas canvas = new Canvas(icon);
		canvas.drawBitmap(icon, 0, 0, null);
		ArrayList<MyPrintTemplateObjectVO> listChildObject = MyPrintTemplateObjectVO.getChildObjectList();
		if(listChildObject != null)
		{
			for (MyPrintTemplateObjectVO MyPrintTemplateObjectVO2 : listChildObject) {
				
				switch (MyPrintTemplateObjectVO2.getMode()) {

				case 0:			// 文本
					
					if(change)
					{
						MyPrintTemplateObjectVO2.setFontPt(MyPrintTemplateObjectVO2.getFontPt()+add);			// 原始pt
						MyPrintTemplateObjectVO2.setSourceSize(MyPrintTemplateObjectVO2.getSourceSize()+add);
						changeObjectFont(MyPrintTemplateObjectVO2);
					}
					else
						calObjectFontAndColor(MyPrintTemplateObjectVO2);
					// 生成文本图
					generTextPicture(MyPrintTemplateObjectVO2, backColor);
					// generTextPicture has just stored the source bitmap, so it is present here.
					canvas.drawBitmap(MyPrintTemplateObjectVO2.getSourceBitmap(), MyPrintTemplateObjectVO2.getLeft(), MyPrintTemplateObjectVO2.getTop(), null);
					break;

				default:
					break;
				}
				
			}
		}
		
		MyPrintTemplateObjectVO.setSourceBitmap(icon);
	}
	
	/**
	 * 生成表格图片
	 * @param MyPrintTemplateObjectVO
	 * @param backColor
	 */
	private void generTablePicture(
			MyPrintTemplateObjectVO MyPrintTemplateObjectVO,
			int backColor)
	{
		int width = (int) MyPrintTemplateObjectVO.getWidth();
		int height = (int) MyPrintTemplateObjectVO.getHeight();
		Bitmap icon = Bitmap.createBitmap(width,height, Config.RGB_565);
		for (int i = 0; i < width; i++) 
		{
			for (int j = 0; j <height; j++) 
			{
				icon.setPixel(i, j, backColor);
			}
		}
		Canvas canvas = new Canvas(icon);
		canvas.drawBitmap(icon, 0, 0, null);
		
		
		ArrayList<MyPrintTemplateChangeTableCellVO> listColumn = MyPrintTemplateObjectVO.getChildColumn();
		ArrayList<MyPrintTemplateChangeTableCellVO> listRow = MyPrintTemplateObjectVO.getChildRow();
		// A table is drawn only when it has as many columns as rows. Row i supplies the text and
		// font for column i, and each cell spans the table's full height. Three columns and three
		// rows give three cells side by side; three columns and two rows draw none.
		if(listColumn != null && listRow != null && listColumn.size() == listRow.size())
		{
			 int totalColumn = listColumn.size();
			 for (int i = 0; i < totalColumn; i++) {
				 
				 MyPrintTemplateChangeTableCellVO cellRow = listRow.get(i);
				 MyPrintTemplateChangeTableCellVO cellColumn = listColumn.get(i);
				 MyPrintTemplateObjectVO cell = new MyPrintTemplateObjectVO();
				 cell.setMode(0);
				 cell.setLeft(cellColumn.getLeft());
				 cell.setTop(cellColumn.getTop());
				 cell.setWidth(cellColumn.getWidth());
				 cell.setHeight(MyPrintTemplateObjectVO.getHeight());
				 
				 cell.setFont(cellRow.getFont());
				 cell.setText(cellRow.getText());
				 calObjectFontAndColor(cell);
				 generTextPicture(cell, backColor);
				 
				 canvas.drawBitmap(cell.getSourceBitmap(), cell.getLeft(), cell.getTop(), null);
			}
		}
		
		
		MyPrintTemplateObjectVO.setSourceBitmap(icon);
	}

	@Override
	protected int getAction() {
		return 802;
	}

	@Override
	protected String getName() {
		return "调整模板";
	}

	/**
	 * Downloads the background off the main thread and hands it to the template view on the main
	 * thread in onPostExecute.
	 */
	private class DownBackgroundTask extends AsyncTask<Void, Void, Void>
	{
		
		private Bitmap bitmap;
		private String mUrl;
		private int w,h;
		
		public DownBackgroundTask(String url) {
			
			mUrl = url;
			// Display size in pixels, captured when the task is built.
			w = mBaseFragmentActivity.getWindowManager().getDefaultDisplay().getWidth();		// 获取手机宽
			h = mBaseFragmentActivity.getWindowManager().getDefaultDisplay().getHeight();	// 获取手机高
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			// The image is requested at the canvas size and then stretched with FIT_XY, so it
			// fills exactly mBitmapWidth by mBitmapHeight.
			Bitmap bitmap2 = HttpUtil.getNetWorkBitmap(mUrl, mBitmapWidth, mBitmapHeight);
			bitmap = bitmap2;
			if(bitmap2 != null)
			{
				// 拉伸Bitmap
				bitmap = MyPrintTemplateChangeView.createScaledBitmap(bitmap2, mBitmapWidth, mBitmapHeight, ImageView.ScaleType.FIT_XY);
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			
			// A failed download, or a page cleared meanwhile, shows a prompt and draws nothing.
			if(bitmap == null || bitmap.isRecycled() || mReportPageVO == null)
			{
				mPromptUtil.showPrompts(mBaseFragmentActivity, "获取背景图失败");
				return;
			}
			
			mMyPrintTemplateChangeView.setSourceBitmap(bitmap, viewControl);
			mMyPrintTemplateChangeView.initDraw(mReportPageVO.getmListDataBrand());
		}
	}
	
	/**
	 * Whether mWMView is currently attached to the WindowManager; openOrCloseWindow flips it.
	 */
	private boolean mIsWMShow = false;
	
	/**
	 * 初始化窗口
	 */
	private void initWindow()
	{
		// Builds the paper-size panel once; it is shown and hidden later only through
		// openOrCloseWindow.
		mWindowManager = (WindowManager)mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWMParams = new WindowManager.LayoutParams();
		mBaseFragmentActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); // 防止调出软键盘
		
		//设置全屏
		if(mBaseFragmentActivity.isFullScreen())
			mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		
		mWMParams.format  = PixelFormat.RGBA_8888;
		
		
		// Inflated without a parent, because it is added to the WindowManager directly.
		mWMView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_pager_item,null);
		mWMEtWidth = (EditText)mWMView.findViewById(R.id.etDrawWidth);
		mWMEtHeight = (EditText)mWMView.findViewById(R.id.etDrawLength);
		
		mWMView.findViewById(R.id.btnTopBack).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openOrCloseWindow();
			}
		});
		
		TextView tvTitle = ((TextView)mWMView.findViewById(R.id.tvTitle));
		tvTitle.setText("请指定纸张宽高");
		
		mWMBtnConfrim = (Button)mWMView.findViewById(R.id.okButton);
		mWMBtnConfrim.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Height is checked before width, and each must parse to a number above 0; the
				// panel stays open on any failed check.
				String heightStr = mWMEtHeight.getText().toString();
				if(TextUtils.isEmpty(heightStr))
				{
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入纸张高度");
					return;
				}
				if(OtherUtil.parseDouble(heightStr) <= 0)
				{
					mPromptUtil.showPrompts(mBaseFragmentActivity, "纸张高度必须大于0");
					return;
				}
				
				String widthStr = mWMEtWidth.getText().toString();
				if(TextUtils.isEmpty(widthStr))
				{
					mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入纸张宽度");
					return;
				}
				if(OtherUtil.parseDouble(widthStr) <= 0)
				{
					mPromptUtil.showPrompts(mBaseFragmentActivity, "纸张宽度必须大于0");
					return;
				}
				
				openOrCloseWindow();
				// The panel closes first, then decimal input is truncated (210.7 becomes 210)
				// before changeBg multiplies it by DENSITY.
				changeBg(new Double(OtherUtil.parseDouble(widthStr)).intValue(),
						new Double(OtherUtil.parseDouble(heightStr)).intValue());
			}
		});
	}
	
	/**
	 * 开关控制界面
	 */
	private void openOrCloseWindow()
	{
		// Adds or removes the panel and then flips mIsWMShow; an error from removeView is only
		// logged, and the flag still flips.
		if(mWindowManager != null)
		{
			if(mIsWMShow)
			{
				try {
					mWindowManager.removeView(mWMView);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			}
			else
				mWindowManager.addView(mWMView, mWMParams);
			mIsWMShow = !mIsWMShow;
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void generalQualityPram(
			HashMap<String, Object> mQueryMap,
			HashMap<String, Object> mParamMap) {
		// Fills the query and parameter maps for the print request. demoMode is always Y, and the
		// method is barByBill for barcode templates or sell otherwise.
		mQueryMap.put("demoMode", "Y");
		if(mIsBarcode)
		{
			mQueryMap.put("bType", "G");
			mQueryMap.put("bId", "1");
			mParamMap.put("method", "barByBill");
		}
		else
		{
			mQueryMap.put("code", "");
			mQueryMap.put("codeType", "0");
			mParamMap.put("method", "sell");
		}
		 
	}
	// 处理接口返回数据
	@Override
	public void onUploadFinish(String returnData) {
		super.onUploadFinish(returnData);

		// HTTP_GET_PRINT and HTTP_REQUEST_PRINT are handled here, presumably set by the base print
		// class for print requests.
		switch (mHttpType) {
		// The request type stored before sending picks the handler; any other value is ignored
		// here.
		case HTTP_EDIT:
			httpEdit(returnData);
			break;
		case HTTP_UPDATE:
		case HTTP_SAVE:
			httpSave(returnData);
			break;
		case HTTP_GET_PRINT:
			
			httpPrint(returnData);
			break;
		case HTTP_REQUEST_PRINT:
			
			httpRequestPrint(returnData);
			break;
		}
	}
	
	private void httpSave(String returnData)
	{
		// The reply is a JSON object whose boolean state decides success; a reply without state
		// unboxes null and throws.
		HashMap<String, Object> objectMap = JsonUtils.fromJson(returnData, new TypeToken<HashMap<String, Object>>() {}.getType());
		boolean validate = (Boolean) objectMap.get("state");
		if(validate)
		{
			// After a save started from the print dialog, the template just saved is printed,
			// using the edit id when updating and the paper id otherwise.
			if(mIsPrint)
			{
				if(mPaperVO == null)
					mPrintTplId = mEditId;
				else
					mPrintTplId = mPaperVO.getId()+"";
				printNewQuality();
			}
			else
				closeFragmentToFirstActivityFragment();
		}
		else
		{
			// On failure the server's msg is shown, or a default text when it is empty.
			String msg = (String) objectMap.get("msg");
			if(TextUtils.isEmpty(msg))
				msg = "保存失败";
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}
	
	private void httpEdit(String returnData)
	{
		if(!TextUtils.isEmpty(returnData))
		{
			try {
				// The reply body is Base64 text of the template XML. It is decoded into a string
				// with the platform charset, and readXml then re-encodes that string as UTF-8;
				// setViewsValue runs only if parsing succeeds.
				readXml(new String(Base64.decode(returnData.getBytes(),Base64.DEFAULT)));
				setViewsValue();
			} catch (Exception e) {
				
				// Any parse or drawing error shows one prompt and logs the full exception; an
				// empty reply does nothing at all.
				mPromptUtil.showPrompts(mBaseFragmentActivity, "读取文件失败,请联系客户人员");
				LogUtil.printGlobalLog("readxmlerror = "+OtherUtil.getExceptionAllinformation(e));
			}
		}
	}
}
