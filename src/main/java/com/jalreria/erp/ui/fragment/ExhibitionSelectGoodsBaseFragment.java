/*
 * Drives an abstract goods-picking screen built from three overlay views that are added to and
 * removed from the window with WindowManager: a category list with a material/style grid, a filter
 * panel, and a tag grid. Control runs in a chain: countMVS requests per-material counts,
 * httpCountMVB adds them into cacheQualityCountMap and calls searchCondition, and
 * httpGoodsSearchCondition builds one Tag tree per category and starts a background task that
 * fills filterList and each category's style options before rebuilding the filter rows. Every
 * response arrives through onUploadFinish, which picks its parser from mHttpType, the kind of the
 * last request sent. The chosen category Tag, mCurrentSelect, holds the checked options that
 * getSearchParams turns into query parameters, and subclasses decide in onSearchCondition what to
 * run after each choice.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ExhibitionSelectGoodsClassesAdapter;
import com.jalreria.erp.custom.adapter.ExhibitionSelectGoodsLabelAdapter;
import com.jalreria.erp.custom.adapter.ExhibitionSelectGoodsStyleAdapter;
import com.jalreria.erp.custom.adapter.SelectGoodsDiscoveryFilterAdapter;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.GoodsQualityVO;
import com.jalreria.erp.vo.ImageManagerGoodsTagsVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 筛选抽出的基类
 */
public abstract class ExhibitionSelectGoodsBaseFragment extends BaseFragment {

	/**
	 * Request-kind codes stored in mHttpType and matched in onUploadFinish; each must differ from
	 * the others so each response reaches its own parser.
	 */
	protected static final int HTTP_GOODS_COUNT_TAGS = 629142;
	protected static final int HTTP_GOODS_COUNT_MVS = 629143;

	private static final int HTTP_DOWNLOAD_TAGS = 629144;
	protected static final int HTTP_GOODS_SEARCH_CONDITION = 629145;
	/**
	 * Set just before each request goes out, because the response callback receives only the body
	 * text; a second request sent before the first returns overwrites it, and the first response
	 * is then parsed as the second kind.
	 */
	protected int mHttpType;

	// 缓存数据
	HashMap<String, Object> cacheCountMap = new HashMap<>();

	// 材质id: 数量
	HashMap<Long, Long> cacheQualityCountMap = new HashMap<>();

	/**
	 * 基本信息
	 */
	MyTypefaceTextView mResetFilter;
	/**
	 * These filter-panel views are assigned only in initWindowFilter; resetFilterView and the
	 * non-basic branch of getSearchParams call methods on them directly, so initWindowFilter has
	 * to run before either is used.
	 */
	MyTypefaceTextView mWMBtnConfrimFilter;
	MyTypefaceTextView mWMBtnConfrimGrid;
	MyListButton lbWGoldUnit;
	MyListButton lbWStoneUnit;
	MyTypefaceEditText etWGoldStart;
	MyTypefaceEditText etWGoldEnd;
	MyTypefaceEditText etWStoneStart;
	MyTypefaceEditText etWStoneEnd;
	MyTypefaceEditText etPriceStart;
	MyTypefaceEditText etPriceEnd;
	MyTypefaceEditText etPWeightStart;
	MyTypefaceEditText etPWeightEnd;
	MyTypefaceEditText etWVStoneStart;
	MyTypefaceEditText etWVStoneEnd;
	MyListButton lbPWeightUnit;
	MyListButton lbWVStoneUnit;
	MyTypefaceTextView tvMore;
	LinearLayout layoutBasicFilter;
	LinearLayout layoutMoreFilter;
	LinearLayout layoutMoreContent;

	/**
	 *  windowManagerTag
	 */
	private TextView mWMTvTitleGrid;
	/**
	 * Views of the tag overlay, assigned in initWindowLabel; getSearchParams reads the selected
	 * tags from mWindowAdapterGrid when it exists.
	 */
	private GridView gridView;
	private WindowManager mWindowManagerGrid;
	private WindowManager.LayoutParams mWMParamsGrid;
	private View mWMViewGrid;
	private ExhibitionSelectGoodsLabelAdapter mWindowAdapterGrid;

	/**
	 *  windowManagerFilter
	 */
	private TextView mWMTvTitleGridFilter;
	/**
	 * Window, layout params and root view of the filter overlay, which openOrCloseWindowFilter
	 * attaches and detaches.
	 */
	private WindowManager mWindowManagerGridFilter;
	private WindowManager.LayoutParams mWMParamsGridFilter;
	private View mWMViewGridFilter;

	// windowClasses
	View rightSpaceView;
	/**
	 * Shows the chosen material's title above the style grid; its row is visible only while the
	 * grid lists styles instead of materials.
	 */
	MyTypefaceTextView tvQualityName;
	LinearLayout layoutQualityName;
	/**
	 * Views of the category overlay, created in initWindowClasses; openOrCloseWindowClasses does
	 * nothing while mWindowManager is still null.
	 */
	private ListView mWindowManagerListView;
	private View mWindowManagerView;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowManagerParams;
	ExhibitionSelectGoodsClassesAdapter classAdapter;
	GridView gridViewStyle;
	View labelSpaceView;
	/**
	 * Made visible only when at least one category was built from the search-condition response.
	 */
	private View bottonLine;

	/**
	 * Backs the grid that lists either the materials of a category (quality view) or the styles of
	 * one material, switched through setQualityView.
	 */
	ExhibitionSelectGoodsStyleAdapter styleAdapter;
	/**
	 * The category Tag last chosen; its children are the filter groups whose checked options
	 * getSearchParams reads, and the filter panel writes selections back into them.
	 */
	private Tag mCurrentSelect;
	/**
	 * The material Tag picked in the grid; set in onAfterChooseStyles and cleared whenever a
	 * category is chosen again.
	 */
	private Tag mCurrentSelectQuality;

	/**
	 * Ids of the filter-group Tags placed under each category; getSearchParams and buildViewFilter
	 * switch on them, so they must stay distinct from each other and from -1, the id of every "全部"
	 * option.
	 */
	private final int
			ID_MATERIAL = 12341,
			ID_STYLE = 12342,
			ID_COUNT_PRICE = 12343,
			ID_ORDER_GOODS = 12344,
			ID_PUT_CRAFT = 12345,
			ID_CLEAR = 12346,
			ID_CERTIFICATE = 12347,
			ID_COLOR = 123453,
			ID_CLARITY = 123454,
			ID_CUT = 123455,
			ID_POLISH = 123456,
			ID_SYMMETRY = 123457,
			ID_FLUORESCENCE = 123458,
			ID_SHAPE = 123459;

	/**
	 * Category rows from the last search-condition response; the background task reads them again
	 * to find each category's varieties.
	 */
	private ArrayList<SelectGoodsDiscoveryFragment.TypeListVO> typeList =
			new ArrayList<SelectGoodsDiscoveryFragment.TypeListVO>(); // 搜索条件

	/**
	 * Diamond option lists filled by ParaseSearchConditionResponseTask from comma-separated
	 * condition strings; each option's id is its position in the split string.
	 */
	private ArrayList<Tag> shapeList = new ArrayList<>();
	private ArrayList<Tag> colorList = new ArrayList<>();
	private ArrayList<Tag> clarityList = new ArrayList<>();
	private ArrayList<Tag> cutList = new ArrayList<>();
	private ArrayList<Tag> polishList = new ArrayList<>();
	private ArrayList<Tag> symmetryList = new ArrayList<>();
	private ArrayList<Tag> flurList = new ArrayList<>();
	private ArrayList<Tag> cerList = new ArrayList<>();

	/**
	 * Filter groups shared by all categories, in display order; buildViewFilter binds its grids to
	 * these option lists and copies the selections into mCurrentSelect.
	 */
	ArrayList<Tag> filterList = new ArrayList<>();

	/**
	 * Backing lists of styleAdapter and classAdapter; once categories exist, mListDataClass holds
	 * "全部" at index 0 and the real categories after it.
	 */
	private ArrayList<BaseVO> mListDataStyles = new ArrayList<>();
	private ArrayList<BaseVO> mListDataClass = new ArrayList<>();
	/**
	 * Whether each overlay is currently attached; the toggle methods choose addView or removeView
	 * from these flags, so they must match the real attachment state.
	 */
	private boolean mIsWindowMangerShow = false;
	private boolean mIsWMShowGridFilter = false;
	private boolean mIsWMShowGrid = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Defers fully to BaseFragment; the overlays are built by the separate init methods.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * 更新筛选条件
	 */
	private void searchCondition() {
		// Marks the request so that its response is parsed by httpGoodsSearchCondition.
		mHttpType = HTTP_GOODS_SEARCH_CONDITION;
		HashMap<String, Object> params = new HashMap<>();
		params.put("no-limit", "M,V,B");
		mBaseFragmentActivity.request(params, UrlType.GOODS_SEARCH_CONDITION, "", null);
	}

	/**
	 * Sends the count request with only status "3"; openOrCloseWindowClasses flips the category
	 * overlay, so the first call attaches it once initWindowClasses has run.
	 */
	protected void countMVS() {
		openOrCloseWindowClasses();
		showProgress();
		mHttpType = HTTP_GOODS_COUNT_MVS;

		HashMap<String, Object> params = new HashMap<>();
		params.put("status", "3");

		// Clearing before copying leaves cacheCountMap equal to this query alone, which countTags
		// later resends unchanged so tag counts use the same conditions.
		cacheCountMap.clear();
		cacheCountMap.putAll(params);
		mBaseFragmentActivity.request(params, "", UrlType.STY_COUNT_MVS);
	}

	/**
	 * With isDist null neither is_dist nor c_id is sent; with false both are sent; with true only
	 * is_dist. For example (false, "7", 1) sends is_dist=false, c_id="7", share=1.
	 */
	protected void countMVS(Boolean isDist, String cId, int status) {
		openOrCloseWindowClasses();
		showProgress();
		mHttpType = HTTP_GOODS_COUNT_MVS;

		HashMap<String, Object> params = new HashMap<>();
		if (isDist != null) {
			params.put("is_dist", isDist);
			if (!isDist) {
				params.put("c_id", cId);
			}
		}
		params.put("share", status);

		cacheCountMap.clear();
		cacheCountMap.putAll(params);
		mBaseFragmentActivity.request(params, "", UrlType.STY_COUNT_MVS);
	}

	/**
	 * Same as the three-argument form, plus the shop list passed through as "shops".
	 */
	protected void countMVS(Boolean isDist, String cId, int status, String c_ids) {
		openOrCloseWindowClasses();
		showProgress();
		mHttpType = HTTP_GOODS_COUNT_MVS;

		HashMap<String, Object> params = new HashMap<>();
		if (isDist != null) {
			params.put("is_dist", isDist);
			if (!isDist) {
				params.put("c_id", cId);
			}
		}
		params.put("shops", c_ids);
		params.put("share", status);

		cacheCountMap.clear();
		cacheCountMap.putAll(params);
		mBaseFragmentActivity.request(params, "", UrlType.STY_COUNT_MVS);
	}

	/**
	 * 更新标签数据
	 */
	protected void countTags() {
        // Resends the conditions of the last countMVS; if none has run, cacheCountMap is empty and
        // no conditions go with the request.
        mHttpType = HTTP_GOODS_COUNT_TAGS;
		mBaseFragmentActivity.request(cacheCountMap, "...", UrlType.STY_COUNT_TAGS);
	}

	/**
	 * 得到请求搜索条件回来的数据，更新视图
	 * @param response
	 */
	protected void httpGoodsSearchCondition(String response){
		// If parsing yields null, typeList keeps its earlier value and no background task is
		// started at the end.
		SelectGoodsDiscoveryFragment.SearchConditionVO searchConditionVO = JsonUtils.fromJson(response,
				SelectGoodsDiscoveryFragment.SearchConditionVO.class);
		if (searchConditionVO != null) {
			typeList = searchConditionVO.geteType();
		}

		//生成新的tag
		ArrayList<Tag> list = new ArrayList<>();

		// 生成品类
		if (typeList != null) {
			for (int i = 0; i < typeList.size(); i++) {
				SelectGoodsDiscoveryFragment.TypeListVO vo = typeList.get(i);
				ArrayList<Tag> children = new ArrayList<>();
				Tag tag = new Tag(vo.getId(), vo.getName());

				// 生成材质
				if (!TextUtils.isEmpty(vo.getMaterial())) {
					try {
						// Material entries arrive as a JSON string inside each category; a parse
						// failure is logged and skipped, so only that category loses its material
						// group.
						Type type = new TypeToken<List<SelectGoodsDiscoveryFragment.MaterialVO>>() {}.getType();
						ArrayList<SelectGoodsDiscoveryFragment.MaterialVO> mListMVB = (ArrayList<SelectGoodsDiscoveryFragment.MaterialVO>)
								JsonUtils.fromJson(vo.getMaterial(), type);
						if (mListMVB != null && mListMVB.size() > 0) {
							// The material group's value is the sum of the per-material counts
							// from httpCountMVB, and it becomes the category's own count.
							Tag mMaterial = generateQuality(mListMVB);

							// 把quality_total刷进tag的value
							tag.setValue(mMaterial.getValue());
							children.add(mMaterial);
						}
					} catch (Exception e) {
						LogUtil.e("typeList.Quality", e);
					}
				}

				// A category whose count parses to zero is left out, so only categories with
				// counted goods are listed.
				if (OtherUtil.parseLong(tag.getValue()) == 0) {
					continue;
				}

				// 生成筛选条件
				children.add(new Tag(ID_STYLE, "样式"));
				children.add(new Tag(ID_COUNT_PRICE, "计价"));
				children.add(new Tag(ID_ORDER_GOODS, "订货"));
				children.add(new Tag(ID_PUT_CRAFT, "上款"));
				children.add(new Tag(ID_CLEAR, "成色"));
				children.add(new Tag(ID_CERTIFICATE, "证书"));
				children.add(new Tag(ID_COLOR, "颜色"));
				children.add(new Tag(ID_CLARITY, "净度"));
				children.add(new Tag(ID_CUT, "切工"));
				children.add(new Tag(ID_POLISH, "抛光"));
				children.add(new Tag(ID_SYMMETRY, "对称性"));
				children.add(new Tag(ID_FLUORESCENCE, "荧光"));
				children.add(new Tag(ID_SHAPE, "形状"));

				tag.setChildren(children);
				list.add(tag);
			}

		}

		// The category list is replaced as a whole, so a repeated response does not pile up
		// entries.
		mListDataClass.clear();
		mListDataClass.addAll(list);

		if (mListDataClass.size() > 0) {
			// 添加 "全部"
			int count_all = 0;
			Iterator<Tag> iterator = list.iterator();
			while (iterator.hasNext()) {
				Tag tt = iterator.next();
				count_all += OtherUtil.parseLong(tt.getValue());
			}

			mListDataClass.add(0, new Tag(-1, "全部", "" + count_all));

			// Index 1 is the first real category, since "全部" sits at 0; it is checked and chosen
			// at once so its materials fill the grid.
			Tag t1 = (Tag) mListDataClass.get(1);
			t1.setChecked(true);
			onAfterChooseClasses(t1);
		}

		classAdapter.notifyDataSetChanged();
		hideProgress();

		if (mListDataClass.size() > 0) {
			// 底部横线显示
			bottonLine.setVisibility(View.VISIBLE);

			if (searchConditionVO != null) {
				// Option lists for the filter panel are parsed off the UI thread; the panel rows
				// are rebuilt only when the task finishes.
				new ParaseSearchConditionResponseTask(searchConditionVO).execute();
			}

		} else {
			// 底部横线隐藏
			bottonLine.setVisibility(View.GONE);
			// With no category to show, the prompt's button closes the prompt and the fragment and
			// flips the category overlay.
			mPromptUtil.showPrompts(mBaseFragmentActivity, "获取品类失败", new View.OnClickListener() {// 获取数据异常时
				  @Override
				  public void onClick(View v) {
					  mPromptUtil.closePrompt();
					  closeFragment();
					  openOrCloseWindowClasses();
				  }
			  });
		}
	}

	/**
	 * 创建材质选项
	 * @param mListMVB
	 * @return
	 */
	private Tag generateQuality(ArrayList<SelectGoodsDiscoveryFragment.MaterialVO> mListMVB) {
		// For each material, looks up its count in cacheQualityCountMap, treating a missing entry
		// as 0, and adds it to the group total; only materials with a count above 0 become
		// options. Counts 4 and 0 give one option valued "4" and a group value of "4".
		long q_count = 0l;
		// 商品材质
		Tag mMaterial = new Tag(ID_MATERIAL, "材质");
		ArrayList<Tag> children = new ArrayList<>();
		if (mListMVB != null) {
			for (SelectGoodsDiscoveryFragment.MaterialVO materialVO : mListMVB) {
				long q = 0l;
				long q_id = OtherUtil.parseLong(materialVO.getId());
				if (cacheQualityCountMap.containsKey(q_id)) {
					q = cacheQualityCountMap.get(q_id);
				}
				q_count += q;

				// only add this quality when count big than 0
				if (q > 0l) {
					children.add(new Tag(q_id, materialVO.getTitle(), "" + q));
				}
			}

			// The total is set only when a list was passed in; otherwise the group keeps the value
			// the Tag constructor gave it.
			mMaterial.setValue("" + q_count);
		}
		mMaterial.setChildren(children);
		return mMaterial;
	}

	/**
	 * 创建上柜时间区间
	 * @return
	 */
	private Tag generatePutCraft() {
		// 更新上款时间
		Tag mPutCraft = new Tag(ID_PUT_CRAFT, "上款");
		// Builds four time-range options, each valued "start,end"; every range ends today and
		// differs only in its start.
		ArrayList<Tag> children = new ArrayList<>();

		Calendar mCalendar = Calendar.getInstance();
		String str_now = DateUtils.getCurrentSimpleDate();
		String str_f = str_now;
		String str_end = str_now;
		// 默认当天
		children.add(new Tag(0, "今日", str_f + "," + str_end));


		// 本周
		// 这星期的第一天
		mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
		mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		Date mond = mCalendar.getTime();
		str_f = DateUtils.formatDate(mond);
		str_f = DateUtils.getFormatTime2(str_f);
		children.add(new Tag(1, "本周", str_f + "," + str_end));

		// 本月
		// 这月的第一天
		mCalendar = Calendar.getInstance();
		// Leaves mCalendar on day 1 of this month, which the quarter step below builds on.
		mCalendar.set(Calendar.DAY_OF_MONTH, 1);
		mond = mCalendar.getTime();
		str_f = DateUtils.formatDate(mond);
		str_f = DateUtils.getFormatTime2(str_f);
		children.add(new Tag(2, "本月", str_f + "," + str_end));

		//  本季度
		// 按每个季度第一个月算，比如2月，算1-3月
		int month = Integer.valueOf(str_now.split("-")[1]);
		if (month == 1 || month == 4 || month == 7 || month == 10) {
			// 本月即季度第一个月
		} else if (month == 2 || month == 5 || month == 8 || month == 11) {
			mCalendar.set(Calendar.DAY_OF_MONTH, 1);
			mCalendar.add(Calendar.MONTH, -1);
		} else {
			mCalendar.set(Calendar.DAY_OF_MONTH, 1);
			mCalendar.add(Calendar.MONTH, -2);
		}
		mond = mCalendar.getTime();
		str_f = DateUtils.formatDate(mond);
		str_f = DateUtils.getFormatTime2(str_f);
		children.add(new Tag(3, "本季", str_f + "," + str_end));

		mPutCraft.setChildren(children);
		return mPutCraft;
	}

	/**
	 * 生成订货标签
	 * @return
	 */
	private Tag generateOrderGoods() {
		// 更新订货
		Tag mOrderGoods = new Tag(ID_ORDER_GOODS, "订货");
		ArrayList<Tag> children = new ArrayList<>();
		// Ids 0 to 3 are sent as s_mode values by getSearchParams; this group is single-choice in
		// buildViewFilter.
		children.add(new Tag(0, "期货", false));
		children.add(new Tag(1, "现货", false));
		children.add(new Tag(2, "定制", false));
		children.add(new Tag(3, "众筹", false));

		mOrderGoods.setChildren(children);
		return mOrderGoods;
	}

	/**
	 * 生成 计价 标签
	 * @return
	 */
	private Tag generateCountPrice() {
		// Ids 1 and 0 are what getSearchParams sends as sale_mode.
		Tag mCountPrice = new Tag(ID_COUNT_PRICE, "计价");
		ArrayList<Tag> mCountPriceChildren = new ArrayList<>();
		mCountPriceChildren.add(new Tag(1, "按重", false));
		mCountPriceChildren.add(new Tag(0, "按件", false));

		mCountPrice.setChildren(mCountPriceChildren);
		return mCountPrice;
	}

	/**
	 * 生成 成色 标签
	 * @return
	 */
	private Tag generateClear() {
		// Options come from the cached goods colours; the alias is used as the label when it is
		// not empty, otherwise the material name, and the id is the parsed material_id.
		ArrayList<GoodsQualityVO> mListGoodsQuality = mCacheStaticUtil.getAllGoodsColor();

		// 更新成色
		Tag mClear = new Tag(ID_CLEAR, "成色");
		ArrayList<Tag> cs = new ArrayList<>();
		if (mListGoodsQuality != null) {
			for (GoodsQualityVO vo : mListGoodsQuality) {
				if (!TextUtils.isEmpty(vo.getMaterial_aliases())) {
					cs.add(new Tag(OtherUtil.parseLong(vo.getMaterial_id()), vo.getMaterial_aliases()));
				} else {
					cs.add(new Tag(OtherUtil.parseLong(vo.getMaterial_id()), vo.getMaterial_name()));
				}
			}
		}
		mClear.setChildren(cs);
		return mClear;
	}

	/**
	 * 生成 对应材质下的样式
	 * @param varlist
	 * @return
	 */
	private Tag generateStyle(ArrayList<SelectGoodsDiscoveryFragment.MaterialVO> varlist){
		// 样式
		Tag mStyle = new Tag(ID_STYLE, "样式");
		// A checked "全部" with id -1 comes first; getSearchParams skips id -1, so leaving it chosen
		// sends no vid. Each style carries its material_type as its value.
		ArrayList<Tag> vs = new ArrayList<>();
		vs.add(new Tag(-1, "全部", true));
		if (varlist != null) {
			for (SelectGoodsDiscoveryFragment.MaterialVO vo : varlist) {
				vs.add(new Tag(OtherUtil.parseLong(vo.getId()), vo.getTitle(), vo.getMaterial_type() + ""));
			}
		}
		mStyle.setChildren(vs);
		return mStyle;
	}

	/**
	 * Appends the eight diamond groups in this order, which is the order their rows appear in the
	 * filter panel.
	 */
	private void generateDiamond(ArrayList<Tag> list) {

		list.add(generateDiamond(ID_CERTIFICATE, "证书", cerList));
		list.add(generateDiamond(ID_COLOR, "颜色", colorList));
		list.add(generateDiamond(ID_CLARITY, "净度", clarityList));
		list.add(generateDiamond(ID_CUT, "切工", cutList));
		list.add(generateDiamond(ID_POLISH, "抛光", polishList));
		list.add(generateDiamond(ID_SYMMETRY, "对称性", symmetryList));
		list.add(generateDiamond(ID_FLUORESCENCE, "荧光", flurList));
		list.add(generateDiamond(ID_SHAPE, "形状", shapeList));
	}

	/**
	 * Copies each option into a new Tag under a leading checked "全部", so checking options in the
	 * panel does not change the source lists.
	 */
	private Tag generateDiamond(int id, String title, ArrayList<Tag> mlist) {
		Tag mDiamond = new Tag(id, title);

		ArrayList<Tag> children = new ArrayList<>();
		children.add(new Tag(-1, "全部", true));

		ArrayList<Tag> list = new ArrayList<>();
		for (Tag vo : mlist) {
			list.add(new Tag(vo.getId(), vo.getTitle(), vo.getValue()));
		}

		children.addAll(list);

		mDiamond.setChildren(children);
		return mDiamond;

	}

	protected void initWindowClasses() {
		// Default WindowManager.LayoutParams fill the screen; the fullscreen flag is added only
		// when the activity itself is fullscreen.
		mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParams = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParams.format = PixelFormat.RGBA_8888;
		mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_exh_sg_classes, null);
		layoutQualityName = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutQualityName);
		// Goes back from a material's style list to the material list of the current category and
		// re-enters quality view; unlike choosing a category, it keeps the materials' checked
		// state.
		layoutQualityName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 返回
				if (mCurrentSelect != null) {
					ArrayList<Tag> children = mCurrentSelect.getChildren();
					if (children != null) {
						for (Tag cTag : children) {
							if (cTag.getId() == ID_MATERIAL) {
								mListDataStyles.clear();
								ArrayList<Tag> cStyle = cTag.getChildren();
								if (cStyle != null) {
									mListDataStyles.addAll(cStyle);
								}
								styleAdapter.notifyDataSetChanged();
								styleAdapter.setQualityView(true);
								layoutQualityName.setVisibility(View.GONE);
								break;
							}
						}
					}
				}
			}
		});

		// Back detaches the category overlay and closes the fragment.
		mWindowManagerView.findViewById(R.id.layoutTopBack)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						openOrCloseWindowClasses();
						closeFragment();
					}
				});
		tvQualityName = (MyTypefaceTextView) mWindowManagerView.findViewById(R.id.tvQualityName);
		rightSpaceView = mWindowManagerView.findViewById(R.id.rightSpaceView);
		gridViewStyle = (GridView) mWindowManagerView.findViewById(R.id.gridview);

		//GridView
		styleAdapter = new ExhibitionSelectGoodsStyleAdapter(mBaseFragmentActivity, mListDataStyles,new ExhibitionSelectGoodsStyleAdapter.ExhSelectGoodsStyleListener() {
			@Override
			public void onAfterChooseStyle(Tag item) {
				onAfterChooseStyles(item);
			}
		});
		gridViewStyle.setAdapter(styleAdapter);

		// ListView
		bottonLine = mWindowManagerView.findViewById(R.id.bottonLine);
		mWindowManagerListView = (ListView) mWindowManagerView.findViewById(R.id.list);
		// Category taps go to onAfterChooseClasses with the tapped Tag.
		classAdapter = new ExhibitionSelectGoodsClassesAdapter(mBaseFragmentActivity, mListDataClass, new ExhibitionSelectGoodsClassesAdapter.ExhSelectGoodsClassesListener() {
			@Override
			public void onAfterChooseClass(Tag item) {
				onAfterChooseClasses(item);
			}
		});
		mWindowManagerListView.setAdapter(classAdapter);
	}

	/**
	 * Flips the category overlay between attached and detached; nothing happens before
	 * initWindowClasses has set mWindowManager.
	 */
	protected void openOrCloseWindowClasses() {
		if (mWindowManager != null) {
			if (mIsWindowMangerShow) {
				mWindowManager.removeView(mWindowManagerView);
			} else {
				mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
			}
			mIsWindowMangerShow = !mIsWindowMangerShow;
		}
	}

	/**
	 * 选择了品类
	 * @param item
	 */
	private void onAfterChooseClasses(Tag item) {
		// 品类，重新选择了品类情况
		mCurrentSelect = item;
		// A category with a material group shows its materials, all unchecked, and keeps the
		// overlay open; one without, such as "全部" whose Tag has no children, closes the overlay
		// and runs the search at once with cleared filters and tags.
		mCurrentSelectQuality = null;
		ArrayList<Tag> children = item.getChildren();
		boolean isBackTop = true;
		if (children != null) {
			for (Tag cTag : children) {
				// 材质
				if (cTag.getId() == ID_MATERIAL) {
					mListDataStyles.clear();
					ArrayList<Tag> cStyle = cTag.getChildren();
					if (cStyle != null) {
						for (Tag tag : cStyle) {
							tag.setChecked(false);
						}
						mListDataStyles.addAll(cStyle);
					}
					styleAdapter.notifyDataSetChanged();
					styleAdapter.setQualityView(true);
					layoutQualityName.setVisibility(View.GONE);
					isBackTop = false;
					break;
				}
			}
		}

		if (isBackTop) {
			openOrCloseWindowClasses();
			onSearchCondition(true, false, false);
			resetFilterView();
			resetLabelView();
		}
	}

	/**
	 * Count rows from the last count response, each pairing a material, a variety and a count;
	 * onAfterChooseStyles reads them to find which styles exist for a material.
	 */
	ArrayList<CountMvbVO> mListCountMvb;

	/**
	 * 选择了材质
	 * @param item
	 */
	private void onAfterChooseStyles(Tag item) {
		// In quality view the tapped item is a material: each count row for that material picks
		// the matching style Tag from the category's style group and sets its value to the row's
		// count. For material 3 with rows (3, variety 10, 2) and (3, variety 11, 5), styles 10 and
		// 11 are shown valued "2" and "5".
		if (styleAdapter.isQualityView()){
			mCurrentSelectQuality = item;
			// 改用本地查询，查询哪些MV是存在的
			// style是为了拿tag
			// mListCountMvb 是存在的mv

			boolean isBackTop = true;

			ArrayList<Tag> children = mCurrentSelect.getChildren();
			if (children != null) {
				for (Tag cTag : children) {
					// 样式
					if (cTag.getId() == ID_STYLE) {
						ArrayList<Tag> cStyle = cTag.getChildren();
						if (cStyle != null) {
							ArrayList<Tag> realStyle = new ArrayList<>();
							for (CountMvbVO countMvbVO : mListCountMvb) {
								long q = countMvbVO.getMaterial();
								if (item.getId() == q) {
									// add new mv tags
									for (Tag t : cStyle) {
										if (t.getId() == countMvbVO.getVariety()) {
											t.setValue("" + countMvbVO.getCount());
											realStyle.add(t);
											break;
										}
									}
								}
							}

							if (realStyle.size() > 0) {
								isBackTop = false;
								mListDataStyles.clear();
								mListDataStyles.addAll(realStyle);
								styleAdapter.notifyDataSetChanged();
							} else {
								isBackTop = true;
							}
						}
						break;
					}
				}
			}


			// When styles were found the grid switches to them and the overlay stays open; with
			// none found, or when a style was tapped, the overlay closes and the search runs.
			if (!isBackTop) {
				styleAdapter.setQualityView(false);
				layoutQualityName.setVisibility(View.VISIBLE);
				tvQualityName.setText(item.getTitle());
				return;
			}
		}

		openOrCloseWindowClasses();
		onSearchCondition(true, false, false);
		resetFilterView();
		resetLabelView();
	}

	/**
	 * 获取搜索条件
	 * @param myisViewTypeBasic
	 * @param isFromLabel
	 * @param isFromSort
	 */
	protected HashMap<String, Object> getSearchParams(boolean myisViewTypeBasic, boolean isFromLabel, boolean isFromSort) {
		// Walks the groups of mCurrentSelect and joins the checked options of each into one
		// parameter, skipping every "全部" (id -1). Material, style, pricing, order and colour-grade
		// groups send option ids; diamond groups send option titles; in basic mode only material
		// and style are sent.
		HashMap<String, Object> params = new HashMap<>();
		Tag mLastSelect = mCurrentSelect;
		if (mLastSelect != null) {
			ArrayList<Tag> children = mLastSelect.getChildren();
			if (children != null) {
				for (Tag cTag : children) {
					String key = null;
					// ID_PUT_CRAFT gets no key here because its value is split into s_d and e_d
					// below.
					int id = (int) cTag.getId();
					switch (id) {
						case ID_MATERIAL:
							key = "mid";   					 	// q_id
							break;
						case ID_STYLE:
							key = "vid";  						// v_id
							break;
						case ID_COUNT_PRICE:
							key = "sale_mode";					// "按重(1)  按件(0)"
							break;
						case ID_CLEAR:
							key = "cdt";						// 商品成色
							break;
						case ID_ORDER_GOODS:
							key = "s_mode";						// 2定制，3众筹
							break;

						case ID_CERTIFICATE:
							key = "cer_type";							// 证书
							break;

						case ID_COLOR:
							key = "color";
							break;
						case ID_CLARITY:
							key = "clean";
							break;
						case ID_CUT:
							key = "cut";
							break;
						case ID_POLISH:
							key = "polish";
							break;
						case ID_SYMMETRY:
							key = "symmetry";
							break;
						case ID_FLUORESCENCE:
							key = "fluorescenceDegree";
							break;
						case ID_SHAPE:
							key = "shape";
							break;
						default:
							break;
					}

					ArrayList<Tag> child = cTag.getChildren();
					if (child != null) {
						StringBuffer sb = new StringBuffer();
						for (Tag tag : child) {
							// A checked time range adds its "start,end" value with no trailing
							// comma, so exactly one checked range splits into two parts.
							if (tag.isChecked() && tag.getId() != -1) {
								switch (id) {
									case ID_MATERIAL:  			// 材质
									case ID_STYLE:  			// 样式
									case ID_COUNT_PRICE:  		// 计价
									case ID_ORDER_GOODS:		// 订货
									case ID_CLEAR:  			// 成色
										sb.append(tag.getId());
										sb.append(",");
										break;

									case ID_CERTIFICATE:  		// 证书
									case ID_COLOR:  			// 颜色
									case ID_CLARITY:  			// 净度
									case ID_CUT:  				// 切工
									case ID_POLISH:  			// 抛光
									case ID_SYMMETRY:  			// 对称性
									case ID_FLUORESCENCE:  		// 荧光
									case ID_SHAPE:  			// 形状
										sb.append(tag.getTitle());
										sb.append(",");
										break;

									case ID_PUT_CRAFT:  		// 上款
										String value = tag.getValue();
										sb.append(value);
										break;

								}
							}
						}

						if (sb.length() > 0) {

							if (!myisViewTypeBasic || id == ID_MATERIAL || id == ID_STYLE) {

								// With one range checked, "2024-01-01,2024-01-31"-style values
								// become s_d and e_d; otherwise neither is set here and the
								// defaults below apply.
								if (id == ID_PUT_CRAFT) {
									String[] split = sb.toString().split(",");
									if (split != null && split.length == 2) {
										String nowTimes = split[0];
										String preTimes = split[1];

										params.put("s_d", nowTimes);
										params.put("e_d", preTimes);
									}
								} else if (id == ID_STYLE) {
									// Only the first checked style id is sent as vid.
									String[] split = sb.toString().split(",");
									if (split != null && split.length>0) {
										key = split[0];
										params.put("vid", key);
									}
								} else {
									// Drops the trailing comma: colours D and E checked give color
									// "D,E".
									params.put(key, sb.subSequence(0, sb.length() - 1).toString());
								}
							}
						}
					}
				}
			}
		}

		// search param ,基本,必须携带
		if (!params.containsKey("s_d")) {
			params.put("s_d", ""); //    开始时间
		}
		if (!params.containsKey("e_d")) {
			params.put("e_d", DateUtils.getCurrentSimpleDate()); //    结束时间
		}
		params.put("page", "1");

		// 需要筛选
		if (!myisViewTypeBasic) {
			if (!isFromLabel) {
				if (!TextUtils.isEmpty(etWGoldStart.getText().toString())) {
					params.put("s_g", etWGoldStart.getText().toString());
				}
				if (!TextUtils.isEmpty(etWGoldEnd.getText().toString())) {
					params.put("e_g", etWGoldEnd.getText().toString());
				}

				if (!TextUtils.isEmpty(etWStoneStart.getText().toString())) {
					params.put("s_s", etWStoneStart.getText().toString());
				}
				if (!TextUtils.isEmpty(etWStoneEnd.getText().toString())) {
					params.put("e_s", etWStoneEnd.getText().toString());
				}

				if (!TextUtils.isEmpty(etPriceStart.getText().toString())) {
					params.put("s_m", etPriceStart.getText().toString());
				}
				if (!TextUtils.isEmpty(etPriceEnd.getText().toString())) {
					params.put("e_m", etPriceEnd.getText().toString());
				}

				if (!TextUtils.isEmpty(etPWeightStart.getText().toString())) {
					params.put("s_w", etPWeightStart.getText().toString());
				}
				if (!TextUtils.isEmpty(etPWeightEnd.getText().toString())) {
					params.put("e_w", etPWeightEnd.getText().toString());
				}

				if (!TextUtils.isEmpty(etWVStoneStart.getText().toString())) {
					params.put("s_vw", etWVStoneStart.getText().toString());
				}
				if (!TextUtils.isEmpty(etWVStoneEnd.getText().toString())) {
					params.put("e_vw", etWVStoneEnd.getText().toString());
				}

				if (lbWGoldUnit != null)
					params.put("u_g", lbWGoldUnit.getInputValue().getKey());
				if (lbWStoneUnit != null)
					params.put("u_s", lbWStoneUnit.getInputValue().getKey());
				if (lbPWeightUnit != null)
					params.put("u_w", lbPWeightUnit.getInputValue().getKey());
				if (lbWVStoneUnit != null)
					params.put("u_vw", lbWVStoneUnit.getInputValue().getKey());

			}
		}

		if (isFromLabel) {
			// A tag search throws away every other parameter, including dates and page, and keeps
			// only no_tl and the tag ids.
			params.clear();
			// 标签搜索,其他搜索全部置空
			params.put("no_tl", "true");
		}



		// Joins the ids of the selected tags; ids 4 and 9 give tid "4,9". The ids are sent only
		// for a tag search.
		StringBuffer sb_tid = new StringBuffer();
		if (mWindowAdapterGrid != null) {
			ArrayList<Tag> selectedListData = mWindowAdapterGrid.getSelectedListData();
			for (int i = 0; i < selectedListData.size(); i++) {
				Tag tag = selectedListData.get(i);
				sb_tid.append(tag.getId());
				sb_tid.append(",");
			}
		}
		if (sb_tid.length() > 0) {
			if (isFromLabel) {
				params.put("tid", sb_tid.substring(0, sb_tid.length() - ",".length()).toString());
			}
		}



		return params;
	}

	/**
	 * 查询现货
	 * @param params
	 */
	protected void onSearch(HashMap<String, Object> params) {
		// 具体从哪儿进行搜索取决于传入进来的 params
		mBaseFragmentActivity.request(params, "查询中...", UrlType.EXH_STY_STOCK_LIST);
	}

	/**
	 * Called with isFromClass true after a category or style choice, isFromLabel true after
	 * confirming tags, and all false after confirming the filter panel; no call shown here passes
	 * isFromSort true.
	 */
	protected abstract void onSearchCondition(boolean isFromClass, boolean isFromLabel, boolean isFromSort);

	protected void initWindowFilter() {
		// Builds the filter overlay with the same window settings as the category overlay, and
		// assigns the views that resetFilterView and getSearchParams need.
		mWindowManagerGridFilter = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsGridFilter = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWMParamsGridFilter.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWMParamsGridFilter.format = PixelFormat.RGBA_8888;
		mWMViewGridFilter = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_exh_sg_filter, null);
		mWMViewGridFilter.findViewById(R.id.layoutTopBack)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						openOrCloseWindowFilter();
					}
				});
		// Tapping the space beside the panel closes it like the back button does.
		mWMViewGridFilter.findViewById(R.id.filterSpaceView)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openOrCloseWindowFilter();

					}
				});

		// 确定
		mWMBtnConfrimFilter = (MyTypefaceTextView) mWMViewGridFilter.findViewById(R.id.tvComfirm);
		// Confirming filters detaches the panel, runs the search and clears the tag selection, so
		// filter and tag searches do not combine.
		mWMBtnConfrimFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openOrCloseWindowFilter();
				onSearchCondition(false, false, false);
				resetLabelView();
			}
		});

		// 重置
		mResetFilter = (MyTypefaceTextView) mWMViewGridFilter.findViewById(R.id.tvReset);
		// In every group except material and style, checks the first "全部" option and unchecks the
		// rest; groups with no id -1 option, such as pricing or order, end up fully unchecked. The
		// rows are then rebuilt.
		mResetFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCurrentSelect == null) {
					return;
				}
				ArrayList<Tag> children = mCurrentSelect.getChildren();
				if (children == null) {
					return;
				}
				for (int i = 0; i < children.size(); i++) {
					Tag tag = children.get(i);
					if (tag.getId() == ID_MATERIAL || tag.getId() == ID_STYLE) {

					} else {
						ArrayList<Tag> achildren = tag.getChildren();
						if (achildren != null && achildren.size() > 0) {
							// 设置默认选项为  "全部"
							boolean isFirst = true;
							for (Tag ctag : achildren) {
								if (isFirst && ctag.getId() == -1) {
									ctag.setChecked(true);
									isFirst = false;
								} else {
									ctag.setChecked(false);
								}
							}
						}
					}
				}
				resetFilterView();
			}
		});

		// 标题
		mWMTvTitleGridFilter = (TextView) mWMViewGridFilter.findViewById(R.id.tvTitle);
		mWMTvTitleGridFilter.setText("筛选");

		// 基本信息
		etWGoldStart = ((MyTypefaceEditText) mWMViewGridFilter.findViewById(R.id.etWGoldStart));
		etWGoldEnd = ((MyTypefaceEditText) mWMViewGridFilter.findViewById(R.id.etWGoldEnd));
		etWStoneStart = ((MyTypefaceEditText) mWMViewGridFilter.findViewById(R.id.etWStoneStart));
		etWStoneEnd = ((MyTypefaceEditText) mWMViewGridFilter.findViewById(R.id.etWStoneEnd));
		lbWGoldUnit = (MyListButton) mWMViewGridFilter.findViewById(R.id.lbWGoldUnit);
		lbWStoneUnit = (MyListButton) mWMViewGridFilter.findViewById(R.id.lbWStoneUnit);
		lbWGoldUnit.setRightArrowAsDown();
		lbWStoneUnit.setRightArrowAsDown();

		lbWGoldUnit.setData(getUnitList());
		lbWStoneUnit.setData(getUnitList());
		// Stone weight starts in carats; the other unit buttons keep their default until
		// resetFilterView sets them.
		lbWStoneUnit.setInputId("ct");

		etPriceStart = ((MyTypefaceEditText) mWMViewGridFilter.findViewById(R.id.etPriceStart));
		etPriceEnd = ((MyTypefaceEditText) mWMViewGridFilter.findViewById(R.id.etPriceEnd));

		tvMore = ((MyTypefaceTextView) mWMViewGridFilter.findViewById(R.id.tvMore));
		// Shows or hides the extra-filter section on each tap.
		tvMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean state = layoutMoreFilter.getVisibility() == View.VISIBLE ? true : false;

				layoutMoreFilter.setVisibility(state ? View.GONE : View.VISIBLE);
			}
		});

		layoutBasicFilter = (LinearLayout) mWMViewGridFilter.findViewById(R.id.layoutBasic);
		layoutMoreFilter = (LinearLayout) mWMViewGridFilter.findViewById(R.id.layoutMore);
		layoutMoreContent = (LinearLayout) mWMViewGridFilter.findViewById(R.id.layoutMoreContent);

		// 更多信息
		etPWeightStart = ((MyTypefaceEditText) mWMViewGridFilter.findViewById(R.id.etPWeightStart));
		etPWeightEnd = ((MyTypefaceEditText) mWMViewGridFilter.findViewById(R.id.etPWeightEnd));
		etWVStoneStart = ((MyTypefaceEditText) mWMViewGridFilter.findViewById(R.id.etWVStoneStart));
		etWVStoneEnd = ((MyTypefaceEditText) mWMViewGridFilter.findViewById(R.id.etWVStoneEnd));
		lbPWeightUnit = (MyListButton) mWMViewGridFilter.findViewById(R.id.lbPWeightUnit);
		lbWVStoneUnit = (MyListButton) mWMViewGridFilter.findViewById(R.id.lbWVStoneUnit);
		lbPWeightUnit.setRightArrowAsDown();
		lbWVStoneUnit.setRightArrowAsDown();
		lbPWeightUnit.setData(getUnitList());
		lbWVStoneUnit.setData(getUnitList());
	}

	/**
	 * Builds a new list on each call, so each unit button gets its own entries.
	 */
	private ArrayList<BaseSpinnerVO> getUnitList() {
		ArrayList<BaseSpinnerVO> mUnitList = new ArrayList<>();

		mUnitList.add(new BaseSpinnerVO(0, "g", "g", "克"));
		mUnitList.add(new BaseSpinnerVO(1, "ct", "ct", "克拉"));
		mUnitList.add(new BaseSpinnerVO(1, "mi", "mi", "分"));
		return mUnitList;
	}

	/**
	 * Flips the filter overlay; a failed removeView is only logged and the flag still flips to
	 * detached.
	 */
	protected void openOrCloseWindowFilter() {
		if (mWindowManagerGridFilter != null) {
			if (mIsWMShowGridFilter) {
				try {
					mWindowManagerGridFilter.removeView(mWMViewGridFilter);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else {
				mWindowManagerGridFilter.addView(mWMViewGridFilter, mWMParamsGridFilter);
			}
			mIsWMShowGridFilter = !mIsWMShowGridFilter;
		}
	}

	/**
	 * Empties every bound field, restores the default units and rebuilds both filter sections from
	 * filterList.
	 */
	private void resetFilterView() {
		etWGoldStart.setText("");
		etWGoldEnd.setText("");
		etWStoneStart.setText("");
		etWStoneEnd.setText("");
		etPriceStart.setText("");
		etPriceEnd.setText("");
		lbWGoldUnit.setInputId("g");
		lbWStoneUnit.setInputId("ct");


		etPWeightStart.setText("");
		etPWeightEnd.setText("");
		etWVStoneStart.setText("");
		etWVStoneEnd.setText("");
        lbPWeightUnit.setInputId("g");
        lbWVStoneUnit.setInputId("g");

		// 根据  mCurrentSelect 更新筛选按钮数据
		buildViewFilter(layoutBasicFilter, true);
		buildViewFilter(layoutMoreContent, false);
	}

	/**
	 * myisBasic, 基本信息还是更多信息
	 * @param myisBasic
	 */
	private void buildViewFilter(LinearLayout mLayout, boolean myisBasic) {
		// The basic section holds only the time-range, pricing and order groups and the extra
		// section holds all others; material and style never appear. Groups with no options are
		// skipped, so nothing shows before the background task has filled filterList.
		mLayout.removeAllViews();
		if (mCurrentSelect == null) {
			return;
		}
		LayoutInflater mInflater = LayoutInflater.from(mBaseFragmentActivity);
		for (int i = 0; i < filterList.size(); i++) {
			Tag filterTag = filterList.get(i);

			if (filterTag.getId() == ID_MATERIAL || filterTag.getId() == ID_STYLE) {
				continue;
			}

			if (filterTag.getId() == ID_PUT_CRAFT
					|| filterTag.getId() == ID_COUNT_PRICE
					|| filterTag.getId() == ID_ORDER_GOODS) {
				if (!myisBasic) {
					continue;
				}
			} else {
				if (myisBasic) {
					continue;
				}
			}

			// Time range, pricing, order and colour grade allow one choice; the diamond groups
			// allow several.
			boolean isChoiceMode = false; // 是否单选模式
			switch ((int) filterTag.getId()) {
				case ID_COUNT_PRICE:
				case ID_ORDER_GOODS:
				case ID_CLEAR:
				case ID_PUT_CRAFT:
					isChoiceMode = true;
			}

			ArrayList<Tag> children = filterTag.getChildren();
			if (children == null || children.size() <= 0) {
				continue;
			}
			View view = mInflater.inflate(R.layout.fragment_exh_sg_filter_item, null);
			MyTypefaceTextView tvTitle = (MyTypefaceTextView) view.findViewById(R.id.tvTitle);
			tvTitle.setText(filterTag.getTitle());

			// Picks one of three title backgrounds per group, so neighbouring groups in the extra
			// section alternate colours.
			int index = 0;
			switch ((int) filterTag.getId()) {
				case ID_COUNT_PRICE:
				case ID_CLEAR:
				case ID_SYMMETRY:
				case ID_CLARITY:
					index = 0;
					break;
				case ID_ORDER_GOODS:
				case ID_CERTIFICATE:
				case ID_CUT:
				case ID_FLUORESCENCE:
					index = 1;
					break;
				default:
					index = 2;
					break;
			}
			if (index == 0) {
				tvTitle.setBackgroundResource(R.drawable.custom_corners_sky_blue_bg);
			} else if (index == 1) {
				tvTitle.setBackgroundResource(R.drawable.custom_corners_orange_red_bg);
			} else {
				tvTitle.setBackgroundResource(R.drawable.custom_corners_medium_aquamarine_bg);
			}

			GridView gridView = (GridView) view.findViewById(R.id.gridview);
			// A transparent selector hides the grid's default press highlight.
			gridView.setSelector(new ColorDrawable(0)); // 去掉默认的selector
			SelectGoodsDiscoveryFilterAdapter adapter = new SelectGoodsDiscoveryFilterAdapter(mBaseFragmentActivity, children);
			adapter.setChoiceMode(isChoiceMode);
			gridView.setAdapter(adapter);

			// Puts the adapter's list in place of the options of the group with the same id in the
			// category chosen at that moment, which is where getSearchParams reads selections.
			adapter.setCheckChangeListener(new SelectGoodsDiscoveryFilterAdapter.ISelectGoodsDiscoveryFilterListener() {
				@Override
				public void onCheckedChange(ArrayList<Tag> list) {
					// 更新 mCurrentSelect
					ArrayList<Tag> children = mCurrentSelect.getChildren();
					for (int i = 0; i < children.size(); i++) {
						Tag cTag = children.get(i);
						if (filterTag.getId() == cTag.getId()) {
							cTag.setChildren(list);
							break;
						}
					}
				}
			});

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Ten dp above and below each group row.
			lp.bottomMargin = OtherUtil.dip2px(mBaseFragmentActivity, 10);
			lp.topMargin = OtherUtil.dip2px(mBaseFragmentActivity, 10);
			view.setLayoutParams(lp);
			mLayout.addView(view);
		}

	}

	protected void initWindowLabel() {
		// Builds the tag overlay; its confirm button runs a tag search and clears the filter
		// fields.
		mWindowManagerGrid = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsGrid = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWMParamsGrid.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWMParamsGrid.format = PixelFormat.RGBA_8888;
		mWMViewGrid = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_exh_sg_label, null);
		mWMViewGrid.findViewById(R.id.layoutTopBack)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						openOrCloseWindowLabel();
					}
				});
		labelSpaceView = mWMViewGrid.findViewById(R.id.labelSpaceView);
		labelSpaceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowLabel();

			}
		});
		mWMBtnConfrimGrid = (MyTypefaceTextView) mWMViewGrid.findViewById(R.id.tvComfirm);
		mWMBtnConfrimGrid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openOrCloseWindowLabel();
				onSearchCondition(false, true, false);
				resetFilterView();
			}
		});
		mWMTvTitleGrid = (TextView) mWMViewGrid.findViewById(R.id.tvTitle);
		mWMTvTitleGrid.setText("热门");
		gridView = (GridView) mWMViewGrid.findViewById(R.id.gridview);
		mWindowAdapterGrid = new ExhibitionSelectGoodsLabelAdapter(mBaseFragmentActivity, mWMListDataGrid);
		gridView.setAdapter(mWindowAdapterGrid);
	}

	/**
	 * The first open does not attach the overlay: it requests tag counts and returns without
	 * flipping the flag, and httpCountTags sets hasDownTag and calls back here, which then
	 * attaches it.
	 */
	protected void openOrCloseWindowLabel() {
		if (mWindowManagerGrid != null) {
			if (mIsWMShowGrid) {
				try {
					// A failed removeView is only logged; the flag still flips to detached.
					mWindowManagerGrid.removeView(mWMViewGrid);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else {
				if (!hasDownTag) {
					// 先获取标签，获取后再显示
					countTags();
					return;
				} else {
					mWindowManagerGrid.addView(mWMViewGrid, mWMParamsGrid);
				}
			}
			mIsWMShowGrid = !mIsWMShowGrid;
		}
	}

	/**
	 * Unchecks every tag so the next getSearchParams sends no tid.
	 */
	private void resetLabelView() {

		for (Tag tag : mWMListDataGrid) {
			tag.setChecked(false);
		}

		if (mWindowAdapterGrid != null) {
			mWindowAdapterGrid.notifyDataSetChanged();
		}
	}

	/**
	 * Backs the tag grid adapter; replaced by httpDownloadTags or filterTags.
	 */
	ArrayList<Tag> mWMListDataGrid = new ArrayList<>();

	/**
	 * 下载标签
	 */
	protected void downloadTags() {
		// An alternative tag source whose response httpDownloadTags parses.
		mHttpType = HTTP_DOWNLOAD_TAGS;
		mBaseFragmentActivity.request("", UrlType.IMAGE_GOODS_TAGS, "...");
	}

	private void httpDownloadTags(String response) {
		// Marks tags as loaded so the reopen call at the end attaches the overlay.
		hasDownTag = true; // 下载过标签
		List<ImageManagerGoodsTagsVO> list =
				(List<ImageManagerGoodsTagsVO>) JsonUtils.fromJson(response,
						new TypeToken<List<ImageManagerGoodsTagsVO>>() {
						}.getType());

		mWMListDataGrid.clear();
		if (list != null) {
			// Tags with pid 0 are top-level; the others are matched to a parent whose id equals
			// their pid.
			ArrayList<ImageManagerGoodsTagsVO> listPid = new ArrayList<>();
			for (ImageManagerGoodsTagsVO vo : list) {
				int vPid = vo.getPid();
				if (vPid == 0) {
					listPid.add(vo);
				}
			}

			ArrayList<Tag> l_tids = new ArrayList<>();
			for (ImageManagerGoodsTagsVO vo : listPid) {
				Tag tag = new Tag(OtherUtil.parseLong(vo.getId()), vo.getPid(), vo.getTagName());
				ArrayList<Tag> listCid = new ArrayList<>();
				for (ImageManagerGoodsTagsVO vo1 : list) {
					int v_cPid = vo1.getPid();
					if (v_cPid == 0) {
						continue;
					}

					if (OtherUtil.parseLong(vo.getId()) == vo1.getPid()) {
						Tag t1 = new Tag(OtherUtil.parseLong(vo1.getId()), vo1.getPid(), vo1.getTagName());
						listCid.add(t1);
					}
				}
				if (listCid.size() > 0) {
					tag.setChildren(listCid);
				}

				l_tids.add(tag);
			}

			// Flattens to one level: a parent with children is replaced by them, a parent without
			// stays. Parent 1 with children 2 and 3 plus childless parent 4 gives 2, 3, 4.
			ArrayList<Tag> _l_tids_ = new ArrayList<>();
			for (Tag t_top : l_tids) {
				ArrayList<Tag> children = t_top.getChildren();
				if (children != null && children.size() > 0) {
					_l_tids_.addAll(children);
				} else {
					_l_tids_.add(t_top);
				}
			}

			mWMListDataGrid.addAll(_l_tids_);
		}

		// Needs initWindowLabel to have run, since the adapter is created there.
		mWindowAdapterGrid.notifyDataSetChanged();

		openOrCloseWindowLabel();
	}

	@Override
	public void onUploadFinish(String response) {
		// Chooses the parser from the kind of the last request sent.
		switch (mHttpType) {
			case HTTP_DOWNLOAD_TAGS:
				httpDownloadTags(response);
				break;
			case HTTP_GOODS_COUNT_MVS:
				httpCountMVB(response);
				break;
			case HTTP_GOODS_COUNT_TAGS:
				httpCountTags(response);
				break;
			case HTTP_GOODS_SEARCH_CONDITION:
				httpGoodsSearchCondition(response);
				break;
			default:
				break;
		}
	}

	@Override
	public void onUploadFinishError() {
		super.onUploadFinishError();
		// Only these two kinds showed progress, since searchCondition runs inside the progress
		// that countMVS started.
		if (mHttpType == HTTP_GOODS_COUNT_MVS
				|| mHttpType == HTTP_GOODS_SEARCH_CONDITION) {
			hideProgress();
		}
	}

	private boolean hasDownTag;
	/**
	 * Adds each row's count to its material's total, so the varieties of one material are summed:
	 * rows (3, 2) and (3, 5) give material 3 a total of 7. Totals add onto values already in the
	 * map from earlier responses.
	 */
	private void httpCountMVB(String response) {
		if (!TextUtils.isEmpty(response)) {
			ResponseCountMvbVO countTags = JsonUtils.fromJson(response, ResponseCountMvbVO.class);

			if (countTags != null && countTags.isState()) {
				mListCountMvb = countTags.getData();
				if (mListCountMvb != null && mListCountMvb.size() > 0) {
					// q_1: count_1
					for (CountMvbVO vo : mListCountMvb) {
						long l = vo.getCount();
						if (cacheQualityCountMap.containsKey(vo.getMaterial())) {
							l += cacheQualityCountMap.get(vo.getMaterial());
						}
						cacheQualityCountMap.put(vo.getMaterial(), l);
					}

					// update the category list
					searchCondition();

					return;
				}

			}
		}


		// 没有数据时提示
		hideProgress();
		// Reached on an empty body, a failed parse, a false state or no rows.
		mPromptUtil.showPrompts(mBaseFragmentActivity, "没有款式数据", new View.OnClickListener() {// 获取数据异常时
			  @Override
			  public void onClick(View v) {
				  mPromptUtil.closePrompt();
				  closeFragment();
				  openOrCloseWindowClasses();
			  }
		  });
	}

	private void httpCountTags(String response) {
		// Set before parsing so the reopen call below attaches the overlay even when the response
		// is empty or fails; the grid then keeps its earlier tags.
		hasDownTag = true;
		if (!TextUtils.isEmpty(response)) {
			ResponseCountTagsVO countTags = JsonUtils.fromJson(response, ResponseCountTagsVO.class);

			if (countTags != null && countTags.isState()) {
				mListCountTags = countTags.getData();
				if (mListCountTags != null && mListCountTags.size() > 0) {
					filterTags();
				}

			}
		}

		openOrCloseWindowLabel();
	}

	/**
	 * Turns each count row into a Tag valued with its count, drops zero counts and replaces the
	 * grid; without rows the grid keeps its contents.
	 */
	private void filterTags() {
		// 以搜索符合的为基础，在本地查看标签，如果存在，则添加进去，并显示数字，如果不存在，则隐藏并且不添加
		ArrayList<Tag> newTop10 = new ArrayList<>();

		if (mListCountTags != null && mListCountTags.size() > 0) {
			for (CountTagsVO cTag : mListCountTags) {
				Tag tag = new Tag(cTag.getT_id(), cTag.getT_title());
				tag.setValue(cTag.getCount() + "");

				// 过滤掉数量为0的标签
				if (cTag.getCount() > 0l) {
					newTop10.add(tag);
				}
			}

			mWMListDataGrid.clear();
			mWMListDataGrid.addAll(newTop10);
		}

		if (mWindowAdapterGrid != null) {
			mWindowAdapterGrid.notifyDataSetChanged();
		}
	}

	ArrayList<CountTagsVO> mListCountTags;

	/**
	 * One row of the tag-count response, filled by JsonUtils.fromJson from fields of the same
	 * names.
	 */
	class CountTagsVO {

		long count;
		long t_id;
		String t_title;

		public long getCount() {
			return count;
		}

		public void setCount(long count) {
			this.count = count;
		}

		public long getT_id() {
			return t_id;
		}

		public void setT_id(long t_id) {
			this.t_id = t_id;
		}

		public String getT_title() {
			return t_title;
		}

		public void setT_title(String t_title) {
			this.t_title = t_title;
		}
	}

	/**
	 * Response wrapper: the rows are used only when state is true.
	 */
	class ResponseCountTagsVO {

		boolean state;
		ArrayList<CountTagsVO> data;

		public boolean isState() {
			return state;
		}

		public void setState(boolean state) {
			this.state = state;
		}

		public ArrayList<CountTagsVO> getData() {
			return data;
		}

		public void setData(ArrayList<CountTagsVO> data) {
			this.data = data;
		}

	}

	/**
	 * One row of the material count response; material is matched to material Tag ids and variety
	 * to style Tag ids.
	 */
	class CountMvbVO {

		long count;
		long material;
		long variety;

		public long getCount() {
			return count;
		}

		public void setCount(long count) {
			this.count = count;
		}

		public long getMaterial() {
			return material;
		}

		public void setMaterial(long material) {
			this.material = material;
		}

		public long getVariety() {
			return variety;
		}

		public void setVariety(long variety) {
			this.variety = variety;
		}
	}

	/**
	 * Response wrapper read by httpCountMVB; data is used only when state is true.
	 */
	class ResponseCountMvbVO {

		boolean state;
		ArrayList<CountMvbVO> data;

		public boolean isState() {
			return state;
		}

		public void setState(boolean state) {
			this.state = state;
		}

		public ArrayList<CountMvbVO> getData() {
			return data;
		}

		public void setData(ArrayList<CountMvbVO> data) {
			this.data = data;
		}
	}

	/**
	 * Parses the condition option strings and builds filterList and the style options off the UI
	 * thread, then rebuilds the filter rows on the UI thread.
	 */
	class ParaseSearchConditionResponseTask extends AsyncTask<Void, Void, Void> {

		SelectGoodsDiscoveryFragment.SearchConditionVO scv;

		public ParaseSearchConditionResponseTask(SelectGoodsDiscoveryFragment.SearchConditionVO searchConditionVO) {
			this.scv = searchConditionVO;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {

			// 更新 形状、证书、颜色、净度、切工、抛光、对称性、荧光

			// 形状
			if (!TextUtils.isEmpty(scv.getShape())) {
				// Blank entries are skipped but the index still moves on, so ids keep their
				// original positions: "a,,b" gives ids 0 and 2.
				String[] shape = scv.getShape().split(",");
				if (shape != null) {
					for (int i = 0; i < shape.length; i++) {
						if (!TextUtils.isEmpty(shape[i])) {
							shapeList.add(new Tag(i, shape[i]));
						}
					}
				}
			}

			// 证书
			String[] certificate = scv.getCerType();
			if (certificate != null) {
				for (int i = 0; i < certificate.length; i++) {
					if (!TextUtils.isEmpty(certificate[i])) {
						cerList.add(new Tag(i, certificate[i]));
					}
				}
			}

			// 颜色
			if (!TextUtils.isEmpty(scv.getColor())) {
				String[] color = scv.getColor().split(",");
				if (color != null) {
					for (int i = 0; i < color.length; i++) {
						if (!TextUtils.isEmpty(color[i])) {
							colorList.add(new Tag(i, color[i]));
						}
					}
				}
			}

			// 净度
			if (!TextUtils.isEmpty(scv.getClarity())) {
				String[] clarity = scv.getClarity().split(",");
				if (clarity != null) {
					for (int i = 0; i < clarity.length; i++) {
						if (!TextUtils.isEmpty(clarity[i])) {
							clarityList.add(new Tag(i, clarity[i]));
						}
					}
				}
			}

			// 切工
			if (!TextUtils.isEmpty(scv.getCut())) {
				String[] cut = scv.getCut().split(",");
				if (cut != null) {
					for (int i = 0; i < cut.length; i++) {
						if (!TextUtils.isEmpty(cut[i])) {
							cutList.add(new Tag(i, cut[i]));
						}
					}
				}
			}

			// 抛光
			if (!TextUtils.isEmpty(scv.getPolish())) {
				String[] polish = scv.getPolish().split(",");
				if (polish != null) {
					for (int i = 0; i < polish.length; i++) {
						if (!TextUtils.isEmpty(polish[i])) {
							polishList.add(new Tag(i, polish[i]));
						}
					}
				}
			}

			// 对称性
			if (!TextUtils.isEmpty(scv.getSymmetry())) {
				String[] symmetry = scv.getSymmetry().split(",");
				if (symmetry != null) {
					for (int i = 0; i < symmetry.length; i++) {
						if (!TextUtils.isEmpty(symmetry[i])) {
							symmetryList.add(new Tag(i, symmetry[i]));
						}
					}
				}
			}

			// 荧光
			if (!TextUtils.isEmpty(scv.getFluorescence())) {
				String[] fluorescence = scv.getFluorescence().split(",");
				if (fluorescence != null) {
					for (int i = 0; i < fluorescence.length; i++) {
						if (!TextUtils.isEmpty(fluorescence[i])) {
							flurList.add(new Tag(i, fluorescence[i]));
						}
					}
				}
			}

			// 计价
			filterList.add(generateCountPrice());

			// 订货
			filterList.add(generateOrderGoods());

			// 上款
			filterList.add(generatePutCraft());

			// 成色
			filterList.add(generateClear());

			// 证书	颜色 净度 切工 抛光 对称性 荧光 形状
			generateDiamond(filterList);


			// 为各品类生成样式
			for (BaseVO baseVO : mListDataClass) {
				// Every entry of mListDataClass was built as a Tag, so the cast holds; the style
				// group of each category matched by id in typeList receives "全部" plus that
				// category's varieties.
				Tag rootTag = (Tag)baseVO;
				if (typeList != null) {
					for (SelectGoodsDiscoveryFragment.TypeListVO vo : typeList) {
						if (rootTag.getId() == vo.getId()) {
							// 生成样式
							if (!TextUtils.isEmpty(vo.getVarieties())) {
								try {
									Type type = new TypeToken<List<SelectGoodsDiscoveryFragment.MaterialVO>>() {}.getType();
									ArrayList<SelectGoodsDiscoveryFragment.MaterialVO> mListVar = (ArrayList<SelectGoodsDiscoveryFragment.MaterialVO>)
											JsonUtils.fromJson(vo.getVarieties(), type);
									if (mListVar != null && mListVar.size() > 0) {

										ArrayList<Tag> children2 = rootTag.getChildren();
										for (Tag tag : children2) {
											if (tag.getId() == ID_STYLE) {
												tag.setChildren(generateStyle(mListVar).getChildren());
												break;
											}
										}
									}
								} catch (Exception e) {
									LogUtil.e("typeList.Style", e);
								}
							}
							break;
						}
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// Runs on the UI thread, so the filter rows are rebuilt there once filterList is
			// complete.
			buildViewFilter(layoutBasicFilter, true);
			buildViewFilter(layoutMoreContent, false);
		}
	}

}
