/*
 * Stand-in for the ActionSlideExpandableListView library: a ListView whose rows hold action
 * buttons; a click on one of the registered button ids calls the listener with that row's
 * position.
 */
package com.mycustomexpandable.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class ActionSlideExpandableListView extends ListView {
    private OnActionClickListener actionListener;
    private int[] buttonIds;

    public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemActionListener(OnActionClickListener listener, int... ids) {
        actionListener = listener;
        buttonIds = ids;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows are wrapped only to wire their action buttons; unlike the library, which also
        // slides an expandable area open under a row, nothing here expands or collapses.
        super.setAdapter(adapter == null ? null : new ActionAdapter(adapter));
    }

    public interface OnActionClickListener {
        void onClick(View listView, View buttonview, int position);
    }

    /** Wires the registered buttons of each row it hands out. */
    private final class ActionAdapter extends android.widget.BaseAdapter implements WrapperListAdapter {
        private final ListAdapter wrapped;

        ActionAdapter(ListAdapter adapter) {
            wrapped = adapter;
        }

        @Override
        public void registerDataSetObserver(android.database.DataSetObserver observer) {
            wrapped.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(android.database.DataSetObserver observer) {
            wrapped.unregisterDataSetObserver(observer);
        }

        public ListAdapter getWrappedAdapter() {
            return wrapped;
        }

        public int getCount() {
            return wrapped.getCount();
        }

        public Object getItem(int position) {
            return wrapped.getItem(position);
        }

        public long getItemId(int position) {
            return wrapped.getItemId(position);
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = wrapped.getView(position, convertView, parent);
            if (buttonIds != null) {
                for (int id : buttonIds) {
                    View button = row.findViewById(id);
                    if (button != null) {
                        button.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                if (actionListener != null)
                                    actionListener.onClick(ActionSlideExpandableListView.this, v, position);
                            }
                        });
                    }
                }
            }
            return row;
        }
    }
}
