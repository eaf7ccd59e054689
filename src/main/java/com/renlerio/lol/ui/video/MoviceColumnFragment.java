/*
 * Shows the video home index as a grid in which column headers span a whole row and their cells
 * fill the rows below. onRefresh first shows the index cached under "videoHomeIndex", then
 * requests a fresh index and shows it only if its body differs from the cached one. parseColumns
 * flattens each column into its header followed by its cells, and marks a cell as new when its
 * cacheids differ from those saved for its id. Clicking a cell records its cacheids in cacheMap;
 * onStop writes that map to "video.info", and parseColumns reloads the file whenever the map is
 * empty. onViewCreated must bind the views and cellPadding before onActivityCreated builds the
 * grid and starts the first refresh.
 */
package com.renlerio.lol.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.labo.kaji.fragmentanimations.MoveAnimation;
import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSUICallback;
import com.lib.basic.listener.ScrollListener;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.MoviceColumn;
import com.renlerio.lol.bean.MoviceColumnParser;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.ParseXSObj;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MoviceColumnFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    final String TAG = "MoviceColumnFragment";

    /**
     * Shared client from AppManager; every request is tagged with startTime, so onStop and
     * onDestroyView can cancel all of them in one call.
     */
    XSHttpClient httpClient;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    EditText searchEditText;
    Button searchButton;

    MoviceListAdapter adapter;
    /**
     * Pixel size of R.dimen.pitch2, read in onViewCreated; the grid's column width and the list
     * padding are multiples of it.
     */
    int cellPadding;

    /**
     * startTime is set once in onActivityCreated and serves only as the request tag.
     */
    long startTime, createTime;

    /**
     * Column id to the cacheids last seen, persisted in "video.info"
     */
    HashMap<String, String> cacheMap;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        searchButton.setOnClickListener(this);

        httpClient = AppManager.getInstance().getHttpClient();
        startTime = SystemClock.elapsedRealtime();

        cacheMap = new HashMap<String, String>();

        final RequestManager glideManager = Glide.with(this);

        // Both operands are ints, so the division already truncates. With cellPadding 4 and
        // screenWidth 1080, for example, (1080 - 40) / 152 gives 6 spans.
        int columnWidth = cellPadding * 38;
        final int spanCount = (int) Math.floor((AppManager.getInstance().screenWidth - cellPadding * 10) / columnWidth);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows (view type above 0) take the whole row and cells take one span each.
                // The null check is there because this lookup is created before adapter is
                // assigned.
                return null != adapter && adapter.getItemViewType(position) > 0 ? spanCount : 1;
            }
        });

        adapter = new MoviceListAdapter();
        adapter.glideManager = glideManager;
        // Only clicks on a cell root whose index is still inside the current list reach
        // parseCellClick, because the list may have been replaced since the view was bound. The
        // message is recycled in every case.
        adapter.callback = new CallBackHandler() {
            @Override
            public final void handleCallBack(Message msg) {
                new StringBuilder("callback_0_").append(msg.what).append("_").append(msg.arg1);
                if (msg.what == R.id.movice_column_cell_root_rl && null != msg.obj && msg.obj instanceof View && msg.arg1 >= 0 && msg.arg1 < adapter.getItemCount()) {
                    View view = (View) msg.obj;
                    parseCellClick(view, adapter.columns.get(msg.arg1));
                }
                msg.recycle();
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Image loading is paused while the list moves and resumed once it settles, so loads do
        // not compete with scrolling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (glideManager.isPaused())
                        glideManager.resumeRequests();
                } else {
                    if (!glideManager.isPaused())
                        glideManager.pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 0: the list moves on (tab bar hides), 1: it moves back (tab bar shows)
                if (scrollListener != null && dy != 0) {
                    scrollListener.onScrollDirection(dy > 0 ? 0 : 1);
                }
            }
        });


        // setRefreshing does not call the listener, so the first refresh is started by hand with
        // the spinner already showing.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.movice_column_cell_cell_iv:
                Object object = v.getTag(R.id.adapter_view_tag);
                if (null != object && object instanceof MoviceColumn) {
                    MoviceColumn moviceColumn = (MoviceColumn) object;
                    parseCellClick(v, moviceColumn);
                }
                break;
            case R.id.movice_search_btn:
                // Appending "" turns the Editable into a String. Empty text does nothing, while
                // whitespace-only text still starts a search.
                String searchText = searchEditText.getText() + "";
                if (!TextUtils.isEmpty(searchText)) {
                    Intent listIntent = new Intent(getActivity(), VideosListActivity.class);
                    listIntent.putExtra("title", "搜索-" + searchText);
                    listIntent.putExtra("keyword", searchText);
                    startActivity(listIntent);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createTime = SystemClock.currentThreadTimeMillis();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return MoveAnimation.a(enter, 500L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movice_column, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The view is gone, so pending requests are cancelled and the adapter's callback is
        // cleared; late clicks then stop inside the adapter.
        httpClient.cancel(startTime);
        adapter.callback = null;
    }

    @Override
    public void onRefresh() {
        List<MoviceColumn> columns = null;
        // The cached index is shown at once, and lastIndexData keeps its raw body so the network
        // result can be compared with it.
        Object object = AppManager.getInstance().getCacheHandler().get("videoHomeIndex");
        String cache;
        if (null != object && object instanceof String && !TextUtils.isEmpty(cache = (String) object)) {
            lastIndexData = cache;
            columns = parseColumns(cache);
        }
        if (null == columns || columns.isEmpty()) {
            // With no usable cache, the spinner stays on until handleResult. Setting it is posted
            // to the layout's queue rather than done directly.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
        } else {
            showColumns(columns);
        }
        String url = UrlUtils.getVideoHomeIndexUrl();
        // In parse, a body is cached for 3 (in the cache handler's units) only when it yields
        // columns, so an empty or broken response never replaces a good cache.
        httpClient.request(url, null, startTime, new XSUICallback<Object>() {

            @Override
            public final Object parse(String t) {
                List<MoviceColumn> columns = null;
                if (!TextUtils.isEmpty(t)) {
                    columns = parseColumns(t);
                    if (null != columns && !columns.isEmpty())
                        AppManager.getInstance().getCacheHandler().put("videoHomeIndex", t, 3);
                    // only hand over the columns when they differ from the cached ones already shown
                    if (TextUtils.isEmpty(lastIndexData) || !lastIndexData.equals(t)) {
                        return columns;
                    }
                }
                return null;
            }

            @Override
            public final void handleResult(Object data) {
                // isDestroyed keeps a late response from touching views after the fragment is
                // gone. Null data from parse only stops the spinner and leaves the shown list as
                // it is.
                if (!isDestroyed) {
                    showColumns((List<MoviceColumn>) data);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // cacheMap is written as one flat JSON object of id to cacheids, replacing the file. An
        // empty map writes nothing, so an existing file stays as it was.
        searchEditText.clearFocus();

        File file = new File(getActivity().getApplicationContext().getFilesDir(), "video.info");

        if (!cacheMap.isEmpty()) try {
            JsonWriter writer = new JsonWriter(new FileWriter(file));
            writer.beginObject();
            for (Map.Entry<String, String> entry : cacheMap.entrySet()) {
                writer.name(entry.getKey()).value(entry.getValue());
            }
            writer.endObject();
            writer.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Cancels every request tagged with startTime, including the refresh started in
        // onActivityCreated.
        httpClient.cancel(startTime);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.movice_column_recyclerview);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.movice_swipe_refresh_layout);
        searchEditText = (EditText) view.findViewById(R.id.movice_search_et);
        searchButton = (Button) view.findViewById(R.id.movice_search_btn);

        // Read here because onActivityCreated sizes the grid from it, and onActivityCreated runs
        // after this method.
        cellPadding = getResources().getDimensionPixelSize(R.dimen.pitch2);

        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.sun_color_array));
        refreshLayout.setOnRefreshListener(this);

        // Leaves 32 cellPadding of space below the last row.
        recyclerView.setPadding(0, 0, 0, cellPadding * 32);
    }

    /**
     * Returns null for empty input or on IOException, otherwise a flat list, which may be empty.
     * For example, column A with cells a1 and a2, then column B with none, gives [A, a1, a2, B]: A
     * becomes type 1, a1 and a2 become type 0, and B keeps its parsed type.
     */
    private List<MoviceColumn> parseColumns(String t) {
        if (TextUtils.isEmpty(t))
            return null;
        JsonReader jsonReader = new JsonReader(new StringReader(t));
        MoviceColumnParser moviceColumnParser = new MoviceColumnParser();
        List<MoviceColumn> jsonColumns = new ArrayList<MoviceColumn>(80);
        // jsonColumns is still empty here, so this list starts with capacity 0 and grows as
        // entries are added.
        List<MoviceColumn> columns = new ArrayList<MoviceColumn>(jsonColumns.size());
        try {
            moviceColumnParser.initApp();
            moviceColumnParser.parseRootJson(jsonReader, jsonColumns);
            if (!jsonColumns.isEmpty()) {
                // flatten: each column header is followed by its cells
                for (MoviceColumn column : jsonColumns) {
                    columns.add(column);
                    if (null != column.moviceColumnList && !column.moviceColumnList.isEmpty()) {
                        column.type = 1;
                        for (MoviceColumn cell : column.moviceColumnList) {
                            cell.type = 0;
                        }
                        columns.addAll(column.moviceColumnList);
                    }
                }
            }
            jsonReader.close();
            // Saved cacheids are loaded lazily on the first parse so markNewColumns can compare
            // against them. If the file is missing or empty, the map stays empty and loading is
            // tried again on the next parse.
            if (cacheMap.isEmpty()) {
                loadCacheFile();
            }
            markNewColumns(columns);
        } catch (IOException e) {
            e.printStackTrace();
            columns = null;
        }
        return columns;
    }

    /**
     * Expects one JSON object whose values are strings, and merges each id and cacheids pair into
     * cacheMap. Read errors are only logged, so whatever pairs were read before the error are
     * kept.
     */
    private void loadCacheFile() {
        File file = new File(getActivity().getApplicationContext().getFilesDir(), "video.info");
        if (file.isFile()) {
            JsonReader jsonReader = null;
            try {
                jsonReader = new JsonReader(new FileReader(file));
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String id = jsonReader.nextName();
                    String cacheids = jsonReader.nextString();
                    cacheMap.put(id, cacheids);
                }
                jsonReader.endObject();
                jsonReader.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (null != jsonReader) {
                    try {
                        jsonReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Takes one of three routes. A cell with dataObj is handed to ParseXSObj. A cell without a url
     * opens VideosListActivity for its category. A cell with a url opens VideoDetailActivity. The
     * cacheids recorded here clear the cell's new mark only after the next parseColumns, since
     * isNew is not recomputed now.
     */
    final void parseCellClick(View v, MoviceColumn column) {
        new StringBuilder("parseCellClick_").append(column.name);
        if (null != column.dataObj) {
            new ParseXSObj(getContext()).dispatch(column.dataObj);
        } else {
            if (!TextUtils.isEmpty(column.id) && !TextUtils.isEmpty(column.cacheids)) {
                cacheMap.put(column.id, column.cacheids);
            }
            if (TextUtils.isEmpty(column.url)) {
                Intent intent = new Intent(getActivity(), VideosListActivity.class);
                intent.putExtra("title", column.name);
                // id is sent as catid unless it is "0" and a query exists. For example, id "0"
                // with query "x" sends "x", and id "0" with an empty query sends "0". An empty id
                // sends the query, whatever it holds.
                if (!TextUtils.isEmpty(column.id) && (!column.id.equals("0") || TextUtils.isEmpty(column.query))) {
                    intent.putExtra("catid", column.id);
                } else {
                    intent.putExtra("catid", column.query);
                }
                // The list screen scales up from the clicked cell.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(v,
                        v.getWidth() / 2, v.getHeight() / 2, v.getMeasuredWidth(),
                        v.getMeasuredHeight());
                ActivityCompat.startActivity(getActivity(), intent, optionsCompat.toBundle());
            } else {
                Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                intent.putExtra("online_video_url", column.url);
                intent.putExtra("videoId", column.id);
                try {
                    // The detail screen gets title, icon and a fixed description as a JSON string.
                    // If building it fails, the error is only logged and the activity starts
                    // without "data".
                    JSONObject object = new JSONObject();
                    object.put("title", column.name);
                    object.put("icoUrl", column.ico);
                    object.put("des", "直播");
                    intent.putExtra("data", object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        }
    }

    /**
     * Raw index body last taken from the cache in onRefresh; null until a cache hit.
     */
    String lastIndexData;

    /**
     * Only a non-empty list replaces the shown items, so null or empty input keeps the old grid.
     * The spinner is stopped either way.
     */
    private void showColumns(List<MoviceColumn> columns) {
        if (null != columns && !columns.isEmpty()) {
            adapter.columns.clear();
            adapter.columns.addAll(columns);
            adapter.notifyDataSetChanged();
        }
        refreshLayout.setRefreshing(false);
    }

    // a cell is new when its cacheids differ from the ones stored for its id
    private void markNewColumns(List<MoviceColumn> columns) {
        // Only cells inside a column's moviceColumnList are marked. They are the same objects
        // placed in the flat list, so the adapter sees the flags. For example, cacheids "5,6"
        // against a stored "5" marks the cell new, and a cell without cacheids is never new.
        if (!columns.isEmpty()) {
            for (MoviceColumn sink : columns) {
                if (sink.moviceColumnList != null) {
                    for (MoviceColumn column : sink.moviceColumnList) {
                        column.isNew = 0;
                        if (!TextUtils.isEmpty(column.cacheids)) {
                            String cache = cacheMap.get(column.id);
                            if (TextUtils.isEmpty(cache) || !TextUtils.equals(column.cacheids, cache))
                                column.isNew = 1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Set by the host. While it is null, no scroll direction is reported.
     */
    public ScrollListener scrollListener;
}
