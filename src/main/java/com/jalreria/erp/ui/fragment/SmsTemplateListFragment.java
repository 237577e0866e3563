/*
 * Lists SMS templates so the user can pick one, with type and tag filters from the server and a
 * public or private filter applied locally. onCreateView first requests the filter options, and
 * their reply fills spinner columns 0 and 1 and then requests page 0 of templates. Every reply
 * comes through onUploadFinish, which chooses a parser by mHttpType, the field set just before
 * each request. Template pages build up in mListDataTemplateAll, and the adapter's list is rebuilt
 * from it after each change. Tapping an allowed row hands it back through the shared cache and
 * closes; add and copy open screen 644, and a confirmed delete reloads page 0.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SmsManagerTemplateAddAdapter;
import com.jalreria.erp.custom.view.MySpinnerView;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.SmsManagerTemplateBodyVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmsTemplateListFragment extends BaseFragment implements SmsManagerTemplateAddAdapter.ISmsTplAdapterListener {
    /**
     * These codes are stored in mHttpType right before a request so that onUploadFinish knows how
     * to parse the next reply.
     */
    private static final int HTTP_GET_TEMPLATE = 2;
    private static final int HTTP_GET_TEMPLATE_ALL = 3;
    private static final int HTTP_GET_TEMPLATE_LOAD_MORE = 4;
    private static final int HTTP_DELETE = 5;
    private SmsManagerTemplateAddAdapter mAdapterTemplate;
    private TextView mBtnTopOther;
    private MySwipeListView mListView;
    private MySpinnerView mSpinnerSmsType;
    /**
     * This is the list instance given to the adapter, so it is cleared and refilled in place and
     * never replaced, or the adapter would keep showing stale rows.
     */
    private ArrayList<SmsManagerTemplateBodyVO> mListDataTemplate = new ArrayList<SmsManagerTemplateBodyVO>();
    private ArrayList<SmsManagerTemplateBodyVO> mListDataTemplateAll = new ArrayList<SmsManagerTemplateBodyVO>();
    private boolean mInit = true;
    private PullToRefreshLayout ptrl;
    private int mHttpType;
    /**
     * The three spinner choices start empty; the first two keys are sent with each template
     * request and the third drives applyTemplateFilter.
     */
    private BaseSpinnerVO smsTypeVo = new BaseSpinnerVO();
    private BaseSpinnerVO smsTagVo = new BaseSpinnerVO();
    private BaseSpinnerVO smsTemplateVo = new BaseSpinnerVO();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept when the view is recreated, such as on return from a pushed screen, so the
        // layout and listeners are built once and later calls only reload page 0 with the current
        // filters.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_sms_template_list, container, false);
            initViews();
            // Set before the request so that its reply is routed to httpGetTemplate.
            mHttpType = HTTP_GET_TEMPLATE;
            mBaseFragmentActivity.request("", UrlType.SMS_MANAGER_GET_TEMPLATE_LIST, "...");
        } else {
            getSmsTemplateBody(0);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mSpinnerSmsType = (MySpinnerView) mView.findViewById(R.id.spinnerType);
        mSpinnerSmsType.setOnItemSelectListener(new MySpinnerView.OnItemSelectListener() {

            @Override
            public void onSelect(int position, Object obj) {
                BaseSpinnerVO tempVO = (BaseSpinnerVO) obj;
                if (tempVO == null) {
                    return;
                }
                // The position is the spinner column, not the item index. Columns 0 and 1 are
                // server filters and reload from page 0; column 2 only refilters the loaded rows
                // and returns early.
                if (position == 0) {
                    smsTypeVo = tempVO;
                } else if (position == 1) {
                    smsTagVo = tempVO;
                } else if (position == 2) {
                    smsTemplateVo = tempVO;
                    applyTemplateFilter();
                    mAdapterTemplate.notifyDataSetChanged();
                    return;
                }
                getSmsTemplateBody(0);
            }
        });
        // Column 2 gets fixed local options whose keys "0" and "1" match the client id test in
        // applyTemplateFilter.
        ArrayList<Object> smsTypes = new ArrayList<Object>();
        {
            BaseSpinnerVO baseSpinner = new BaseSpinnerVO();
            baseSpinner.setKey("0");
            baseSpinner.setName("公有模板");
            smsTypes.add(baseSpinner);
        }
        {
            BaseSpinnerVO baseSpinner = new BaseSpinnerVO();
            baseSpinner.setKey("1");
            baseSpinner.setName("私有模板");
            smsTypes.add(baseSpinner);
        }
        mSpinnerSmsType.setViewContent(2, smsTypes);
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The swipe area on the right of each row is 50dp, converted to pixels for this screen.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50.0F));
        mAdapterTemplate = new SmsManagerTemplateAddAdapter(mBaseFragmentActivity,
                mListDataTemplate, this);
        mListView.setAdapter(mAdapterTemplate);

        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // The page index is derived from all rows loaded so far, before the public
                        // or private filter, at 30 per page: 60 rows gives page 2, while 45 rows
                        // gives page 1 and fetches that page again.
                        getSmsTemplateBody(mListDataTemplateAll.size() / 30);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Status 1 and status 3 block the choice with a prompt; any other status stores
                // the row in the shared cache for the caller and closes this screen.
                SmsManagerTemplateBodyVO obj = (SmsManagerTemplateBodyVO) parent.getItemAtPosition(position);
                if (obj.getStatus() == 1) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "模板正处于审核状态,不能启用");
                    return;
                }
                if (obj.getStatus() == 3) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "模板未通过审核,不能启用");
                    return;
                }
                mCacheStaticUtil.setSmsManagerTemplateBodyVO(obj);
                closeFragment();
            }
        });
    }

    /**
     * 获取短信模板列表
     */
    private void getSmsTemplateBody(int page) {
        // Page 0 means a full reload, which clears the loaded rows; any other page appends to
        // them.
        if (page == 0) {
            mHttpType = HTTP_GET_TEMPLATE_ALL;
        } else {
            mHttpType = HTTP_GET_TEMPLATE_LOAD_MORE;
        }
        HashMap<String, String> temp = new HashMap<>();
        temp.put("type_id", smsTypeVo.getKey());
        temp.put("tag_id", smsTagVo.getKey());
        // The page is sent as a decimal string alongside the current type and tag keys.
        temp.put("page_id", page + "");
        mBaseFragmentActivity.request(temp, UrlType.SMS_MANAGER_GET_TEMPLATE_BODY, "...");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top button belongs to the activity and is shared between screens, so its text,
        // visibility and listener are set again on every resume.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("新增");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Closes any open spinner dropdown before leaving, then passes the type
                    // options from column 0 to screen 644.
                    mSpinnerSmsType.onPressBack();
                    final Bundle data = new Bundle();
                    data.putSerializable("list", mSpinnerSmsType.getDate(0));
                    startNewFragment(644, data);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the views are built only after onCreateView has run.
        if (mSpinnerSmsType != null) {
            mSpinnerSmsType.onPressBack();
        }
    }

    @Override
    protected int getAction() {
        return 642;
    }

    @Override
    protected String getName() {
        return "请选择短信模板";
    }

    @Override
    public void onUploadFinish(String result) {
        // The reply is parsed by whichever type was set last, so a new request sent before an
        // earlier reply arrives changes how that earlier reply is read.
        switch (mHttpType) {
            case HTTP_DELETE:
                httpDelete(result);
                break;
            case HTTP_GET_TEMPLATE:
                httpGetTemplate(result);
                break;
            case HTTP_GET_TEMPLATE_ALL:
                httpGetTemplateAll(result, false);
                break;
            case HTTP_GET_TEMPLATE_LOAD_MORE:
                httpGetTemplateAll(result, true);
                break;
            default:
                break;
        }
    }

    private void httpDelete(String result) {
        Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
        // A true "state" reloads the list from page 0; otherwise the server's msg is shown, or a
        // default text when msg is empty.
        HashMap<String, Object> hashMap = JsonUtils.fromJson(result, type);
        boolean state = (boolean) hashMap.get("state");
        if (state) {
            getSmsTemplateBody(0);
        } else {
            String msg = (String) hashMap.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * 获取短信模板详情
     */
    private void httpGetTemplateAll(String result, boolean isLoadMore) {
        Type type = new TypeToken<List<SmsManagerTemplateBodyVO>>(){}.getType();
        List<SmsManagerTemplateBodyVO> list = JsonUtils.fromJson(result, type);

        // The unfiltered copy holds every loaded row, so a load-more appends to it, and the
        // visible list is then rebuilt from it with the chosen public or private filter.
        if (!isLoadMore) {
            mListDataTemplateAll.clear();
        }

        if (list != null) {
            mListDataTemplateAll.addAll(list);
            // A full page of 30 or more rows enables pull-up for the next page, and a shorter page
            // disables it; a null list leaves pull-up as it was and, on a full reload, leaves the
            // list empty.
            if (list.size() >= 30) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        }
        applyTemplateFilter();
        mAdapterTemplate.notifyDataSetChanged();
    }

    /**
     * Key "0" keeps only rows whose client id is 0; any other key keeps only rows with a non-zero
     * client id, and no choice yet keeps all. The filter runs locally on the loaded rows without
     * a new request.
     */
    private void applyTemplateFilter() {
        String key = smsTemplateVo.getKey();
        mListDataTemplate.clear();
        for (SmsManagerTemplateBodyVO body : mListDataTemplateAll) {
            if (TextUtils.isEmpty(key)
                    || ("0".equals(key) ? body.getClient_id() == 0 : body.getClient_id() != 0)) {
                mListDataTemplate.add(body);
            }
        }
    }

    /**
     * Gson target for the filter options reply: the types array fills spinner column 0 and the
     * tags array fills column 1.
     */
    private class ResponseSmsTemplateVO {

        private ArrayList<SmsTemplateVO> types;
        private ArrayList<SmsTemplateVO> tags;

        public ResponseSmsTemplateVO() {
        }

        public ArrayList<SmsTemplateVO> getTypes() {
            return types;
        }

        public void setTypes(ArrayList<SmsTemplateVO> types) {
            this.types = types;
        }

        public ArrayList<SmsTemplateVO> getTags() {
            return tags;
        }

        public void setTags(ArrayList<SmsTemplateVO> tags) {
            this.tags = tags;
        }

    }

    /**
     * One option from that reply; its id becomes the spinner key sent as type_id or tag_id, and
     * its name is the shown text.
     */
    private class SmsTemplateVO {

        private String id;
        private String name;

        public SmsTemplateVO() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    private void httpGetTemplate(String result) {
        // Each array that is present replaces its spinner column; the template load from page 0
        // runs even when parsing yields null.
        ResponseSmsTemplateVO responseSmsTemplateVO = JsonUtils.fromJson(result, ResponseSmsTemplateVO.class);
        if (responseSmsTemplateVO != null) {
            ArrayList<SmsTemplateVO> typesList = responseSmsTemplateVO.getTypes();
            if (typesList != null) {
                ArrayList<Object> listTypes = new ArrayList<Object>();
                for (SmsTemplateVO smsTemplateVO : typesList) {
                    BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
                    baseSpinnerVO.setKey(smsTemplateVO.getId());
                    baseSpinnerVO.setName(smsTemplateVO.getName());
                    listTypes.add(baseSpinnerVO);
                }
                mSpinnerSmsType.setViewContent(0, listTypes);
            }

            ArrayList<SmsTemplateVO> tagsList = responseSmsTemplateVO.getTags();
            if (tagsList != null) {
                ArrayList<Object> listTags = new ArrayList<Object>();
                for (SmsTemplateVO smsTemplateVO : tagsList) {
                    BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
                    baseSpinnerVO.setKey(smsTemplateVO.getId());
                    baseSpinnerVO.setName(smsTemplateVO.getName());
                    listTags.add(baseSpinnerVO);
                }
                mSpinnerSmsType.setViewContent(1, listTags);
            }
        }
        getSmsTemplateBody(0);
    }

    @Override
    public void onCopy(SmsManagerTemplateBodyVO smsManagerTemplateBodyVO) {
        // Copy opens the same screen as the add button, adding the chosen row under "obj" next to
        // the type options.
        final Bundle data = new Bundle();
        data.putSerializable("list", mSpinnerSmsType.getDate(0));
        data.putSerializable("obj", smsManagerTemplateBodyVO);
        startNewFragment(644, data);
    }

    @Override
    public void onDelete(final SmsManagerTemplateBodyVO obj) {
        mPromptUtil.showDialog(mBaseFragmentActivity, "确认要删除该模板?", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Set before the request so that the reply goes to httpDelete.
                mHttpType = HTTP_DELETE;
                // Builds a path suffix of the separator followed by the template id, passed with
                // the delete request.
                StringBuffer temp = new StringBuffer().append(File.separator).append(obj.getId());
                mBaseFragmentActivity.request("", UrlType.SMS_TEMPLATE_DELETE, "...", temp);
                // The dialog closes as soon as the request is sent; the result is shown later by
                // httpDelete.
                mPromptUtil.closeDialog();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mPromptUtil.closeDialog();
            }
        });
    }

}
