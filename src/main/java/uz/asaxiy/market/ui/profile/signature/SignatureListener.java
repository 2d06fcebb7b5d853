/*
 * Keeps the fragment's hasSignature flag in step with the signature pad: a() sets it true, b()
 * clears it, and c() leaves it unchanged.
 */
package uz.asaxiy.market.ui.profile.signature;

import com.github.gcacace.signaturepad.views.SignaturePad;

public final class SignatureListener implements SignaturePad.b_2 {
    public final SignatureFragment fragment;

    public SignatureListener(SignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.hasSignature = true;
    }

    @Override
    public final void c() {
    }

    @Override
    public final void b() {
        fragment.hasSignature = false;
    }
}
