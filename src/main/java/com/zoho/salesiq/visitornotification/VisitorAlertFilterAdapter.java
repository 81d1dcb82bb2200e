/*
 * Shows a list of visitor-alert filter rules in which the row at currenteditpos is drawn as an
 * editor and every other row as a read-only summary. Binding the editor row runs a cascade:
 * setRuleType fills the type selector and calls setKey, then setCriteria, then setValues, and each
 * step shows the next field only once the earlier one has a value. Picking from a dialog re-enters
 * the same step with the chosen index and clears the later stored fields. The FilterItem list is
 * shared with the fragment and changed in place, and checkToAllowActions refreshes the options
 * menu and the last row's add buttons after each edit.
 */
package com.zoho.salesiq.visitornotification;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.customview.FlowLayout;
import com.zoho.salesiq.rules.FilterItem;
import com.zoho.salesiq.rules.Rules;
import com.zoho.salesiq.rules.RulesCache;
import com.zoho.salesiq.rules.RulesUtil;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

public class VisitorAlertFilterAdapter extends RecyclerView.Adapter<VisitorAlertFilterAdapter.MyViewHolder> {

	Context context;
	VisitorNotificationRulesFragment rulesFragment;
	/**
	 * The caller's rule list. The adapter adds and removes items in it directly, and binding
	 * writes each item's current position into it.
	 */
	ArrayList<FilterItem> values;
	/**
	 * Index of the single row bound as the editor, or -1 when no row is being edited. Removals and
	 * insertions shift it so it keeps pointing at the same rule.
	 */
	private int currenteditpos = -1;
	/**
	 * Rule definitions keyed by rule type, read from RulesCache with key 1. setKey, setValues and
	 * getTypeValue look up an item's type here.
	 */
	Hashtable<Integer, Rules> filters;
	/**
	 * Entries shown in the type dialog, each a Hashtable with a "key" entry; setRuleType maps the
	 * tapped dialog index back through this list.
	 */
	ArrayList typesList;
	private OnItemClickListener mItemClickListener;
	/**
	 * When true, rebinding the editor paints the underline of each empty required field in the
	 * error colour. showError sets it, and opening any selector or typing non-blank text clears
	 * it.
	 */
	private boolean showerror=false;

	/**
	 * A single rule that fails RulesUtil.validateRules opens in edit mode straight away. With two
	 * or more rules, no row is edited until one is tapped.
	 */
	public VisitorAlertFilterAdapter(VisitorNotificationRulesFragment rulesFragment, ArrayList<FilterItem> strings) {
		this.rulesFragment = rulesFragment;
		this.context = rulesFragment.getActivity();
		this.values = strings;
		filters = RulesCache.getFilters(1);
		typesList = RulesCache.getTypesList(1);
		if(!RulesUtil.validateRules(strings) && strings.size()==1){
			currenteditpos = 0;
		}
	}

	/**
	 * Holds both faces of a row, the editor (editView) and the summary (contentview), plus the
	 * OR/AND connectors and add buttons; binding toggles visibility because one holder is reused
	 * for either kind of row.
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		RelativeLayout editView;
		LinearLayout typeSelectorLayout, keyLayout, criteriaLayout, value1Layout, value2Layout;
		TextView typeSelector, keySelector, criteriaSelector;
		EditText keyEditText, value1EditText, value2EditText;
		FlowLayout value1Options;
		LinearLayout value1optionsholder;

		RelativeLayout contentview;
		TextView titleView;
		RelativeLayout orview, andview;

		TextView ortext,andtext;
		View anddivider;
		View typeline,keyline,criterialine,value1line,value2line;
		LinearLayout addbuttonview;

		Button andbutton, orbutton;
		ImageView removeOption;
		View errorview;
		/**
		 * The watchers currently attached to the three EditTexts. Holders are recycled across
		 * items, so binding removes these before attaching new ones; otherwise edits would also be
		 * written into the item previously shown here.
		 */
		TextWatcher keyWatcher, value1Watcher, value2Watcher;

		public MyViewHolder(View view) {
			super(view);

			editView = (RelativeLayout) view.findViewById(R.id.editview);
			typeSelectorLayout = (LinearLayout) view.findViewById(R.id.field1holder);
			keyLayout = (LinearLayout) view.findViewById(R.id.field2holder);
			criteriaLayout = (LinearLayout) view.findViewById(R.id.field3holder);
			value1Layout = (LinearLayout) view.findViewById(R.id.field4holder);
			value2Layout = (LinearLayout) view.findViewById(R.id.field5holder);
			typeSelector = (TextView) view.findViewById(R.id.spinner1);
			keySelector = (TextView) view.findViewById(R.id.spinner2);
			criteriaSelector = (TextView) view.findViewById(R.id.spinner3);
			keyEditText = (EditText) view.findViewById(R.id.editText1);
			value1EditText = (EditText) view.findViewById(R.id.editText2);
			value2EditText = (EditText) view.findViewById(R.id.editText3);
			value1Options = (FlowLayout) view.findViewById(R.id.autocomplete1);
			value1optionsholder = (LinearLayout) view.findViewById(R.id.autocomplete1holder);

			contentview = (RelativeLayout) view.findViewById(R.id.contentview);
			titleView = (TextView) view.findViewById(R.id.titleview);
			orview = (RelativeLayout) view.findViewById(R.id.orview);

			ortext = (TextView) view.findViewById(R.id.ortext);
			// The OR label, AND divider and AND label are tinted with the app's theme colour each
			// time a holder is created.
			ortext.setTextColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));

			andview = (RelativeLayout) view.findViewById(R.id.andview);
			anddivider = (View)view.findViewById(R.id.and_divider);
			anddivider.getBackground().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
			andtext = (TextView) view.findViewById(R.id.andtext);
			andtext.getBackground().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
			typeline = (View)view.findViewById(R.id.typeline);
			keyline = (View)view.findViewById(R.id.keyline);
			criterialine = (View)view.findViewById(R.id.criterialine);
			value1line = (View)view.findViewById(R.id.value1line);
			value2line = (View)view.findViewById(R.id.value2line);

			addbuttonview = (LinearLayout) view.findViewById(R.id.addorbuttonview);
			andbutton = (Button) view.findViewById(R.id.filterandbutton);
			orbutton = (Button) view.findViewById(R.id.orbutton);

			removeOption=(ImageView)view.findViewById(R.id.removerulebutton);
			removeOption.getDrawable().setColorFilter(new PorterDuffColorFilter(SalesIQApplication.getAppContext().getResources().getColor(R.color.disabled_icon_color), PorterDuff.Mode.SRC_ATOP));
			errorview = (View)view.findViewById(R.id.errorview);

			// All four clickable views share this holder's onClick, which dispatches on the view
			// id.
			orbutton.setOnClickListener(this);
			contentview.setOnClickListener(this);
			andbutton.setOnClickListener(this);
			removeOption.setOnClickListener(this);


		}

		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
				// AND appends a rule whose group id is one above the tapped row's, so it starts a
				// new group; for example, tapping on a row in group 3 adds a rule in group 4.
				// Nothing happens unless every rule validates.
				case R.id.filterandbutton :
					if(RulesUtil.validateRules(values)) {
						FilterItem item  = new FilterItem("", new Hashtable(), values.get(getAdapterPosition()).getGroupid()+1, 1);
						values.add(item);
						addItem(getAdapterPosition());
						SalesIQUtil.hideKeyBoard(v);
					}
					break;
				// OR appends a rule with the same group id as the tapped row. The add buttons are
				// shown only on the last row, so the appended item lands at the tapped position
				// plus one, which is what addItem assumes.
				case R.id.orbutton :
					if(RulesUtil.validateRules(values)) {
						FilterItem item  = new FilterItem("", new Hashtable(), values.get(getAdapterPosition()).getGroupid(), 1);
						values.add(item);
						addItem(getAdapterPosition());
						SalesIQUtil.hideKeyBoard(v);
					}
					break;
				// Tapping a summary moves the editor to it only when all rules validate; otherwise
				// the current editor row is rebound with its empty fields marked.
				case R.id.contentview :
					if(RulesUtil.validateRules(values)) {
						setCurrentEditView(getAdapterPosition());
						SalesIQUtil.hideKeyBoard(v);
					}
					else{
						showError();
					}
					break;

				// Removing a row also clears the error flag and keeps currenteditpos on the same
				// rule. For example, with the editor at 3, removing row 1 moves it to 2; removing
				// the edited row leaves no editor.
				case R.id.removerulebutton :
					SalesIQUtil.hideKeyBoard(v);
					showerror = false;
					// The count is taken before removal so the check below can tell whether the
					// removed row was the last one.
					int oldsize = getItemCount();
					int currentpos = getAdapterPosition();
					values.remove(currentpos);
					if(currentpos == currenteditpos) {
						currenteditpos = -1;
					} else if(currentpos < currenteditpos) {
						currenteditpos--;
					}
					notifyItemRemoved(currentpos);
					// When the last row goes, the new last row is rebound so its connector gives
					// way to the add buttons.
					if(currentpos == oldsize-1) {
						notifyItemChanged(currentpos - 1);
					}
					// The menu is rebuilt because its state depends on the rules that remain.
					rulesFragment.getActivity().supportInvalidateOptionsMenu();
					break;


			}
		}

	}


	/**
	 * Every row uses the same layout; onBindViewHolder decides which half is visible.
	 */
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_filter, parent, false);
		return new MyViewHolder(itemView);
	}

	/**
	 * The position is stored on the item first because the watchers, chip handlers and selectors
	 * built below use item.getAdapterpos() later, when they call checkToAllowActions or
	 * notifyItemChanged.
	 */
	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		int viewtype = getViewType(position);
		final FilterItem item = values.get(position);
		item.setAdapterpos(position);
		// Editor row: the field cascade is rebuilt from the item's stored values, with -1 meaning
		// no new dialog pick.
		if(viewtype == 2) {
			holder.editView.setVisibility(View.VISIBLE);
			holder.contentview.setVisibility(View.GONE);
			setRuleType(holder, item, -1);

			// These connector settings are overwritten by the position block below, which decides
			// the final state of every row.
			holder.orview.setVisibility(View.GONE);
			holder.addbuttonview.setVisibility(View.GONE);
			holder.andview.setVisibility(View.GONE);
			// The remove icon is hidden only when this is the one and only rule, so the list never
			// becomes empty through it.
			if(getItemCount() == 1 && position == 0) {
				holder.removeOption.setVisibility(View.GONE);
			} else {
				holder.removeOption.setVisibility(View.VISIBLE);
			}
		} else {
			holder.editView.setVisibility(View.GONE);
			holder.contentview.setVisibility(View.VISIBLE);

			holder.titleView.setText(item.getContent());

			// Summary row: an inactive item shows the error marker next to its title.
			if(!item.isActive()) {
				holder.errorview.setVisibility(View.VISIBLE);
			} else {
				holder.errorview.setVisibility(View.GONE);
			}
		}

		// The last row has no connector. Its add buttons are INVISIBLE rather than GONE while
		// rules fail validation, so the row keeps its height.
		if(position == getItemCount()-1) {
			holder.orview.setVisibility(View.GONE);
			holder.andview.setVisibility(View.GONE);
			if(RulesUtil.validateRules(values)) {
				holder.addbuttonview.setVisibility(View.VISIBLE);
			} else {
				holder.addbuttonview.setVisibility(View.INVISIBLE);
			}
		} else {
			// The next row's group id picks the connector. For example, groups [1, 1, 2] give OR
			// under row 0, AND under row 1 and add buttons on row 2.
			final FilterItem nextitem = values.get(position + 1);
			if (item.getGroupid() != nextitem.getGroupid()) {
				holder.orview.setVisibility(View.GONE);
				holder.addbuttonview.setVisibility(View.GONE);
				holder.andview.setVisibility(View.VISIBLE);
			} else {
				holder.orview.setVisibility(View.VISIBLE);
				holder.addbuttonview.setVisibility(View.GONE);
				holder.andview.setVisibility(View.GONE);
			}

		}

	}

	@Override
	public int getItemCount() {
		return values.size();
	}


	/**
	 * Returns 2 for the editor row and 1 for summary rows.
	 */
	private int getViewType(int position) {
		if(position == currenteditpos) {
			return 2;
		}
		return 1;
	}

	/**
	 * Wraps each comparator key in a Hashtable with its key and its label from
	 * RulesCache.getComparators(), keeping the input order, so FiltersAdapter can show labels and
	 * return keys.
	 */
	private ArrayList getComparators(ArrayList comparatorkeys) {
		ArrayList list = new ArrayList();
		for(int i=0; i< comparatorkeys.size(); i++) {
			Hashtable hashtable = new Hashtable();
			hashtable.put("key", comparatorkeys.get(i));
			hashtable.put("value", RulesCache.getComparators().get(comparatorkeys.get(i)));
			list.add(hashtable);
		}
		return list;
	}

	/**
	 * With whichone -1 the stored type is shown; otherwise whichone is a dialog index, mapped to
	 * its typesList key and stored on the item as a string. A stored type of -1 means no type
	 * chosen yet.
	 */
	private void setRuleType(final MyViewHolder holder, final FilterItem item, final int whichone) {
		int type;
		if(whichone != -1) {
			type = SalesIQUtil.getInteger(((Hashtable)(typesList.get(whichone))).get("key"));
			item.setType(SalesIQUtil.getString(type));
		} else {
			type = item.getType();
		}

		// The underline is reset first so an earlier error colour does not stay once the field is
		// filled.
		holder.typeline.setBackgroundColor(Color.parseColor("#cccccc"));
		// With no type yet, the prompt is shown, the add buttons and menu are disabled, and the
		// line turns red only while showerror is set.
		if(type == -1) {
			holder.typeSelector.setText(SalesIQApplication.getAppContext().getResources().getString(R.string.rules_selecttype));
			checkToAllowActions(holder, item.getAdapterpos(), 0);
			if(showerror)
			{
				holder.typeline.setBackgroundColor(Color.parseColor("#ee4257"));
			}
		}
		else
			holder.typeSelector.setText(getTypeValue(type));

		// A dialog pick calls setRuleType again with the index, which runs the rest of the cascade
		// from there.
		final FiltersAdapter typesAdapter = new FiltersAdapter(context, R.id.simple_text, typesList);
		holder.typeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				 showerror = false;
				 clearError(holder);
				 new AlertDialog.Builder(context).setAdapter(typesAdapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						setRuleType(holder, item, i);
					}
				}).create().show();

			}
		});

		// A newly picked type makes the stored key, criterion and both values meaningless, so they
		// are removed before the later fields are rebuilt.
		if(whichone != -1) {
			item.getValue().remove("ky");
			item.getValue().remove("crtr");
			item.getValue().remove("vlu1");
			item.getValue().remove("vlu2");
			checkToAllowActions(holder, item.getAdapterpos(), 0);
		}
		// Every field after the type starts hidden; setKey and the steps after it reveal what the
		// stored data supports.
		holder.typeSelectorLayout.setVisibility(View.VISIBLE);
		holder.criteriaLayout.setVisibility(View.GONE);
		holder.keyLayout.setVisibility(View.GONE);
		holder.value1Layout.setVisibility(View.GONE);
		holder.value2Layout.setVisibility(View.GONE);

		if(type != -1) {
			setKey(holder, item, -1);
		}

	}


	/**
	 * Looks up the definition of the item's type. Key type 2 offers a picker over the rule's key
	 * list, key type 1 a free-text key, and a rule without a key goes straight to criteria with
	 * the rule's datatype.
	 */
	private void setKey(final MyViewHolder holder, final FilterItem item, int whichone) {
		int type = item.getType();
		final Rules ruleinfo = filters.get(type);
		if(ruleinfo.isHaveKey()) {
			holder.keyLayout.setVisibility(View.VISIBLE);

			holder.keyline.setBackgroundColor(Color.parseColor("#cccccc"));
			String datatype =	null;
			if(ruleinfo.getKeyType() == 2) {
				holder.keySelector.setVisibility(View.VISIBLE);
				holder.keyEditText.setVisibility(View.GONE);
				ArrayList keyList = ruleinfo.getKeyList();

				String key;
				// On rebind the stored key is matched against each key-list entry's "value" to
				// recover that entry's "type" as datatype. The scan does not stop early, so the
				// last matching entry decides.
				if(whichone == -1){
					key = SalesIQUtil.getString(item.getKey());
					for(int i = 0; i < keyList.size(); i++) {
						Hashtable keyitem = (Hashtable) keyList.get(i);
						if(key.equals(SalesIQUtil.getString(keyitem.get("value")))) {
							datatype = SalesIQUtil.getString(keyitem.get("type"));
						}
					}
				} else {
					Hashtable keyitem= ((Hashtable)(keyList.get((whichone == -1) ? 0 : whichone)));
					key = SalesIQUtil.getString(keyitem.get("value"));
					// The picked or stored key supplies its datatype. Without a matching key it
					// stays null, and the rule's own datatype is used below.
					datatype =	SalesIQUtil.getString(keyitem.get("type"));
					item.setKey(key);
				}

				// A blank key shows the selector prompt, and the error colour if showerror is set.
				if(key.trim().length() > 0){
					holder.keySelector.setText(key);
				} else {
					holder.keySelector.setText(SalesIQApplication.getAppContext().getResources().getString(R.string.rules_selectfield));
					if(showerror)
					{
						holder.keyline.setBackgroundColor(Color.parseColor("#ee4257"));
					}
				}

				final FiltersAdapter keysAdapter = new FiltersAdapter(context, R.id.simple_text, ruleinfo.getKeyList());
				// An empty key list leaves the selector with no click listener, so no empty dialog
				// can open.
				if(keysAdapter.getCount() == 0) {
					holder.keySelector.setOnClickListener(null);
				} else {
					holder.keySelector.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							showerror = false;
							clearError(holder);
							new AlertDialog.Builder(context).setAdapter(keysAdapter, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
									setKey(holder, item, i);
								}
							}).create().show();

						}
					});
				}

				// A newly picked key drops the stored criterion and values, because the
				// comparators depend on the key's datatype.
				if(whichone != -1) {
					item.getValue().remove("crtr");
					item.getValue().remove("vlu1");
					item.getValue().remove("vlu2");
					checkToAllowActions(holder, item.getAdapterpos(), 0);
				}

				// Criteria and values stay hidden here; the check after this branch reopens
				// criteria once a key is stored.
				holder.criteriaLayout.setVisibility(View.GONE);
				holder.value1Layout.setVisibility(View.GONE);
				holder.value2Layout.setVisibility(View.GONE);
			} else if (ruleinfo.getKeyType() == 1) {
				holder.keySelector.setVisibility(View.GONE);
				holder.keyEditText.setVisibility(View.VISIBLE);
				if(holder.keyWatcher != null)
					holder.keyEditText.removeTextChangedListener(holder.keyWatcher);

				// A stored key is restored with the cursor at its end. With no key, the later
				// fields are hidden and their stored values removed.
				if(item.getKey()!=null)
				{
					holder.keyEditText.setText(SalesIQUtil.getString(item.getKey()));
					holder.keyEditText.setSelection((holder.keyEditText.length()));
				} else {
					holder.keyEditText.setText(null);
					holder.criteriaLayout.setVisibility(View.GONE);
					holder.value1Layout.setVisibility(View.GONE);
					holder.value2Layout.setVisibility(View.GONE);
					item.getValue().remove("crtr");
					item.getValue().remove("vlu1");
					item.getValue().remove("vlu2");
					if(showerror)
					{
						holder.keyline.setBackgroundColor(Color.parseColor("#ee4257"));
					}
				}
				TextWatcher keywatcher = item.getKeywatcher();
				if(keywatcher!=null)
					holder.keyEditText.removeTextChangedListener(keywatcher);
				// The watcher ignores text equal to the stored key, which covers the restore
				// above. Blank text clears the later fields and disables actions. The first
				// non-blank text while criteria is hidden opens criteria, and the -1 passed on
				// only refreshes the menu.
				keywatcher = new TextWatcher() {
					public void afterTextChanged(Editable s) {
						if (!s.toString().equals(item.getKey())) {
							int rem = s.toString().trim().length();
							if(rem>0)
							{
								showerror = false;
								clearError(holder);
							}
							item.setKey(s.toString());
							if (rem == 0) {
								holder.criteriaLayout.setVisibility(View.GONE);
								holder.value1Layout.setVisibility(View.GONE);
								holder.value2Layout.setVisibility(View.GONE);
								item.getValue().remove("crtr");
								item.getValue().remove("vlu1");
								item.getValue().remove("vlu2");
								checkToAllowActions(holder,item.getAdapterpos(),0);
							} else if (holder.criteriaLayout.getVisibility() == View.GONE) {
								setCriteria(holder, item, -1);
								checkToAllowActions(holder,item.getAdapterpos(),-1);
							}
						}
					}

					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
				};
				// The watcher is kept on both the item and the holder, so a later bind of either
				// can detach it.
				item.setKeywatcher(keywatcher);
				holder.keyEditText.addTextChangedListener(keywatcher);
				holder.keyWatcher = keywatcher;


			}
			// The datatype chosen here decides which comparators setCriteria offers and how
			// setValues takes input.
			item.setDatatype(datatype == null ? ruleinfo.getDatatype() : datatype);
			// Criteria is shown only once a non-blank key is stored.
			if(item.getKey() != null && SalesIQUtil.getString(item.getKey()).trim().length() > 0) {
				setCriteria(holder, item, -1);
			}
		} else {
			holder.keyLayout.setVisibility(View.GONE);
			item.setDatatype(ruleinfo.getDatatype());
			setCriteria(holder, item, -1);
		}

	}


	/**
	 * Comparators come from the item's datatype. With whichone -1 the stored criterion is used;
	 * otherwise the dialog index is turned into a comparator key through criteriaAdapter.getKey
	 * and stored as a string. The label is then looked up by that key, not by index.
	 */
	private void setCriteria(final MyViewHolder holder, final FilterItem item, int whichone) {
		int type = item.getType();
		ArrayList criteria = getComparators(RulesCache.getComparatorsList(item.getDatatype()));

		final FiltersAdapter criteriaAdapter = new FiltersAdapter(context, R.id.simple_text, criteria);
		int criteriakey;
		if(whichone != -1) {
			criteriakey = SalesIQUtil.getInteger(criteriaAdapter.getKey(whichone));
			item.setCriteria(criteriakey+"");
		} else {
			criteriakey = item.getCriteria();
		}

		holder.criterialine.setBackgroundColor(Color.parseColor("#cccccc"));
		if(criteriakey != -1) {
			holder.criteriaSelector.setText(criteriaAdapter.getValue(criteriakey));
		} else {
			holder.criteriaSelector.setText(SalesIQApplication.getAppContext().getResources().getString(R.string.rules_selectcriteria));
			if(showerror)
			{
				holder.criterialine.setBackgroundColor(Color.parseColor("#ee4257"));
			}
		}
		// The value fields stay hidden until setValues runs for a chosen criterion.
		holder.criteriaLayout.setVisibility(View.VISIBLE);
		holder.value1Layout.setVisibility(View.GONE);
		holder.value2Layout.setVisibility(View.GONE);

		// A newly picked criterion drops both stored values, since value 2 only applies to some
		// criteria.
		if(whichone != -1) {
			item.getValue().remove("vlu1");
			item.getValue().remove("vlu2");
			checkToAllowActions(holder, item.getAdapterpos(), 0);
		}
		// The listener is attached only during binding. A dialog pick re-enters with an index, and
		// the listener set at bind time stays in place with the same adapter.
		if(whichone == -1){
			holder.criteriaSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showerror = false;
					clearError(holder);
					new AlertDialog.Builder(context).setAdapter(criteriaAdapter, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
							setCriteria(holder, item, i);
						}
					}).create().show();

				}
			});
		}


		// Value fields appear only after a criterion is chosen.
		if(criteriakey != -1) {
			setValues(holder, item, criteriakey, type,-1);
		}

	}

	/**
	 * Value 1 is always shown, and value 2 only for criterion key 2. The datatype then picks the
	 * input: chips for "options" (except types 34 and 35, which take the text path), nothing
	 * visible for "date", and EditTexts with watchers for everything else.
	 */
	private void setValues(final MyViewHolder holder, final FilterItem item, final int criteriakey, int type, int whichone) {
		holder.value1Layout.setVisibility(View.VISIBLE);

		if(criteriakey == 2){
			holder.value2Layout.setVisibility(View.VISIBLE);
		} else {
			holder.value2Layout.setVisibility(View.GONE);
		}

		Rules ruleinfo = filters.get(type);
		final String datatype = item.getDatatype();
		if(datatype.equals("options") && (item.getType() != 34 && item.getType() != 35)) {
			holder.value1EditText.setVisibility(View.GONE);
			holder.value1optionsholder.setVisibility(View.VISIBLE);
			populateOptionsChips(holder,ruleinfo, item, null);
		} else if(datatype.equals("date")) {
			holder.value1EditText.setVisibility(View.GONE);
			holder.value1optionsholder.setVisibility(View.GONE);
		} else {
			holder.value1EditText.setVisibility(View.VISIBLE);
			holder.value1optionsholder.setVisibility(View.GONE);
			// Both the item's old watcher and the holder's current one are removed; the holder's
			// may belong to another item shown in this recycled row.
			TextWatcher value1watcher = item.getValue1watcher();
			if(value1watcher!=null)
				holder.value1EditText.removeTextChangedListener(value1watcher);
			if(holder.value1Watcher != null)
				holder.value1EditText.removeTextChangedListener(holder.value1Watcher);
			// Text equal to the stored value is ignored. For "ip", text that fails
			// SalesIQUtil.validateIP is not stored, and the previous value remains.
			value1watcher = new TextWatcher() {
				public void afterTextChanged(Editable s) {
					if (!s.toString().equals(item.getValue1())) {
						int rem = s.toString().trim().length();
						if(rem>0)
						{
							showerror = false;
							clearError(holder);
						}
						if(datatype.equals("ip")){
							if(SalesIQUtil.validateIP(s.toString())){
								item.setValue1(s.toString());
							}
						}else{
							item.setValue1(s.toString());
						}
						// Criterion 2 needs both values. Actions are enabled while the trimmed
						// text is not empty and value 2 is set, and disabled when
						// it empties or value 2 is missing.
						if(criteriakey == 2) {
							if (rem > 0 && item.getValue2() != null) {
								checkToAllowActions(holder, item.getAdapterpos(), 1);
							}
							if (rem == 0 || item.getValue2() == null) {
								checkToAllowActions(holder, item.getAdapterpos(), 0);
							}
						} else {
							// With a single value, non-blank text enables the add buttons and
							// blank text disables them.
							if (rem == 0) {
								checkToAllowActions(holder, item.getAdapterpos(), 0);
							} else if (rem > 0) {
								checkToAllowActions(holder, item.getAdapterpos(), 1);
							}
						}
					}
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
			};
			item.setValue1watcher(value1watcher);
			holder.value1EditText.addTextChangedListener(value1watcher);
			holder.value1Watcher = value1watcher;


			TextWatcher value2watcher = item.getValue2watcher();
			if(value2watcher!=null)
				holder.value2EditText.removeTextChangedListener(value2watcher);
			if(holder.value2Watcher != null)
				holder.value2EditText.removeTextChangedListener(holder.value2Watcher);
			// Value 2 enables actions only when value 1 is stored and this text is not blank;
			// otherwise it disables them.
			value2watcher = new TextWatcher() {
				public void afterTextChanged(Editable s) {
					if (!s.toString().equals(item.getValue2())) {
						int rem = s.toString().trim().length();
						if(rem>0)
						{
							showerror = false;
							clearError(holder);
						}
						if(datatype.equals("ip")){
							if(SalesIQUtil.validateIP(s.toString())){
								item.setValue2(s.toString());
							}
						}else{
							item.setValue2(s.toString());
						}
						if (item.getValue1() != null && rem > 0) {

							checkToAllowActions(holder, item.getAdapterpos(), 1);
						}
						if (item.getValue1() == null || rem == 0) {
							checkToAllowActions(holder, item.getAdapterpos(), 0);
						}
					}
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
			};
			item.setValue2watcher(value2watcher);
			holder.value2EditText.addTextChangedListener(value2watcher);
			holder.value2Watcher = value2watcher;


			// Text is restored after the watchers are attached, so setText runs them. When the
			// text equals the stored value, the equality check keeps this from storing anything.
			holder.value1line.setBackgroundColor(Color.parseColor("#cccccc"));
			if(item.getValue1()!=null) {
				holder.value1EditText.setText(item.getValue1() + "");
				holder.value1EditText.setSelection(holder.value1EditText.length());
			}
			else
			{
				holder.value1EditText.setText(null);
				if(showerror)
					holder.value1line.setBackgroundColor(Color.parseColor("#ee4257"));
			}

			holder.value2line.setBackgroundColor(Color.parseColor("#cccccc"));
			if(item.getValue2()!=null) {
				holder.value2EditText.setText(item.getValue2() + "");
				holder.value2EditText.setSelection(holder.value2EditText.length());
			}
			else
			{
				holder.value2EditText.setText(null);
				if(showerror)
					holder.value2line.setBackgroundColor(Color.parseColor("#ee4257"));
			}

			// Number and ip fields get a numeric keyboard, and ip fields also accept only digits
			// and dots; other datatypes get capitalised text input.
			if(datatype.equals("number")) {
				holder.value1EditText.setInputType(InputType.TYPE_CLASS_NUMBER);
				holder.value2EditText.setInputType(InputType.TYPE_CLASS_NUMBER);
			} else if(datatype.equals("ip")){
				holder.value1EditText.setInputType(InputType.TYPE_CLASS_NUMBER);
				holder.value1EditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));

				holder.value2EditText.setInputType(InputType.TYPE_CLASS_NUMBER);
				holder.value2EditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
			} else {
				holder.value1EditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
				holder.value2EditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
			}
		}
	}

	/**
	 * Value 1 holds comma-separated option ids, and each id becomes a chip with the option's label
	 * and an icon if one exists. Tapping a chip rebuilds the row with that chip selected and a
	 * close icon on it. Tapping the close icon removes the id from the stored value and rebinds
	 * the row.
	 */
	private void populateOptionsChips(final MyViewHolder holder,final Rules ruleinfo, final FilterItem item, final String selectedchipid) {
		final Object optionsvalue = item.getValue1();

		final FlowLayout autocomplete = holder.value1Options;
		autocomplete.setMinimumHeight(SalesIQUtil.dpToPx(58));
		autocomplete.removeAllViews();
		holder.value1line.setBackgroundColor(Color.parseColor("#cccccc"));
		boolean checkall = false;
		// checkall is true when the number of ids equals the size of the option list. For example,
		// "3,5" with four options gives two chips plus the add control, while four ids out of four
		// hide the add control.
		if(optionsvalue!=null && ((("" + optionsvalue).trim().length() > 0)) ) {
			String[] options = SalesIQUtil.getString(optionsvalue).split(",");
			checkall = ruleinfo.getOptionsList().size() == options.length;

			// Exactly one selected id enables the add buttons here; with several ids this method
			// leaves them as they are.
			if (options.length == 1) {
				checkToAllowActions(holder, item.getAdapterpos(), 1);
			}
			for (final String id : options) {
				final String optionsValue = ruleinfo.getOptionsValue(id.trim());
				final View chipview = LayoutInflater.from(context).inflate(R.layout.item_filterchips, null);
				TextView textView = (TextView) chipview.findViewById(R.id.chip_text);
				textView.setText(optionsValue);
				final ImageView imageView = (ImageView) chipview.findViewById(R.id.chip_icon);
				Bitmap optionsIconBitmap = getCircularBitmap(item.getType(), id.trim());
				if(optionsIconBitmap == null) {
					imageView.setVisibility(View.GONE);
				} else {
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageBitmap(optionsIconBitmap);
					imageView.setOnClickListener(null);
				}

				chipview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						populateOptionsChips(holder,ruleinfo, item, id.trim());
					}
				});
				// Only the chip named by selectedchipid gets the grey tint and the close icon,
				// replacing any option icon.
				if(selectedchipid != null && selectedchipid.equals(id.trim())) {
					LinearLayout chipbg = (LinearLayout) chipview.findViewById(R.id.chip_bg);
					chipbg.getBackground().setColorFilter(Color.parseColor("#a3a3a3"), PorterDuff.Mode.SRC_ATOP);
					Bitmap iconBitmap = ImageUtil.INSTANCE.getBitmapFromResource(R.drawable.ic_close, SalesIQUtil.dpToPx(24),SalesIQUtil.dpToPx(24));
					Bitmap finalBitmap = ImageUtil.INSTANCE.getCircularBitmapWithOutBorder(iconBitmap, SalesIQUtil.dpToPx(24),SalesIQUtil.dpToPx(24), Color.parseColor("#cccccc"));
					imageView.setImageBitmap(finalBitmap);
					imageView.setVisibility(View.VISIBLE);
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The stored value captured when the chips were built is split again,
							// the selected id removed and the rest rejoined before the row is
							// rebound.
							String[] options = SalesIQUtil.getString(optionsvalue).split(",");
							ArrayList<String> values = new ArrayList<String>(Arrays.asList(options));
							values.remove(selectedchipid);

							item.setValue1(SalesIQUtil.getCommaSeparatedString(values));
							notifyItemChanged(item.getAdapterpos());
						}
					});
				}

				autocomplete.addView(chipview);
			}
		} else {
			// With no ids selected, actions are disabled and value 1's line is marked when
			// showerror is set.
			checkToAllowActions(holder, item.getAdapterpos(), 0);
			if(showerror)
			{
				holder.value1line.setBackgroundColor(Color.parseColor("#ee4257"));
			}

		}

		// The add control shows a text label when there are no chips and a round icon when there
		// are.
		if(!checkall) {
			final View addoptions = LayoutInflater.from(context).inflate(R.layout.item_filter_addoptions, null);
			TextView optionitemtext = (TextView) addoptions.findViewById(R.id.options_add_text);
			ImageView optionitem = (ImageView) addoptions.findViewById(R.id.options_add);
			optionitem.getBackground().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
			optionitem.getDrawable().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
			if(autocomplete.getChildCount()!=0) {
				optionitemtext.setVisibility(View.GONE);
				optionitem.setVisibility(View.VISIBLE);
			} else {
				optionitemtext.setVisibility(View.VISIBLE);
				optionitem.setVisibility(View.GONE);
			}

			optionitem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showerror = false;
					clearError(holder);
					// The icon passes the current ids only when the stored value is not blank, and
					// the text label always passes an empty array. Both go to the registered
					// listener together with the rule's option list, title, type and the item's
					// position.
					if (mItemClickListener != null && optionsvalue!=null && ((("" + optionsvalue).trim().length() > 0))) {
						String[] options = SalesIQUtil.getString(optionsvalue).split(",");
						mItemClickListener.onOptionsListClick(ruleinfo.getOptionsList(), options, ruleinfo.getTitle(), item.getType(), item.getAdapterpos());
					}
				}
			});

			optionitemtext.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showerror = false;
					clearError(holder);
					if (mItemClickListener != null) {
						String[] options = new String[0];
						mItemClickListener.onOptionsListClick(ruleinfo.getOptionsList(), options, ruleinfo.getTitle(), item.getType(), item.getAdapterpos());
					}
				}
			});

			autocomplete.addView(addoptions);
		}
	}


	/**
	 * Returns the title of the rule type, or an empty string when filters has no entry for the
	 * key.
	 */
	public String getTypeValue(int key){
		String title = "";
		Rules tempobj = filters.get(key);
		if(tempobj != null) {
			title= tempobj.getTitle();
		}
		return title;
	}


	/**
	 * Rebinds the new editor row and, if there was one, the old one so it returns to a summary.
	 */
	public void setCurrentEditView(int position) {
		int oldpos = currenteditpos;
		currenteditpos = position;
		notifyItemChanged(position);
		if(oldpos != -1) {
			notifyItemChanged(oldpos);
		}
	}


	/**
	 * The new row at position+1 becomes the editor. The old editor and the tapped row are rebound
	 * before the insertion is announced. For example, with three rows, AND on row 2 appends row 3,
	 * which opens as the editor, and row 2 now shows the AND divider.
	 */
	private void addItem(int position) {
		int oldpos = currenteditpos;
		currenteditpos = position+1;
		if(oldpos != -1) {
			notifyItemChanged(oldpos);
		}
		notifyItemChanged(position);
		notifyItemInserted(position+1);
	}

	/**
	 * A resource id of 0 means the option has no icon, so null is returned and the chip hides its
	 * icon.
	 */
	private Bitmap getCircularBitmap(int type, String key) {
		int resID = RulesCache.getOptionsIconResID(type, key);
		Bitmap optionsIconBitmap = null;
		if(resID != 0) {
			Bitmap iconBitmap = ImageUtil.INSTANCE.getBitmapFromResource(resID, SalesIQUtil.dpToPx(24), SalesIQUtil.dpToPx(24));
			optionsIconBitmap = ImageUtil.INSTANCE.getCircularBitmapWithOutBorder(iconBitmap, SalesIQUtil.dpToPx(24), SalesIQUtil.dpToPx(24), Color.parseColor("#f2f2f2"));
		}
		return optionsIconBitmap;
	}

	public void SetOnItemClickListener(final OnItemClickListener listener) {
		mItemClickListener = listener;
	}

	/**
	 * Called from the options add controls so the host can let the user pick option ids for the
	 * item at itempos.
	 */
	public interface OnItemClickListener {
		public void onOptionsListClick(ArrayList keylist, String[] options, String title, int ruletype, int itempos);
	}

	/**
	 * Only the last row owns the add buttons: 1 shows them, 0 makes them INVISIBLE, and any other
	 * value such as -1 leaves them unchanged. The options menu is invalidated on every call so it
	 * re-reads the rules' state.
	 */
	public void checkToAllowActions(MyViewHolder holder, int position, int enabledisable) {
		if(position == getItemCount()-1) {
			if(enabledisable == 1) {
				holder.addbuttonview.setVisibility(View.VISIBLE);
			} else {
				if(enabledisable == 0)
					holder.addbuttonview.setVisibility(View.INVISIBLE);
			}
		}

		rulesFragment.getActivity().supportInvalidateOptionsMenu();
	}

	/**
	 * Resets all five underlines to the normal grey; each selector and non-blank edit calls this
	 * after clearing showerror.
	 */
	private void clearError(MyViewHolder holder) {
		holder.typeline.setBackgroundColor(Color.parseColor("#cccccc"));
		holder.keyline.setBackgroundColor(Color.parseColor("#cccccc"));
		holder.criterialine.setBackgroundColor(Color.parseColor("#cccccc"));
		holder.value1line.setBackgroundColor(Color.parseColor("#cccccc"));
		holder.value2line.setBackgroundColor(Color.parseColor("#cccccc"));
	}

	/**
	 * Has an effect only while a row is being edited: it sets the flag and rebinds that row so
	 * each empty field's underline turns red.
	 */
	public void showError(){
		if(currenteditpos != -1) {
			showerror = true;
			notifyItemChanged(currenteditpos);
		}
	}

}
