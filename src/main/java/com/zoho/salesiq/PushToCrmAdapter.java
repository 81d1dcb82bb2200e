/*
 * Binds the editable fields of the push-to-CRM form in UpdateToCrmFragment, one row per entry in
 * the fragment's items list. Each row layout holds five alternative sections, and binding shows
 * the text section for datatype 1 or the spinner section for datatype 3. Edits flow back into the
 * same PushToCrmItem objects: typed text goes through a PushToCrmTextWatcher kept in the
 * EditText's tag, and spinner picks go through setValue with the raw data entry. Rows are
 * recycled, so each text bind removes the watcher left by the previous binding before adding its
 * own.
 */
package com.zoho.salesiq;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.model.PushToCrmItem;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;
import java.util.Hashtable;

import unnamed.CommonHelpers;
import unnamed.Helpers;
import unnamed.PushToCrmTextWatcher;
import unnamed.PushToCrmViewHolder;

public final class PushToCrmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final UpdateToCrmFragment fragment;

    public PushToCrmAdapter(UpdateToCrmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // A null items list counts as empty, so nothing is bound until the fragment fills it.
        ArrayList<PushToCrmItem> items = fragment.items;
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int itemPosition) {
        // The cast holds because onCreateViewHolder builds a PushToCrmViewHolder for every row.
        PushToCrmViewHolder holder = (PushToCrmViewHolder) viewHolder;
        UpdateToCrmFragment fragment = this.fragment;
        PushToCrmItem item = fragment.items.get(itemPosition);
        int datatype = item.getDatatype();
        int index = 0;
        // Datatype 1 is a text field, datatype 3 is a spinner.
        if (datatype != 1) {
            if (datatype == 3) {
                holder.itemView1.setVisibility(View.GONE);
                holder.itemView2.setVisibility(View.GONE);
                holder.itemView3.setVisibility(View.VISIBLE);
                holder.itemView4.setVisibility(View.GONE);
                holder.itemView5.setVisibility(View.GONE);
            }
        } else {
            holder.itemView1.setVisibility(View.VISIBLE);
            holder.itemView2.setVisibility(View.GONE);
            holder.itemView3.setVisibility(View.GONE);
            holder.itemView4.setVisibility(View.GONE);
            holder.itemView5.setVisibility(View.GONE);
        }
        if (datatype == 1) {
            // toString is called on the value, so a text item needs a non-null value.
            String value = item.getValue().toString();
            TextView title = holder.title1;
            EditText editText = holder.editText1;
            title.setText(item.getTitle());
            // The watcher from the row's previous binding is removed before the text is set.
            Object oldWatcher = editText.getTag(R.id.editText1);
            // Left in place, that watcher would write this row's text into the item it was bound
            // to before.
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            // An empty value clears the EditText. Otherwise the cursor is placed after
            // the text so typing appends.
            if (!value.isEmpty()) {
                editText.setText(value);
                editText.setSelection(editText.length());
            } else {
                editText.setText("");
            }
            // The new watcher is added only after setText, so filling the field here does not
            // trigger it.
            PushToCrmTextWatcher watcher = new PushToCrmTextWatcher(item, 2);
            editText.addTextChangedListener(watcher);
            // Storing the watcher under the R.id.editText1 tag key is what lets the next bind of
            // this view find and remove it.
            editText.setTag(R.id.editText1, watcher);
            // A row tap installs a focus listener that opens the keyboard once the field has focus,
            // then asks for focus. "input_method" is INPUT_METHOD_SERVICE; flag 1 is SHOW_IMPLICIT.
            holder.itemView.setOnClickListener(view -> {
                // Each tap replaces the focus listener with a new one, and post runs the keyboard
                // request after the current callback has finished.
                editText.setOnFocusChangeListener((focusView, hasFocus) -> {
                    if (hasFocus) {
                        editText.post(() -> ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT));
                    }
                });
                editText.requestFocus();
            });
            return;
        }
        if (datatype == 3) {
            TextView title = holder.title3;
            Spinner spinner = holder.spinner;
            title.setText(item.getTitle());
            // data must be a list; each entry becomes a label, a Hashtable by its name value and
            // anything else through Helpers.stringOf with an empty default.
            ArrayList data = (ArrayList) item.getData();
            ArrayList list = new ArrayList<>();
            // Example: data [{name=Open}, Closed] gives the labels Open and Closed at the same
            // indexes, which the selection code below relies on.
            for (; index < data.size(); index++) {
                Object o = data.get(index);
                list.add(o instanceof Hashtable ? "" + ((Hashtable) o).get("name") : Helpers.stringOf(o, ""));
            }
            // Only the closed spinner view gets the default typeface and zero padding.
            ArrayAdapter adapter = new ArrayAdapter<String>(fragment.getActivity(), android.R.layout.simple_spinner_item, list) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = v.findViewById(android.R.id.text1);
                    tv.setTypeface(FontsUtil.getDefaultTypeface());
                    tv.setPadding(0, 0, 0, 0);
                    return v;
                }
            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            int position = -1;
            if (item.getValue() != null) {
                // The stored value is matched against the raw entries, then against the labels by
                // string form. A result of -1 (no match) leaves the spinner's default selection.
                position = data.indexOf(item.getValue());
                // Example: with data [{name=Open}], a stored String Open misses indexOf but
                // matches label 0 through getPosition.
                if (position == -1) {
                    position = adapter.getPosition("" + item.getValue());
                }
                if (position != -1) {
                    spinner.setSelection(position);
                }
            }
            // boundPosition is the index the spinner shows after binding, 0 when nothing matched,
            // since a spinner with items starts on its first entry.
            int boundPosition = position != -1 ? position : 0;
            // A one-element array lets the anonymous listener clear the flag, as captured locals
            // must stay effectively final.
            boolean[] initialCallback = {true};
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {
                    // The layout callback for the bound selection stores nothing.
                    if (initialCallback[0]) {
                        initialCallback[0] = false;
                        // A first callback at any other index is stored as a real pick.
                        if (selectedPosition == boundPosition) {
                            return;
                        }
                    }
                    // The raw entry is stored, not its label.
                    item.setValue(data.get(selectedPosition));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Taking focus on the row pulls it off any text field before the keyboard is hidden
            // and the dropdown opens.
            holder.itemView.setOnClickListener(view -> {
                holder.itemView.requestFocus();
                SalesIQUtil.hideKeyBoard(view);
                spinner.performClick();
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row inflates item_pushtocrm with all five sections; the bind step picks which one
        // shows.
        View inflateView = CommonHelpers.inflateView(viewGroup, R.layout.item_pushtocrm, viewGroup, false);
        PushToCrmViewHolder holder = new PushToCrmViewHolder(inflateView);
        holder.itemView1 = (LinearLayout) inflateView.findViewById(R.id.item_view1);
        holder.itemView2 = (LinearLayout) inflateView.findViewById(R.id.item_view2);
        holder.itemView3 = (LinearLayout) inflateView.findViewById(R.id.item_view3);
        holder.itemView4 = (LinearLayout) inflateView.findViewById(R.id.item_view4);
        holder.itemView5 = (LinearLayout) inflateView.findViewById(R.id.item_view5);
        // Both EditText underlines are tinted #cccccc with SRC_ATOP, which recolours the
        // drawable's own pixels and keeps its shape.
        Drawable background = (holder.editText1 = (EditText) inflateView.findViewById(R.id.editText1)).getBackground();
        int parseColor = Color.parseColor("#cccccc");
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        background.setColorFilter(parseColor, mode);
        ((EditText) inflateView.findViewById(R.id.editText2)).getBackground().setColorFilter(Color.parseColor("#cccccc"), mode);
        holder.spinner = (Spinner) inflateView.findViewById(R.id.spinner);
        TextView textView = (TextView) inflateView.findViewById(R.id.textview1);
        holder.title1 = (TextView) inflateView.findViewById(R.id.title1);
        TextView textView2 = (TextView) inflateView.findViewById(R.id.title2);
        holder.title3 = (TextView) inflateView.findViewById(R.id.title3);
        TextView textView3 = (TextView) inflateView.findViewById(R.id.title4);
        TextView textView4 = (TextView) inflateView.findViewById(R.id.title5);
        ((CheckBox) inflateView.findViewById(R.id.checkbox)).setClickable(false);
        return holder;
    }
}
