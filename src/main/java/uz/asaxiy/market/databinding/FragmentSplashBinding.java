/*
 * Inflates the splash layout with no parent and checks that the Lottie animation view is inside
 * it. inflate is the only factory, so every instance wraps a fresh view tree.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import uz.asaxiy.market.R;

/** Binding of fragment_splash: the splash animation. */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  public final View rootView;
  @NonNull
  public final LottieAnimationView lottie;

  private FragmentSplashBinding(@NonNull View rootView, @NonNull LottieAnimationView lottie) {
    this.rootView = rootView;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so whoever attaches it
    // decides its size.
    View root = inflater.inflate(R.layout.fragment_splash, null, false);
    LottieAnimationView lottie = ViewBindings.findChildViewById(root, R.id.lottie);
    if (lottie == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.lottie)));
    }
    return new FragmentSplashBinding(root, lottie);
  }
}
