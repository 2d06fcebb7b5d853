/*
 * Interface with no methods, cast to g0_2 before each use.
 */
package app.tasks;

public interface ClientDelegate {
}
