/*
 * Shows an interstitial image and turns its lifecycle and taps into Message codes passed to
 * callback. Once the activity is created, it loads pic_url with Glide and reports an impression
 * followed by a shown code. A tap on the image reports a click. The close button, or any
 * destruction of the view, reports close once and dismisses the dialog.
 */
package com.renlerio.lol.ad.tad;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lib.basic.listener.XCallback;
import com.renlerio.lol.base.BaseDialogFragment;
import com.renlerio.mc.R;

public class TadInterDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    RequestManager glideManager;
    ImageView bgImageView, closeImageView;
    public XCallback<Message> callback;
    String picUrl;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bgImageView = (ImageView) view.findViewById(R.id.ad_inter_bg_iv);
        closeImageView = (ImageView) view.findViewById(R.id.ad_inter_close_iv);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners and the image load are set up only here, after onViewCreated has found both
        // views.
        bgImageView.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        {
            // Glide.with(this) ties the request to this fragment's lifecycle, and
            // DiskCacheStrategy.ALL keeps the image in the disk cache.
            glideManager = Glide.with(this);
            glideManager.load(picUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(bgImageView);
        }
        // report the ad as shown
        if (callback != null) {
            // The impression is sent before the shown code, so TadInterAD sends the win notice
            // while state is still 20 and only then moves it to 2.
            Message msg = Message.obtain();
            msg.what = bgImageView.getId();
            msg.arg1 = 1;
            callback.onResult(msg);
        }
        if (callback != null) {
            Message msg = Message.obtain();
            msg.what = 0;
            callback.onResult(msg);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ad_tad_inter, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        Bundle bundle = getArguments();
        // TadInterAD sets pic_url only when it holds an ad.
        if (bundle != null) picUrl = bundle.getString("pic_url");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing from here reports -1 for every dismissal path, such as the back key, not only
        // the close button. Clearing callback afterwards stops any report after the view is gone.
        closeAndNotify();
        callback = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_inter_close_iv:
                closeAndNotify();
                break;
            case R.id.ad_inter_bg_iv:
                if (callback != null) {
                    Message msg = Message.obtain();
                    // A tap on the image sends the image's view id as what with arg1 2, which
                    // TadInterAD treats as a click.
                    msg.what = bgImageView.getId();
                    msg.arg1 = 2;
                    callback.onResult(msg);
                }
                break;
            default:
                break;
        }
    }

    private void closeAndNotify() {
        if (callback != null) {
            Message msg = Message.obtain();
            msg.what = -1;
            callback.onResult(msg);
            // Reported once: the dismissal below runs onDestroyView, which calls this again.
            callback = null;
        }
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss can throw after
        // the activity has saved its state.
        dismissAllowingStateLoss();
    }
}
