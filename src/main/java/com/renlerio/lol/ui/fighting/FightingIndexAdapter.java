/*
 * Feeds the fighting home screen's RecyclerView from a list of typed items, whose object type
 * picks the row: 2000 a search bar, 2001 a round menu button, 2002 a play-history row, any other a
 * blank spacer. Rows are built in code with this adapter as their click listener; binding copies
 * item fields into them and tags each clickable view with its item or menu JSON. Clicks and search
 * edits go out as Messages to the inherited callBackHandler, with what set to a view id.
 */
package com.renlerio.lol.ui.fighting;

import android.graphics.Bitmap;
import android.os.Message;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.lib.basic.base.XSRecyclerAdapter;
import com.lib.basic.bean.ObjectIn;
import com.lib.basic.utils.ViewVH;
import com.renlerio.lol.ui.fighting.view.FightHistory;
import com.renlerio.lol.ui.fighting.view.FightMenu;
import com.renlerio.lol.ui.fighting.view.FightSearch;
import com.renlerio.lol.ui.fighting.view.FightingHistoryView;
import com.renlerio.lol.ui.fighting.view.FightingSearchView;
import com.renlerio.mc.R;
import com.renlerio.support.view.CircleImageView;
import com.renlerio.support.view.MenuCircleView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class FightingIndexAdapter
        extends XSRecyclerAdapter<ObjectIn>
        implements View.OnClickListener {

    final String      logTag = "FightingIndexAdapter";
    public int        padding;
    public int        menuWidth;
    /**
     * Read with get() when a menu row is bound, so it must hold a live Glide manager by then.
     */
    WeakReference<RequestManager> glideRef;

    public FightingIndexAdapter() {
        // Starts with room for 30 items; stable ids tell RecyclerView that an item's id stays the
        // same across data changes.
        items = new ArrayList<>(30);
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own object type selects both the holder that is built and the bind branch; a
        // position past the list end defers to the base class.
        return position < items.size() ? items.get(position).getObjectType() : super
                .getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ViewVH<View> holder, int position) {
        ViewVH vh = (ViewVH) holder;
        final ObjectIn item = items.get(position);
        switch (item.getObjectType()) {
            // 搜索栏
            case 2000:
                FightSearch searchItem = (FightSearch) item;
                FightingSearchView searchView = (FightingSearchView) holder.itemView;
                // Only a non-empty name is written, so binding never clears text the user typed;
                // setText also fires the name watcher, which sends the text on as a message.
                if (!TextUtils.isEmpty(searchItem.gameName))
                    searchView.nameEditText.setText(searchItem.gameName);
                break;
            // 菜单项
            case 2001:
                FightMenu menuItem = (FightMenu) item;
                MenuCircleView menuView = (MenuCircleView) holder.itemView;
                // Concatenation with an empty string turns the title into text whatever its type.
                menuView.label.setText(menuItem.title + "");
                CircleImageView ciView = menuView.avatar;
                // Loads the icon as a bitmap and caches it on disk in all forms.
                glideRef.get().load(menuItem.iconUrl).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(ciView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // Switching to CENTER_INSIDE as each bitmap arrives makes the icon
                                // fit inside the circle without cropping.
                                view.setScaleType(
                                        ImageView.ScaleType.CENTER_INSIDE);
                                super.setResource(resource);
                            }
                        });
                menuView.avatar.setBackgroundColor(menuItem.color);
                // The menu JSON is what onClick later hands to the callback.
                menuView.setTag(R.id.view_tag, menuItem.json);
                break;
            // 历史战绩
            case 2002:
                FightHistory historyItem = (FightHistory) item;
                FightingHistoryView historyView = (FightingHistoryView) holder
                        .itemView;
                historyView.userInfoText.setText(historyItem.gameId + "");
                historyView.serverInfoText
                        .setText(historyItem.serverIndex + "\t" + historyItem.serverName);
                // The row and both icons carry the same record, so a tap on any of the three
                // reports the same history.
                historyView.setTag(R.id.view_tag, historyItem);
                historyView.szsIcon.setTag(R.id.view_tag, historyItem);
                historyView.certIcon.setTag(R.id.view_tag, historyItem);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The view id tells the receiver which control was tapped; it is copied into message.what.
        switch (v.getId()) {
            case R.id.menu_item:
                Object tag = v.getTag(R.id.view_tag);
                // instanceof already rejects null; a missing or foreign tag drops the click.
                if (tag != null && tag instanceof JSONObject) {
                    JSONObject json = (JSONObject) tag;
                    if (callBackHandler != null) {
                        Message message = Message.obtain();
                        message.what = v.getId();
                        message.obj = json;
                        callBackHandler.handleCallBack(message);
                    }
                }
                break;
            // The row and its two icons share one branch; only message.what differs between them.
            case R.id.item_play_history_root_rl:
            case R.id.history_cert_iv:
            case R.id.history_szs_iv:
                Object object = v.getTag(R.id.view_tag);
                if (object != null && object instanceof FightHistory) {
                    FightHistory history = (FightHistory) object;
                    if (callBackHandler != null) {
                        Message message = Message.obtain();
                        message.what = v.getId();
                        message.obj = history;
                        callBackHandler.handleCallBack(message);
                    }
                }
                break;
        }
    }

    @Override
    public ViewVH<View> onCreateViewHolder(ViewGroup viewGroup,
            int type) {

        View resultView = null;
        ViewVH<View> itemview = null;
        switch (type) {
            case 2002:
                FightingHistoryView historyview = new FightingHistoryView(viewGroup.getContext());
                historyview.setBackgroundResource(R.drawable.selector_white_blue);
                // Padding is eight units sideways and two units vertically; with padding 4 px that
                // gives 32, 8, 32, 8.
                historyview.setPadding(padding * 8, padding * 2, padding * 8, padding * 2);
                historyview.szsIcon.setOnClickListener(this);
                historyview.setId(R.id.item_play_history_root_rl);
                historyview.certIcon.setOnClickListener(this);
                historyview.setOnClickListener(this);
                resultView = historyview;
                break;
            case 2001:
                MenuCircleView menuView = new MenuCircleView(viewGroup.getContext());
                // One unit sideways and two vertically, and every menu button is at least
                // menuWidth wide.
                menuView.setPadding(padding, padding * 2, padding, padding * 2);
                menuView.setMinimumWidth(menuWidth);
                menuView.setId(R.id.menu_item);
                menuView.setOnClickListener(this);
                resultView = menuView;
                break;
            case 2000:
                FightingSearchView searchView = new FightingSearchView(viewGroup.getContext());
                searchView.searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBackHandler != null) {
                            Message message = Message.obtain();
                            // The search button sends only its id and no text; the current name
                            // goes out separately through the text watcher.
                            message.what = v.getId();
                            callBackHandler.handleCallBack(message);
                        }
                    }
                });
                searchView.nameEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                            int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                            int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Fires after every edit, so each keystroke sends the whole current text.
                        if (callBackHandler != null) {
                            Message message = Message.obtain();
                            message.what = R.id.fight_head_et_name;
                            message.obj = String.valueOf(s);
                            callBackHandler.handleCallBack(message);
                        }
                    }
                });
                itemview = new ViewVH<View>(searchView);
                // Made non-recyclable so this one search view, with its typed text and watcher, is
                // never rebound to another position.
                itemview.setIsRecyclable(false);
                break;
            default:
                Space space = new Space(viewGroup.getContext());
                // Any unknown type gets an empty spacer at least MinW tall, so no type leaves the
                // holder without a view.
                space.setMinimumHeight(
                        space.getResources().getDimensionPixelSize(R.dimen.MinW));
                resultView = space;

                break;
        }

        // The search case already wrapped its view; every other case is wrapped here.
        if (itemview == null)
            itemview = new ViewVH<View>(resultView);

        return itemview;
    }
}
