package maps.model.internal;

public abstract class MarkerStub extends BinderStub implements MarkerDelegate {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    protected MarkerStub() {
        // BinderStub attaches the interface with this null descriptor.
        super(null);
    }
}
