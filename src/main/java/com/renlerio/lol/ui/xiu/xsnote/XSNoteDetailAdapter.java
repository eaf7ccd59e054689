/*
 * Adapter for the note detail list. items mixes an XSNote header, Commentary replies and UtilsData
 * placeholders, and each class maps to its own view type and holder. Binding hands notes to
 * NoteHandler and replies to CommentaryHandler, slides in replies not yet reached, and asks
 * loadMoreListener for more once the end is near. The adapter is the click listener for every
 * inner view. onClick dispatches by view id, finds the item through a position stored in a view
 * tag, and then likes, shares, delegates to a handler or passes an index to callBackListener.
 */
package com.renlerio.lol.ui.xiu.xsnote;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.RequestManager;
import com.lib.basic.listener.OnLoadMoreListener;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.UtilsData;
import com.renlerio.lol.bean.XSNote;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.global.UtilsVH;
import com.renlerio.lol.ui.global.commentary.CommentaryHandler;
import com.renlerio.lol.ui.global.commentary.CommentaryVH;
import com.renlerio.lol.ui.global.commentary.CommentaryView;
import com.renlerio.lol.ui.listener.CallBackListener;
import com.renlerio.lol.ui.note.NoteHandler;
import com.renlerio.lol.ui.note.NoteView;
import com.renlerio.lol.ui.note.NoteViewVH;
import com.renlerio.mc.R;
import com.renlerio.support.share.XSShare;

import java.util.ArrayList;

/**
 * Combine header with Commentary
 */
public class XSNoteDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {
    OnekeyShare shareDialog;
    Object selectedItem;
    int paddingPx;
    int itemCount;
    RequestManager glide;
    Context context;
    final String logTag = "XSNoteDetailAdapter";
    int currentUserId;
    CommentaryHandler commentaryHandler;
    public OnLoadMoreListener loadMoreListener;
    NoteHandler noteHandler;
    public CallBackListener callBackListener;
    int lastAnimatedPosition = 0;
    boolean loadingMore = false;
    ArrayList<Object> items = new ArrayList<>();

    public XSNoteDetailAdapter(Context context) {
        // A missing uid leaves currentUserId at 0, and a non-numeric one is logged and also leaves
        // 0.
        String uid = UserManager.getInstance(context).getUid();
        try {
            if (!TextUtils.isEmpty(uid)) {
                currentUserId = Integer.parseInt(uid);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        paddingPx = context.getResources().getDimensionPixelSize(R.dimen.pitch2);
        // Start offset for reply animations: with a pitch2 of 8 px, a reply slides up from 512 px.
        slideDistance = paddingPx * 64;
        commentaryHandler = new CommentaryHandler();
        commentaryHandler.likeVisibility = CommentaryView.VISIBLE;
        commentaryHandler.replyVisibility = CommentaryView.VISIBLE;
        noteHandler = new NoteHandler();
        noteHandler.init(context);
        this.context = context;
    }

    int slideDistance;

    @Override
    public int getItemCount() {
        // Cached because getItemViewType and the load-more check read itemCount rather than items.
        itemCount = items != null && !items.isEmpty() ? items.size() : 0;
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (itemCount > 0) {
            Object o = items.get(position);
            if (o instanceof XSNote) {
                return NOTE_VIEW;
            } else if (o instanceof Commentary) {
                return COMMENTARY_VIEW;
            } else if (o instanceof UtilsData) {
                // A placeholder supplies its own view type, a resource id such as
                // R.id.empty_commentary. App resource ids are far larger than 10 and 11, so they
                // cannot clash with the constants below.
                return ((UtilsData) o).typeId;
            }
        }
        return super.getItemViewType(position);
    }

    private final int NOTE_VIEW = 10, COMMENTARY_VIEW = 11;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object object = items.get(position);
        if (holder instanceof NoteViewVH) {
            if (object != null) {
                XSNote xsNote = (XSNote) object;
                // Marks the note as shown in detail before noteHandler binds it.
                xsNote.viewType = R.id.note_detail;
                NoteViewVH vh = (NoteViewVH) holder;
                NoteView noteView = vh.noteView;
                // Cleared so a recycled NoteView keeps no extra data from an earlier bind.
                noteView.extraData = null;
                noteHandler.bindNote(xsNote, noteView, position);
            }
        } else if (holder instanceof CommentaryVH) {
            CommentaryView commentaryView = ((CommentaryVH) holder).commentaryView;
            commentaryHandler.bindCommentary((Commentary) object, commentaryView, position);
            // Only replies animate, each once, as the highest bound position grows; 600 ms here.
            if (position > this.lastAnimatedPosition) {
                lastAnimatedPosition = position;
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(holder.itemView, "translationY",
                        slideDistance, 0);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(animatorY);
                animatorSet.setDuration(600L);
                animatorSet.start();
            }
        }
        // load more when one of the last three items is bound
        int totalCount = itemCount;
        // With 10 items, binding position 8 or 9 (greater than 10 - 3) fires onLoadMore. Lists of
        // 3 items or fewer never do. While loadingMore stays true, no further requests are fired.
        if (totalCount > 3) {
            if (!loadingMore) {
                if (position > 0 && position > totalCount - 3) {
                    if (loadMoreListener != null) {
                        loadingMore = true;
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Most inner views store their item position in a tag keyed by their own id. A missing tag
        // leaves -1.
        Object o = v.getTag(vId);
        int position = -1;
        if (o != null && o instanceof Integer) {
            position = (int) o;
        }
        XSNote note = null;
        Commentary commentary = null;
        Object object;
        Bundle bundle;
        switch (vId) {
            case R.id.view_note_like_ctv:
                CheckedTextView checkedTextView = (CheckedTextView) v;
                boolean checked = checkedTextView.isChecked();
                // Only an unchecked like button acts. It is checked here after
                // noteHandler.likeNote, so repeated taps do nothing.
                if (!checked) {
                    if (position >= 0) {
                        object = items.get(position);
                        if (object instanceof XSNote) {
                            note = (XSNote) object;
                            noteHandler.likeNote(note, checkedTextView, selectedItem);
                            checkedTextView.setChecked(true);
                            AppManager.getInstance().bounceView(v, 150);
                        }
                    }
                }
                break;
            case R.id.view_note_flower_tv:
                if (position >= 0) {
                    items.get(position);
                }
                break;

            case R.id.commentary_reply_tv:
                // Reply buttons carry their position under view_index instead of their own id.
                o = v.getTag(R.id.view_index);
                if (o != null && o instanceof Integer) {
                    position = (int) o;
                    if (position < itemCount) {
                        if (callBackListener != null) {
                            bundle = new Bundle();
                            bundle.putInt("index", position);
                            callBackListener.onCallBack(v, bundle);
                        }
                    }
                }
                break;
            case R.id.view_commentary:
            case R.id.view_note_gernal:
                if (callBackListener != null && position >= 0) {
                    bundle = new Bundle();
                    bundle.putInt("index", position);
                    callBackListener.onCallBack(v, bundle);
                }
                break;
            case R.id.view_note_share_iv:
                if (position >= 0) {
                    object = items.get(position);
                    if (object != null && object instanceof XSNote) {
                        note = (XSNote) object;
                        String shareDesc = note.content;
                        String shareTitle = note.content;
                        if (shareDialog == null) {
                            XSShare shareHelper = new XSShare();
                            shareDialog = shareHelper.getOnekeyShare();
                        }
                        if (!TextUtils.isEmpty(shareTitle)) {
                            shareDialog.setTitle(shareTitle);
                        }
                        shareDialog.setText(shareDesc);
                        shareDialog.show(context);
                    }
                }
                break;
            case R.id.commentary_ico_roundiv:
            case R.id.commentary_user_name_tv:
            case R.id.reply_username_tv:
                commentaryHandler.onClick(v, context);
                break;
            // 点赞
            case R.id.commentary_like_ctv:
                checkedTextView = (CheckedTextView) v;
                checked = checkedTextView.isChecked();
                if (!checked) {
                    checkedTextView.setChecked(true);
                    // Position is reset so the index reported below comes only from the view_index
                    // tag.
                    position = 0;
                    o = v.getTag(R.id.view_index);
                    if (o != null && o instanceof Integer) {
                        position = (int) o;
                        if (position < itemCount) {
                            commentary = (Commentary) items.get(position);
                        }
                    }
                    if (commentary != null) {
                        // The like is counted locally, and the new count is stored in AppManager's
                        // liked-comments map under the comment id.
                        commentary.likeNum++;
                        commentary.likeStatue = 1;
                        AppManager.getInstance().getLikedComments().put(commentary.commentId + "",
                                commentary.likeNum);
                        checkedTextView.setText("" + commentary.likeNum);
                        if (callBackListener != null && position >= 0) {
                            bundle = new Bundle();
                            bundle.putInt("index", position);
                            callBackListener.onCallBack(v, bundle);
                        }
                    }
                }
                break;
            case R.id.view_note_user_ico_iv:
            case R.id.view_note_user_name_tv:
            case R.id.view_note_time_tv:
            case R.id.view_note_gameinfo_tv:
            case R.id.view_note_content_pic_cell_iv:
            case R.id.view_note_like_people_ll:
                // These note views store their position under data_index. Without it, noteHandler
                // receives a null note.
                int indexId = R.id.data_index;
                XSNote item = null;
                o = v.getTag(indexId);
                if (o != null && o instanceof Integer) {
                    position = (int) o;
                    object = items.get(position);
                    if (object instanceof XSNote) {
                        item = (XSNote) object;
                    }
                }
                // The cast requires the adapter to have been created with an Activity context.
                noteHandler.onNoteClick(v, (Activity) context, item);
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == NOTE_VIEW) {
            NoteView noteView = new NoteView(context);
            noteView.setGlide(glide);
            noteView.setBackgroundResource(R.drawable.list_item_bg_xiu);
            // NoteHandler.setupNoteView receives this adapter, so the note's inner views report
            // their clicks to onClick.
            NoteHandler.setupNoteView(noteView, this);
            ViewCompat.setPaddingRelative(noteView, paddingPx * 2, paddingPx, paddingPx * 2, paddingPx * 2);
            vh = new NoteViewVH(noteView);
        } else if (viewType == COMMENTARY_VIEW) {
            CommentaryView view = new CommentaryView(context);
            view.setCertManager(glide);
            ViewCompat.setPaddingRelative(view, paddingPx * 2, paddingPx * 2, paddingPx *
                    2, paddingPx * 2);
            commentaryHandler.applyVisibility(view);
            commentaryHandler.setClickListeners(view, this);
            FrameLayout frameLayout = new FrameLayout(context);
            // The wrapper takes pressed state from the reply view, so its foreground highlight
            // shows when the reply is pressed. Padding insets the reply on both sides.
            frameLayout.setAddStatesFromChildren(true);
            frameLayout.setClickable(true);
            Resources res = parent.getResources();
            frameLayout.setForeground(res.getDrawable(R.drawable.selec_transparent_blue_bg));
            frameLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            ViewCompat.setPaddingRelative(frameLayout, paddingPx * 2, 0, paddingPx * 2, 0);
            frameLayout.addView(view);
            vh = new CommentaryVH(frameLayout);
        } else if (viewType == R.id.empty_commentary) {
            // The empty-replies message is inflated with the parent for layout params but not
            // attached, as RecyclerView requires.
            View rootView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout
                    .view_comment_empty_toast, parent, false);
            vh = new UtilsVH(rootView);
        }
        return vh;
    }
}
