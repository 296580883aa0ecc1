/*
 * Backs the rearrange screen's list of sections with a ListAdapter whose rows are ChipItem values.
 * Each move builds a new list and submits it, and DiffUtil works out the change by comparing
 * sections with SameItem. Each row's handle starts a drag through DragStartListener, and its
 * remove button reaches Holder.onClick, which passes the row's section to listener. listener must
 * be set before a remove button can be tapped, since onClick calls it without a null check.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.setting.rearrange.RearrangeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of the rearrange list: each row has a drag handle and a remove button, which
 * hands the section to listener.
 */
public final class ChipItemAdapter extends ListAdapter<ChipItem, ChipItemAdapter.Holder> {
    public final RearrangeActivity activity;
    public OrderChangeListener listener;

    public ChipItemAdapter(RearrangeActivity activity) {
        super(new SameItem());
        this.activity = activity;
    }

    /**
     * getCurrentList is read-only, so the move is done on a copy by removing and then inserting;
     * e.g. [A, B, C] with from 0 and to 2 removes A to give [B, C], then inserts it at 2 to give
     * [B, C, A].
     */
    public final void moveItem(int from, int to) {
        List<ChipItem> list = new ArrayList<>(getCurrentList());
        list.add(to, list.remove(from));
        submitList(list);
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rearrange, parent, false);
        Holder holder = new Holder(this, view);
        view.findViewById(R.id.iv_handle).setOnTouchListener(new DragStartListener(this, holder));
        view.findViewById(R.id.iv_remove).setOnClickListener(holder);
        return holder;
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        holder.nameView.setText(getItem(position).labelRes);
    }

    public static final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ChipItemAdapter adapter;
        public final TextView nameView;

        public Holder(ChipItemAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.nameView = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public final void onClick(View view) {
            // The position is NO_POSITION while the row is being removed or the list is being
            // diffed, and a tap at such a moment is dropped.
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                adapter.listener.invoke(adapter.getItem(position));
            }
        }
    }

    /**
     * Sections are enum constants, so identity stands for both sameness and equal content; a
     * reordered list therefore shows up only as moves, never as changed rows.
     */
    public static final class SameItem extends DiffUtil.ItemCallback<ChipItem> {
        @Override
        public final boolean areItemsTheSame(ChipItem oldItem, ChipItem newItem) {
            return oldItem == newItem;
        }

        @Override
        public final boolean areContentsTheSame(ChipItem oldItem, ChipItem newItem) {
            return oldItem == newItem;
        }
    }
}
