/*
 * Provides a RecyclerView with the two standard constructors, plus an abstract PlusAdapter base
 * tied to the plain PlusViewHolder, so subclasses only supply the item count, holder creation and
 * binding.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The cleaner's list view: a RecyclerView whose adapters share one holder type. */
public class RecyclerViewPlus extends RecyclerView {

    public RecyclerViewPlus(Context context) {
        super(context);
    }

    public RecyclerViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class PlusAdapter extends RecyclerView.Adapter<PlusAdapter.PlusViewHolder> {

        public static class PlusViewHolder extends RecyclerView.ViewHolder {

            public PlusViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
