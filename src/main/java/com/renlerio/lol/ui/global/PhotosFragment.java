/*
 * Shows a full-screen, swipeable gallery of images whose URLs arrive as fragment arguments.
 * onCreate reads the arguments. onViewCreated binds the toolbar views and registers this fragment
 * as page and click listener. onActivityCreated builds a PhotosPagerAdapter, fills it with one
 * PicInfo per high-resolution URL and jumps to the requested page. onPageSelected keeps
 * currentIndex and the "n / total" label in step with the pager, and the download button uses
 * currentIndex to pick the URL that SavePicTask saves.
 */
package com.renlerio.lol.ui.global;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renlerio.lol.base.BaseActivity;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.PicInfo;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteDetailActivity;
import com.renlerio.mc.R;
import com.renlerio.support.other.PhotosViewPager;

public class PhotosFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Full-size image URLs, one page per entry; null when there are no arguments or no
     * "highUrlArray" key, and then the pager stays empty.
     */
    String[] highUrls;
    /**
     * Optional alternate URLs matched to highUrls by index; this array may be shorter than
     * highUrls.
     */
    String[] fromUrls = null;
    String noteId;
    String picDes;
    PhotosViewPager viewPager;
    PhotosPagerAdapter adapter;
    /**
     * Page to open first, taken from the "targetIndex" argument, defaulting to 0.
     */
    int targetIndex;
    final String TAG = "PhotosFragment";
    Context context;
    CheckBox collectCheckBox;
    View sourceNoteView;
    TextView indexText;
    /**
     * Page last reported by onPageSelected, starting at 0; the download button reads it to index
     * highUrls.
     */
    int currentIndex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photos, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (PhotosViewPager) view.findViewById(R.id.photos_viewpager);
        view.findViewById(R.id.photos_menu_download_iv).setOnClickListener(this);
        collectCheckBox = (CheckBox) view.findViewById(R.id.photos_menu_collect_cb);
        sourceNoteView = view.findViewById(R.id.photos_menu_sourcenote_iv);
        sourceNoteView.setOnClickListener(this);
        view.findViewById(R.id.photos_menu_share_iv).setOnClickListener(this);
        collectCheckBox.setOnClickListener(this);
        // Registering the page listener before onActivityCreated sets the adapter lets the later
        // setCurrentItem call reach onPageSelected, which updates currentIndex.
        viewPager.addOnPageChangeListener(this);
        view.findViewById(R.id.photos_back_imgbtn).setOnClickListener(this);
        indexText = (TextView) view.findViewById(R.id.photos_num_index_tv);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every field keeps its default, so the gallery shows no pages and the
        // source-note button is hidden.
        Bundle bundle = getArguments();
        if (bundle != null) {
            highUrls = bundle.getStringArray("highUrlArray");
            fromUrls = bundle.getStringArray("fromUrlArray");
            noteId = bundle.getString("noteId");
            picDes = bundle.getString("picDes");
            targetIndex = bundle.getInt("targetIndex", 0);
        }
        String argumentLog = "argument_" + String.valueOf(highUrls);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new PhotosPagerAdapter(getContext());
        // A Glide manager bound to this fragment makes the adapter's image requests follow the
        // fragment's lifecycle.
        adapter.glideManager = Glide.with(this);
        viewPager.setAdapter(adapter);
        if (highUrls != null) {
            for (int i = 0; i < highUrls.length; i++) {
                PicInfo item = new PicInfo();
                item.highUrl = highUrls[i];
                // The bounds check lets fromUrls be shorter than highUrls, and extra pages get no
                // smallUrl. A small URL equal to its high URL is cleared to null, so only a
                // distinct one is kept.
                if (fromUrls != null && i < fromUrls.length) {
                    item.smallUrl = fromUrls[i];
                    if (item.smallUrl.equals(item.highUrl)) {
                        item.smallUrl = null;
                    }
                }
                item.noteId = noteId;
                item.des = picDes;
                adapter.items.add(item);
            }
            adapter.notifyDataSetChanged();
            // Page 0 is already current after setAdapter, so only a positive index needs a jump.
            // For example, targetIndex 2 with 5 URLs opens the third page and the label reads "3 /
            // 5".
            if (targetIndex > 0) {
                viewPager.setCurrentItem(targetIndex);
            }
        }
        // The label is 1-based, with tabs around the slash, so targetIndex 0 with 4 pages gives
        // "1\t/\t4".
        indexText.setText(String.format("%s\t/\t%s", (targetIndex + 1), adapter.getCount()));
        // Without a note id there is no note to open, so the source-note button is removed from
        // the layout.
        if (TextUtils.isEmpty(noteId)) {
            sourceNoteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            // Clearing the list drops the PicInfo references when the view goes away; a later
            // onActivityCreated builds a new adapter in any case.
            adapter.items.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photos_back_imgbtn:
                getActivity().finish();
                break;
            case R.id.photos_menu_download_iv:
                // The save runs on the app thread pool, so the button is enabled again as soon as
                // the task is queued, not when saving ends.
                v.setEnabled(false);
                // Adapter items map one-to-one to highUrls, so the pager position indexes the URL
                // array directly.
                String downloadUrl = highUrls[currentIndex];
                new SavePicTask(this, downloadUrl).executeOn(AppManager.getInstance().getThreadPool());
                v.setEnabled(true);
                break;
            case R.id.photos_menu_sourcenote_iv:
                // The button is hidden when noteId is empty, but the check still guards against a
                // click that arrives anyway.
                if (!TextUtils.isEmpty(noteId)) {
                    Intent intent = new Intent(context, XSNoteDetailActivity.class);
                    intent.putExtra("noteId", noteId);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        // The host activity's sliding gesture is enabled only on the first page and disabled on
        // every later page. This cast requires the host to be a BaseActivity.
        if (position <= 0) {
            ((BaseActivity) getActivity()).setSlidingEnable(true);
        } else {
            ((BaseActivity) getActivity()).setSlidingEnable(false);
        }
        // Keeps the label in step with swipes, for example moving to position 3 of 5 shows "4 /
        // 5".
        indexText.setText(String.format("%s\t/\t%s", position + 1, adapter.getCount()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
