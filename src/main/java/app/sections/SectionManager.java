package app.sections;

import com.google.android.gms.internal.mlkit_vision_barcode.ve_2;

import java.util.LinkedList;

import app.components.ComponentHolder;
import app.components.ControllerComponent;

/**
 * Owns the section list, the holder factory and the listeners for one SectionAdapter.
 */
public class SectionManager<D> extends ControllerComponent {
    /**
     * The order matches the order of child views in the container.
     */
    public final LinkedList<SectionAdapter.SectionHolder<D>> sections = new LinkedList<>();

    public SectionAdapter.SectionHolderFactory factory;

    // Holds the section listeners and decides whether sections may be added or cleared
    public final ve_2 listeners = new ve_2();

    @Override
    public final void attachHolder(ComponentHolder holder) {
        // Any holder that is not a LayoutSectionHolder throws ClassCastException here.
        this.holder = (LayoutSectionHolder) holder;
    }
}
