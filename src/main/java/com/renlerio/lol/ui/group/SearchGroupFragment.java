/*
 * Group search page built on SearchGameFragment. load sends the search parameters to the
 * group_search endpoint and turns the reply into display strings through show. open maps a tapped
 * row back to its group. The groups field and the shown names are kept in the same order, which is
 * what lets open use the row position as an index.
 */
package com.renlerio.lol.ui.group;

import android.content.Intent;
import android.text.TextUtils;

import com.renlerio.lol.bean.GroupInfo;
import com.renlerio.lol.request.GroupListUICallback;
import com.renlerio.lol.ui.gameold.SearchGameFragment;
import com.renlerio.lol.ui.global.UserListActivity;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索圈子: 按关键字(参数 "keyword" 可预先给出)查找, 点击结果打开该圈子的成员列表
 */
public class SearchGroupFragment extends SearchGameFragment {
    /**
     * Runs parallel to the list given to show: entry i is the group of row i. It is cleared and
     * refilled on each reply.
     */
    List<GroupInfo> groups = new ArrayList<>();

    /**
     * Sets the inherited request tag and the hint string resource for this search.
     */
    public SearchGroupFragment() {
        requestTag = "search_group";
        hint = R.string.search_group_hint;
    }

    @Override
    protected void load(Map<String, String> params) {
        httpClient.request(UrlUtils.buildUrl("xiume_group/group_search?", params), null, requestTag,
                new GroupListUICallback() {
                    @Override
                    public void onGroupList(List<GroupInfo> groupList) {
                        // A reply that arrives after the fragment is destroyed leaves groups and
                        // the shown list untouched.
                        if (isDestroyed) {
                            return;
                        }
                        groups.clear();
                        List<String> names = new ArrayList<>();
                        // A null list still clears the old results and shows an empty list.
                        if (groupList != null) {
                            for (GroupInfo info : groupList) {
                                groups.add(info);
                                // Without a description the row is the title alone. With title "A"
                                // and description "B" the row is "A\nB".
                                names.add(TextUtils.isEmpty(info.des) ? info.title
                                        : info.title + "\n" + info.des);
                            }
                        }
                        show(names);
                    }
                });
    }

    @Override
    protected void open(int position) {
        // position must be a valid index into groups from the latest reply, or get throws.
        GroupInfo info = groups.get(position);
        Intent intent = new Intent(getActivity(), UserListActivity.class);
        // The group id is sent as a string, and the name and title extras both carry the group
        // title.
        intent.putExtra("type", R.id.user_list_group_member);
        intent.putExtra("dataId", String.valueOf(info.id));
        intent.putExtra("dataName", info.title);
        intent.putExtra("title", info.title);
        startActivity(intent);
    }
}
