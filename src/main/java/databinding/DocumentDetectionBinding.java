/*
 * Binds the document capture layout: a camera preview, a back control, a text, an image, a frame
 * view and an overlay. The constructor looks each one up by id under the root. inflate inflates
 * the layout first, while bind wraps a view that is already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.camera.view.PreviewView;
import uz.asaxiy.market.R;
import uz.myid.android.sdk.ui.component.PoweredByView;

/**
 * Binding of document_detection.
 */
public final class DocumentDetectionBinding implements androidx.viewbinding.ViewBinding {
  public final View root;
  public final PreviewView previewView;
  public final View buttonBack;
  public final TextView textView;
  public final ImageView documentImage;
  public final View qrFrame;
  public final PoweredByView overlay;

  /**
   * No lookup here is checked: an id absent from the layout leaves its field null rather than
   * throwing.
   */
  private DocumentDetectionBinding(View root) {
    this.root = root;
    previewView = root.findViewById(R.id.preview_view);
    buttonBack = root.findViewById(R.id.button_back);
    textView = root.findViewById(R.id.text_view);
    documentImage = root.findViewById(R.id.document_image);
    qrFrame = root.findViewById(R.id.qr_frame);
    overlay = root.findViewById(R.id.overlay);
  }

  public static DocumentDetectionBinding inflate(LayoutInflater inflater) {
    return new DocumentDetectionBinding(inflater.inflate(R.layout.document_detection, null, false));
  }

  public static DocumentDetectionBinding bind(View root) {
    return new DocumentDetectionBinding(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
