/*
 * Binds one incoming audio message row: an icon, a seek bar and two texts inside a LinearLayout
 * root. Both inflate overloads lead to bind, which resolves the four children through Views.find
 * and casts the root. bind can also wrap a view that was inflated elsewhere, so it works for a row
 * that already exists.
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
 * Binding of item_chat_audio_left, an audio message from the help centre.
 */
public final class ItemChatAudioLeftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Only the view is held; nothing here sets its progress or max or ties it to playback, so the
   * caller must keep it in step with the audio.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ItemChatAudioLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull SeekBar seekBar, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.seekBar = seekBar;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAudioLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attach, so the root's layout_ attributes
    // are not applied until the row is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAudioLeftBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the row parent's layout params;
    // attachToParent true needs a non-null parent, and for RecyclerView rows pass false.
    View root = inflater.inflate(R.layout.item_chat_audio_left, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ItemChatAudioLeftBinding bind(@NonNull View root) {
    // The children go to the constructor in the order icon, seek_bar, title, subtitle, matching
    // its parameters. A root that is not a LinearLayout throws ClassCastException.
    return new ItemChatAudioLeftBinding((LinearLayout) root, Views.find(root, R.id.icon), Views.find(root, R.id.seek_bar), Views.find(root, R.id.title), Views.find(root, R.id.subtitle));
  }
}
