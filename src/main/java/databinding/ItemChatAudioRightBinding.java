/*
 * Binds one outgoing audio message row: an icon, a seek bar and two texts inside a LinearLayout
 * root. Both inflate overloads lead to bind, which resolves the four children through Views.find
 * and casts the root. bind can also wrap an existing row, so the same binding serves freshly
 * inflated and already built views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.Views;
import uz.asaxiy.market.R;

/**
 * Binding of item_chat_audio_right, the user's audio message.
 */
public final class ItemChatAudioRightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * badge is typed SeekBar and bound to id badge, so the layout's badge view must be a SeekBar;
   * its progress is set by the caller, not here.
   */
  @NonNull
  public final SeekBar badge;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView caption;

  private ItemChatAudioRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull SeekBar badge, @NonNull TextView label, @NonNull TextView caption) {
    this.rootView = rootView;
    this.icon = icon;
    this.badge = badge;
    this.label = label;
    this.caption = caption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAudioRightBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attach, so the root's layout_ attributes
    // wait until the row is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAudioRightBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the row parent's layout params;
    // attachToParent true needs a non-null parent, and for RecyclerView rows pass false.
    View root = inflater.inflate(R.layout.item_chat_audio_right, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ItemChatAudioRightBinding bind(@NonNull View root) {
    // The children go to the constructor in the order icon, badge, label, caption, matching its
    // parameters. A root that is not a LinearLayout throws ClassCastException.
    return new ItemChatAudioRightBinding((LinearLayout) root, Views.find(root, R.id.icon), Views.find(root, R.id.badge), Views.find(root, R.id.label), Views.find(root, R.id.caption));
  }
}
