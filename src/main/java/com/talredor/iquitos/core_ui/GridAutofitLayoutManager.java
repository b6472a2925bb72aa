package com.talredor.iquitos.core_ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridAutofitLayoutManager extends GridLayoutManager {

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only delegates. Nothing here changes the span count.
        super.onLayoutChildren(recycler, state);
    }

    /**
     * Passes a null context, span count 1, orientation 0 and no reverse layout.
     */
    protected GridAutofitLayoutManager() {
        super(null, 1, 0, false);
    }
}
