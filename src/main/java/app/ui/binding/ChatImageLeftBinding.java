/*
 * Holds the image, time, play-icon and guideline views of a left-aligned chat image row for two
 * layout shapes, told apart by variant. Variant 0 comes from inflate, whose root is a
 * ConstraintLayout. Variant 1 is built from a MaterialCardView root, with text views where variant
 * 0 has a guideline and a play icon. rootView is typed as ViewGroup so it can hold either root,
 * and getRoot casts it back by variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

public final class ChatImageLeftBinding implements ViewBinding {
  // Which of the layouts sharing this binding the instance was built for.
  public final int variant;

  public final ViewGroup rootView;

  public final View guideline;

  public final TextView time;

  public final ShapeableImageView toMessage;

  public final View videoPlayIcon;

  /**
   * Argument order differs from field order: the play icon and time come first, then the root.
   */
  public ChatImageLeftBinding(ImageView videoPlayIcon, TextView time,
      ConstraintLayout rootView, Guideline guideline, ShapeableImageView toMessage) {
    variant = 0;
    this.rootView = rootView;
    this.guideline = guideline;
    this.time = time;
    this.toMessage = toMessage;
    this.videoPlayIcon = videoPlayIcon;
  }

  /**
   * Variant 1: guideline and videoPlayIcon receive MaterialTextViews, which is why those fields
   * are widened to View.
   */
  public ChatImageLeftBinding(MaterialCardView rootView, ShapeableImageView toMessage,
      MaterialTextView guideline, MaterialTextView time, MaterialTextView videoPlayIcon) {
    variant = 1;
    this.rootView = rootView;
    this.toMessage = toMessage;
    this.guideline = guideline;
    this.time = time;
    this.videoPlayIcon = videoPlayIcon;
  }

  @Override
  public final View getRoot() {
    // Each cast matches the root class its constructor accepts; a variant paired with a different
    // root class would make the cast throw ClassCastException.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (MaterialCardView) rootView;
    }
  }

  public static ChatImageLeftBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_chat_image_left, parent, false);
    int id;
    // Lookups run guideline, time, to_message, video_play_icon in that order; the first null
    // breaks out with id naming that view for the exception.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(root, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.to_message;
      ShapeableImageView toMessage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
      if (toMessage == null) {
        break missingId;
      }

      id = R.id.video_play_icon;
      ImageView videoPlayIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (videoPlayIcon == null) {
        break missingId;
      }

      return new ChatImageLeftBinding(videoPlayIcon, time, (ConstraintLayout) root, guideline,
          toMessage);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
