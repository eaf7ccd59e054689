/*
 * Builds the row for one in-depth note in code. The constructor creates every child, with sizes in
 * multiples of one dimension unit. bindNoteDepth later fills them from an XSNoteDepth. Icon and
 * cert pictures load only when requestManager was assigned before binding. Taps on the time text
 * go to the adapter listener with the position field, which the adapter must keep current.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renlerio.lol.bean.XSCert;
import com.renlerio.lol.bean.XSNoteDepth;
import com.renlerio.lol.ui.listener.OnAdapterViewClickListener;
import com.renlerio.mc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of an in-depth note (long post): poster icon, name (red for VIP), certs and time, the
 * subject, the summary and the counts. A tap on the time goes to the adapter's click listener with
 * this row's position.
 */
public class XSNoteDepthView extends RelativeLayout implements View.OnClickListener {
    /**
     * Must be assigned before bindNoteDepth, or the icon and cert pictures are not loaded.
     */
    public RequestManager requestManager;
    /**
     * Set by the adapter for each bind; onClick passes it on unchanged.
     */
    public int position;
    public XSNoteDepth noteDepth;
    OnAdapterViewClickListener adapterViewClickListener;

    RoundedImageView userIcoIv;
    TextView userNameTv;
    LinearLayoutPics certLayout;
    TextView timeTv;
    TextView subjectTv;
    TextView desTv;
    TextView countTv;
    /**
     * Colour used for the user name when the poster is not VIP.
     */
    int nameColor;

    public XSNoteDepthView(Context context) {
        super(context);
        setId(R.id.depth_note_item_root_rl);
        // Base spacing unit; every padding and size below is a multiple of it.
        int pitch = getResources().getDimensionPixelSize(R.dimen.pitch2);
        nameColor = getResources().getColor(R.color.xiu_user_name);
        setPadding(4 * pitch, 4 * pitch, 4 * pitch, 4 * pitch);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout userRow = new LinearLayout(context);
        userRow.setOrientation(LinearLayout.HORIZONTAL);
        userRow.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(userRow);
        userIcoIv = new RoundedImageView(context);
        userIcoIv.setOval(true);
        userIcoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        userRow.addView(userIcoIv, new LinearLayout.LayoutParams(16 * pitch, 16 * pitch));
        userNameTv = new TextView(context);
        userNameTv.setTextSize(14);
        userNameTv.setPadding(2 * pitch, 0, pitch, 0);
        userRow.addView(userNameTv);
        certLayout = new LinearLayoutPics(context);
        certLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 lets the cert strip take whatever the row has left, which pushes
        // the time text to the right end.
        userRow.addView(certLayout, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        timeTv = new TextView(context);
        timeTv.setId(R.id.item_xs_note_depth_time_tv);
        timeTv.setTextSize(12);
        timeTv.setTextColor(Color.GRAY);
        // The time text is the only child that sends clicks to onClick.
        timeTv.setOnClickListener(this);
        userRow.addView(timeTv);

        subjectTv = new TextView(context);
        subjectTv.setTextSize(16);
        subjectTv.setTextColor(Color.BLACK);
        subjectTv.setPadding(0, 2 * pitch, 0, pitch);
        root.addView(subjectTv);
        desTv = new TextView(context);
        desTv.setTextSize(14);
        desTv.setTextColor(Color.DKGRAY);
        desTv.setMaxLines(3);
        desTv.setEllipsize(TextUtils.TruncateAt.END);
        root.addView(desTv);
        countTv = new TextView(context);
        countTv.setTextSize(12);
        countTv.setTextColor(Color.GRAY);
        countTv.setPadding(0, 2 * pitch, 0, 0);
        root.addView(countTv);
    }

    public void setAdapterViewClickListener(OnAdapterViewClickListener listener) {
        adapterViewClickListener = listener;
    }

    public void bindNoteDepth(XSNoteDepth depth) {
        noteDepth = depth;
        // A null note is stored, but the views keep whatever the previous bind put in them.
        if (depth == null) return;
        userNameTv.setText(depth.username);
        // Red only when isvip is exactly 1; any other value uses nameColor.
        userNameTv.setTextColor(depth.isvip == 1 ? Color.RED : nameColor);
        timeTv.setText(depth.datetime);
        subjectTv.setText(depth.subject);
        desTv.setText(depth.des);
        // Formats the four counts in the order dingnum, cainum, replynum, viewnum.
        countTv.setText(String.format("顶 %d · 踩 %d · 回复 %d · 浏览 %d", depth.dingnum, depth.cainum, depth.replynum, depth.viewnum));
        if (requestManager != null) {
            // Uses icon when it is non-empty and falls back to ico otherwise.
            String icon = TextUtils.isEmpty(depth.icon) ? depth.ico : depth.icon;
            requestManager.load(icon).asBitmap().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(userIcoIv);
            // The cert strip is handed the same request manager before setCerts so it can load its
            // pictures.
            certLayout.requestManager = requestManager;
            List<String> certIcos = new ArrayList<>();
            // A null cert list gives an empty list, so the cert strip receives no icons.
            if (depth.cert != null) {
                for (XSCert cert : depth.cert) {
                    certIcos.add(cert.ico);
                }
            }
            certLayout.setCerts(certIcos);
        }
    }

    @Override
    public void onClick(View v) {
        if (adapterViewClickListener != null) {
            // v is the time text.
            adapterViewClickListener.onAdapterViewClick(v, position);
        }
    }
}
