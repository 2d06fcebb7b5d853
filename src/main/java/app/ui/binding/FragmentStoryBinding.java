/*
 * Maps fragment_story to typed references: the story image, a content view, a MultiProgressBar, a
 * close icon, a title and description, the old and current price, and an action button. inflate
 * builds the tree and calls bind, which looks up each child in turn inside a labeled block and, on
 * the first one missing, leaves the block and throws with that id's resource name. getRoot returns
 * the FrameLayout type itself, and rootView is private, so callers reach the root only through
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.genius.multiprogressbar.MultiProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of fragment_story: one story and its progress bar. */
public final class FragmentStoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ImageView image;
  @NonNull
  public final View content;
  @NonNull
  public final MultiProgressBar storyProgress;
  @NonNull
  public final ImageView imageClose;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView description;
  @NonNull
  public final TextView tvOldPrice;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView button;

  /**
   * Only bind calls this, once all nine children have been found; it just stores them.
   */
  private FragmentStoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull View content, @NonNull MultiProgressBar storyProgress, @NonNull ImageView imageClose, @NonNull TextView title, @NonNull TextView description, @NonNull TextView tvOldPrice, @NonNull TextView tvPrice, @NonNull TextView button) {
    this.rootView = rootView;
    this.image = image;
    this.content = content;
    this.storyProgress = storyProgress;
    this.imageClose = imageClose;
    this.title = title;
    this.description = description;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.button = button;
  }

  /**
   * The return type is narrowed to FrameLayout, which still satisfies the ViewBinding contract, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done below.
    View root = inflater.inflate(R.layout.fragment_story, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when the block is left early it names
    // the view that was missing.
    int id;
    // Every failed lookup breaks out of this block, and only the return at its end leaves the
    // method normally, so reaching the code after the block means a view was absent.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.story_progress;
      MultiProgressBar storyProgress = ViewBindings.findChildViewById(rootView, id);
      if (storyProgress == null) {
        break missingId;
      }
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentStoryBinding((FrameLayout) rootView, image, content, storyProgress, imageClose, title, description, tvOldPrice, tvPrice, button);
    }
    // For example, if tv_price is absent, id was set to R.id.tv_price just before its failed
    // lookup, so the message names tv_price and the button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
