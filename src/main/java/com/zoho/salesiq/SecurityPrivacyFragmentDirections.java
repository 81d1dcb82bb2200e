/*
 * Provides the three navigation actions out of the security and privacy screen: to the ask-PIN
 * screen, to the passlock screen and to ZAnalyticsSettingsFragment. None of them carries
 * arguments, so each returns an ActionOnlyNavDirections built from its action id alone. The
 * private constructor keeps the class a holder of static factories.
 */
package com.zoho.salesiq;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class SecurityPrivacyFragmentDirections {
  private SecurityPrivacyFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSecurityPrivacyFragmentToAskPinFragment() {
    return new ActionOnlyNavDirections(R.id.action_securityPrivacyFragment_to_askPinFragment);
  }

  @NonNull
  public static NavDirections actionSecurityPrivacyFragmentToPasslockFragment() {
    return new ActionOnlyNavDirections(R.id.action_securityPrivacyFragment_to_passlockFragment);
  }

  @NonNull
  public static NavDirections actionSecurityPrivacyFragmentToZAnalyticsSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_securityPrivacyFragment_to_ZAnalyticsSettingsFragment);
  }
}
