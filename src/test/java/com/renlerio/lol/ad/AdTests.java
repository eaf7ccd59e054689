package com.renlerio.lol.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.stub.server.StubServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the ad tests: Wi-Fi state, the backend's config as the app reads it, the ad server's counts. */
public final class AdTests {

    private AdTests() {
    }

    /** Wi-Fi up or down (the splash asks for an ad only on Wi-Fi). */
    public static void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Reads the backend's config as the splash does, with some keys changed (key, value, ...). */
    public static void config(Object... changes) throws Exception {
        String answer = AppManager.getInstance().getHttpClient().request(
                UrlUtils.buildUrl("config?", new ArrayMap<String, String>()), null, null, null);
        JSONObject config = new JSONObject(answer).getJSONObject("root").getJSONObject("config");
        for (int i = 0; i < changes.length; i += 2) {
            config.put((String) changes[i], changes[i + 1]);
        }
        AppManager.getInstance().getAppConfig().parseJson(config);
    }

    /** How many Tad reports ("win:<slot>" / "click:<slot>") the ad server got. */
    public static int reports(String key) {
        Integer n = StubServer.get().store.adReports.get(key);
        return n == null ? 0 : n;
    }

    /** The first ListView under root, or null. */
    public static android.widget.ListView listIn(View root) {
        if (root instanceof android.widget.ListView) return (android.widget.ListView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.widget.ListView found = listIn(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown TextView under root whose text contains part, or null. */
    public static TextView textView(View root, String part) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }
}
