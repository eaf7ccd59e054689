/*
 * Shows device images as a four-column grid and reports the file path of a tapped one to the host.
 * After the grid is built, onActivityCreated sizes the cells from the screen width, wires up the
 * adapter and starts a background query of MediaStore image paths, newest first, which is handed
 * to the adapter on the main thread. Taps from the grid and from the adapter both land in
 * onAdapterViewClick, which reads the path from pics. Destroying the view cancels the query.
 */
package com.renlerio.lol.ui.global;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bumptech.glide.Glide;
import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.bean.AlbumPic;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.adapter.AlbumAdapter;
import com.renlerio.lol.ui.listener.FragmentListener;
import com.renlerio.lol.ui.listener.OnAdapterViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片网格(MediaStore 中的图片,新的在前)。参数 choice_type(0 单选)。
 * 点一张图片:listener.onFragmentResult(500, Bundle{"picPath": 图片文件路径})。
 */
public class AlbumPicsFragment extends BaseFragment implements OnAdapterViewClickListener {

    static final int COLUMNS = 4;

    public FragmentListener listener;
    int choiceType;
    GridView gridView;
    AlbumAdapter adapter;
    final List<AlbumPic> pics = new ArrayList<>();
    AsyncTask<Void, Void, List<AlbumPic>> loadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            choiceType = args.getInt("choice_type", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = new GridView(inflater.getContext());
        gridView.setNumColumns(COLUMNS);
        return gridView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppManager.getInstance().updateScreenMetrics();
        // Cells take the screen width split into columns, for example 1080 px / 4 = 270 px.
        // updateScreenMetrics runs first so the width is current.
        int itemSize = AppManager.getInstance().screenWidth / COLUMNS;
        adapter = new AlbumAdapter(getActivity(), pics, itemSize, choiceType);
        // Glide.with(this) ties image loads to this fragment's lifecycle.
        adapter.requestManager = Glide.with(this);
        adapter.clickListener = this;
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onAdapterViewClick(view, position);
            }
        });
        loadTask = new AsyncTask<Void, Void, List<AlbumPic>>() {
            @Override
            protected List<AlbumPic> doInBackground(Void... params) {
                List<AlbumPic> result = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = getActivity().getApplicationContext().getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA}, null, null,
                            MediaStore.Images.Media.DATE_ADDED + " DESC");
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            AlbumPic pic = new AlbumPic();
                            // Column 0 is DATA, the only column requested, and rows with a null
                            // path are skipped.
                            pic.filePath = cursor.getString(0);
                            if (pic.filePath != null) {
                                result.add(pic);
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    // The cursor is closed on every path, including after an exception.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(List<AlbumPic> result) {
                // This runs on the main thread, and the results are dropped once the fragment is
                // destroyed.
                if (!isDestroyed && adapter != null) {
                    adapter.updateData(result);
                }
            }
        };
        // The task runs on the app's shared pool instead of AsyncTask's default serial executor.
        loadTask.executeOnExecutor(AppManager.getInstance().getThreadPool());
    }

    @Override
    public void onAdapterViewClick(View view, int position) {
        // Out-of-range positions and a missing listener are ignored.
        if (position >= 0 && position < pics.size() && listener != null) {
            Bundle result = new Bundle();
            result.putString("picPath", pics.get(position).filePath);
            listener.onFragmentResult(500, result);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadTask != null) {
            // cancel(true) interrupts the query, and a cancelled AsyncTask skips onPostExecute.
            loadTask.cancel(true);
        }
    }
}
