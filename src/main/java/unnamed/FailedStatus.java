package unnamed;

public class FailedStatus {
    @Override // java.lang.Object
    public String toString() {
        return "Failed";
    }
}
