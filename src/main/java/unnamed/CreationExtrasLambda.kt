package unnamed

import androidx.fragment.app.Fragment

/** Supplies the fragment's default view-model creation extras when invoked. */
internal fun Fragment.defaultCreationExtrasProducer() = { defaultViewModelCreationExtras }
