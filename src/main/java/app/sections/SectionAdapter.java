/*
 * Adapter that lays out sections inside a LayoutSectionHolder's container and keeps its
 * bookkeeping in a SectionManager obtained from getControllerComponent. Every method casts that
 * component to SectionManager, which holds because createComponent returns
 * createControllerComponent. Adding goes through a SectionInsertion created here and attached to
 * the manager's holder. Clearing removes views and list entries together, so the manager's
 * sections list and the container's children stay in step. Both operations first consult
 * manager.listeners and go ahead only when it returns true, and the listener accessors read and
 * write fields of that same object.
 */
package app.sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.internal.mlkit_vision_barcode.ve_2;

import java.util.LinkedList;

import app.components.ComponentHolder;
import app.components.ControllerComponent;
import app.listeners.AddSectionListener;
import app.listeners.AddSectionRequestListener;
import app.listeners.AllSectionsRemoveRequestListener;
import app.listeners.AllSectionsRemovedListener;
import app.listeners.RemoveSectionListener;
import app.listeners.RemoveSectionRequestListener;
import app.result.ResultNotifier;
import app.widgets.ComponentAdapter;

public class SectionAdapter<D> extends ComponentAdapter {
    public SectionAdapter(Context context) {
        super(context);
    }

    /**
     * Appends a section. The position is the container's current child count, so with three views
     * present the new section goes to index 3. With no attached holder the position is 0.
     */
    public final void addSection(Object payload) {
        SectionManager<D> manager = (SectionManager<D>) getControllerComponent();
        ComponentHolder attachedHolder = manager.holder;
        int position;
        if (attachedHolder != null) {
            // New sections go after the views already in the container
            position = ((LayoutSectionHolder) attachedHolder).container.getChildCount();
        } else {
            position = 0;
        }
        ve_2 listeners = manager.listeners;
        // Proceeds only if listeners.a accepts this position and payload. When it returns false,
        // nothing is created.
        if (listeners.a(position, payload)) {
            SectionInsertion insertion = new SectionInsertion(manager, position, payload);
            ComponentHolder currentHolder = manager.holder;
            // With no holder or item view attached, the insertion object is dropped here, so the
            // payload is not kept for later.
            if (currentHolder != null && currentHolder.itemView != null) {
                insertion.attachTo(currentHolder);
            }
        }
    }

    /**
     * Removes every section at once. It does nothing when no holder or item view is attached, or
     * when listeners.b returns false.
     */
    public final void clearSections() {
        SectionManager<D> manager = (SectionManager<D>) getControllerComponent();
        if (manager.holder == null || manager.holder.itemView == null) {
            return;
        }

        LayoutSectionHolder sectionHolder = (LayoutSectionHolder) manager.holder;
        ve_2 listeners = manager.listeners;
        boolean safeToRemove = listeners.b();
        if (safeToRemove) {
            // Views and the sections list are emptied together, and listeners.c runs only after
            // both are empty.
            sectionHolder.container.removeAllViews();
            manager.sections.clear();
            listeners.c();
        }
    }

    /**
     * Returns the section at a zero-based index. An index below 0, or at or past the section
     * count, throws IndexOutOfBoundsException with both the index and the size in its message. The
     * lookup walks the LinkedList, so its cost grows with the index.
     */
    public final SectionHolder<D> getSectionHolder(int sectionPosition) {
        SectionManager<D> manager = (SectionManager<D>) getControllerComponent();
        LinkedList<SectionHolder<D>> sections = manager.sections;
        if (sectionPosition >= sections.size() || sectionPosition < 0) {
            String exceptionMessage = ResultNotifier.messageBuilder(
                    "SectionLayoutViewControllerComponent#getViewHolderForAdapterPosition -> " +
                            "Out of bounds, invalid sectionPosition value, sectionPosition = ",
                    sectionPosition, ", size() = "
            ).append(manager.sections.size()).toString();
            throw new IndexOutOfBoundsException(exceptionMessage);
        }

        return sections.get(sectionPosition);
    }

    public final int getSectionCount() {
        SectionManager<D> manager = (SectionManager<D>) getControllerComponent();
        return manager.sections.size();
    }

    @Override
    public final ComponentHolder createHolder(LayoutInflater inflater) {
        // addSection and clearSections later cast manager.holder to this LayoutSectionHolder type.
        return new LayoutSectionHolder(this);
    }

    @Override
    public ControllerComponent createComponent() {
        // Delegates to createControllerComponent so a subclass can supply its own SectionManager
        // subtype while the casts in this class stay valid.
        return createControllerComponent();
    }

    public SectionManager<D> createControllerComponent() {
        return new SectionManager<>();
    }

    /**
     * Called once per insertion to build the holder for the new section. SectionInsertion throws
     * if the manager has no factory.
     */
    public abstract static class SectionHolderFactory<D, SH extends SectionHolder<D>> {
        public abstract SectionHolder<D> createHolder(LayoutInflater inflater);
    }

    public abstract static class SectionHolder<D> {
        public final View itemView;

        /**
         * Set by SectionInsertion to the payload just before bind is called with the same value.
         */
        public D data;

        public SectionHolder(View itemView) {
            this.itemView = itemView;
        }

        public abstract void bind(D data);
    }

    /**
     * Each setter and getter below writes or reads one field of manager.listeners and casts it
     * back on read. The field letters do not follow the order of these methods, so match them by
     * field, not by position.
     */
    public void setOnAddSectionListener(AddSectionListener<D> listener) {
        SectionManager<D> manager = (SectionManager<D>) getControllerComponent();
        manager.listeners.a = listener;
    }

    public AddSectionListener<D> getOnAddSectionListener() {
        SectionManager<D> manager = (SectionManager<D>) getControllerComponent();
        return (AddSectionListener<D>) manager.listeners.a;
    }

    public void setOnAddSectionRequestListener(AddSectionRequestListener<D> listener) {
        SectionManager<D> manager = (SectionManager<D>) getControllerComponent();
        manager.listeners.c = listener;
    }

    public AddSectionRequestListener<D> getOnAddSectionRequestListener() {
        SectionManager<D> manager = (SectionManager<D>) getControllerComponent();
        return (AddSectionRequestListener<D>) manager.listeners.c;
    }

    public void setOnRemoveSectionListener(RemoveSectionListener listener) {
        SectionManager<D> manager = (SectionManager<D>) getControllerComponent();
        manager.listeners.b = listener;
    }

    public RemoveSectionListener getOnRemoveSectionListener() {
        SectionManager<D> manager = (SectionManager<D>) getControllerComponent();
        return (RemoveSectionListener) manager.listeners.b;
    }

    public void setOnRemoveSectionRequestListener(RemoveSectionRequestListener<D> listener) {
        SectionManager<D> manager = (SectionManager<D>) getControllerComponent();
        manager.listeners.d = listener;
    }

    public RemoveSectionRequestListener<D> getOnRemoveSectionRequestListener() {
        SectionManager<D> manager = (SectionManager<D>) getControllerComponent();
        return (RemoveSectionRequestListener<D>) manager.listeners.d;
    }

    public void setOnAllSectionsRemoveRequestListener(AllSectionsRemoveRequestListener listener) {
        SectionManager<D> manager = (SectionManager<D>) getControllerComponent();
        manager.listeners.f = listener;
    }

    public AllSectionsRemoveRequestListener getOnAllSectionsRemoveRequestListener() {
        SectionManager<D> manager = (SectionManager<D>) getControllerComponent();
        return (AllSectionsRemoveRequestListener) manager.listeners.f;
    }

    public void setOnAllSectionsRemovedListener(AllSectionsRemovedListener listener) {
        SectionManager<D> manager = (SectionManager<D>) getControllerComponent();
        manager.listeners.e = listener;
    }

    public AllSectionsRemovedListener getOnAllSectionsRemovedListener() {
        SectionManager<D> manager = (SectionManager<D>) getControllerComponent();
        return (AllSectionsRemovedListener) manager.listeners.e;
    }
}
