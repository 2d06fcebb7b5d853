/*
 * Mutable settings that SelectionAdapter reads while laying out rows, styling cells and limiting
 * selection.
 */
package ui.selection;

import ek.SelectionStyle;

public final class SelectionConfig {
    public int spanCount, maxSelection;
    public boolean toggleEnabled;
    public boolean singleChoice;
    public SelectionStyle colors = new SelectionStyle();

}
