/*
 * Wraps the myid_identification_face layout: a back button, an organisation logo, the CameraX
 * PreviewView, the SDK's FaceGraphicView, a face layout with a check image and status text, and
 * the SDK's LoadingView and AdviceView. inflate casts the inflated root to ConstraintLayout, and
 * the private constructor resolves every child from it once. Only views are held; binding a camera
 * to the preview and updating the status text are left to the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;
import uz.myid.android.sdk.ui.component.AdviceView;
import uz.myid.android.sdk.ui.component.FaceGraphicView;
import uz.myid.android.sdk.ui.component.LoadingView;

/** Binding of myid_identification_face: the face capture's camera, face frame, hints, loading and advice views. */
public final class IdentificationFaceBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, so the layout's root must be one; the cast in inflate enforces it
   * before any child is looked up.
   */
  @NonNull public final ConstraintLayout root;
  @NonNull public final ImageButton myidButtonBack;
  @NonNull public final ImageView myidOrgLogo;
  /**
   * PreviewView is the CameraX view, so the id myid_camera_preview must carry that class or the
   * assignment throws ClassCastException.
   */
  @NonNull public final PreviewView myidCameraPreview;
  /**
   * myidFaceGraphic, myidLoadingView and myidAdviceView are custom views from the myid SDK, so the
   * layout must declare these exact classes or subclasses.
   */
  @NonNull public final FaceGraphicView myidFaceGraphic;
  @NonNull public final LinearLayout myidFaceLayout;
  @NonNull public final ImageView myidImageCheck;
  @NonNull public final TextView myidTextStatus;
  @NonNull public final LoadingView myidLoadingView;
  @NonNull public final AdviceView myidAdviceView;

  private IdentificationFaceBinding(ConstraintLayout rootView) {
    root = rootView;
    myidButtonBack = rootView.findViewById(R.id.myid_button_back);
    myidOrgLogo = rootView.findViewById(R.id.myid_org_logo);
    myidCameraPreview = rootView.findViewById(R.id.myid_camera_preview);
    myidFaceGraphic = rootView.findViewById(R.id.myid_face_graphic);
    myidFaceLayout = rootView.findViewById(R.id.myid_face_layout);
    myidImageCheck = rootView.findViewById(R.id.myid_image_check);
    myidTextStatus = rootView.findViewById(R.id.myid_text_status);
    myidLoadingView = rootView.findViewById(R.id.myid_loading_view);
    myidAdviceView = rootView.findViewById(R.id.myid_advice_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static IdentificationFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast runs before the constructor, so a wrong root type fails here with
    // ClassCastException; no parent is passed, so layout params come from whoever adds the root.
    return new IdentificationFaceBinding((ConstraintLayout) inflater.inflate(R.layout.myid_identification_face, null, false));
  }
}
