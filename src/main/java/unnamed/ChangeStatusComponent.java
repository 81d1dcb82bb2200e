package unnamed;

/**
 * The injector type Hilt_ChangeStatusFragment casts its component to. ChangeStatusFragment has no
 * injected members, so it declares no inject method.
 */
public interface ChangeStatusComponent {
}
