/*
 * Builds the state and one-off events for an operator profile screen. initialize first checks a
 * permission that depends on whether the profile is the logged-in user's own. It then fills the
 * state at once from local lookups and launches a coroutine that fetches the details, adds the
 * contact fields and builds the row list. The click handlers only read the current state and emit
 * events on the shared flow, while refreshStatus recomputes only the status fields. initialize
 * must run before the handlers or refreshStatus, because they rely on the userId, zuid, email and
 * flags it sets.
 */
package com.zoho.salesiq.presentation.operatorprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategoryActions
import com.zoho.salesiq.domain.operators.entities.CrossAppSession
import com.zoho.salesiq.domain.operators.entities.OperatorProfileDetails
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.AgentStatus
import unnamed.CallEvent
import unnamed.AppUtils
import unnamed.EditProfileEvent
import unnamed.HideProgressEvent
import unnamed.NavigateToChat
import unnamed.OpenCliqIdentity
import unnamed.OpenEmailEvent
import unnamed.OpenProfileImageEvent
import unnamed.OperatorProfileUiState
import unnamed.OperatorsHolder
import unnamed.PermissionsChecker
import unnamed.ShowMessageEvent
import unnamed.UserItem

/**
 * The constructor parameter is called as a function with soid and userId and may return null.
 */
class OperatorProfileViewModel(
    private val getOperatorProfileDetailsUseCase: OperatorsHolder
) : ViewModel() {

    /**
     * Starts from the default OperatorProfileUiState. refreshStatus does nothing while userId is
     * still 0.
     */
    private val _uiState = MutableStateFlow(OperatorProfileUiState())
    val uiState: StateFlow<OperatorProfileUiState> = _uiState.asStateFlow()

    /**
     * This flow has no replay or buffer. Events emitted while no collector is subscribed are
     * dropped, so the screen must be collecting before any handler fires.
     */
    private val _events = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _events.asSharedFlow()

    fun initialize(
        userId: Long,
    ) {
        // This choice picks the permission checked: PROFILE for the user's own profile, OPERATOR
        // for any other user.
        val isCurrentUserProfile = (userId == AppUtils.getLoggedInUserId())
        val context = SalesIQApplication.getAppContext()

        if (isCurrentUserProfile) {
            if (!PermissionsChecker.isSubCategoryEnabled(
                    PermissionsCategory.GENERAL,PermissionsSubCategory.PROFILE
                )
            ){
                // On denial, only isLoading is cleared and the rest of the state is left as it
                // was. The message event is emitted before HideProgressEvent inside one coroutine,
                // so collectors see them in that order.
                _uiState.value = _uiState.value.copy(
                    isLoading = false
                )

                viewModelScope.launch {
                    _events.emit(
                        ShowMessageEvent(
                            context.getString(R.string.cliq_operator_unavailable)
                        )
                    )
                    _events.emit(HideProgressEvent)
                }
                // Returning here skips all lookups and the details fetch, so the state never gets
                // a userId.
                return
            }
        } else if(!PermissionsChecker.isSubCategoryEnabled(
                PermissionsCategory.GENERAL,PermissionsSubCategory.OPERATOR)
        ) {
            _uiState.value = _uiState.value.copy(
                isLoading = false
            )

            viewModelScope.launch {
                _events.emit(
                    ShowMessageEvent(
                        context.getString(R.string.cliq_operator_unavailable)
                    )
                )
                _events.emit(HideProgressEvent)
            }
            return
        }

        // A display name that is missing or unescapes to null becomes an empty string.
        val userName: String = AppUtils.unescapeHtml(AppUtils.getUserDisplayName(userId)).orEmpty()
        val currentStatusCode = AppUtils.getUserRole(userId)
        var finalStatusCode = currentStatusCode
        val currentCustomStatus = AppUtils.getCustomStatus(userId)
        // A custom status replaces the role code whenever CrossAppSession.isValid accepts it.
        // Otherwise the role code is shown. The message is derived from whichever code wins.
        if (CrossAppSession.isValid(currentCustomStatus)) finalStatusCode = currentCustomStatus
        val statusMessage = AgentStatus.getDisplayStatusMessage(context,finalStatusCode,currentCustomStatus)
        // Maps userId to a wms id and back to a user id, then compares that user's role with 6.
        // The same expression is repeated in refreshStatus and must stay in step with it.
        val isSelf = ((AppUtils.getUserRole(AppUtils.getUserIdByWmsId(AppUtils.getUserWmsId(userId)))) == 6)

        // Editing needs both the PROFILE_MANAGE action and the own-profile case, so another
        // operator's profile is never editable.
        val canEditProfile = (
                PermissionsChecker.isSubCategoryActionEnabled(
                    category = PermissionsCategory.GENERAL,
                    subCategory = PermissionsSubCategory.PROFILE,
                    subCategoryAction = PermissionsSubCategoryActions.PROFILE_MANAGE) && isCurrentUserProfile)

        val portalConfiguration = AppUtils.getPortalConfigurations()
        // A null configuration or chat window makes the comparison false, which routes call and
        // chat clicks to OpenCliqIdentity.
        val isChatBarSalesIQ = (portalConfiguration?.chatWindow?.chatBar == PortalConfigurations.ChatBar.SALESIQ.value)

        // The profile image is cached under the user id in the cache directory
        val cacheDir = context.externalCacheDir ?: context.cacheDir
        // The directory is created up front so the File lookup below works on a fresh cache.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // The image is looked up by the decimal user id. For example, user 42 maps to a file named
        // 42 in the cache directory. takeIf yields null when the file is absent.
        val profileImageFile = File(cacheDir, userId.toString()).takeIf { it.exists() }
        val hasProfileImage = profileImageFile != null && profileImageFile.exists()

        // Replaces the whole state but carries over the previous contact fields, so they show
        // until the fetch replaces them. userItems is reset to empty, and isLoading takes its
        // default.
        _uiState.value = OperatorProfileUiState(
            userId = userId,
            userName = userName,
            status = finalStatusCode,
            statusMessage = statusMessage,
            isSelf = isSelf,
            isSelfProfile = isCurrentUserProfile,
            isEditPermissionEnabled = canEditProfile,
            isChatBarSalesIQ = isChatBarSalesIQ,
            hasProfileImage = hasProfileImage,
            userItems = emptyList(),
            email = _uiState.value.email,
            mobile = _uiState.value.mobile,
            phone = _uiState.value.phone,
            zuid = _uiState.value.zuid
        )

        viewModelScope.launch {
            // On a null result the coroutine ends quietly. The state keeps the empty list and any
            // earlier contact values.
            val result = getOperatorProfileDetailsUseCase(
                soid = AppUtils.getDefaultSoid(),
                userId = userId
            ) ?: return@launch
            val userItems = buildUserItems(result)
            // Copies the current value rather than a snapshot, so a refreshStatus that ran during
            // the fetch keeps its status fields.
            _uiState.value = _uiState.value.copy(
                email = result.email,
                mobile = result.mobile,
                phone = result.phone,
                zuid = result.zuid,
                userItems = userItems
            )
        }
    }

    /**
     * With the SalesIQ chat bar this emits a call event keyed by userId. Otherwise it opens the
     * other app with the zuid and the flag set to true, where onChatClick passes false. Before the
     * fetch finishes, zuid is still whatever the previous state held.
     */
    fun onCallClick() {
        viewModelScope.launch {
            val state = _uiState.value
            if(state.isChatBarSalesIQ){
                _events.emit(CallEvent(state.userId,state.userName))
            } else {
                _events.emit(OpenCliqIdentity(state.zuid,state.userName,true))
            }

        }
    }

    fun onChatClick() {
        viewModelScope.launch {
            val state = _uiState.value
            if(state.isChatBarSalesIQ){
                _events.emit(NavigateToChat(state.userName))
            } else {
                _events.emit(OpenCliqIdentity(state.zuid,state.userName,false))
            }
        }
    }

    /**
     * Always emits the logged-in user's id, not the shown userId. These are the same only on the
     * own profile, which is the only case where canEditProfile can be true.
     */
    fun onEditClick() {
        viewModelScope.launch {
            _events.emit(EditProfileEvent(AppUtils.getLoggedInUserId()))
        }
    }

    fun onEmailClick() {
        viewModelScope.launch {
            val email = _uiState.value.email
            // Null or blank emails emit nothing. An email of spaces only still gets a row in
            // buildUserItems, because that check uses isNullOrEmpty, but tapping it does nothing.
            if (!email.isNullOrBlank()) {
                _events.emit(OpenEmailEvent(email))
            }
        }
    }

    fun onProfileImageClick() {
        viewModelScope.launch {
            // hasProfileImage is computed once in initialize, so an image cached afterwards is not
            // noticed until initialize runs again.
            if (_uiState.value.hasProfileImage) {
                _events.emit(OpenProfileImageEvent(_uiState.value.userId))
            }
        }
    }

    /**
     * Recomputes status, statusMessage and isSelf with the same rules as initialize and leaves
     * every other field untouched.
     */
    fun refreshStatus() {
        val state = _uiState.value
        val userId = state.userId
        if (userId == 0L) return

        val context = SalesIQApplication.getAppContext()
        val currentStatusCode = AppUtils.getUserRole(userId)
        var finalStatusCode = currentStatusCode
        val currentCustomStatus = AppUtils.getCustomStatus(userId)
        if (CrossAppSession.isValid(currentCustomStatus)) finalStatusCode = currentCustomStatus
        val statusMessage = AgentStatus.getDisplayStatusMessage(context,finalStatusCode,currentCustomStatus)
        val isSelf = ((AppUtils.getUserRole(AppUtils.getUserIdByWmsId(AppUtils.getUserWmsId(userId))))) == 6
        _uiState.value = state.copy(
            status = finalStatusCode,
            statusMessage = statusMessage,
            isSelf = isSelf
        )
    }

    /**
     * Builds rows in a fixed order: role, about and departments under overview; email, phone and
     * mobile under contact; timezone and language under locale. Missing values are skipped. For
     * example, a role, one department and an email give three rows: role, departments and email.
     */
    private fun buildUserItems(result: OperatorProfileDetails): List<UserItem> {
        val context = SalesIQApplication.getAppContext()

        val items = mutableListOf<UserItem>()
        if (!result.role.isNullOrBlank()) {
            items.add(
                UserItem(
                    type = 1,
                    section = SECTION_OVERVIEW,
                    header = context.getString(R.string.role),
                    value = result.role,
                    iconResource = R.drawable.ic_operator_icon
                )
            )
        }

        if (!result.aboutMe.isNullOrBlank()) {
            items.add(
                UserItem(
                    type = 1,
                    section = SECTION_OVERVIEW,
                    header = context.getString(R.string.about),
                    value = result.aboutMe,
                    iconResource = R.drawable.ic_info,
                )
            )
        }

        // Departments are pairs, and only the first part of each pair is shown in the list row.
        if (result.departments.isNotEmpty()) {
            items.add(
                UserItem(
                    type = 2,
                    section = SECTION_OVERVIEW,
                    header = context.getString(R.string.departments),
                    iconResource = R.drawable.ic_departments_light,
                    stringArray = result.departments.map { it.first }
                )
            )
        }

        // Contact entries use type 3 and are filtered by isNullOrEmpty, while the other
        // entries use isNullOrBlank.
        if (!result.email.isNullOrEmpty()) {
            items.add(
                UserItem(
                    type = 3,
                    section = SECTION_CONTACT,
                    header = context.getString(R.string.email_str),
                    value = result.email,
                    iconResource = R.drawable.ic_operator_email,
                )
            )
        }
        if (!result.phone.isNullOrEmpty()) {
            items.add(
                UserItem(
                    type = 3,
                    section = SECTION_CONTACT,
                    header = context.getString(R.string.phone),
                    value = result.phone,
                    iconResource = R.drawable.phone_icon_outlined
                )
            )
        }
        if (!result.mobile.isNullOrEmpty()) {
            items.add(
                UserItem(
                    type = 3,
                    section = SECTION_CONTACT,
                    header = context.getString(R.string.mobile),
                    value = result.mobile,
                    iconResource = R.drawable.mobile_icon
                )
            )
        }
        if (!result.timezone.isNullOrBlank()) {
            items.add(
                UserItem(
                    type = 1,
                    section = SECTION_LOCALE,
                    header = context.getString(R.string.timezone),
                    value = result.timezone,
                    iconResource = R.drawable.ic_time_icon
                )
            )
        }
        if (!result.language.isNullOrBlank()) {
            items.add(
                UserItem(
                    type = 1,
                    section = SECTION_LOCALE,
                    header = context.getString(R.string.language),
                    value = result.language,
                    iconResource = R.drawable.ic_web_icon,
                )
            )
        }

        return items
    }

    /**
     * The section keys are string resource ids, so one value both groups the rows and names the
     * section title.
     */
    companion object {

         val SECTION_OVERVIEW: Int = R.string.siq_title_overview
         val SECTION_CONTACT: Int = R.string.operatorprofile_contact
         val SECTION_LOCALE:Int = R.string.operatorprofile_locale
    }
}
