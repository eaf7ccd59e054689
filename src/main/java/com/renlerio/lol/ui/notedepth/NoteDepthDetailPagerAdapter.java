/*
 * Supplies the two pages of a depth note. getItem builds each fragment with the shared header
 * height and note id, plus the content or the game name. A FragmentPagerAdapter can return an
 * existing fragment without calling getItem, so instantiateItem sets the listeners again on
 * whichever fragment it returns. Without a note there are no pages.
 */
package com.renlerio.lol.ui.notedepth;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.renlerio.lol.bean.NoteDepthDetail;
import com.renlerio.lol.ui.listener.XSItemViewClickListener;
import com.renlerio.support.view.BaseWebView;

/**
 * 深度帖详情的两页: 0 正文(网页), 1 评论
 */
public class NoteDepthDetailPagerAdapter extends FragmentPagerAdapter {
    NoteDepthDetail noteDetail;
    int headerHeight;
    BaseWebView.WVScrollListener webScrollListener;
    XSItemViewClickListener itemViewClickListener;

    public NoteDepthDetailPagerAdapter(FragmentManager fm, NoteDepthDetail noteDetail, int headerHeight,
                                       BaseWebView.WVScrollListener webScrollListener,
                                       XSItemViewClickListener itemViewClickListener) {
        super(fm);
        this.noteDetail = noteDetail;
        this.headerHeight = headerHeight;
        this.webScrollListener = webScrollListener;
        this.itemViewClickListener = itemViewClickListener;
    }

    @Override
    public Fragment getItem(int position) {
        // Both pages get headerHeight and postid; position 0 also gets the content, and any other
        // position gets the game name.
        Bundle args = new Bundle();
        args.putInt("headerHeight", headerHeight);
        args.putInt("postid", noteDetail.id);
        if (position == 0) {
            NoteDepthDetailFragment fragment = new NoteDepthDetailFragment();
            args.putString("content", noteDetail.content);
            fragment.setArguments(args);
            // Listeners are plain fields, not arguments, so a recreated fragment loses them;
            // instantiateItem restores them.
            fragment.scrollListener = webScrollListener;
            return fragment;
        } else {
            NoteDepthCommentFargment fragment = new NoteDepthCommentFargment();
            args.putString("gamename", noteDetail.gameName);
            fragment.setArguments(args);
            fragment.itemViewClickListener = itemViewClickListener;
            return fragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Fragments the manager already holds skip getItem, so their listeners are attached again
        // here.
        Object item = super.instantiateItem(container, position);
        if (item instanceof NoteDepthDetailFragment) {
            NoteDepthDetailFragment fragment = (NoteDepthDetailFragment) item;
            fragment.scrollListener = webScrollListener;
            // The web view exists only between onCreateView and onDestroyView, so it is updated
            // only when present.
            if (fragment.webView != null) {
                fragment.webView.scrollListener = webScrollListener;
            }
        } else if (item instanceof NoteDepthCommentFargment) {
            ((NoteDepthCommentFargment) item).itemViewClickListener = itemViewClickListener;
        }
        return item;
    }

    @Override
    public int getCount() {
        // Two pages when a note is set, otherwise none.
        return noteDetail == null ? 0 : 2;
    }
}
