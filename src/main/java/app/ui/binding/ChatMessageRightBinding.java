/*
 * Holds the views inflated from item_chat_text_right. inflate looks up each required child, throws
 * NullPointerException naming the first absent id, and builds an instance through the first
 * constructor with type 2. The type field decides how getRoot casts the stored root: 1 expects a
 * NestedScrollView and any other value a ConstraintLayout. A root of the wrong class therefore
 * fails with ClassCastException only when getRoot is called.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

import androidx.viewbinding.ViewBindings;

public final class ChatMessageRightBinding implements ViewBinding {

  /**
   * Selects the cast in getRoot; inflate and the first constructor set 2, while the second
   * constructor takes any value from its caller.
   */
  public final int type;

  public final ViewGroup root;

  public final View constraintLayout;

  public final TextView fromMessage;

  public final View guideline;

  public final View line;

  public final TextView replyMessage;

  public final TextView time;

  /**
   * Used by inflate; its parameter order differs from the second constructor, which puts root
   * first and type last.
   */
  public ChatMessageRightBinding(View line, TextView fromMessage, TextView replyMessage, TextView time,
      ConstraintLayout root, ConstraintLayout constraintLayout, Guideline guideline) {
    this.type = 2;
    this.root = root;
    this.constraintLayout = constraintLayout;
    this.fromMessage = fromMessage;
    this.guideline = guideline;
    this.line = line;
    this.replyMessage = replyMessage;
    this.time = time;
  }

  public static ChatMessageRightBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent only supplies layout params; false leaves attaching to the caller and makes inflate
    // return the row itself rather than parent.
    View root = inflater.inflate(R.layout.item_chat_text_right, parent, false);
    int id = R.id.constraintLayout;
    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
    // Lookups are checked one at a time in this order, so when several ids are absent the message
    // names the earliest, e.g. lacking both from_message and time reports from_message.
    if (constraintLayout == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.from_message;
    TextView fromMessage = (TextView) ViewBindings.findChildViewById(root, id);
    if (fromMessage == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.guideline;
    Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, id);
    if (guideline == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.line;
    View line = ViewBindings.findChildViewById(root, id);
    if (line == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.reply_message;
    TextView replyMessage = (TextView) ViewBindings.findChildViewById(root, id);
    if (replyMessage == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.time;
    TextView time = (TextView) ViewBindings.findChildViewById(root, id);
    if (time == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's top view to be a ConstraintLayout; otherwise
    // ClassCastException is thrown here, after every child was found.
    return new ChatMessageRightBinding(line, fromMessage, replyMessage, time, (ConstraintLayout) root,
        constraintLayout, guideline);
  }

  /**
   * Both branches cast root to ConstraintLayout, so the result does not depend on type.
   */
  public ConstraintLayout getRootLayout() {
    switch (this.type) {
      case 0:
        return (ConstraintLayout) root;
      default:
        return (ConstraintLayout) root;
    }
  }

  @Override
  public View getRoot() {
    // Worked cases: type 2 from inflate falls to default and returns the ConstraintLayout, and
    // type 1 returns root as a NestedScrollView.
    switch (this.type) {
      case 0:
        return getRootLayout();
      case 1:
        return (NestedScrollView) root;
      default:
        return getRootLayout();
    }
  }

  /**
   * Takes the type explicitly, so a caller can store a NestedScrollView root with type 1; root
   * must match the class getRoot will cast to.
   */
  public ChatMessageRightBinding(ViewGroup root, View constraintLayout, View guideline, View line,
      TextView fromMessage, TextView replyMessage, TextView time, int type) {
    this.type = type;
    this.root = root;
    this.constraintLayout = constraintLayout;
    this.guideline = guideline;
    this.line = line;
    this.fromMessage = fromMessage;
    this.replyMessage = replyMessage;
    this.time = time;
  }
}
