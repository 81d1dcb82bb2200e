package com.zoho.messaging.platform.forms.ui.dialog.layoutbehaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The select sheet's behaviour, named in its layout (bottomsheet_select) so the dialog can take it
 * from the sheet with BottomSheetBehavior.from.
 */
class LockableBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs)
