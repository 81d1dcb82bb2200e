package unnamed;

/**
 * Server paths of the current portal: the portal's screen name followed by the api path,
 * e.g. "myportal" + "/getvisitors.int" (the form the other PEX requests write out in place).
 */
public final class ApiUrls {
    private ApiUrls() {
    }

    /** Appends the current portal's screen name and then path to builder and returns the whole text. */
    public static String build(StringBuilder builder, String path) {
        return builder.append(AppUtils.getDefaultPortalScreenName()).append(path).toString();
    }
}
