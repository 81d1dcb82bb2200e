package com.zoho.apptics.analytics;

public final class R {
  private R() {}

  public static final class attr {
    public static final int reviewConsentBrandingTint = 0x7f040539;

    public static final int reviewConsentButtonColor = 0x7f04053a;

    private attr() {}
  }

  public static final class drawable {
    public static final int apptics_consent_tick = 0x7f08009e;

    public static final int apptics_sheild = 0x7f0800aa;

    private drawable() {}
  }

  public static final class id {
    public static final int consent_image = 0x7f0b0220;

    public static final int customizeButton = 0x7f0b025c;

    public static final int desc = 0x7f0b0274;

    public static final int logo_image = 0x7f0b04ea;

    public static final int privacy_image = 0x7f0b0694;

    public static final int title = 0x7f0b0ac9;

    private id() {}
  }

  public static final class layout {
    public static final int apptics_review_consent_layout = 0x7f0e0041;

    private layout() {}
  }

  public static final class style {
    public static final int AppticsConsentPopupTheme = 0x7f160018;

    private style() {}
  }
}
