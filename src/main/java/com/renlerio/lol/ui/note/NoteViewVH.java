/*
 * Wraps a NoteView so a RecyclerView can recycle it, keeping a typed reference to that row.
 */
package com.renlerio.lol.ui.note;

import android.support.v7.widget.RecyclerView;

/**
 * 帖子详情中帖子行的 ViewHolder
 */
public class NoteViewVH extends RecyclerView.ViewHolder {
    public NoteView noteView;

    public NoteViewVH(NoteView noteView) {
        super(noteView);
        this.noteView = noteView;
    }
}
