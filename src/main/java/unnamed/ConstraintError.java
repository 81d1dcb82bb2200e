package unnamed;

public final class ConstraintError extends CredentialException {

    static {
        new UtilityHolder2(null);
    }

    public ConstraintError() {
        super("androidx.credentials.TYPE_CONSTRAINT_ERROR");
    }
}
