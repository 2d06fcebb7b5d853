/*
 * Holds the introduction screen's views: the ViewPager2 of pages, its scrolling dots indicator,
 * the language text, and the back and continue buttons. They are found once by id under a root
 * inflated without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import uz.asaxiy.market.R;

/** Binding of fragment_introduction: the pages, their dots, the language toggle, back and continue. */
public final class FragmentIntroductionBinding implements ViewBinding {
  public final View root;
  public final Button backBtn;
  public final Button continueBtn;
  public final ScrollingPagerIndicator dotsIndicator;
  public final TextView tvLanguage;
  public final ViewPager2 vp;

  /**
   * Each findViewById result is cast to its field type at assignment, so a view of another type
   * throws ClassCastException. An absent id leaves its field null.
   */
  private FragmentIntroductionBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    continueBtn = root.findViewById(R.id.continue_btn);
    dotsIndicator = root.findViewById(R.id.dots_indicator);
    tvLanguage = root.findViewById(R.id.tv_language);
    vp = root.findViewById(R.id.vp);
  }

  public static FragmentIntroductionBinding inflate(LayoutInflater inflater) {
    return new FragmentIntroductionBinding(inflater.inflate(R.layout.fragment_introduction, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
