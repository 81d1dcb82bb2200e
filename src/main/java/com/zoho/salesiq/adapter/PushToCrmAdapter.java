/*
 * Shows a list of PushToCrmItem entries as a RecyclerView form, one row per item, where the item's
 * datatype decides which input group in the shared row layout is shown: free text (1), number (2),
 * a choice spinner (3), a date (4) or a check box (6). Each input writes the user's edits straight
 * back into its item with setValue, so the list the adapter holds, which getItems returns, always
 * carries the current form values. showView runs before the per-type binding so that a recycled
 * row hides the groups of its previous type. Only the check box path, and only for items with
 * iscreatepotential set, reports out, through the listener set with SetOnItemClickListener.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.model.PushToCrmItem;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

public class PushToCrmAdapter extends RecyclerView.Adapter<PushToCrmAdapter.MyViewHolder> {
    /**
     * The caller's list is kept as is, so edits mutate its elements in place; changeValues swaps
     * in a new list.
     */
    ArrayList<PushToCrmItem> items;
    Activity activity;
    /**
     * May be null; it is only called from check box rows whose item has iscreatepotential set.
     */
    private OnItemClickListener mItemClickListener;

    public PushToCrmAdapter(Activity activity, ArrayList<PushToCrmItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public PushToCrmAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pushtocrm, parent, false);
        return new PushToCrmAdapter.MyViewHolder(view);
    }

    public void onBindViewHolder(PushToCrmAdapter.MyViewHolder holder, final int position) {
        final PushToCrmItem pushToCrmItem = items.get(position);
        final int datatype = pushToCrmItem.getDatatype();
        showView(holder, datatype);
        if (datatype == 1) {
            // toString is called with no null check, so a text item needs a non-null value.
            final String stringVal = pushToCrmItem.getValue().toString();
            holder.title1.setText(pushToCrmItem.getTitle());

            // The watcher from the previous bind is kept in the EditText's tag. Removing it first
            // stops the setText below from writing this item's text into the item the recycled row
            // showed before, and stops watchers piling up across binds.
            if (holder.inputEditText.getTag() instanceof TextWatcher) {
                holder.inputEditText.removeTextChangedListener((TextWatcher) holder.inputEditText.getTag());
            }
            // The text is loaded before the new watcher is attached, so filling the field does not
            // call setValue.
            holder.inputEditText.setText(stringVal);
            if (!stringVal.isEmpty()) {
                // Puts the cursor at the end of the loaded text; an empty field needs no move.
                holder.inputEditText.setSelection(holder.inputEditText.length());
            }
            TextWatcher textWatcher = new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                    pushToCrmItem.setValue(editable.toString());
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            };
            holder.inputEditText.addTextChangedListener(textWatcher);
            holder.inputEditText.setTag(textWatcher);
            // A tap anywhere on the row installs a focus listener and then requests focus. On
            // gaining focus the keyboard is shown from a posted Runnable, so the request runs
            // after focus has settled. Each tap replaces the listener from the last tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    holder.inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        public void onFocusChange(View focusView, boolean hasFocus) {
                            if (hasFocus) {
                                holder.inputEditText.post(new Runnable() {
                                    public void run() {
                                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(holder.inputEditText, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                });
                            }
                        }
                    });
                    holder.inputEditText.requestFocus();
                }
            });
        } else if (datatype == 2) {
            // Same flow as the text case, using the number field, its own watcher tag and title2.
            final String stringVal = pushToCrmItem.getValue().toString();
            holder.title2.setText(pushToCrmItem.getTitle());

            if (holder.inputEditNumber.getTag() instanceof TextWatcher) {
                holder.inputEditNumber.removeTextChangedListener((TextWatcher) holder.inputEditNumber.getTag());
            }
            holder.inputEditNumber.setText(stringVal);
            if (!stringVal.isEmpty()) {
                holder.inputEditNumber.setSelection(holder.inputEditNumber.length());
            }
            TextWatcher numberWatcher = new TextWatcher() {
                public void afterTextChanged(Editable editable) {

                    pushToCrmItem.setValue(editable.toString());
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            };
            holder.inputEditNumber.addTextChangedListener(numberWatcher);
            holder.inputEditNumber.setTag(numberWatcher);

            // A tap on the field only requests focus; the keyboard-showing focus listener is
            // installed only by the row click below.
            holder.inputEditNumber.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    holder.inputEditNumber.requestFocus();
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    holder.inputEditNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        public void onFocusChange(View focusView, boolean hasFocus) {
                            if (hasFocus) {
                                holder.inputEditNumber.post(new Runnable() {
                                    public void run() {
                                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(holder.inputEditNumber, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                });
                            }
                        }
                    });
                    holder.inputEditNumber.requestFocus();
                }
            });
        } else if (datatype == 3) {

            holder.title3.setText(pushToCrmItem.getTitle());

            // Each choice is either a Hashtable with a "name" key or any other object. Labels are
            // built in the same order, so a spinner position indexes both lists alike. An empty
            // list gives an empty spinner.
            final ArrayList values = (ArrayList) pushToCrmItem.getData();
            final ArrayList list = new ArrayList();

            for (int index = 0; ; index++) {
                if (index >= values.size()) {
                    break;
                }

                Object entry = values.get(index);
                if (entry instanceof Hashtable) {
                    // The empty-string concatenation turns a missing name into the text "null".
                    list.add(((Hashtable) entry).get("name") + "");
                } else {
                    list.add(entry + "");
                }
            }

            final ArrayAdapter adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, list) {
                // Only the collapsed view is restyled with the default typeface and no padding;
                // getDropDownView is not overridden, so dropdown rows keep the platform style.
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);

                    TextView tv = v.findViewById(android.R.id.text1);
                    tv.setTypeface(FontsUtil.getDefaultTypeface());
                    tv.setPadding(0, 0, 0, 0);
                    return v;
                }
            };

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.inputSpinner.setAdapter(adapter);

            // Preselection compares the value's label (its "name" key for a Hashtable, else its
            // string form) with the display labels using equals.
            // A value that matches no label leaves the spinner on its default position.
            if (pushToCrmItem.getValue() != null) {
                Object value = pushToCrmItem.getValue();
                // Example: a value Hashtable whose name is "Hot", with labels ["Cold", "Hot"],
                // gives index 1, so the spinner opens on "Hot".
                int index = adapter.getPosition(value instanceof Hashtable ? ((Hashtable) value).get("name") + "" : value + "");
                if (index != -1) {
                    holder.inputSpinner.setSelection(index);
                }
            }

            holder.inputSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {
                    // The stored value is the original entry from values, a Hashtable or not,
                    // rather than its label, so it keeps the shape that the preselection above
                    // reads back.
                    Object entry = values.get(selectedPosition);
                    if (entry instanceof Hashtable) {
                        pushToCrmItem.setValue(entry);
                    } else {
                        pushToCrmItem.setValue(entry);
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Focus moves to the row and the keyboard is hidden before the dropdown opens, so a
            // keyboard from a text field does not stay up over it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    holder.itemView.requestFocus();
                    SalesIQUtil.hideKeyBoard(view);
                    holder.inputSpinner.performClick();
                }
            });
        } else if (datatype == 6) {
            holder.title4.setText(pushToCrmItem.getTitle());
            // The value is cast to boolean, so a check box item must hold a Boolean.
            boolean stringVal = (boolean) pushToCrmItem.getValue();
            holder.checkBox.setChecked(stringVal);
            // The check box is not clickable (see the holder), so this row click is the only way
            // to toggle it. It flips the box and the item's value together.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesIQUtil.hideKeyBoard(view);
                    holder.itemView.requestFocus();
                    if(!pushToCrmItem.iscreatepotential()) {
                        boolean isSelected = (boolean) pushToCrmItem.getValue();
                        holder.checkBox.setChecked(!isSelected);
                        pushToCrmItem.setValue(!isSelected);
                    } else {
                        boolean isSelected = (boolean) pushToCrmItem.getValue();
                        holder.checkBox.setChecked(!isSelected);
                        pushToCrmItem.setValue(!isSelected);
                        if (mItemClickListener != null) {
                            // Passes the new checked state and the whole list so the listener can
                            // change other items; position is the one captured when the row was
                            // bound.
                            mItemClickListener.onCheckBoxClick(position, holder.checkBox.isChecked(), items);
                        }
                    }
                }
            });

        } else if (datatype == 4) {
            holder.title5.setText(pushToCrmItem.getTitle());
            // Shows the stored value as text; a null value shows as "null".
            holder.dateView.setText(pushToCrmItem.getValue() + "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.dateView.requestFocus();
                    SalesIQUtil.hideKeyBoard(view);
                    // The picker always opens on today's date, not on the stored value.
                    Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog dpd = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear is zero-based, so one is added. Example: month index 2
                            // and day 5 give "03/05/" followed by the four-digit year; both parts
                            // are zero-padded to two digits.
                            String m = (monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : "" + (monthOfYear + 1);
                            String d = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                            String date = m + "/" + d + "/" + year;
                            pushToCrmItem.setValue(date);
                            holder.dateView.setText(date);
                        }
                    }, year, month, day);
                    dpd.show();
                }
            });
        }

    }

    /**
     * Makes exactly one input group visible for datatypes 1, 2, 3, 4 and 6. Any other datatype
     * matches no branch and leaves the row's visibility as it was.
     */
    private void showView(PushToCrmAdapter.MyViewHolder holder, int datatype) {
        if (datatype == 1) {
            holder.editTextItem.setVisibility(View.VISIBLE);
            holder.editNoItem.setVisibility(View.GONE);
            holder.spinnerItem.setVisibility(View.GONE);
            holder.checkboxitem.setVisibility(View.GONE);
            holder.dateItem.setVisibility(View.GONE);
        } else if (datatype == 2) {
            holder.editTextItem.setVisibility(View.GONE);
            holder.editNoItem.setVisibility(View.VISIBLE);
            holder.spinnerItem.setVisibility(View.GONE);
            holder.checkboxitem.setVisibility(View.GONE);
            holder.dateItem.setVisibility(View.GONE);
        } else if (datatype == 3) {
            holder.editTextItem.setVisibility(View.GONE);
            holder.editNoItem.setVisibility(View.GONE);
            holder.spinnerItem.setVisibility(View.VISIBLE);
            holder.checkboxitem.setVisibility(View.GONE);
            holder.dateItem.setVisibility(View.GONE);
        } else if (datatype == 6) {
            holder.editTextItem.setVisibility(View.GONE);
            holder.editNoItem.setVisibility(View.GONE);
            holder.spinnerItem.setVisibility(View.GONE);
            holder.checkboxitem.setVisibility(View.VISIBLE);
            holder.dateItem.setVisibility(View.GONE);
        }  else if (datatype == 4) {
            holder.editTextItem.setVisibility(View.GONE);
            holder.editNoItem.setVisibility(View.GONE);
            holder.spinnerItem.setVisibility(View.GONE);
            holder.checkboxitem.setVisibility(View.GONE);
            holder.dateItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null list counts as empty.
     */
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Rebinds every row; later edits write into the new list's items.
     */
    public void changeValues(ArrayList<PushToCrmItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ArrayList<PushToCrmItem> getItems() {
        return items;
    }

    public interface OnItemClickListener {
        void onCheckBoxClick(int position, boolean isChecked, ArrayList<PushToCrmItem> pushToCrmItems);
    }

    /**
     * Every row holds all five input groups; showView picks which one is visible.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout checkboxitem;
        LinearLayout dateItem;
        TextView title5;
        TextView title4;
        TextView title3;
        TextView title2;
        TextView title1;
        LinearLayout editTextItem;
        LinearLayout editNoItem;
        LinearLayout spinnerItem;
        EditText inputEditText;
        EditText inputEditNumber;
        Spinner inputSpinner;
        TextView dateView;
        CheckBox checkBox;
        ImageView imageDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            editTextItem = (LinearLayout) itemView.findViewById(R.id.item_view1);
            editNoItem = (LinearLayout) itemView.findViewById(R.id.item_view2);
            spinnerItem = (LinearLayout) itemView.findViewById(R.id.item_view3);
            checkboxitem = (LinearLayout) itemView.findViewById(R.id.item_view4);
            dateItem = (LinearLayout) itemView.findViewById(R.id.item_view5);
            inputEditText = (EditText) itemView.findViewById(R.id.editText1);
            inputEditNumber = (EditText) itemView.findViewById(R.id.editText2);
            inputSpinner = (Spinner) itemView.findViewById(R.id.spinner);
            dateView = (TextView) itemView.findViewById(R.id.textview1);
            title1 = (TextView) itemView.findViewById(R.id.title1);
            title2 = (TextView) itemView.findViewById(R.id.title2);
            title3 = (TextView) itemView.findViewById(R.id.title3);
            title4 = (TextView) itemView.findViewById(R.id.title4);
            title5 = (TextView) itemView.findViewById(R.id.title5);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            // Taps on the box fall through to the row click, which does the toggling.
            checkBox.setClickable(false);
            imageDate = (ImageView) itemView.findViewById(R.id.imageDate);
            // Tints the date icon with the theme colour; Color.parseColor throws
            // IllegalArgumentException if that string is not a colour it can parse.
            imageDate.getDrawable().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
