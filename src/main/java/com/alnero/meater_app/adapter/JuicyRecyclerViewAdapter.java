/*
 * Lists video entries, each in a data-bound row built from juicy_recyler_adapter. Each bind hands
 * the row its VideoObject and sets a click listener on the thumbnail. That listener forwards the
 * holder's current adapter position to an optional RowClickListener. The adapter keeps the list
 * the caller passes in and does not copy it, so the item count always follows that list.
 */
package com.alnero.meater_app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.RowClickListener;
import com.alnero.meater_app.data.VideoObject;
import com.alnero.meater_app.databinding.JuicyRecylerAdapterBinding;

import java.util.ArrayList;

public class JuicyRecyclerViewAdapter extends RecyclerView.Adapter<JuicyRecyclerViewAdapter.ViewHolder>{

    Context context;
    ArrayList<VideoObject> juicyCookVideosData;
    private RowClickListener clickListener;

    public JuicyRecyclerViewAdapter(Context context, ArrayList<VideoObject> juicyCookVideosData) {
        this.context = context;
        this.juicyCookVideosData = juicyCookVideosData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        JuicyRecylerAdapterBinding adapterBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.juicy_recyler_adapter, parent, false);
        return new ViewHolder(adapterBinding.getRoot(), adapterBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Binding only passes the entry to the generated binding; what is shown comes from the
        // layout's expressions.
        holder.adapterBinding.setJuicyCookVideo(juicyCookVideosData.get(position));

        holder.adapterBinding.thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured from the bind, so it stays
                // right after the list shifts. No listener means the click does nothing.
                if (clickListener != null)
                    clickListener.onRowItemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return juicyCookVideosData.size();
    }

    public void setClickListener(RowClickListener mClickListener) {
        clickListener = mClickListener;
    }

    /**
     * Holds the generated binding so each bind can reach its views without looking them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        JuicyRecylerAdapterBinding adapterBinding;

        public ViewHolder(View itemView, JuicyRecylerAdapterBinding adapterBinding) {
            super(itemView);
            this.adapterBinding = adapterBinding;
        }
    }
}
