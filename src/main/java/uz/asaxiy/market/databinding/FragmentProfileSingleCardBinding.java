/*
 * Holds typed references to a single saved-card screen: the back button and the card container
 * with bank, card-network image, number, owner and expiry texts. It also holds a not-confirmed
 * marker and a delete-card control. Inflation ends in bind, which resolves each child through the
 * private find helper in declaration order and only then casts the root and calls the constructor.
 * Any absent child stops bind at that point with a NullPointerException naming its id.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_profile_single_card, one card with its delete button.
 */
public final class FragmentProfileSingleCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final View card;

  @NonNull
  public final TextView bank;

  @NonNull
  public final ImageView uzcardHumo;

  @NonNull
  public final TextView pan;

  @NonNull
  public final TextView owner;

  @NonNull
  public final TextView expiration;

  @NonNull
  public final View notConfirmed;

  @NonNull
  public final View deleteCard;

  private FragmentProfileSingleCardBinding(@NonNull LinearLayout rootView, @NonNull View backBtn, @NonNull View card, @NonNull TextView bank, @NonNull ImageView uzcardHumo, @NonNull TextView pan, @NonNull TextView owner, @NonNull TextView expiration, @NonNull View notConfirmed, @NonNull View deleteCard) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.card = card;
    this.bank = bank;
    this.uzcardHumo = uzcardHumo;
    this.pan = pan;
    this.owner = owner;
    this.expiration = expiration;
    this.notConfirmed = notConfirmed;
    this.deleteCard = deleteCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSingleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSingleCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_single_card, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSingleCardBinding bind(@NonNull View root) {
    // Lookups run top to bottom, so when several ids are missing the exception names the first one
    // reached; for example, it names R.id.bank when both bank and pan are absent.
    View backBtn = find(root, R.id.back_btn);
    View card = find(root, R.id.card);
    TextView bank = find(root, R.id.bank);
    ImageView uzcardHumo = find(root, R.id.uzcard_humo);
    TextView pan = find(root, R.id.pan);
    TextView owner = find(root, R.id.owner);
    TextView expiration = find(root, R.id.expiration);
    View notConfirmed = find(root, R.id.not_confirmed);
    View deleteCard = find(root, R.id.delete_card);
    // The LinearLayout cast comes after all lookups, so a missing child is reported before a wrong
    // root type would be.
    return new FragmentProfileSingleCardBinding((LinearLayout) root, backBtn, card, bank, uzcardHumo, pan, owner, expiration, notConfirmed, deleteCard);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // T is inferred from the assignment target, so each call site gets its own view type without a
    // written cast. A view of a different class surfaces as ClassCastException at that assignment.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
