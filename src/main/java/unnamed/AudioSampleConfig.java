/*
 * PlayerWrapper subclass that adds a fixed table of four sample rates, two boolean flags and a
 * channel count, none of which is set here.
 */
package unnamed;

public final class AudioSampleConfig extends PlayerWrapper {
    public static final int[] SAMPLE_RATES = new int[]{5512, 11025, 22050, 44100};
    public boolean isEnabled;
    public int channelCount;
    public boolean isPending;

    public AudioSampleConfig(Object source, int type) {
        super(source, type);
    }
}
