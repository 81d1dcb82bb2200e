package unnamed;

/**
 * Data centres a sign-up page is offered for (ServerUrls.buildSignupUrl).
 */
public enum Region {
    US,
    CN,
    UAE
}
