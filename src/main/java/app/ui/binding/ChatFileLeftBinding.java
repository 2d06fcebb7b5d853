/*
 * Holds typed references to the views of a left-aligned chat file row. It is built either by
 * inflate from one layout or directly through one of two constructors, which record in variant
 * which layout shape the views came from. inflate looks up every required child by id in a fixed
 * order and hands the found views to the variant-0 constructor. A missing id stops the search and
 * becomes an exception naming that id. The two shapes use different widget classes for the same
 * role, so guideline, line and time are typed as plain View.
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
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

public final class ChatFileLeftBinding implements ViewBinding {
  // Which of the layouts sharing this binding the instance was built for.
  public final int variant;

  public final ConstraintLayout rootView;

  public final ImageView fileIcon;

  public final TextView fileName;

  public final TextView fileSize;

  public final View guideline;

  public final View line;

  public final TextView replyMessage;

  public final View time;

  /**
   * Variant 0, the shape inflate produces: guideline is a Guideline and time a TextView, both
   * stored widened to View.
   */
  public ChatFileLeftBinding(ConstraintLayout rootView, ImageView fileIcon,
      TextView fileName, TextView fileSize, Guideline guideline,
      View line, TextView replyMessage, TextView time) {
    variant = 0;
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.guideline = guideline;
    this.line = line;
    this.replyMessage = replyMessage;
    this.time = time;
  }

  /**
   * Variant 1 takes its views in a different argument order and with different classes: time is a
   * ConstraintLayout, guideline a ShapeableImageView and line a MaterialTextView, so code reading
   * these fields gets different widgets depending on variant.
   */
  public ChatFileLeftBinding(ConstraintLayout rootView, TextView fileName, ImageView fileIcon,
      ConstraintLayout time, TextView fileSize, ShapeableImageView guideline,
      MaterialTextView line, TextView replyMessage) {
    variant = 1;
    this.rootView = rootView;
    this.fileName = fileName;
    this.fileIcon = fileIcon;
    this.time = time;
    this.fileSize = fileSize;
    this.guideline = guideline;
    this.line = line;
    this.replyMessage = replyMessage;
  }

  @Override
  public final View getRoot() {
    // Every variant falls to the default branch, so the root is always rootView, a
    // ConstraintLayout.
    switch (variant) {
      default:
        return rootView;
    }
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static ChatFileLeftBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // attachToParent is false, so parent only supplies layout params and the new row is not added
    // to it here.
    View root = inflater.inflate(R.layout.item_chat_file_left, parent, false);
    int id;
    // The labeled block lets any failed lookup break out with id still holding the last id tried;
    // for example, if file_size is absent, id is R.id.file_size and the exception message names
    // it.
    missingId: {
      id = R.id.file_icon;
      ImageView fileIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = (TextView) ViewBindings.findChildViewById(root, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = (TextView) ViewBindings.findChildViewById(root, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(root, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.reply_message;
      TextView replyMessage = (TextView) ViewBindings.findChildViewById(root, id);
      if (replyMessage == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(root, id);
      if (time == null) {
        break missingId;
      }

      return new ChatFileLeftBinding((ConstraintLayout) root, fileIcon, fileName, fileSize,
          guideline, line, replyMessage, time);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
