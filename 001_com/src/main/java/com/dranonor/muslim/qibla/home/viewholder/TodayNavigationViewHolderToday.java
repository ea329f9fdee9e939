/*
 * Holds the grid of app modules in recycleviewItems. ModulesRecycleViewAdapter is a static nested
 * class, so it can be built without this holder. It renders each ModulesModel as an icon with a
 * title in the item_home_module layout, and its ViewHolder looks up those two views once when it
 * is created.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.caltezo.adapter.CommonBaseViewHolder;
import com.dranonor.muslim.qibla.setting.ModulesModel;
import com.muslim.prayertimes.qibla.app.R;

import java.util.List;

/**
 * The module grid as a card of its own; its adapter also fills the grid in the home header.
 */
public class TodayNavigationViewHolderToday extends TodayBaseTodayViewHolder {

    public RecyclerView recycleviewItems;

    public TodayNavigationViewHolderToday(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * One cell per module: icon above title. Clicks go to the listener set on the adapter.
     */
    public static class ModulesRecycleViewAdapter extends BaseRecycleViewAdapter<ModulesModel, ModulesRecycleViewAdapter.ViewHolder> {

        public ModulesRecycleViewAdapter(Context context, List<ModulesModel> modules) {
            // The module list goes straight to the base adapter, which owns it and serves it
            // through getItem.
            super(context, modules, null);
        }

        @Override
        public int getLayoutId(int viewType) {
            // Every cell uses one layout, whatever the view type.
            return R.layout.item_home_module;
        }

        @Override
        public CommonBaseViewHolder createHolder(View item, int viewType) {
            return new ViewHolder(item);
        }

        @Override
        public void onBindItem(ViewHolder holder, int position, int viewType) {
            // The adapter position is turned into a data index with toDataPosition before the
            // module is looked up, instead of indexing by position directly.
            ModulesModel module = getItem(toDataPosition(position));
            // getIcon is a drawable resource id, which is set on the cell's ImageView.
            holder.ivIcon.setImageResource(module.getIcon());
            holder.tvTitle.setText(module.getTitle());
        }

        public static class ViewHolder extends CommonBaseViewHolder {
            public ImageView ivIcon;
            public TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                // The views are found once here, so onBindItem only sets their content.
                ivIcon = itemView.findViewById(R.id.iv_icon);
                tvTitle = itemView.findViewById(R.id.tv_title);
            }
        }
    }
}
