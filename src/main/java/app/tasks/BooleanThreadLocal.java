/*
 * Thread-local flag whose value starts as Boolean.FALSE on every thread until it is set.
 */
package app.tasks;

public final class BooleanThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
