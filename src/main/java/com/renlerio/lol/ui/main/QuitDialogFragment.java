/*
 * Quit dialog with an embedded ad view. onCreateView inflates the layout without a title bar,
 * onViewCreated wires the quit and rate buttons and the ad view, and onActivityCreated hides the
 * ad's close icon unless debug mode or the config's appReview flag is set. Quitting stops all
 * video downloads, finishes the activity stack in the widest way the API level allows, then kills
 * the process.
 */
package com.renlerio.lol.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.mc.R;
import com.renlerio.support.downloadVideo.VideoDownloadMaster;
import com.talrovo.InstAdView;

public class QuitDialogFragment extends DialogFragment implements View.OnClickListener {
    InstAdView adView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        VideoDownloadMaster.getInstance().downloadTasks.size();
        // adView is already set here because onViewCreated runs before onActivityCreated.
        if (!GlobleVar.debugMode && !AppManager.getInstance().getAppConfig().appReview) {
            adView.setCloseIVStatue(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_quit_btn:
                VideoDownloadMaster.getInstance().stopAll();
                // API 21 and later also removes the task from recents, API 16 to 20 finishes every
                // activity in the affinity, and older versions finish only the host activity.
                if (Build.VERSION.SDK_INT >= 21) {
                    getActivity().finishAndRemoveTask();
                } else if (Build.VERSION.SDK_INT >= 16) {
                    getActivity().finishAffinity();
                } else {
                    getActivity().finish();
                }
                // Finishing activities alone would leave the process running; killing it also ends
                // any other remaining work.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                break;
            case R.id.fragment_score_btn:
                AppManager.getInstance().openAppMarket(getActivity());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        if (null != dialog) {
            // The no-title feature must be requested before the content is set, so it happens
            // before inflating. getDialog returns null when the fragment is embedded instead of
            // shown as a dialog.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_quit, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        // drop any view placed in front of the ad view's default child
        if (adView.getChildAt(0) != adView.defaultView) {
            adView.removeViewAt(0);
        }
        adView.setVisibility(View.GONE);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.fragment_quit_btn).setOnClickListener(this);
        view.findViewById(R.id.fragment_score_btn).setOnClickListener(this);
        adView = (InstAdView) view.findViewById(R.id.fragment_quit_adinstview);
        // The ad view shares this handler, but its id matches neither case, so taps on it do
        // nothing here.
        adView.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
