/*
 * Service provider that builds an EncoderHandle from the given LoadOptions.
 */
package unnamed;

public interface EncoderFactory extends ServiceProvider2 {
    EncoderHandle createEncoder(LoadOptions loadOptions);
}
