/*
 * Holds title, icon, seek bar and subtitle views passed in by the caller. The only constructor
 * sets type 1, so getRoot takes its default branch and returns root as a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class SeekBarItemBinding implements ViewBinding {

  public final int type;

  public final ViewGroup root;

  public final TextView title;

  /**
   * icon and seekBar are stored as View, so callers must cast them to ImageView or SeekBar to use
   * their specific methods.
   */
  public final View icon;

  public final View seekBar;

  public final TextView subtitle;

  @Override
  public View getRoot() {
    switch (this.type) {
      case 0:
        return (LinearLayout) root;
      default:
        return (ConstraintLayout) root;
    }
  }

  public SeekBarItemBinding(ConstraintLayout root, TextView title, Guideline guideline, View view,
      ImageView icon, TextView textView, SeekBar seekBar, TextView subtitle) {
    this.type = 1;
    this.root = root;
    this.title = title;
    this.icon = icon;
    this.seekBar = seekBar;
    this.subtitle = subtitle;
  }
}
