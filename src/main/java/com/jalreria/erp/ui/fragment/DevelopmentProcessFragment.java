package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.DevelopmentProcessAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.DevProcessVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 开发进程: the list of development steps, newest first; a step opens its page (1381).
 */
public class DevelopmentProcessFragment extends BaseFragment {

    private DevelopmentProcessAdapter mAdapter;
    private ListView mListView;
    private ArrayList<DevProcessVO> mListData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and the list requested only once; later calls reuse mView and the rows
        // already loaded, with no new request.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_development_process, container, false);
            initViews();
            queryList();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListView = (ListView) mView.findViewById(R.id.list);
        // The adapter keeps a reference to mListData, so the list is always refilled in place and
        // never replaced.
        mAdapter = new DevelopmentProcessAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The step goes to page 1381 under "process", so DevProcessVO must stay
                // Serializable.
                bundle.putSerializable("process", mListData.get(position));
                startNewFragment(1381, bundle);
            }
        });
    }

    private void queryList() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        mBaseFragmentActivity.request(map, UrlType.SYSTEM_MAINTAIN_G3_COURSE, "...");
    }

    @Override
    public void onUploadFinish(String response) {
        List<DevProcessVO> list = JsonUtils.fromJson(response, new TypeToken<List<DevProcessVO>>() {
        }.getType());
        // A null parse result leaves the list empty instead of keeping the earlier rows.
        mListData.clear();
        if (list != null) {
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getAction() {
        return 1380;
    }

    @Override
    protected String getName() {
        return "开发进程";
    }
}
