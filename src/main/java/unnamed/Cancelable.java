package unnamed;

public interface Cancelable extends BaseCancelable {}
