package com.almelia.base.widget;

import android.view.View;

import com.caltezo.adapter.CommonBaseViewHolder;

import butterknife.ButterKnife;

/**
 * Row holder of the app's lists. It binds the subclass's ButterKnife fields, if it has a
 * generated binding, to the row view.
 */
public class BaseViewHolder extends CommonBaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        // This runs in the base constructor, so subclass fields are bound before the subclass
        // constructor body uses them.
        ButterKnife.bind(this, itemView);
    }
}
