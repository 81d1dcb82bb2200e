/*
 * Creates three ObjectHolder presets once, at class load. Each one is built with 0 and a pair of
 * mapper singletons: a sequential pair, a parallel pair, and a result and list-to-pair fallback
 * pair.
 */
package unnamed;

public abstract class Presets {

    public static final ObjectHolder sequentialPreset;

    public static final ObjectHolder parallelPreset;

    public static final ObjectHolder fallbackPreset;

    static {
        SequentialValueMapper sequentialValueMapper = SequentialValueMapper.INSTANCE;
        ValueTupleMapper valueTupleMapper = ValueTupleMapper.INSTANCE;
        // reading the default config initialises its holder before the presets
        ObjectHolder objectMergeHistory = ConfigHolder.defaultConfig;
        // Sequential preset: values go through SequentialValueMapper and are rebuilt through
        // ValueTupleMapper.
        sequentialPreset = new ObjectHolder(0, sequentialValueMapper, valueTupleMapper);
        ParallelValueMapper parallelValueMapper = ParallelValueMapper.INSTANCE;
        ParallelRestoreMapper parallelRestoreMapper = ParallelRestoreMapper.INSTANCE;
        // Parallel preset uses the same 0 argument with the parallel value and restore mappers.
        ObjectHolder objectMergeHistory2 = new ObjectHolder(0, parallelValueMapper, parallelRestoreMapper);
        parallelPreset = objectMergeHistory2;
        ResultMapper resultMapper = ResultMapper.INSTANCE;
        ListToPairMapper listToPairMapper = ListToPairMapper.INSTANCE;
        // Fallback preset pairs the result mapper with the list-to-pair mapper.
        ObjectHolder objectMergeHistory3 = new ObjectHolder(0, resultMapper, listToPairMapper);
        fallbackPreset = objectMergeHistory3;
    }
}
