/*
 * Builds fragment_signature's view tree and resolves the pad, its buttons and the progress bar
 * once, in the constructor. There is no bind method, so inflate is the only way in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.github.gcacace.signaturepad.views.SignaturePad;

import uz.asaxiy.market.R;

/** Binding of fragment_signature: the pad, its clear and save buttons and the upload progress. */
public final class FragmentSignatureBinding implements ViewBinding {
  public final View root;
  public final Button applyBtn;
  public final ProgressBar applyProgress;
  public final Button backBtn;
  public final Button clearSignatureBtn;
  public final SignaturePad signaturePad;

  /**
   * These are plain findViewById calls, so an id missing from the layout leaves its field null
   * rather than throwing.
   */
  private FragmentSignatureBinding(View root) {
    this.root = root;
    applyBtn = root.findViewById(R.id.apply_btn);
    applyProgress = root.findViewById(R.id.apply_progress);
    backBtn = root.findViewById(R.id.back_btn);
    clearSignatureBtn = root.findViewById(R.id.clear_signature_btn);
    signaturePad = root.findViewById(R.id.signature_pad);
  }

  public static FragmentSignatureBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are set only when a container adds it.
    return new FragmentSignatureBinding(inflater.inflate(R.layout.fragment_signature, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
