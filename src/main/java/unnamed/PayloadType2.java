package unnamed;

public enum PayloadType2 {
    STRING,
    BYTESTREAM,
    JSONOBJECT;

    PayloadType2() {
    }
}
