/*
 * Generic list adapter. Subclasses name a row layout and fill a row from one item, while this base
 * handles the count, item lookup, row inflation and a click callback that reports the row
 * position. setData replaces the list reference and notifies the view, so later getCount and
 * getItem calls read the list that was passed in.
 */
package com.valnonor.sdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 until setData is called.
     */
    private List<T> data = new ArrayList<T>();
    private OnItemClickListener onItemClickListener;

    public abstract String getLayoutName();

    public abstract void bindView(View view, T item);

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused. Passing
        // attachToRoot false lets the parent supply layout params without adding the row to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(MResource.getLayoutId(parent.getContext(), getLayoutName()), parent, false);
        bindView(view, getItem(position));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(CommonAdapter.this, v, position);
            }
        });
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(CommonAdapter holder, View v, int position);
    }
}
