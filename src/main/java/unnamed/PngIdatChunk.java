/*
 * Holds the IDAT chunk type code, computed once by PngChunk.typeFromName.
 */
package unnamed;

public final class PngIdatChunk extends PngChunk {
    public static final int idatType = PngChunk.typeFromName("IDAT");
}
