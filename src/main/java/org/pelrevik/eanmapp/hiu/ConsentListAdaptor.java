/*
 * RecyclerView adapter for consent rows, with a plain holder that only wraps the item view; it
 * reports zero items, so RecyclerView never calls its create or bind methods.
 */
package org.pelrevik.eanmapp.hiu;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ConsentListAdaptor extends RecyclerView.Adapter<ConsentListAdaptor.ConsentViewHolder> {
    @Override
    @NonNull
    public ConsentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ConsentViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    class ConsentViewHolder extends RecyclerView.ViewHolder {
        public ConsentViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
