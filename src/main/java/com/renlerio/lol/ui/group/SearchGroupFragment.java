package com.renlerio.lol.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.GroupInfo;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.request.GroupListUICallback;
import com.renlerio.lol.ui.global.UserListActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索圈子: 按关键字(参数 "keyword" 可预先给出)查找, 点击结果打开该圈子的成员列表
 */
public class SearchGroupFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    EditText keywordEdit;
    ListView listView;
    TextView emptyText;
    ArrayAdapter<String> adapter;
    List<GroupInfo> groups = new ArrayList<>();
    XSHttpClient httpClient;
    String requestTag = "search_group";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keywordEdit = (EditText) view.findViewById(R.id.search_list_keyword_et);
        keywordEdit.setHint(R.string.search_group_hint);
        keywordEdit.setOnEditorActionListener(this);
        listView = (ListView) view.findViewById(R.id.search_list_lv);
        emptyText = (TextView) view.findViewById(R.id.search_list_empty_tv);
        view.findViewById(R.id.search_list_btn).setOnClickListener(this);
        view.findViewById(R.id.search_list_back_imgbtn).setOnClickListener(this);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        httpClient = AppManager.getInstance().getHttpClient();
        Bundle args = getArguments();
        if (args != null && !TextUtils.isEmpty(args.getString("keyword"))) {
            keywordEdit.setText(args.getString("keyword"));
            search();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_list_btn:
                search();
                break;
            case R.id.search_list_back_imgbtn:
                getActivity().finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    void search() {
        String keyword = keywordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        showProgressDialog(getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        httpClient.request(UrlUtils.buildUrl("xiume_group/group_search?", params), null, requestTag,
                new GroupListUICallback() {
                    @Override
                    public void onGroupList(List<GroupInfo> groupList) {
                        if (isDestroyed) {
                            return;
                        }
                        hideProgressDialog();
                        groups.clear();
                        adapter.clear();
                        if (groupList != null) {
                            for (GroupInfo info : groupList) {
                                groups.add(info);
                                adapter.add(TextUtils.isEmpty(info.des) ? info.title
                                        : info.title + "\n" + info.des);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        emptyText.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= groups.size()) {
            return;
        }
        GroupInfo info = groups.get(position);
        Intent intent = new Intent(getActivity(), UserListActivity.class);
        intent.putExtra("type", R.id.user_list_group_member);
        intent.putExtra("dataId", String.valueOf(info.id));
        intent.putExtra("dataName", info.title);
        intent.putExtra("title", info.title);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (httpClient != null) {
            httpClient.cancel(requestTag);
        }
    }
}
