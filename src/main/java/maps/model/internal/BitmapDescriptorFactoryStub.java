package maps.model.internal;

public abstract class BitmapDescriptorFactoryStub extends BinderStub
        implements BitmapDescriptorFactoryDelegate {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    protected BitmapDescriptorFactoryStub() {
        // BinderStub attaches the interface with this null descriptor.
        super(null);
    }
}
