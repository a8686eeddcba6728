/*
 * Shows one button per FilterObject, labelled with its name, and highlights the button at
 * selectedPos. A click goes to the listener with the row's adapter position. The caller can then
 * call setClickEvent to move the highlight, which appears when rows are next bound.
 */
package com.prisavex.ufs.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prisavex.ufs.Model.FilterObject;
import com.prisavex.ufs.R;

import java.util.ArrayList;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder>  {

    private ArrayList<FilterObject> arrayList;
    /**
     * Index of the highlighted row; it starts at 0, so the first filter is highlighted before any
     * click.
     */
    private int selectedPos = 0;
    private Context context;
    private OnItemCardViewClickListener mListener;

    private LayoutInflater mInflater;

    public MyRecyclerViewAdapter(Context context, ArrayList<FilterObject> categories, OnItemCardViewClickListener listener) {
        mInflater = LayoutInflater.from(context);
        this.arrayList = categories;
        this.context = context;
        mListener = listener;

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = mInflater.inflate(R.layout.recyclerview_item, parent, false);
        return new ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.btnFilter.setText(this.arrayList.get(position).getName());

        // Both branches set the background and text color because holders are recycled, so a
        // previously highlighted button must be reset when it is bound to another position.
        if(selectedPos == position){
            holder.btnFilter.setBackground(context.getResources().getDrawable(R.drawable.button_gradient));
            holder.btnFilter.setTextColor(context.getResources().getColor(R.color.color_white));
        }else{
            holder.btnFilter.setBackground(context.getResources().getDrawable(R.drawable.border_filter));
            holder.btnFilter.setTextColor(context.getResources().getColor(R.color.color_hint_reg));
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Only records the index; no notify call is made here, so rows show the new highlight when
     * they are next bound.
     */
    public void setClickEvent(final int position) {
        selectedPos = position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Button btnFilter;

        public ViewHolder(View itemView) {
            super(itemView);
            btnFilter = (Button) itemView.findViewById(R.id.btnFillterId);
            btnFilter.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns the row's current position, which is
            // RecyclerView.NO_POSITION (-1) if the item was removed before the click is handled.
            mListener.onClick(view, getAdapterPosition());
        }
    }
}
