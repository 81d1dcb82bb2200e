package unnamed;

public enum ClientOs implements EnumLite {
//    Unknown operating system.
    UNKNOWN_OS(0),
//    Android.
    ANDROID(1),
//    iOS.
    IOS(2),
//    Web.
    WEB(3),
    ;


    private final int number_;

    private ClientOs(int n) {
        this.number_ = n;
    }

    @Override
    public int getNumber() {
        return this.number_;
    }
}
