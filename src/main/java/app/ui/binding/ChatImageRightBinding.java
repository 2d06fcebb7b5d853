/*
 * Holds the views of a right-aligned chat image row. inflate builds the variant-0 shape from its
 * layout, and a second constructor builds variant 2 from views supplied by the caller. inflate
 * finds from_message, guideline, time and video_play_icon in that order, stopping at the first
 * absent one and throwing with its resource name. getRoot returns rootView whatever the variant,
 * since both constructors take a ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;


import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Shared by two layouts; fromMessage is an image in both, the other fields are widened to View
 * because each variant puts different widgets in them.
 */
public final class ChatImageRightBinding implements ViewBinding {
  // Which of the layouts sharing this binding the instance was built for.
  public final int variant;

  public final ConstraintLayout rootView;

  public final ImageView fromMessage;

  public final View guideline;

  public final TextView time;

  public final View videoPlayIcon;

  /**
   * Variant 0: the caller passes the play icon, time and root first, and the Guideline and
   * ShapeableImageView last.
   */
  public ChatImageRightBinding(ImageView videoPlayIcon, TextView time,
      ConstraintLayout rootView, Guideline guideline, ShapeableImageView fromMessage) {
    variant = 0;
    this.rootView = rootView;
    this.fromMessage = fromMessage;
    this.guideline = guideline;
    this.time = time;
    this.videoPlayIcon = videoPlayIcon;
  }

  /**
   * Variant 2: guideline receives a TextView here, and fromMessage may be any ImageView rather
   * than a ShapeableImageView.
   */
  public ChatImageRightBinding(ConstraintLayout rootView, ImageView videoPlayIcon, TextView time,
      ImageView fromMessage, TextView guideline) {
    variant = 2;
    this.rootView = rootView;
    this.videoPlayIcon = videoPlayIcon;
    this.time = time;
    this.fromMessage = fromMessage;
    this.guideline = guideline;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      // Only a default branch exists, so every variant returns the same ConstraintLayout.
      default:
        return rootView;
    }
  }

  public static ChatImageRightBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_chat_image_right, parent, false);
    int id;
    missingId: {
      id = R.id.from_message;
      // A view of another class under this id would fail the cast with ClassCastException rather
      // than reach the missing-view exception.
      ShapeableImageView fromMessage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
      if (fromMessage == null) {
        break missingId;
      }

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

      id = R.id.video_play_icon;
      ImageView videoPlayIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (videoPlayIcon == null) {
        break missingId;
      }

      return new ChatImageRightBinding(videoPlayIcon, time, (ConstraintLayout) root, guideline,
          fromMessage);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
