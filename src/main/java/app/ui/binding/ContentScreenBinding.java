/*
 * Holds direct references to the views of one screen so callers can reach them without lookups: a
 * root LinearLayout, plain widgets such as text views, a progress bar, a masked phone input and
 * two recycler views, plus three nested bindings for embedded sub-layouts. Nothing here finds or
 * inflates views. Whoever builds it must already have every view and pass them all to the
 * constructor. After that the fields are final, and getRoot hands back the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.santalu.maskara.widget.MaskEditText;

public final class ContentScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton back;

  /**
   * content, footer and header hold whole bindings of embedded layouts rather than single views,
   * so their children are reached through those objects.
   */
  @NonNull
  public final AddressBinding content;

  @NonNull
  public final AddressInputBinding footer;

  @NonNull
  public final PickupPointBinding header;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView summa;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final ProgressBar toolbarProgressBar;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final MaskEditText userPhone;

  @NonNull
  public final RecyclerView visibilityCard;

  @NonNull
  public final RecyclerView visibilityCard1;

  @NonNull
  public final EditText visitor;

  @NonNull
  public final LinearLayout wrapOnTop;

  /**
   * The parameter order differs from the field order; for example, status comes third here but is
   * declared later. Callers must therefore follow this signature, not the field list. Swapping two
   * arguments of the same type, such as textView16 and textView18, would still compile and would
   * bind the wrong views.
   */
  public ContentScreenBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton back, @NonNull TextView status,
      @NonNull ProgressBar toolbarProgressBar, @NonNull TextView summa,
      @NonNull TextView textView16, @NonNull TextView textView18,
      @NonNull AddressBinding content, @NonNull AddressInputBinding footer,
      @NonNull PickupPointBinding header, @NonNull LinearLayout top,
      @NonNull LinearLayout wrapOnTop, @NonNull ConstraintLayout layout,
      @NonNull EditText visitor, @NonNull MaskEditText userPhone,
      @NonNull TextView textView19, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull RecyclerView visibilityCard, @NonNull RecyclerView visibilityCard1,
      @NonNull TextView textView47, @NonNull TextView textView48, @NonNull TextView textView6,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.back = back;
    this.content = content;
    this.footer = footer;
    this.header = header;
    this.layout = layout;
    this.status = status;
    this.summa = summa;
    this.textView16 = textView16;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.toolbarProgressBar = toolbarProgressBar;
    this.top = top;
    this.userPhone = userPhone;
    this.visibilityCard = visibilityCard;
    this.visibilityCard1 = visibilityCard1;
    this.visitor = visitor;
    this.wrapOnTop = wrapOnTop;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout passed as rootView, the outermost view of the screen, as
    // ViewBinding requires.
    return rootView;
  }
}
