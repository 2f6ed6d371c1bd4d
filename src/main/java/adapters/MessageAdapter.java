/*
 * Shows a list in a RecyclerView with one row layout for every item, and kind decides how each
 * item is read. Kind 0 treats items as FavoriteMessage, showing title and message, and any other
 * kind treats them as Link, showing text and url. The list is held by reference and read by
 * position at each bind. The click handler is read at tap time, so it can be set after the adapter
 * is attached.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.messages.FavoriteMessage;
import app.messages.Link;

import com.prinevex.krasoft.amessageforyou.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * List of saved messages (kind 0: FavoriteMessage items) or of links (other kinds: Link items); a
 * tap passes the item to clickHandler.
 */
public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ItemHolder> {
    public final int kind;
    public final List items;
    public Function1 clickHandler;

    public MessageAdapter(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        final Object item = items.get(position);
        // The cast depends only on kind, so a list whose elements don't match it throws
        // ClassCastException when the first row binds.
        if (kind == 0) {
            FavoriteMessage favorite = (FavoriteMessage) item;
            holder.title.setText(favorite.title);
            holder.text.setText(favorite.message);
        } else {
            Link link = (Link) item;
            holder.title.setText(link.text);
            holder.text.setText(link.url);
        }
        // The listener is replaced at each bind and captures this position's item, so a recycled
        // row reports the item it now shows.
        holder.itemView.setOnClickListener(view -> {
            if (clickHandler != null) {
                clickHandler.invoke(item);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView text;

        public ItemHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.item_title);
            this.text = itemView.findViewById(R.id.item_text);
        }
    }
}
