package unnamed;

import java.util.Map;

public enum MapEntryProjection implements MappingFunction {
    KEY {
        @Override
        public Object apply(Object entry) {
            return apply((Map.Entry) entry);
        }

        public Object apply(Map.Entry<?, ?> entry) {
            return entry.getKey();
        }
    },
    VALUE {
        @Override
        public Object apply(Object entry) {
            return apply((Map.Entry) entry);
        }

        public Object apply(Map.Entry<?, ?> entry) {
            return entry.getValue();
        }
    };

    @Override
    public abstract Object apply(Object entry);
}
