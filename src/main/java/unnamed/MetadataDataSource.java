/*
 * MetadataDataSource is a data source that holds a Source and a formatter. Only the formatter is
 * exposed: getCount and getFilter both return null, meaning it reports no count and applies no
 * filter.
 */
package unnamed;

public final class MetadataDataSource extends AbstractDataSource {
    public final Source source;
    public final LogFormatter scope;

    public MetadataDataSource(Source source, LogFormatter scope) {
        this.source = source;
        this.scope = scope;
    }

    @Override
    public final Long getCount() {
        return null;
    }

    @Override
    public final LogFormatter getFormatter() {
        return this.scope;
    }

    @Override
    public final Filter getFilter() {
        return null;
    }
}
