package unnamed

import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.formBuilder
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.domain.widgets.usecases.FormCancelHandlerUseCase
import com.zoho.salesiq.domain.widgets.usecases.FormChangeHandlerUseCase
import com.zoho.salesiq.domain.widgets.usecases.FormDynamicFieldQueryHandlerUseCase
import com.zoho.salesiq.domain.widgets.usecases.FormFileDeleteUseCase
import com.zoho.salesiq.domain.widgets.usecases.FormFileUploadUseCase
import com.zoho.salesiq.domain.widgets.usecases.FormSubmitHandlerUseCase
import com.zoho.salesiq.presentation.widgets.customviews.FormCallbackHandler
import com.zoho.salesiq.presentation.widgets.customviews.WidgetsView

/**
 * Opens a widget's form in the forms library. Its listener is the view's FormCallbackHandler,
 * which sends submit, cancel, change, dynamic-field and file events through the view's handlers
 * (the ones given to show).
 */
class FormDialog(private val widgetsView: WidgetsView, private val form: Form) {

    fun show(
        callbackId: String?,
        formSubmitHandler: FormSubmitHandlerUseCase,
        formCancelHandler: FormCancelHandlerUseCase,
        formChangeHandler: FormChangeHandlerUseCase,
        formDynamicFieldQueryHandler: FormDynamicFieldQueryHandlerUseCase,
        formFileUpload: FormFileUploadUseCase,
        formFileDelete: FormFileDeleteUseCase,
        widget: Widget
    ) {
        formBuilder(widgetsView.context, form) {
            setListener(FormCallbackHandler(widget, widgetsView))
            showForm()
        }
    }
}
