package unnamed;

public final class DelegatingRecord extends BaseDescriptor implements Copyable {
    @Override
    public final DescriptorValue getDelegate() {
        return this.value;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public DelegatingRecord(DescriptorValue descriptorValue) {
        super(descriptorValue);
    }
}
