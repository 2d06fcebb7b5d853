package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Only the root LinearLayout and the search input are exposed to callers.
 */
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  // Only the root and the input are kept; the other views are accepted but not stored.
  public SearchBarBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageView searchSetting, @NonNull TextView textView5, @NonNull TextView textView6) {
    // The image and text views passed in are checked by the caller's signature but dropped here,
    // so they cannot be reached through this binding.
    this.rootView = rootView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
