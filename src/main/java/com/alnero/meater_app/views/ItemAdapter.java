/*
 * Base RecyclerView adapter that holds a list of items and turns row clicks into typed item
 * callbacks. Binding tags each row view with its ViewHolder and registers the adapter as the row's
 * click handler; onClick reads the tag back and resolves the current position and item.
 */
package com.alnero.meater_app.views;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnero.meater_app.R;

import java.util.Collections;
import java.util.List;

public abstract class ItemAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {

    private OnItemClickListener<T,VH> listener;
    @NonNull
    private List<T> items = Collections.emptyList();

    /**
     * Final, so every row is tagged and wired before the subclass binds it; onClick depends on
     * that tag.
     */
    public final void onBindViewHolder(VH holder, int position) {
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(R.id.item_adapter_view_holder_tag, holder);
        this.onBindViewHolder(holder, items.get(position), position);
    }

    protected abstract void onBindViewHolder(VH holder, T item, int position);

    public interface OnItemClickListener<T,VH extends RecyclerView.ViewHolder> {
        void onItemClick(VH holder, T item, int position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The list passed in is kept as is, and every row is rebound.
     */
    public void setItems(@NonNull List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    protected List<T> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener<T, VH> listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if(listener == null) {
            return;
        }
        VH holder = (VH) v.getTag(R.id.item_adapter_view_holder_tag);
        int position = holder.getAdapterPosition();
        // NO_POSITION comes back when the row was removed or the data changed before layout, so
        // the click is dropped rather than indexing the list.
        if(position == RecyclerView.NO_POSITION) {
            return;
        }
        T item = items.get(position);
        listener.onItemClick(holder, item, position);
    }
}
