/*
 * Minimal view holder that only keeps the row view; it is the base type for adapter holders.
 */
package com.caltezo.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonBaseViewHolder extends RecyclerView.ViewHolder {
    public CommonBaseViewHolder(View itemView) {
        super(itemView);
    }
}
