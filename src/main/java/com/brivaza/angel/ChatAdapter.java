/*
 * List adapter for chat messages that keeps its own list next to the ArrayAdapter storage and
 * inflates a left-side or right-side row layout from each message's isLeft flag. Only add is
 * mirrored into the private list, and getCount, getItem and getView read from that list.
 */
package com.brivaza.angel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.R;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends ArrayAdapter<ChatMessage> {

    private TextView messageText;
    private List<ChatMessage> messages = new ArrayList<>();

    public ChatAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    /**
     * Adds to both the private list and the base storage; the base add also lets the adapter
     * notify its observers of the change.
     */
    @Override
    public void add(ChatMessage object) {
        messages.add(object);
        super.add(object);
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public ChatMessage getItem(int index) {
        return this.messages.get(index);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Left messages give -1 and right ones give 1, and getView chooses the layout from these
        // same two values.
        return messages.get(position).isLeft ? -1 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage coment = getItem(position);

        int type = getItemViewType(position);
        // A recycled view is reused as it is, so the row layout it already has is taken to match
        // this position's type.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (type == -1)
                convertView = mInflater.inflate(R.layout.chat_listitem_left, parent, false);
            if (type == 1)
                convertView = mInflater.inflate(R.layout.chat_listitem_right, parent, false);
        }

        LinearLayout wrapper = convertView.findViewById(R.id.wrapper);

        // Both row layouts must contain a TextView with id text, because the message text is set
        // on it without a check.
        messageText = convertView.findViewById(R.id.text);

        messageText.setText(coment.text);

        return convertView;
    }
}
