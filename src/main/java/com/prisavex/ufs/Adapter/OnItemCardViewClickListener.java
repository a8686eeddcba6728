package com.prisavex.ufs.Adapter;

import android.view.View;

/**
 * Callback the adapters use to report a tapped view together with its row position.
 */
public interface OnItemCardViewClickListener {
    void onClick(View view, int position);
}
