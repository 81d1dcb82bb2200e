/*
 * Click listener for a row of the push-to-CRM form, with two behaviors chosen by kind. Kind 0
 * focuses the date view, hides the keyboard and opens a date picker set to today. Kind 1 flips the
 * item's boolean value and its checkbox. For a create-potential item it also asks the add-contact
 * fragment to add or drop the potential fields.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.CompoundButton;

import com.zoho.salesiq.AddContactFragment;
import com.zoho.salesiq.model.PushToCrmItem;

import java.util.ArrayList;
import java.util.Calendar;

public final class PushToCrmClickListener implements View.OnClickListener {
    public final ViewHolderOwner owner;
    public final ItemViewHolder holder;
    public final PushToCrmItem item;
    public final int kind;

    // Creates the toggle listener; the int only selects this constructor.
    public PushToCrmClickListener(ViewHolderOwner viewHolderOwner, ItemViewHolder itemViewHolder, PushToCrmItem pushToCrmItem, int i) {
        this.kind = 1;
        this.owner = viewHolderOwner;
        this.holder = itemViewHolder;
        this.item = pushToCrmItem;
    }

    /**
     * Date-picker variant, kind 0.
     */
    public PushToCrmClickListener(ViewHolderOwner viewHolderOwner, ItemViewHolder itemViewHolder, PushToCrmItem pushToCrmItem) {
        this.kind = 0;
        this.owner = viewHolderOwner;
        this.holder = itemViewHolder;
        this.item = pushToCrmItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.holder.dateView.requestFocus();
                AppUtils.hideKeyboard(view);
                Calendar calendar = Calendar.getInstance();
                // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, the form
                // DatePickerDialog expects; the chosen date goes to DatePickedListener.
                new DatePickerDialog(this.owner.context, new DatePickedListener(this, 0), calendar.get(1), calendar.get(2), calendar.get(5)).show();
                break;
            default:
                AppUtils.hideKeyboard(view);
                ItemViewHolder itemViewHolder = this.holder;
                View view2 = itemViewHolder.itemView;
                CompoundButton checkBox = itemViewHolder.compoundButton;
                view2.requestFocus();
                PushToCrmItem pushToCrmItem = this.item;
                // The value must be a Boolean or the cast throws; the checkbox and the item get
                // the same negated value so they stay in step, e.g. a stored true becomes false on
                // both.
                if (!pushToCrmItem.iscreatepotential()) {
                    boolean zBooleanValue = ((Boolean) pushToCrmItem.getValue()).booleanValue() ^ true;
                    checkBox.setChecked(zBooleanValue);
                    pushToCrmItem.setValue(zBooleanValue);
                } else {
                    boolean zBooleanValue2 = ((Boolean) pushToCrmItem.getValue()).booleanValue() ^ true;
                    checkBox.setChecked(zBooleanValue2);
                    pushToCrmItem.setValue(zBooleanValue2);
                    ViewHolderOwner viewHolderOwner = this.owner;
                    FragmentRef fragmentRef = viewHolderOwner.fragmentRef;
                    // With no fragment reference only the toggle happens; otherwise the checkbox
                    // state just set decides whether the potential fields are added to or dropped
                    // from the owner's item list.
                    if (fragmentRef != null) {
                        boolean zIsChecked = checkBox.isChecked();
                        ArrayList arrayList = viewHolderOwner.items;
                        AddContactFragment addContactFragment = (AddContactFragment) fragmentRef.target;
                        if (zIsChecked) {
                            AddContactFragment.applyPotentialFields(addContactFragment, arrayList);
                        } else {
                            AddContactFragment.dropPotentialFields(addContactFragment, arrayList);
                            break;
                        }
                    }
                }
                break;
        }
    }
}
