/*
 * Element subclass whose only member is the shared instance EMPTY.
 */
package app.ui.empty;

import app.ui.element.Element;

public final class EmptyElement extends Element {

    public static final EmptyElement EMPTY = new EmptyElement();
}
