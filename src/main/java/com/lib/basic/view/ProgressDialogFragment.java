/*
 * A dialog fragment whose view, built in code, is a spinner beside a text line filled from the
 * "des" argument. onCreateView shows whatever arguments are present. updateArguments merges new
 * values into them and rewrites the text while the view exists, so text given before or after
 * showing both appear.
 */
package com.lib.basic.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 进度对话框: 转圈 + 参数 "des" 的文字
 */
public class ProgressDialogFragment extends DialogFragment {
    TextView desView;

    public ProgressDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels; at density 2 this is 32 px.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(inflater.getContext()));
        desView = new TextView(inflater.getContext());
        desView.setPadding(padding, 0, 0, 0);
        layout.addView(desView);
        showDes(getArguments());
        return layout;
    }

    /** 更新参数, 已显示时同时更新文字 */
    public void updateArguments(Bundle bundle) {
        Bundle args = getArguments();
        if (args == null) {
            // setArguments is skipped once state is saved, so in that case the new values are
            // shown but not stored.
            if (!isStateSaved()) setArguments(bundle);
        } else if (bundle != null) {
            args.putAll(bundle);
        }
        // Only the passed bundle is read, so a bundle without "des" clears the text even if the
        // merged arguments still hold one.
        showDes(bundle);
    }

    void showDes(Bundle bundle) {
        if (desView != null && bundle != null) {
            desView.setText(bundle.getString("des"));
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared so that updateArguments after the view is gone skips setText.
        desView = null;
        super.onDestroyView();
    }
}
