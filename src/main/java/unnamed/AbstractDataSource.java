package unnamed;

public abstract class AbstractDataSource implements SourceInterface, ResourceReleaser {}
