/*
 * Subclass of common.api.d_2 that declares no members of its own.
 */
package app.tasks;

public class BaseApiClient extends com.google.android.gms.common.api.d_2 {
}
