/*
 * Holds the views of the item_comment layout. inflate inflates it without attaching, finds each
 * required child under the root in a fixed order, and throws NullPointerException naming the first
 * absent id. Once every lookup succeeds, inflate passes the found views to the constructor, and
 * getRoot returns the stored ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.willy.ratingbar.ScaleRatingBar;

import uz.asaxiy.market.R;

import androidx.viewbinding.ViewBindings;

public final class CommentItemBinding implements ViewBinding {
  /**
   * The inflated layout's top view, cast in inflate; getRoot hands back this reference.
   */
  public final ConstraintLayout rootView;

  public final TextView admin;

  public final TextView content;

  public final TextView date;

  /**
   * image1 to image5 come from ids image_1 to image_5, each required; ProductDetailBinding
   * requires the same ids.
   */
  public final ShapeableImageView image1;

  public final ShapeableImageView image2;

  public final ShapeableImageView image3;

  public final ShapeableImageView image4;

  public final ShapeableImageView image5;

  public final LinearLayout images;

  public final View line;

  public final TextView name;

  public final ScaleRatingBar rating;

  public final TextView reply;

  public final ImageView replyBtn;

  public final LinearLayout replyLayout;

  /**
   * parent lends layout params but the row is not attached, so the returned binding's root has no
   * parent until the caller adds it.
   */
  public static CommentItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    int id = R.id.admin;
    // ViewBindings.findChildViewById searches the root's children and their descendants, never the
    // root itself, and returns null when no view carries the id; the check below turns that null
    // into an exception.
    TextView admin = (TextView) ViewBindings.findChildViewById(root, id);
    // getResourceName turns the numeric id into a name of the form package:id/admin, so the
    // message names the missing view readably.
    if (admin == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.content;
    TextView content = (TextView) ViewBindings.findChildViewById(root, id);
    if (content == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.date;
    TextView date = (TextView) ViewBindings.findChildViewById(root, id);
    if (date == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The image view is required to be present but is not kept in the binding
    id = R.id.image;
    if ((ImageView) ViewBindings.findChildViewById(root, id) == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.image_1;
    ShapeableImageView image1 = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
    if (image1 == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.image_2;
    ShapeableImageView image2 = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
    if (image2 == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.image_3;
    ShapeableImageView image3 = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
    if (image3 == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.image_4;
    ShapeableImageView image4 = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
    if (image4 == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.image_5;
    ShapeableImageView image5 = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
    if (image5 == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // images is looked up after image_1 to image_5, so if both images and image_3 are absent the
    // message names image_3.
    id = R.id.images;
    LinearLayout images = (LinearLayout) ViewBindings.findChildViewById(root, id);
    if (images == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.line;
    View line = ViewBindings.findChildViewById(root, id);
    if (line == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.name;
    TextView name = (TextView) ViewBindings.findChildViewById(root, id);
    if (name == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.rating;
    // The cast requires the view under rating to be a ScaleRatingBar; a view of another class with
    // this id throws ClassCastException here, not the missing-view exception.
    ScaleRatingBar rating = (ScaleRatingBar) ViewBindings.findChildViewById(root, id);
    if (rating == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.reply;
    TextView reply = (TextView) ViewBindings.findChildViewById(root, id);
    if (reply == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.reply_btn;
    ImageView replyBtn = (ImageView) ViewBindings.findChildViewById(root, id);
    if (replyBtn == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // reply_layout is the last lookup, so reaching the return means every required id was found.
    id = R.id.reply_layout;
    LinearLayout replyLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
    if (replyLayout == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Arguments must follow the constructor's parameter order; several share the type TextView or
    // ShapeableImageView, so swapping e.g. content and date still compiles and binds the wrong
    // views.
    return new CommentItemBinding((ConstraintLayout) root, admin, content, date, image1, image2, image3,
        image4, image5, images, line, name, rating, reply, replyBtn, replyLayout);
  }

  /**
   * Stores each view as given without checks; inflate is the path that null-checks the children.
   */
  public CommentItemBinding(ConstraintLayout rootView, TextView admin,
      TextView content, TextView date, ShapeableImageView image1,
      ShapeableImageView image2, ShapeableImageView image3,
      ShapeableImageView image4, ShapeableImageView image5,
      LinearLayout images, View line, TextView name,
      ScaleRatingBar rating, TextView reply, ImageView replyBtn,
      LinearLayout replyLayout) {
    this.rootView = rootView;
    this.admin = admin;
    this.content = content;
    this.date = date;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.images = images;
    this.line = line;
    this.name = name;
    this.rating = rating;
    this.reply = reply;
    this.replyBtn = replyBtn;
    this.replyLayout = replyLayout;
  }

  /**
   * Returns the ConstraintLayout stored at construction, the view a caller attaches.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

}
