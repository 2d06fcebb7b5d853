/*
 * Section layout holder that only forwards its item view to ComponentHolder.
 */
package app.sections;

import android.view.View;

import app.components.ComponentHolder;

public final class LayoutSectionHolder extends ComponentHolder {
    public LayoutSectionHolder(View itemView) {
        super(itemView);
    }
}
