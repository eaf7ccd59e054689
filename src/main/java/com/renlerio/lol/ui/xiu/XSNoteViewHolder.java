/*
 * Row holder for a NoteViewSuper in a RecyclerView, keeping a typed reference so binding code
 * reaches the note view without casting.
 */
package com.renlerio.lol.ui.xiu;

import android.support.v7.widget.RecyclerView;

import com.renlerio.support.view.NoteViewSuper;

/**
 * 帖子列表行: 持有一个 NoteViewSuper
 */
public class XSNoteViewHolder extends RecyclerView.ViewHolder {
    public NoteViewSuper noteView;

    public XSNoteViewHolder(NoteViewSuper noteView) {
        super(noteView);
        this.noteView = noteView;
    }
}
