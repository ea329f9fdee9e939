/*
 * Base RecyclerView adapter that keeps a list of data items, builds each row from a layout chosen
 * by the subclass, and reports row clicks to a listener together with the clicked item's data
 * position. Subclasses supply getLayoutId, createHolder and onBindItem. onCreateViewHolder
 * inflates the layout and wraps it in a holder. onBindViewHolder first attaches the click handler,
 * then hands off to onBindItem. A header count, zero here, offsets adapter positions from data
 * positions.
 */
package com.caltezo.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleViewAdapter<D, VH extends CommonBaseViewHolder> extends RecyclerView.Adapter<VH> {

    public List<D> items;
    public OnItemClickListener itemClickListener;
    public LayoutInflater inflater;
    public Context context;
    public Resources resources;

    public static interface AdapterMarker {
    }


    /**
     * 列表点击事件。
     */
    public static interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T dataItem);

        default void onItemAttached(View view, T object) {
        }
    }

    public BaseRecycleViewAdapter(Context context, List list, OnItemClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        resources = context.getResources();
        items = list;
        // A null list becomes an empty ArrayList, so clear, addAll, get and remove never meet
        // null.
        if (list == null) items = new ArrayList();
        itemClickListener = listener;
    }

    public final void bindClickListener(final RecyclerView.ViewHolder holder) {
        if (itemClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position counts header rows, so it is shifted to a data index.
                    // With 2 headers, layout position 3 gives data index 1.
                    int dataPosition = toDataPosition(holder.getLayoutPosition());
                    // Clicks on header rows map to negative indices and are ignored.
                    if (dataPosition < 0) return;
                    itemClickListener.onItemClick(v, dataPosition, getItem(dataPosition));
                }
            });
    }

    public void clearItems() {
        this.items.clear();
    }

    public abstract CommonBaseViewHolder createHolder(View item, int viewType);


    /**
     * 替换列表的全部数据
     */
    public void replaceItems(List list) {
        // The list is refilled in place, keeping the same object. No notify method is called here,
        // so the caller must tell RecyclerView about the change.
        this.items.clear();
        this.items.addAll(list);
    }


    public List getItems() {
        return this.items;
    }

    public int getHeaderCount() {
        return 0;
    }

    public abstract int getLayoutId(int viewType);

    public D getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // Headers add to the item count. For example, 5 items plus 0 headers gives 5.
        return (items == null ? 0 : items.size()) + getHeaderCount();
    }

    public Resources getResources() {
        return resources;
    }

    public int toDataPosition(int position) {
        return position - getHeaderCount();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public String getFormattedString(int id, Object... args) {
        return getResources().getString(id, args);
    }

    public abstract void onBindItem(VH holder, int position, int viewType);

    public void onBindItemPayloads(CommonBaseViewHolder holder, int position, int viewType, List payloads) {

    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindClickListener(holder);
        // onBindItem receives the adapter position, not the data position; a subclass with headers
        // must convert it with toDataPosition.
        onBindItem(holder, position, getItemViewType(position));
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // The library's default three-argument bind calls the two-argument one, so a full bind
        // always runs before the payload hook.
        super.onBindViewHolder(holder, position, payloads);
        onBindItemPayloads(holder, position, getItemViewType(position), payloads);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View entityView = inflater.inflate(getLayoutId(viewType), parent, false);
        return (VH) createHolder(entityView, viewType);
    }

    public void removeItem(int index) {
        items.remove(index);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setOnItemClickListener(AdapterMarker onItemClickListener) {

    }
}
