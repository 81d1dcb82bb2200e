package unnamed;

public enum EnabledState {
    ENABLED,
    DISABLED,
}
