/*
 * Shows a dialog that lists game servers and passes the chosen server's index and name back to a
 * listener. onActivityCreated takes the list cached on AppManager, or asks AppManager to fetch it
 * through a callback, and binds it to a GameServerListAdapter on a ListView built in code. A row
 * tap sends a Bundle to callBackListener and then dismisses the dialog.
 */
package com.renlerio.lol.ui.fighting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renlerio.lol.base.BaseDialogFragment;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.request.ServerUICallback;
import com.renlerio.lol.ui.listener.CallBackListener;
import com.renlerio.mc.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameServerDialog extends BaseDialogFragment
        implements AdapterView.OnItemClickListener {
    ListView listView;
    Context context;
    GameServerListAdapter adapter;
    /**
     * Set by the caller. When it is null, a tap only dismisses the dialog.
     */
    public CallBackListener callBackListener;

    /**
     * A null array shows an error toast. Otherwise a new adapter is built and attached each time
     * this is called.
     */
    private void bindServers(JSONArray s) {
        if (s == null) {
            String toast = getString(R.string.error_happen);
            AppManager.getInstance().showToast(toast);
        } else {
            adapter = new GameServerListAdapter(context);
            adapter.servers = s;
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppManager manager = AppManager.getInstance();
        JSONArray s = manager.serverList;
        if (s == null) {
            // getServerList may return a list at once, which is bound below, or return null and
            // deliver the list later through onServers.
            s = manager.getServerList(new ServerUICallback() {
                @Override
                public void onServers(JSONArray servers) {
                    // onDestroyView sets context to null, so a list that arrives after the view is
                    // gone is ignored.
                    if (null != servers && context != null) {
                        bindServers(servers);
                    }
                }
            });
        }
        if (null != s) {
            bindServers(s);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.choose_server);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(context);
        return listView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the dialog's view as gone for the pending server callback.
        context = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != callBackListener) {
            JSONObject j = adapter.getServerAt(position);
            if (null != j) {
                Bundle b = new Bundle();
                // The JSON keys "server" and "name" are passed on as serverIndex and serverName.
                // optString gives "" for a missing key.
                b.putString("serverIndex", j.optString("server"));
                b.putString("serverName", j.optString("name"));
                callBackListener.onCallBack(view, b);
            }
        }
        // Dismisses on every tap, and still works if state has already been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
