/*
 * Platform Fragment that implements LifecycleHost and adds no members.
 */
package app.tasks;

import android.app.Fragment;

public final class LifecycleFragment extends Fragment implements LifecycleHost {

}
