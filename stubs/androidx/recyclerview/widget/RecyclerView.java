// Stands in for the support library's RecyclerView: a scrolling vertical list that makes one
// holder per item through its adapter, binds each, and rebinds all when the adapter reports a
// change: notifyDataSetChanged() tells its observers, registered by registerAdapterDataObserver;
// AdapterDataObserver.b(start, count), under its short name, hears of changed items.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends ScrollView {
    private final LinearLayout list;
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void b(int positionStart, int itemCount) {
            bindAll();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
    }

    // The flag is ignored here, whereas the library uses it to skip relayout when adapter changes
    // leave its size unchanged.
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    // Items are always laid top to bottom, as LinearLayoutManager lays them.
    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        holders.clear();
        list.removeAllViews();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            bindAll();
        }
    }

    // The rows are made and bound from the adapter, so only the list's own state is kept: rows
    // share view ids, and restoring theirs would give every row the last row's state.
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    private void bindAll() {
        int n = adapter.getItemCount();
        while (holders.size() < n) {
            // Every item gets a holder at once, with view type 0. The library creates only the
            // visible rows, recycles them and asks the adapter's getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(list, 0);
            holders.add(holder);
            list.addView(holder.itemView);
        }
        while (holders.size() > n) list.removeView(holders.remove(n).itemView);
        for (int i = 0; i < n; i++) adapter.onBindViewHolder(holders.get(i), i);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (!observers.contains(observer)) observers.add(observer);
        }

        public void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.b(0, getItemCount());
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class AdapterDataObserver {
        public void b(int positionStart, int itemCount) {
        }
    }
}
