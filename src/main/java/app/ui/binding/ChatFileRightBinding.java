/*
 * Holds the icon, name, size and time views of a right-aligned chat file row, and inflate builds
 * it from its layout. inflate checks seven child ids in a fixed order and throws on the first one
 * that is absent, naming it in the message. The binding itself keeps the root and four of the
 * found views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

public final class ChatFileRightBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView fileIcon;

  public final TextView fileName;

  public final TextView fileSize;

  public final TextView time;

  public ChatFileRightBinding(ConstraintLayout rootView, ImageView fileIcon,
      TextView fileName, TextView fileSize, TextView time) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.time = time;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ChatFileRightBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The row is inflated detached from parent, which only supplies layout params.
    View root = inflater.inflate(R.layout.item_chat_file_right, parent, false);
    int id;
    // A break leaves the block with id set to the id just looked up, so the exception below
    // reports exactly the view that was not found.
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

      // The root cast assumes the layout's top element is a ConstraintLayout; otherwise this
      // throws ClassCastException.
      return new ChatFileRightBinding((ConstraintLayout) root, fileIcon, fileName, fileSize, time);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
