package unnamed;

/**
 * Cast target for generatedComponent() in Hilt_SettingsFragment.inject(); the fragment has no
 * injected fields.
 */
public interface SettingsFragmentInjector {
}
