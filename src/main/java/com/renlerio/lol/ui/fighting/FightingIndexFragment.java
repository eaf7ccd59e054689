/*
 * Shows a grid list headed by a search row, followed by menu entries and saved game-ID and server
 * searches, then a trailing empty row. refreshData reads the cached menu JSON and the merged
 * search history on a background task and fills the adapter. It then fetches a fresh menu over
 * HTTP, which rebuilds the list only when the response differs from the cached text. Taps inside
 * the list arrive as messages in the adapter's CallBackHandler, which either update the current
 * game name and server or pass a menu mode to searchGame, openCertificate, searchByRoom or the
 * data handler. Searches with a complete game ID and server are stored in the app cache by
 * saveSearchHistory, and onDestroyView releases the adapter and cancels pending work.
 */
package com.renlerio.lol.ui.fighting;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.labo.kaji.fragmentanimations.MoveAnimation;
import com.lib.basic.async.XAsyncTask;
import com.lib.basic.base.EmptyObj;
import com.lib.basic.bean.ObjectIn;
import com.lib.basic.handler.CacheHandler;
import com.lib.basic.handler.CallBackHandler;
import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSUICallback;
import com.lib.basic.utils.Utils;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.handler.XSDataHandler;
import com.renlerio.lol.handler.XSDataParser;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.request.JSONArrayCallback;
import com.renlerio.lol.request.ServerUICallback;
import com.renlerio.lol.ui.fighting.view.FightHistory;
import com.renlerio.lol.ui.fighting.view.FightMenu;
import com.renlerio.lol.ui.fighting.view.FightSearch;
import com.renlerio.lol.ui.listener.CallBackListener;
import com.renlerio.lol.ui.more.AllCertificateActivity;
import com.renlerio.lol.ui.global.WebViewActivity;
import com.renlerio.lol.utils.AppUtils;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.mc.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onActivityCreated registers the fragment as its own refresh listener, so a pull on the swipe
 * layout runs refreshData again.
 */
public class FightingIndexFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;

    /**
     * Pixel size of R.dimen.meta_size, read inside the posted setup runnable. It is used as the
     * adapter padding and as the unit of the column width, 48 × metaSize.
     */
    int metaSize;
    FightingIndexAdapter adapter;
    /**
     * Set once from the thread time in onActivityCreated and passed with the menu request, so
     * onDestroyView can cancel that request through httpClient.
     */
    String requestTag;
    XSHttpClient httpClient;
    /**
     * menus is rebuilt from every network menu response. histories is written by the background
     * load and reused when a network menu rebuilds the list.
     */
    List<FightMenu> menus;
    List<FightHistory> histories;

    /**
     * Raw cached menu text and its "article" array, both set by loadCachedMenu. The menu response
     * parser compares a fresh response with menuJson so an unchanged menu is not rebuilt.
     */
    String menuJson;
    JSONArray menuArray;
    /**
     * Only one load runs at a time: refreshData cancels an unfinished task before starting a new
     * one.
     */
    XAsyncTask<String, Void, List<ObjectIn>> loadTask;

    /**
     * Both are created on the first tap of a menu mode that has no case of its own, and reused
     * after that.
     */
    XSDataHandler dataHandler;
    XSDataParser dataParser;

    /**
     * gameName follows the name field through handler messages. serverIndex and serverName are set
     * by the server dialog callback, and all three feed the menu actions.
     */
    String gameName;
    String serverIndex;
    String serverName;
    final String tag = "FightingIndexFragment";
    /**
     * The same two instances are used in every fill, so after each rebuild the header is always
     * the first adapter item and the empty item the last.
     */
    FightSearch searchHeader = new FightSearch();
    EmptyObj emptyItem = new EmptyObj();

    public FightingIndexFragment() {
    }

    /**
     * Returns null when nothing is cached under "fighting_menu", when the value is not a String,
     * when it is not valid JSON, or when it has no "article" array. menuJson is set before
     * parsing, so it can hold text that failed to parse.
     */
    final JSONArray loadCachedMenu() {
        Object obj = AppManager.getInstance().getCacheHandler().get("fighting_menu");
        if (obj != null && obj instanceof String) {
            menuJson = (String) obj;

            try {
                JSONObject jsonObject = new JSONObject(menuJson);
                menuArray = jsonObject.optJSONArray("article");
                return menuArray;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Does nothing when the fragment has no view or the view has no child with viewId. It is used
     * to mark the missing field of an incomplete search.
     */
    final void shakeView(int viewId) {
        View view = getView();
        if (view != null) {
            view = view.findViewById(viewId);
            if (view != null) {
                Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                view.startAnimation(shake);
            }
        }
    }

    /**
     * Both arguments must be non-empty, otherwise it returns without a dialog or request. The
     * response parser returns null for text that is not JSON, and handleResult then only hides the
     * progress dialog.
     */
    final void searchByRoom(String gameId, String serverIndex) {
        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(serverIndex)) {
            return;
        }

        // The history entry takes the fragment's current serverName field, not a value tied to
        // serverIndex. saveSearchHistory skips the entry while that field is empty.
        saveSearchHistory(gameId, serverIndex, serverName);

        showProgressDialog(getString(R.string.loading));
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("room", serverIndex);
        params.put("name", gameId);
        params.put("danchang", "1");
        // Query parameters are built from the map: room is the server index, name is the game ID,
        // and danchang is fixed at 1.
        String url = "http://www.fightdata.example/luyun/index4.php?" + Utils.buildQuery(params);
        XSUICallback<JSONObject> callback = new XSUICallback<JSONObject>() {
            @Override
            public JSONObject parse(String json) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonObject;
            }

            @Override
            public void handleResult(JSONObject result) {
                // The request is tagged with serverIndex, not requestTag, so the cancel in
                // onDestroyView does not reach it. This check keeps a late response from touching
                // a destroyed fragment.
                if (isDestroyed)
                    return;
                hideProgressDialog();

                // Both fields are handled on their own, so a response with an error and a url
                // shows the toast and also opens the web page.
                if (result != null) {
                    String error = result.optString("error");
                    String url = result.optString("url");
                    if (!TextUtils.isEmpty(error)) {
                        showToast(error);
                    }

                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "爽指数");
                        intent.putExtra("back", true);
                        startActivity(intent);
                    }
                }
            }
        };
        httpClient.request(url, null, serverIndex, callback);
    }

    /**
     * Only gameId and serverName are required here. When serverIndex is empty the certificate page
     * still opens, but saveSearchHistory stores nothing.
     */
    final void openCertificate(String gameId, String serverName, String serverIndex) {
        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(serverName)) {
            showToast("游戏ID和服务器不能为空，请填写完整！");
            return;
        }

        saveSearchHistory(gameId, serverIndex, serverName);

        Intent intent = new Intent(getActivity(), AllCertificateActivity.class);
        intent.putExtra("server", serverName);
        intent.putExtra("gameId", gameId);
        startActivity(intent);
    }

    /**
     * The server is checked before the name, so with both empty only the server field shakes. type
     * is passed unchanged to AppUtils.openFightingPage; the menu uses 0 and 10.
     */
    final void searchGame(String gameId, String serverIndex, String serverName, int type) {
        if (TextUtils.isEmpty(serverIndex)) {
            shakeView(R.id.fight_head_tv_server);
            return;
        }

        if (TextUtils.isEmpty(gameId)) {
            shakeView(R.id.fight_head_et_name);
            return;
        }

        saveSearchHistory(gameId, serverIndex, serverName);

        AppUtils.openFightingPage(getActivity(), serverIndex, gameId, type);
    }

    // reads the old history file once; the file is deleted afterwards
    private JSONArray loadSearchHistoryFile() {
        // Lines are joined with no separator before parsing, which suits JSON because line breaks
        // there are only whitespace.
        String localPath = getActivity().getApplicationContext().getFilesDir() + File.separator
                + "gameIDHistory.json";
        File file = new File(localPath);
        if (file.exists() && file.isFile()) {
            FileReader fileReader = null;
            BufferedReader br = null;
            try {
                fileReader = new FileReader(file);
                br = new BufferedReader(fileReader);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                fileReader.close();
                return new JSONArray(sb.toString());
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileReader != null) {
                        fileReader.close();
                    }
                    if (br != null) {
                        br.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The delete runs in finally, so a file that cannot be read or parsed is also
                // removed and never retried. It also means that after the first call this method
                // returns null.
                file.delete();
            }
        }
        return null;
    }

    /**
     * All three values must be non-empty. An entry counts as a duplicate when game_id +
     * server_index matches the concatenated key, and a duplicate leaves the stored history
     * unchanged.
     */
    final void saveSearchHistory(String gameId, String serverIndex, String serverName) {

        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(serverIndex) || TextUtils.isEmpty(serverName)) {
            return;
        }

        JSONArray history = getSearchHistory();
        if (history == null) {
            history = new JSONArray();
        }

        int size = history.length();
        boolean isExist = false;
        // The loop does not stop on a match; it only sets isExist and scans the rest.
        for (int i = 0; i < size; i++) {
            JSONObject item = history.optJSONObject(i);
            if (item != null) {
                String id = item.optString("game_id");
                String index = item.optString("server_index");
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(index)
                        && TextUtils.equals(id + index, gameId + serverIndex)) {
                    isExist = true;
                }
            }
        }

        if (isExist) {
            return;
        } else {
            JSONObject newItem = new JSONObject();
            try {
                newItem.put("game_id", gameId);
                newItem.put("server_index", serverIndex);
                newItem.put("server_name", serverName);
                history.put(newItem);
                // A new entry goes at the end, so the history is kept oldest first, and the whole
                // array is written back as one string under "fighting_search_history".
                AppManager.getInstance().getCacheHandler().put("fighting_search_history", history.toString(), 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Merges the one-time history file into the cached history. When either source is empty the
     * other is returned as is, and when both are empty the result can be null.
     */
    final JSONArray getSearchHistory() {
        JSONArray result;
        CacheHandler cacheHandler = AppManager.getInstance().getCacheHandler();

        JSONArray fileHistory = loadSearchHistoryFile();

        JSONArray cacheHistory = null;
        Object cache = cacheHandler.get("fighting_search_history");
        if (cache != null && cache instanceof String) {
            try {
                cacheHistory = new JSONArray((String) cache);
            } catch (JSONException e) {
                e.printStackTrace();
                cacheHistory = null;
            }
        }

        int fileLength = 0;
        if (fileHistory != null) {
            fileLength = fileHistory.length();
        }
        int cacheLength = 0;
        if (cacheHistory != null) {
            cacheLength = cacheHistory.length();
        }

        // Example: with no file entries and cached [A1], the cached array is returned without a
        // write. With file [A1, B2] and no cache, the file array is returned and is not cached
        // here.
        if (fileLength <= 0) {
            result = cacheHistory;
        } else if (cacheLength <= 0) {
            result = fileHistory;
        } else {
            // Cached entries are indexed by game_id + server_index, so they take precedence over
            // file entries with the same key.
            ArrayMap<String, JSONObject> allHistory = new ArrayMap<>(fileLength + cacheLength);
            for (int i = 0; i < cacheLength; i++) {
                JSONObject item = cacheHistory.optJSONObject(i);
                if (item != null) {
                    String id = item.optString("game_id");
                    String index = item.optString("server_index");
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(index)) {
                        allHistory.put(id + index, item);
                    }
                }
            }

            // result is the cached array itself, so file entries are appended to it in place.
            // Example: cache [A1] and file [A1, B2] give [A1, B2].
            result = cacheHistory;
            for (int i = 0; i < fileLength; i++) {
                JSONObject item = fileHistory.optJSONObject(i);
                if (item != null) {
                    String id = item.optString("game_id");
                    String index = item.optString("server_index");
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(index)) {
                        JSONObject findItem = allHistory.get(id + index);
                        if (findItem == null) {
                            result.put(item);
                        }
                    }
                }
            }

            int resultLength = 0;
            if (result != null) {
                resultLength = result.length();
            }

            // Writes back only when the merge added entries. In the example above, length 2 > 1,
            // so the merged list replaces the cached one.
            if (resultLength > cacheLength) {
                cacheHandler.put("fighting_search_history", result.toString(), 1);
            }
        }
        return result;
    }

    /**
     * Cancels an unfinished load and starts a new one on the app thread pool. The list is filled
     * twice: first from cached data, then from the network menu when it differs.
     */
    final void refreshData() {
        if (loadTask != null) {
            if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                loadTask.cancel(true);
                loadTask = null;
            }
        }

        loadTask = new XAsyncTask<String, Void, List<ObjectIn>>() {
            @Override
            protected List<ObjectIn> doInBackground(String... params) {
                JSONArray cacheMenu = loadCachedMenu();
                JSONArray history = getSearchHistory();
                // Menu entries come first and history entries after them, matching the order used
                // by the network rebuild.
                List<ObjectIn> result = new ArrayList<>(30);
                int length = 0;
                if (cacheMenu != null) {
                    length = cacheMenu.length();
                }
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        JSONObject item = cacheMenu.optJSONObject(i);
                        if (item != null) {
                            FightMenu menu = new FightMenu();
                            menu.parseJson(item);
                            result.add(menu);
                        }
                    }
                }

                length = 0;
                if (history != null) {
                    length = history.length();
                }

                if (length > 0) {
                    List<FightHistory> loaded = new ArrayList<>(length + 5);

                    for (int i = 0; i < length; i++) {
                        JSONObject item = history.optJSONObject(i);
                        if (item != null) {
                            FightHistory gameId = new FightHistory();
                            gameId.gameId = item.optString("game_id", "游戏ID");
                            gameId.serverName = item.optString("server_name", "服务器");
                            gameId.serverIndex = item.optString("server_index", "服务器");
                            loaded.add(gameId);
                        }
                    }
                    // histories is replaced only when some history exists, so an empty history
                    // leaves the previous list in the field.
                    histories = loaded;
                    result.addAll(loaded);
                }
                return result;
            }

            @Override
            protected void onPostExecute(List<ObjectIn> result) {
                super.onPostExecute(result);

                if (isDestroyed)
                    return;

                // The adapter list is rebuilt from scratch as header, cached items, and the
                // trailing empty item.
                adapter.items.clear();
                adapter.items.add(searchHeader);
                adapter.items.addAll(result);
                adapter.items.add(emptyItem);
                adapter.notifyDataSetChanged();
                new StringBuilder("setAdapterMenuAndHistory()").append(adapter.getItemCount());

                String url = UrlUtils.buildUrl("Portal/p_block/key/lol_zdl_config_v2", true);
                JSONArrayCallback callback = new JSONArrayCallback() {
                    @Override
                    public JSONArray parse(String json) {
                        // Every valid response is cached raw under "fighting_menu". When a cached
                        // menu was loaded and the text is identical, null is returned, so
                        // onArticleArray rebuilds nothing.
                        JSONArray array = (JSONArray) super.parse(json);
                        if (array != null) {
                            AppManager.getInstance().getCacheHandler().put("fighting_menu", json, 1);
                            if (menuArray != null && TextUtils.equals(json, menuJson)) {
                                array = null;
                            }
                        }
                        return array;
                    }

                    @Override
                    public void onArticleArray(JSONArray array) {
                        if (isDestroyed || array == null)
                            return;

                        int size = array.length();
                        if (menus == null) {
                            menus = new ArrayList<>(size + 3);
                        } else {
                            menus.clear();
                        }

                        for (int i = 0; i < size; i++) {
                            JSONObject item = array.optJSONObject(i);
                            if (item != null) {
                                FightMenu menu = new FightMenu();
                                menu.parseJson(item);
                                menus.add(menu);
                            }
                        }

                        adapter.items.clear();
                        adapter.items.add(searchHeader);
                        adapter.items.addAll(menus);
                        if (histories != null && !histories.isEmpty()) {
                            adapter.items.addAll(histories);
                        }
                        adapter.items.add(emptyItem);
                        adapter.notifyDataSetChanged();
                        new StringBuilder("resetAdapterMenu()").append(adapter.getItemCount());
                    }
                };

                // Tagged with requestTag, so onDestroyView can cancel this menu request.
                httpClient.request(url, null, requestTag, callback);

                // The spinner stops once the request is sent and does not wait for the network
                // menu.
                swipeRefreshLayout.setRefreshing(false);
            }
        };
        loadTask.executeOnExecutor(AppManager.getInstance().getThreadPool());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view is posted, so onViewCreated has bound the views and layout has
        // usually given the list a width.
        getView().post(new Runnable() {
            @Override
            public void run() {
                metaSize = getResources().getDimensionPixelSize(R.dimen.meta_size);
                adapter = new FightingIndexAdapter();
                // Glide is held weakly so the adapter does not keep the fragment alive.
                adapter.glideRef = new WeakReference<>(Glide.with(FightingIndexFragment.this));
                adapter.callBackHandler = new CallBackHandler() {
                    @Override
                    public final void handleCallBack(Message msg) {
                        // msg.what is the id of the tapped view inside an adapter row, and msg.obj
                        // carries the row data, or the text typed for the name field.
                        switch (msg.what) {
                            case R.id.fight_head_et_name:
                                if (msg.obj != null && msg.obj instanceof String) {
                                    gameName = (String) msg.obj;
                                    // Stored on the header as well, so the typed name is kept when
                                    // the adapter rebinds the search row.
                                    searchHeader.gameName = gameName;
                                }
                                break;
                            case R.id.fight_head_tv_server:
                                FragmentManager manager = getChildFragmentManager();
                                Fragment fragment = manager.findFragmentByTag("server_dialog");
                                // A dialog already found under "server_dialog" is shown again with
                                // its existing listener. A new dialog gets a listener that stores
                                // the chosen server and updates the header text.
                                if (fragment == null || !(fragment instanceof GameServerDialog)) {
                                    fragment = new GameServerDialog();
                                    ((GameServerDialog) fragment).callBackListener = new CallBackListener() {
                                        @Override
                                        public void onCallBack(View v, Bundle args) {
                                            // These two fields are what later searches read as the
                                            // current server.
                                            serverIndex = args.getString("serverIndex");
                                            serverName = args.getString("serverName");

                                            String gameId = null;
                                            String index = FightingIndexFragment.this.serverIndex;
                                            String name = FightingIndexFragment.this.serverName;

                                            View view = getView();
                                            if (view != null) {
                                                EditText name_et = (EditText) view.findViewById(R.id.fight_head_et_name);
                                                TextView server_tv = (TextView) view.findViewById(R.id.fight_head_tv_server);

                                                if (!TextUtils.isEmpty(gameId)) {
                                                    name_et.setText(gameId);
                                                }

                                                // An empty index resets the label to the select
                                                // prompt. Otherwise it shows index and name
                                                // separated by a tab.
                                                if (TextUtils.isEmpty(index)) {
                                                    server_tv.setText(R.string.select_game_server);
                                                } else {
                                                    server_tv.setText(index + "\t" + name);
                                                }
                                            }
                                        }
                                    };
                                }
                                ((GameServerDialog) fragment).show(manager, "server_dialog");
                                break;
                            case R.id.menu_item:
                                if (msg.obj != null) {
                                    JSONObject obj = (JSONObject) msg.obj;
                                    final String id = obj.optString("mode");
                                    // The "mode" string picks the action: 1 and 2 open the
                                    // fighting page with types 0 and 10, 11 opens certificates, 12
                                    // searches by room, 13 opens the heroes page, and any other
                                    // mode goes to the data handler.
                                    switch (id) {
                                        case "1":
                                            searchGame(gameName, serverIndex, serverName, 0);
                                            break;
                                        case "2":
                                            searchGame(gameName, serverIndex, serverName, 10);
                                            break;
                                        case "11":
                                            openCertificate(gameName, serverName, serverIndex);
                                            break;
                                        case "12":
                                            searchByRoom(gameName, serverIndex);
                                            break;
                                        case "13":
                                            String gameId = gameName;
                                            String serverId = serverIndex;
                                            String serverNm = serverName;
                                            // Uses the same checks as searchGame but passes an
                                            // extra Bundle, so it cannot call searchGame as is.
                                            if (TextUtils.isEmpty(serverId)) {
                                                shakeView(R.id.fight_head_tv_server);
                                                break;
                                            }

                                            if (TextUtils.isEmpty(gameId)) {
                                                shakeView(R.id.fight_head_et_name);
                                                break;
                                            }

                                            Bundle extra = new Bundle();
                                            extra.putInt("type", R.id.fighting_my_heros);
                                            saveSearchHistory(gameId, serverId, serverNm);
                                            AppUtils.openFightingPage(getActivity(), serverId, gameId, 11, extra);
                                            break;
                                        default:
                                            if (dataHandler == null) {
                                                dataHandler = new XSDataHandler();
                                                dataHandler.setContext(getActivity());
                                                dataParser = new XSDataParser(dataHandler);
                                            }
                                            // The type is resolved from the menu JSON object and
                                            // handed to the shared data handler with that object.
                                            int type = XSDataParser.resolveTypeId(obj);
                                            dataHandler.parseData(type, obj);
                                            break;
                                    }
                                }
                                break;
                            // History rows reuse the same actions as the menu, taking the game ID
                            // and server from the stored entry instead of the header fields.
                            case R.id.history_szs_iv:
                                if (msg.obj != null) {
                                    FightHistory szs = (FightHistory) msg.obj;
                                    searchByRoom(szs.gameId, szs.serverIndex);
                                }
                                break;
                            case R.id.history_cert_iv:
                                if (msg.obj != null) {
                                    FightHistory cert = (FightHistory) msg.obj;
                                    openCertificate(cert.gameId, cert.serverName, cert.serverIndex);
                                }
                                break;
                            case R.id.item_play_history_root_rl:
                                if (msg.obj != null) {
                                    FightHistory history = (FightHistory) msg.obj;
                                    searchGame(history.gameId, history.serverIndex, history.serverName, 10);
                                }
                                break;
                            default:
                                break;
                        }

                        // The Message goes back to the pool after handling, so no case may keep
                        // msg itself; the cases copy the values they need.
                        msg.recycle();
                    }
                };
                adapter.padding = metaSize;
                // Usable width excludes padding. A width of 10 or less means layout has not run
                // yet, so the screen width is used instead.
                int width = recyclerView.getWidth() - recyclerView.getPaddingLeft()
                        - recyclerView.getPaddingRight();

                if (width <= 10) {
                    width = AppManager.getInstance().screenWidth - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
                }

                // Example: width 1080 and metaSize 2 give 1080 / 96 = 11 columns and menuWidth 98.
                // When the quotient is 0, 3 columns are used.
                final int spanLimit = width / (48 * metaSize) > 0 ? width / (48 * metaSize) : 3;
                int width1 = width / spanLimit;
                adapter.menuWidth = width1;
                GridLayoutManager manager = new GridLayoutManager(getActivity(), spanLimit);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // view type 2001 takes a single span, every other row the full width
                        switch (adapter.getItemViewType(position)) {
                            case 2001:
                                return 1;
                            default:
                                return spanLimit;
                        }
                    }
                });
                // The header is added at once so the search row shows before the first load
                // finishes.
                adapter.items.add(searchHeader);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);
                // Must be set before refreshData, because the menu request sent from the load uses
                // requestTag and httpClient.
                requestTag = SystemClock.currentThreadTimeMillis() + "";
                httpClient = AppManager.getInstance().getHttpClient();
                refreshData();
                swipeRefreshLayout.setOnRefreshListener(FightingIndexFragment.this);
                AppManager appManager = AppManager.getInstance();
                // The callback is empty; the call is made only so the server list is loaded before
                // the dialog needs it.
                if (appManager.serverList == null) {
                    appManager.getServerList(new ServerUICallback() {
                        @Override
                        public void onServers(JSONArray array) {
                            // only triggers loading of the server list
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The layout must contain base_swipe_refresh_layout and base_swipe_recycleview, which
        // onViewCreated looks up.
        return inflater.inflate(R.layout.base_swiperefresh_recycleview, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter and tag may be null if the view goes away before the posted setup has run,
        // hence the null checks.
        if (adapter != null) {
            adapter.release();
        }

        if (httpClient != null) {
            httpClient.cancel(requestTag);
        }

        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views must be bound before the runnable posted in onActivityCreated runs, since it
        // reads both.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.base_swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.base_swipe_recycleview);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return MoveAnimation.a(enter, 500L);
    }
}
