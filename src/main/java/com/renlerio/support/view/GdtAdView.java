/*
 * Renders one native ad row from an XSNativeAdIn. bindAd copies the title and description and
 * shows the logo only for a positive resource id. The install count, rating and download label
 * appear only for downloadable ads with a positive download count. Each branch sets the visibility
 * of every optional view, so a recycled view can be rebound without leftover state. The image
 * height is fixed once at construction from the screen width, and tapping the logo opens a web
 * page through an ACTION_VIEW intent.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.basic.ad.XSNativeAdIn;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.mc.R;

import java.util.Random;

public class GdtAdView extends RelativeLayout implements View.OnClickListener {
    TextView title;
    TextView desc;
    TextView downloadNum;
    public RoundedImageView icon;
    public ImageView image;
    RatingBar ratingBar;
    TextView downloadTv;
    ImageView logo;
    Random random;
    int imageHeight;

    public GdtAdView(Context context) {
        super(context);
        LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.ad_qdt_native_ad_item, this);
        setId(R.id.view_ad_gdt);
        title = (TextView) findViewById(R.id.qdt_native_ad_title_tv);
        desc = (TextView) findViewById(R.id.qdt_native_ad_des_tv);
        downloadNum = (TextView) findViewById(R.id.qdt_native_ad_downloadnum_tv);
        icon = (RoundedImageView) findViewById(R.id.qdt_native_ad_ico_iv);
        image = (ImageView) findViewById(R.id.qdt_native_ad_img_iv);
        ratingBar = (RatingBar) findViewById(R.id.qdt_native_ad_score_ratingbar);
        downloadTv = (TextView) findViewById(R.id.qdt_native_ad_download_tv);
        logo = (ImageView) findViewById(R.id.qdt_logo_iv);
        logo.setOnClickListener(this);
        ratingBar.setStepSize(1.0f);
        random = new Random();

        // The cast truncates the result; for example, a screen width of 1080 px gives a 432 px
        // image height.
        imageHeight = (int) (AppManager.getInstance().screenWidth * 0.4f);
        image.getLayoutParams().height = imageHeight;
    }

    public final void bindAd(XSNativeAdIn data) {
        title.setText(data.getTitle());
        desc.setText(data.getDescription());
        // An id of 0 or below means the ad has no logo, and the logo view is hidden.
        final int logoId = data.getLogoResId();
        if (logoId > 0) {
            logo.setVisibility(View.VISIBLE);
            logo.setImageResource(logoId);
        } else {
            logo.setVisibility(View.GONE);
        }
        if (data.isDownloadable()) {
            // A downloadable ad with a count of 0 hides the same three views as a non-downloadable
            // ad.
            if (data.getDownloadCount() > 0) {
                downloadNum.setVisibility(View.VISIBLE);
                ratingBar.setVisibility(View.VISIBLE);
                downloadTv.setVisibility(View.VISIBLE);

                // The count is formatted into the label with %s, so it appears as its plain string
                // form.
                downloadNum.setText(String.format("%s人已安装", data.getDownloadCount()));

                // The rating is capped at 5, e.g. 7 becomes 5. With step size
                // 1 it shows whole stars.
                ratingBar.setRating(Math.min(data.getRating(), 5));
            } else {
                downloadNum.setVisibility(View.GONE);
                ratingBar.setVisibility(View.GONE);
                downloadTv.setVisibility(View.GONE);
            }
        } else {
            downloadNum.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
            downloadTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the logo registers this listener, so any other id falls through to the default
        // case.
        switch (v.getId()) {
            case R.id.qdt_logo_iv:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://e.qq.com"));
                // The page is opened by whichever installed app handles ACTION_VIEW for that URI.
                getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
