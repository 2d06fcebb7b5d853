package maps.model.internal;

public abstract class MarkerStub extends BinderStub implements MarkerDelegate {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    protected MarkerStub() {
        // The descriptor must match the interface token that the delegate's proxy writes.
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }
}
