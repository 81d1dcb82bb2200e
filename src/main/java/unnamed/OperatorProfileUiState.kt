/*
 * Holds the immutable display state of an operator profile screen; as a data class, it is updated
 * through copy and compared by value.
 */
package unnamed

/**
 * Defaults describe an empty profile that is not loading; only status (1) and hasAccessPermission
 * (true) start away from zero, empty or false.
 */
public data class OperatorProfileUiState(
    public val userId: Long = 0,
    public val userName: String = "",
    public val email: String = "",
    public val mobile: String = "",
    public val phone: String = "",
    public val zuid: String = "",
    public val status: Int = 1,
    public val statusMessage: String = "",
    public val isEngaged: Boolean = false,
    public val isSelfProfile: Boolean = false,
    public val isSelf: Boolean = false,
    public val isEditPermissionEnabled: Boolean = false,
    public val isStatusChanging: Boolean = false,
    public val userItems: List<UserItem> = emptyList(),
    public val hasProfileImage: Boolean = false,
    public val hasAccessPermission: Boolean = true,
    public val isChatBarSalesIQ: Boolean = false,
    public val isLoading: Boolean = false,
)
