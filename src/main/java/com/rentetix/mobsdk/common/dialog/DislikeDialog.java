/*
 * Shows a dislike dialog whose only content is a list of the given filter words' names. A tapped
 * row's FilterWord goes to the listener set with setOnDislikeItemClick, if one is set, and the
 * dialog then closes.
 */
package com.rentetix.mobsdk.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bykv.vk.openvk.FilterWord;
import com.bykv.vk.openvk.TTVfDislikeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom dislike dialog: lists the ad's filter words by name. Choosing one reports it to the
 * listener and closes the dialog.
 */
public class DislikeDialog extends TTVfDislikeDialog {

    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Context context, final List<FilterWord> words) {
        super(context);
        // Names are added in the list's order, so an adapter position indexes the same word in
        // words.
        List<String> names = new ArrayList<>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnDislikeItemClick != null) {
                    // The captured words list, not the adapter, supplies the object, so the
                    // listener gets the FilterWord itself.
                    mOnDislikeItemClick.onItemClick(words.get(position));
                }
                // Dismisses on every tap, whether or not a listener was set.
                dismiss();
            }
        });
        setContentView(listView);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
