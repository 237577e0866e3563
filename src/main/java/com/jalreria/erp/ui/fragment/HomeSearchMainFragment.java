/*
 * Shows a search screen with a keyword box, clear and search buttons, and a paged set of tags
 * loaded from the server. onCreateView inflates the layout once, wires the listeners in initViews
 * and sends the tag request. The reply arrives in onUploadFinish, which uses mHttpType to route it
 * to httpListsFinish; that method fills mListData and shows the first page of tags. Submitting a
 * keyword or tapping a tag opens the next screen through startNewFragment, with the keyword (and,
 * for a tag, its id) in a Bundle. The page window tgStart..tgEnd is shared by the reply handler
 * and the change-tag click handler.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.custom.view.tagwidget.TagListView;
import com.jalreria.erp.custom.view.tagwidget.TagView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchMainFragment extends BaseFragment {
    MyTypefaceEditText metBarcode;
    private Button btnRemove;
    private View btnTopOther;
    private TagListView mTagView;
    MyTypefaceTextView tvTitle;
    MyTypefaceTextView tvChangeTag;

    /**
     * Marks which request is pending, so onUploadFinish knows which handler should parse the
     * reply.
     */
    private static final int HTTP_LIST = 0x02;

    private int mHttpType;
    /**
     * The full tag list from the last reply. When it holds more than pageSize tags, the
     * TagListView shows only a subList window of it.
     */
    private ArrayList<Tag> mListData = new ArrayList<Tag>();
    private boolean hasLoadGoods = false;

    /**
     * Page window over mListData: tgStart is inclusive and tgEnd exclusive, and it starts on the
     * first pageSize tags.
     */
    int pageSize =20;
    int tgStart =0;
    int tgEnd =pageSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("goodsId") && !hasLoadGoods) {
            hasLoadGoods = true;
        }
        // mView survives view recreation, so inflating, wiring listeners and requesting tags
        // happen only on the first call; later calls return the same view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_search_main, container, false);
            initViews();
            //查询标签
            queryTags();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the activity's shared top bar while this screen, which has its own back and search
        // bar, is showing. onPause shows it again.
        mBaseFragmentActivity.showViewTop(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBaseFragmentActivity.showViewTop(true);
    }

    private void initViews() {
        // 返回
        mView.findViewById(R.id.layoutTopBack).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBaseFragmentActivity.closeActivity();
                    }
                });
        //关键字编辑
        metBarcode = (MyTypefaceEditText) mView.findViewById(R.id.metBarcode);
        metBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action or to an Enter key release. Checking
                // ACTION_UP keeps a single Enter press from firing on both key down and key up.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP)) {
                    String s = metBarcode.getText().toString();
                    if (!TextUtils.isEmpty(s) && s.length() >= 1) {
                        // 隐藏软键盘
                        mBaseFragmentActivity.hideSoftInputWindow(metBarcode);
                        onSearch(s,false);
                        return true;
                    } else {
                        // Empty input plays a warning sound and shows a prompt, and returns false
                        // so the action is not marked as consumed.
                        mSoundUtils.warn();
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入搜索内容");
                        return false;
                    }
                }
                return false;
            }
        });

        metBarcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the box has text. INVISIBLE keeps its layout
                // space, so the edit box does not shift.
                String barcode = metBarcode.getText().toString();
                if (!TextUtils.isEmpty(barcode) && barcode.length() >= 1) {
                    btnRemove.setVisibility(View.VISIBLE);
                } else {
                    btnRemove.setVisibility(View.INVISIBLE);
                }
            }

        });

        btnRemove = (Button) mView.findViewById(R.id.btnRemove);
        btnRemove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Emptying the text also triggers afterTextChanged, which hides the button as
                // well.
                metBarcode.setText("");
                btnRemove.setVisibility(View.INVISIBLE);
            }
        });

        // 搜索
        btnTopOther = mView.findViewById(R.id.btnTopOther);
        btnTopOther.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String s = metBarcode.getText().toString();
                if (!TextUtils.isEmpty(s) && s.length() >= 1) {
                    onSearch(s,false);
                } else {
                    mSoundUtils.warn();
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入搜索内容");
                }
            }
        });

        tvTitle = (MyTypefaceTextView) mView.findViewById(R.id.tvTitle);
        tvChangeTag = (MyTypefaceTextView) mView.findViewById(R.id.tvChangeTag);
        tvChangeTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With one page or less there is nothing to rotate. Example with 45 tags and
                // pageSize 20: the first click moves the window to 20..40 and shows 20..39; the
                // second gives 40..60, clamped to 40..44; the third starts at 60 ≥ 45, so it wraps
                // back to 0..20.
                if(mListData.size()<=pageSize){
                    return;
                }
                else{
                    tgStart =tgEnd;
                    tgEnd +=pageSize;
                    if (tgStart>=mListData.size()){
                        tgStart =0;
                        tgEnd =pageSize;
                    }
                    // Clamps the last page so subList never passes the list size.
                    int end = tgEnd > mListData.size() ? mListData.size() : tgEnd;
                    List<Tag> temp=mListData.subList(tgStart,end);
                    mTagView.setTags(temp);
                }
            }
        });
        // Assigned after the tvChangeTag listener is attached, but before any click can reach that
        // listener.
        mTagView = (TagListView) mView.findViewById(R.id.tagView);

        // 标签背景色设置
        mTagView.setTagViewBackgroundResIdunChecked(R.drawable.custom_corners_dark_grey_2);
        mTagView.setTagViewBackgroundResIdChecked(R.drawable.custom_corners_dark_grey_2);
        // 标签字体色
        mTagView.setTagViewTextColorResIdChecked(getResources().getColor(R.color.mytitletextview_black_color));
        mTagView.setTagViewTextColorResIdunChecked(getResources().getColor(R.color.mytitletextview_black_color));
        // 标签点击事件
        mTagView.setOnTagClickListener(new TagListView.OnTagClickListener() {

            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                mBaseFragmentActivity.hideSoftInputWindow(metBarcode);

                // A tag click sends queryByLabel true, the tag title as keyword and the tag id as
                // a string in goods_tag.
                Bundle bundle = new Bundle();
                bundle.putBoolean("queryByLabel",true);
                bundle.putString("keyword", tag.getTitle());
                bundle.putString("goods_tag", tag.getId() + "");
                startNewFragment(1386, bundle);
            }
        });

    }

    /**
     * 查询标签
     */
    private void queryTags() {
        // Must be set before the request goes out, so the reply is routed to httpListsFinish.
        mHttpType = HTTP_LIST;
        UrlType urlType = UrlType.GOODS_B2B_HOME_GOODS_HOT_SEARCH;
        mBaseFragmentActivity.request("", urlType, "...");
    }

    private void onSearch(String keyword,boolean keyEnter) {
        // Clearing the box also hides the clear button through the watcher. keyEnter is passed on
        // as queryByLabel; both callers here pass false, so keyword searches never set it.
        metBarcode.setText("");
        // 隐藏软键盘
        mBaseFragmentActivity.hideSoftInputWindow(metBarcode);
        Bundle b = new Bundle();
        b.putBoolean("queryByLabel",keyEnter);
        b.putString("keyword", keyword);
        startNewFragment(1386, b);
    }

    @Override
    public void onUploadFinish(String json) {
        // Only HTTP_LIST has a handler; any other value goes straight to the superclass.
        switch (mHttpType) {
            case HTTP_LIST:
                httpListsFinish(json);
                break;

        }
        super.onUploadFinish(json);
    }

    @Override
    public void onUploadFinishError() {


    }

    /**
     * 标签数据
     *
     * @param json
     */
    private void httpListsFinish(String json) {
        // A null or empty parse leaves mListData empty, because it is cleared first. Clearing also
        // keeps repeated replies from stacking duplicate tags.
        List<TagVO> listBills = (List<TagVO>) JsonUtils.fromJson(json,
                new TypeToken<List<TagVO>>() {
                }.getType());
        mListData.clear();

        if (listBills != null && listBills.size() > 0) {
            for (TagVO vo : listBills) {
                Tag tag = new Tag();
                // The server sends the tag id as a string; it is converted to the long that Tag
                // stores.
                tag.setId(OtherUtil.parseLong(vo.getTagId()));
                tag.setTitle(vo.getTagName());
                mListData.add(tag);
            }
        }
        //如果剩余的标签数小于 标签页面最大值，表示已经是最后一页了，再次进入第一页
        if(tgStart+pageSize>=mListData.size()){
            mTagView.setTags(mListData);
        } else{
            List<Tag> temp=mListData.subList(tgStart,tgEnd);
            mTagView.setTags(temp);
        }

        // The title and tag view are made visible only when at least one tag arrived; nothing here
        // hides them again.
        if (mListData.size() > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            mTagView.setVisibility(View.VISIBLE);
        }
        //根据标签数据量，显示更多选项
        if(mListData.size() >pageSize){
            tvChangeTag.setVisibility(View.VISIBLE);
        }

        // 打开软键盘
        showSoftKeyboard();
    }

    private void showSoftKeyboard() {
        // Focus comes first so that showSoftInput has a focused view to attach the keyboard to.
        metBarcode.requestFocus();
        InputMethodManager imm = (InputMethodManager) metBarcode
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(metBarcode, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected int getAction() {
        return 1385;
    }

    @Override
    protected String getName() {
        return "首页搜索";
    }

    // 标签
    class TagVO {
        String sNums;
        String refs;
        String tagId;
        String tagName;

        public String getsNums() {
            return sNums;
        }

        public void setsNums(String sNums) {
            this.sNums = sNums;
        }

        public String getRefs() {
            return refs;
        }

        public void setRefs(String refs) {
            this.refs = refs;
        }

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
