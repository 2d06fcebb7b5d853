/*
 * Carries one section insertion, made up of its manager, target index and payload, and performs it
 * in attachTo. That method needs a factory on the manager and an index from 0 to the current
 * section count inclusive. With 2 sections, index 2 appends and index 3 throws
 * IndexOutOfBoundsException. The new holder is created, given the payload and bound before it
 * enters the list and the container, and listeners.d is called last.
 */
package app.sections;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.LinkedList;

import app.components.ComponentHolder;
import app.result.ResultNotifier;

public final class SectionInsertion {
    public final SectionManager manager;
    public final int position;
    public final Object payload;

    public SectionInsertion(SectionManager manager, int position, Object payload) {
        this.manager = manager;
        this.position = position;
        this.payload = payload;
    }

    public final void attachTo(ComponentHolder holder) {
        LayoutSectionHolder sectionHolder = (LayoutSectionHolder) holder;

        if (manager.factory == null) {
            throw new RuntimeException(
                    "Section can't be added with null adapter, at first call SectionManager::withAdapter method, " +
                            "and pass non null adapter"
            );
        }

        LinkedList sections = manager.sections;
        int size = sections.size();
        if (position > size || position < 0) {
            String exceptionMessage = ResultNotifier.messageBuilder(
                    "SectionManager#insertSectionAtPosition() -> Out of bounds, " +
                            "invalid sectionPosition value, sectionPosition = ",
                    position, ", size() = "
            ).append(sections.size()).toString();
            throw new IndexOutOfBoundsException(exceptionMessage);
        }

        SectionAdapter.SectionHolderFactory factory = manager.factory;
        ComponentHolder managerHolder = manager.holder;
        LayoutInflater inflater = LayoutInflater.from(managerHolder == null ? null : managerHolder.itemView.getContext());
        ViewGroup container = ((LayoutSectionHolder) manager.holder).container;

        SectionAdapter.SectionHolder section = factory.createHolder(inflater);

        section.data = payload;
        section.bind(payload);

        // The list and the container get the new section at the same index, so section i stays the
        // container's child i.
        sections.add(position, section);
        sectionHolder.container.addView(section.itemView, position);

        for (int index = position + 1; index < sections.size(); index++) {
            sections.get(index);
        }

        manager.listeners.d(position, payload);
    }
}
