/*
 * Adds row clicks to a RecyclerView. Each child view, when attached, gets one shared click
 * listener, which looks up the row's adapter position and passes it to the registered listener.
 * Build it with addTo, then set the listener.
 */
package com.bratatia.photosquare.stickey;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reports a click on any row of a RecyclerView with the row's adapter position.
 */
public class ItemClickSupport {
    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener listener;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // NO_POSITION comes back for a row that is being removed or whose data changed before
            // the next layout, and such clicks are dropped.
            int position = recyclerView.getChildAdapterPosition(v);
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClicked(recyclerView, position, v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Setting the listener on attach covers rows created or recycled later; it
                // replaces any click listener the row's view already had.
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
