// Shared helper of the ad SDK stand-ins (GDT com.qq.e, Baidu com.baidu.mobads, AdView com.kyview,
// AdMob com.google.android.gms.ads, com.talrovo): it builds the plain ad each of them shows, made only
// from the ids the app hands the SDK, runs their callbacks on the main thread, and holds the
// interstitials' shared load/show cycle (Interstitial). No network.
package stubs.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

public final class PlainAd {

    /** Error code the stand-ins hand to their no-ad callbacks when an id is empty. */
    public static final int NO_AD_EMPTY_ID = 5004;

    private static Handler mainHandler;

    private PlainAd() {
    }

    public static synchronized Handler main() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void post(Runnable r) {
        main().post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        main().postDelayed(r, ms);
    }

    /** True when every id is non-empty. */
    public static boolean hasIds(String... ids) {
        for (String id : ids) {
            if (TextUtils.isEmpty(id)) {
                return false;
            }
        }
        return true;
    }

    /** The ad's text: the network's label followed by the ids it was asked for. */
    public static String text(String network, String... ids) {
        StringBuilder sb = new StringBuilder(network);
        for (String id : ids) {
            sb.append(" · ").append(id);
        }
        return sb.toString();
    }

    public static TextView makeView(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.DKGRAY);
        tv.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * Shows the ad in a dialog with a close button. onClick runs when the ad is tapped, onClose once
     * the dialog is gone. Returns null when the activity can show nothing.
     */
    public static Dialog showDialog(Activity activity, String text, final Runnable onClick,
                                    final Runnable onClose) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView ad = makeView(activity, "广告\n" + text);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.run();
                }
            }
        });
        root.addView(ad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = makeView(activity, "关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onClose != null) {
                    onClose.run();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * The load/show cycle the interstitial stand-ins share: load(ids) receives, on the main thread,
     * a plain ad made from the ids (an empty id fails); show(activity) opens the loaded ad once in a
     * closable dialog. The subclass hands each step on to its SDK's listener.
     */
    public abstract static class Interstitial {
        final String network;
        String loadedAd;
        Dialog dialog;
        int loads;

        protected Interstitial(String network) {
            this.network = network;
        }

        public boolean isLoaded() {
            return loadedAd != null;
        }

        public void load(String... ids) {
            final boolean ok = hasIds(ids);
            final String[] named = Arrays.copyOf(ids, ids.length + 1);
            named[ids.length] = "#" + (++loads);
            post(new Runnable() {
                @Override
                public void run() {
                    if (!ok) {
                        onFailed();
                        return;
                    }
                    loadedAd = text(network, named);
                    onLoaded(loadedAd);
                }
            });
        }

        /** The dialog now showing the loaded ad; null when none is loaded or one still shows. */
        public Dialog show(Activity activity) {
            if (loadedAd == null || (dialog != null && dialog.isShowing())) {
                return null;
            }
            String ad = loadedAd;
            loadedAd = null;
            dialog = showDialog(activity, ad, new Runnable() {
                @Override
                public void run() {
                    onClicked();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    dialog = null;
                    onClosed();
                }
            });
            return dialog;
        }

        protected abstract void onFailed();

        protected abstract void onLoaded(String ad);

        protected abstract void onClicked();

        protected abstract void onClosed();
    }
}
