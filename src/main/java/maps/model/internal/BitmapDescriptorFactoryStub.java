package maps.model.internal;

public abstract class BitmapDescriptorFactoryStub extends BinderStub
        implements BitmapDescriptorFactoryDelegate {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    protected BitmapDescriptorFactoryStub() {
        // The descriptor must match the interface token that the delegate's proxy writes.
        super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }
}
