/*
 * Lets a user edit a visitor's salutation, first and last name, email and phone, and sends only
 * the values that changed. Arguments read in onCreateView fill both the initial* baselines and the
 * Compose form state. As fields change, an effect works out whether saving is allowed and which
 * prefix to show. A tap on save runs onSaveClicked, which marks the button as loading, reduces
 * each field through finalValue or finalLastName, and then either calls the view model or flags
 * the fields that failed. The updateResult observer clears the loading state through the shared
 * saveButtonState and, on success, leaves the screen and broadcasts a reload of the visitor.
 */
package com.zoho.salesiq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.salesiq.presentation.editVisitorInfo.viewmodel.UpdateVisitorDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern
import unnamed.ActionStateValue
import unnamed.AppThemeScaffold
import unnamed.InputFieldType
import unnamed.SalesIQHelper
import unnamed.AppUtils
import unnamed.currentAppTheme
import unnamed.hasValue
import unnamed.showActionButton
import unnamed.showLabeledTextField
import unnamed.showPrefixSelector

@AndroidEntryPoint
class UpdateVisitorDataFragment : Hilt_UpdateVisitorDataFragment() {
    private val updateVisitorDataViewModel by viewModels<UpdateVisitorDataViewModel>()

    /**
     * Taken from the "visitorid" argument; it is sent to the view model and also rides the reload
     * broadcast as "cuid".
     */
    var visitorId: Long = 0
    private var deptId: Long = 0

    /**
     * The initial* fields are snapshots of the arguments and are never reassigned after
     * onCreateView. They are the baseline for change detection in canShowSaveIcon and for
     * finalValue, which turns an unchanged field into null.
     */
    private var initialFirstName: String? = null
    private var initialLastName: String? = null
    private var initialEmail: String? = null
    private var initialPhone: String? = null
    private var initialSalutation: String? = null
    var chatId: String? = null
    /** The save button's state (InitUi's): a result's reset reaches the button through it. */
    private var saveButtonState: MutableState<ActionStateValue>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        SalesIQHelper.trackScreen("Update Visitor Info")
        setHasOptionsMenu(true)
        // The fragment needs arguments: if none are set, the !! throws before any view exists.
        val bundle = arguments!!
        visitorId = bundle.getLong("visitorid")
        deptId = bundle.getLong("deptid")
        initialFirstName = bundle.getString("first_name")
        initialLastName = bundle.getString("last_name")
        chatId = bundle.getString("chid")
        initialSalutation = bundle.getString("salutation")
        initialEmail = bundle.getString("email")
        initialPhone = bundle.getString("phone")
        // Every result, success or failure, ends by clearing the button's loading flag. Only a
        // success also navigates and broadcasts.
        updateVisitorDataViewModel.updateResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // Any exception from navigation, the broadcast or the toast is caught here, so the
                // loading reset below still runs.
                runCatching {
                    findNavController().popBackStack()
                    // Asks the receiver to reload this visitor from the database
                    val intent = Intent("SALESIQRECEIVER")
                    intent.putExtra("module", "113")
                    intent.putExtra("type", 1)
                    intent.putExtra("operation", "fetchdatafromdb")
                    intent.putExtra("cuid", visitorId)
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                        .sendBroadcast(intent)
                    SalesIQUtil.showToast(
                        SalesIQApplication.getAppContext().resources.getString(R.string.restart_salesiq),
                        0,
                    )
                }
            }

            // This is null until InitUi has composed once. Before that the reset is skipped.
            saveButtonState?.let { it.value = it.value.copy(isLoading = false) }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                InitUi()
            }
        }
    }

    @Composable
    private fun InitUi() {
        // rememberSaveable keeps the typed values across recreation. The initial* values only seed
        // the first composition.
        val firstNameState = rememberSaveable { mutableStateOf(initialFirstName) }
        val lastNameState = rememberSaveable { mutableStateOf(initialLastName) }
        val emailState = rememberSaveable { mutableStateOf(initialEmail) }
        val phoneState = rememberSaveable { mutableStateOf(initialPhone) }
        // A missing salutation is stored as "None", the same sentinel that the selector list,
        // canSave and canShowSaveIcon compare against.
        val salutationState = rememberSaveable { mutableStateOf(initialSalutation ?: "None") }
        val showSalutation = rememberSaveable { mutableStateOf(false) }
        // This holds the display form of the salutation. The effect below keeps it in step.
        val prefixState = rememberSaveable { mutableStateOf(salutationState.value) }
        // This is recomputed from the last name on every recomposition. It is false while the last
        // name looks like a placeholder.
        var isSalutationEnabled = canEnableSalutation(lastNameState.value)
        // Both flags mean the last save attempt found the field acceptable. They start true, the
        // text fields receive their negation as enabled, and the next edit sets them back to true.
        val isLastNameEnabled = rememberSaveable { mutableStateOf(true) }
        val isEmailEnabled = rememberSaveable { mutableStateOf(true) }
        val scrollState = rememberScrollState()
        // Uses remember, not rememberSaveable, so the loading and save-icon state is rebuilt on
        // recreation. The also step hands this instance to the fragment field, so the updateResult
        // observer can reach it.
        val updateButtonState = remember {
            mutableStateOf(
                ActionStateValue(
                    isLoading = false,
                    showSaveIcon = canShowSaveIcon(
                        firstNameState.value,
                        lastNameState.value,
                        emailState.value,
                        phoneState.value,
                        salutationState.value,
                    ),
                ),
            )
        }.also { saveButtonState = it }

        // Keyed on all five inputs, so any edit re-runs the validity check and the prefix
        // formatting.
        LaunchedEffect(
            firstNameState.value,
            lastNameState.value,
            emailState.value,
            phoneState.value,
            salutationState.value,
        ) {
            updateButtonState.value =
                updateButtonState.value.copy(
                    showSaveIcon = canShowSaveIcon(
                        firstNameState.value,
                        lastNameState.value,
                        emailState.value,
                        phoneState.value,
                        salutationState.value,
                    ),
                )
            // A chosen salutation gets a trailing dot for display: "Mr" becomes "Mr.", while
            // "None" is shown unchanged.
            if (salutationState.value != "None") {
                prefixState.value = salutationState.value + "."
            } else {
                prefixState.value = salutationState.value
            }
        }

        LaunchedEffect(lastNameState.value) {
            isSalutationEnabled = canEnableSalutation(lastNameState.value)
        }

        AppThemeScaffold(
            strokeColor = AppearancesUtil.getThemeColorPref(),
            isDarkTheme = AppearancesUtil.getThemeMode() == 1,
            isCustomFont = AppearancesUtil.getFontType() == 1,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(currentAppTheme().surface.background)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Column {
                    Row(
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    ) {
                        // Choosing an entry writes only salutationState. The displayed prefix
                        // follows through the effect above. The dialog's open state lives in
                        // showSalutation.
                        showPrefixSelector(
                            updatedVisitorProfile = listOf("None", "Mr", "Ms", "Mrs", "Dr", "Prof"),
                            selectedPrefix = prefixState.value,
                            openDialogText = stringResource(R.string.salesiq_prefix),
                            expanded = showSalutation.value,
                            isSalutationEnabled = isSalutationEnabled,
                            onPrefixSelected = { selectedProfile -> salutationState.value = selectedProfile },
                            onDismissRequest = { showSalutation.value = it },
                        )
                        Spacer(modifier = Modifier.width(14.dp))
                        showLabeledTextField(
                            value = firstNameState.value ?: "",
                            onValueChange = { firstNameState.value = it },
                            labelText = stringResource(R.string.salesiq_firstname),
                            keyboardType = KeyboardType.Text,
                        )
                    }
                    Spacer(modifier = Modifier.height(28.dp))
                    // Unlike the first name, this field shows support and error text tied to the
                    // outcome of the last save attempt.
                    showLabeledTextField(
                        value = lastNameState.value ?: "",
                        enabled = !isLastNameEnabled.value,
                        labelText = stringResource(R.string.salesiq_lastname),
                        keyboardType = KeyboardType.Text,
                        supportText = stringResource(R.string.salesiq_last_name_key),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onValueChange = {
                            lastNameState.value = it
                            if (!isLastNameEnabled.value) {
                                isLastNameEnabled.value = true
                            }
                        },
                        isSupportTextEnabled = true,
                        fieldType = InputFieldType.LastName,
                        isErrorEnabled = true,
                    )
                    showLabeledTextField(
                        value = emailState.value ?: "",
                        labelText = stringResource(R.string.salesiq_add_visitors_email),
                        keyboardType = KeyboardType.Email,
                        supportText = stringResource(R.string.salesiq_add_visitors_email_not_required),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        enabled = !isEmailEnabled.value,
                        onValueChange = {
                            emailState.value = it
                            if (!isEmailEnabled.value) {
                                isEmailEnabled.value = true
                            }
                        },
                        isSupportTextEnabled = true,
                        fieldType = InputFieldType.Email,
                        isErrorEnabled = true,
                    )
                    showLabeledTextField(
                        value = phoneState.value ?: "",
                        labelText = stringResource(R.string.salesiq_add_visitors_phone_number),
                        keyboardType = KeyboardType.Phone,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onValueChange = { phoneState.value = it },
                    )
                }

                // The button colours follow showSaveIcon: accent colours when there is a valid
                // change to save, otherwise the primary content colour at 38% (text) and 18%
                // (background) alpha.
                showActionButton(
                    text = stringResource(R.string.salesiq_save),
                    textColor =
                        if (updateButtonState.value.showSaveIcon) currentAppTheme().text.onAccent else
                            currentAppTheme().content.primary.copy(0.38f),
                    buttonState = updateButtonState.value,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = 12.dp, vertical = 16.dp)
                        .height(40.dp)
                        .clip(RoundedCornerShape(50)),
                    fontSize = 14.sp,
                    backgroundColor =
                        if (updateButtonState.value.showSaveIcon) currentAppTheme().accent.primary else
                            currentAppTheme().content.primary.copy(0.18f),
                    onClick = {
                        onSaveClicked(
                            updateButtonState,
                            firstNameState,
                            lastNameState,
                            emailState,
                            salutationState,
                            phoneState,
                            isLastNameEnabled,
                            isEmailEnabled,
                        )
                    },
                )
            }
        }
    }

    /**
     * Computes the values to send and checks them with canSave. On success it hands them to the
     * view model and leaves the loading flag for the updateResult observer to clear. On failure it
     * clears the flag at once and sets the two field flags.
     */
    private fun onSaveClicked(
        updateButtonState: MutableState<ActionStateValue>,
        firstNameState: MutableState<String?>,
        lastNameState: MutableState<String?>,
        emailState: MutableState<String?>,
        salutationState: MutableState<String>,
        phoneState: MutableState<String?>,
        isLastNameEnabled: MutableState<Boolean>,
        isEmailEnabled: MutableState<Boolean>,
    ) {
        updateButtonState.value =
            updateButtonState.value.copy(
                isLoading = true,
            )

        // finalValue returns null when the field is unchanged, so the view model receives null for
        // untouched fields and the edited value otherwise.
        val finalFirstName =
            finalValue(initialFirstName, firstNameState.value)

        // This may come back as "", which the canSave check treats as acceptable when a first name
        // is present.
        val finalLastName =
            finalLastName(lastNameState.value, firstNameState.value)

        if (
            canSave(
                lastName = lastNameState.value,
                finalLastName = finalLastName,
                firstName = firstNameState.value,
                email = emailState.value,
                salutation = salutationState.value,
                initialEmail = initialEmail,
            )
        ) {
            // The salutation baseline is compared as "None" when absent, so leaving it at "None"
            // sends null.
            val finalTitle =
                finalValue(initialSalutation ?: "None", salutationState.value)

            val finalEmail =
                finalValue(initialEmail, emailState.value)

            val finalPhone =
                finalValue(initialPhone, phoneState.value)

            updateVisitorDataViewModel.updateVisitorData(
                visitorId = visitorId,
                chatId = chatId,
                firstName = finalFirstName,
                lastName = finalLastName,
                title = finalTitle,
                email = finalEmail,
                phone = finalPhone,
            )
        } else {
            // These flags repeat canSave's per-field conditions so the form can show which field
            // blocked the save. Example: a last name of "Visitor 42" with salutation "Mr" gives
            // last word "42", which is digits only, so the flag is false unless the first name
            // rule applies.
            updateButtonState.value = updateButtonState.value.copy(isLoading = false)
            val lastNameWord = lastNameState.value?.trim()?.split(" ")?.lastOrNull() ?: ""
            isLastNameEnabled.value =
                lastNameWord != "Visitor" && !TextUtils.isDigitsOnly(lastNameWord) ||
                    salutationState.value == "None" ||
                    (finalLastName == "" && hasValue(firstNameState.value))
            // Email counts as invalid only when the visitor had an email and the field is now
            // empty or null.
            isEmailEnabled.value = initialEmail == null || !emailState.value.isNullOrEmpty()
        }
    }

    /**
     * Returns false when the last word of a non-blank last name is "Visitor" or digits only. Null
     * or blank names return true. Example: "Guest 301" gives "301", so the result is false.
     */
    private fun canEnableSalutation(
        lastName: String?
    ) : Boolean{
        if (lastName != null && !lastName.isBlank()) {
            val lastWord = lastName.trim().split(" ").lastOrNull()
            if (lastWord != null && (lastWord == "Visitor" || TextUtils.isDigitsOnly(lastWord))) {
                return false
            }
        }
        return true
    }

    /**
     * A null last name always fails. Otherwise it fails when the email was cleared, or when the
     * last word is "Visitor" or digits only with a salutation other than "None". The last-name
     * case is excused when finalLastName is "" and the first name has a value.
     */
    private fun canSave(
        lastName: String?,
        finalLastName: String?,
        firstName: String?,
        email: String?,
        salutation: String,
        initialEmail: String?,
    ): Boolean {
        return if (lastName!= null) {
            // split always yields at least one element, so the last word is the final
            // space-separated token of the trimmed name.
            val lastWord = lastName.trim().split(" ").lastOrNull()
            if (lastWord != null) {
                val isLastNameValid =
                    lastWord != "Visitor" &&
                            !TextUtils.isDigitsOnly(lastWord) ||
                            salutation == "None"

                val isEmailValid =
                    !(initialEmail != null && (email.isNullOrEmpty()))

                if (!((finalLastName == "" && hasValue(firstName)) || isLastNameValid) || !isEmailValid) {
                    return false
                }
            }
            true
        } else
            false
    }

    /**
     * Saving is allowed only when at least one trimmed field differs from its baseline and the
     * email and phone are each empty or valid.
     */
    private fun canShowSaveIcon(
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?,
        salutation: String?,
    ) : Boolean{
        val trimmedFirstName = firstName?.trim()
        val trimmedLastName = lastName?.trim()
        val trimmedEmail = email?.trim()
        val trimmedPhone = phone?.trim()
        val trimmedSalutation = salutation?.trim()

        // Only the current values are trimmed. A baseline with surrounding spaces therefore never
        // matches and counts as a change.
        val isFirstNameSame = trimmedFirstName == initialFirstName
        val isLastNameSame = trimmedLastName == initialLastName
        val isEmailSame = trimmedEmail == initialEmail
        val isPhoneSame = trimmedPhone == initialPhone
        val isSalutationSame = (trimmedSalutation ?: "None") == (initialSalutation ?: "None")

        val isEmailValid =
            trimmedEmail.isNullOrEmpty() || isValidEmail(trimmedEmail)
        // A phone number needs at least eight characters. "1234567" (7) fails and "12345678"
        // passes. Characters are not checked.
        val isPhoneValid =
            trimmedPhone.isNullOrEmpty() || trimmedPhone.length > 7

        return !(
                isFirstNameSame &&
                        isLastNameSame &&
                        isEmailSame &&
                        isPhoneSame &&
                        isSalutationSame
                ) &&
                    isEmailValid &&
                    isPhoneValid
    }

    /**
     * Placeholder-style last names, with "Visitor" or an all-digit last word, are replaced by ""
     * when a first name exists. Example: baseline "Visitor 17", field untouched, first name "Ann",
     * so the result is "". When the field is null, the baseline is checked instead, and the result
     * is null if it is not a placeholder.
     */
    private fun finalLastName(lastName: String?, firstName: String?): String? {
        return if (lastName == null) {
            val lastLast = initialLastName?.split(" ")?.lastOrNull()
            if ((lastLast == "Visitor" || (lastLast != null && TextUtils.isDigitsOnly(lastLast))) && firstName != null) ""
            else lastName
        } else {
            // This splits the untrimmed value, unlike canSave and canEnableSalutation, which trim
            // first.
            val lastLast = lastName.split(" ").lastOrNull()
            if ((lastLast == "Visitor" || (lastLast != null && TextUtils.isDigitsOnly(lastLast))) && firstName != null) ""
            else finalValue(initialLastName, lastName)
        }
    }

    /**
     * Returns null for an unchanged value and the current value otherwise. Clearing a non-null
     * field therefore sends "".
     */
    private fun finalValue(initialValue: String?, currentValue: String?): String? {
        return if (initialValue == currentValue) null else currentValue
    }

    private fun isValidEmail(email: String): Boolean {
        val pattern = "^[A-Za-z0-9]([A-Za-z0-9-._%+]*)@[A-Za-z0-9-.]+\\.[a-zA-Z]{2,6}$"
        val regex = Pattern.compile(pattern)
        return regex.matcher(email.lowercase()).matches()
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, and the subtitle is cleared.
        setAppBarTitle(getString(R.string.salesiq_update_visitor_info))
        setAppBarSubTitle(null)
    }


    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard for this fragment's view when leaving the screen.
        AppUtils.hideKeyboard(view)
    }
}
