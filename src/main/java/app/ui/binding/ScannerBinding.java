package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.budiyev.android.codescanner.CodeScannerView;

/**
 * Wraps a FrameLayout root holding the code scanner view; no inflate or bind is provided here.
 */
public final class ScannerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CodeScannerView scannerView;

    public ScannerBinding(@NonNull FrameLayout rootView, @NonNull CodeScannerView scannerView) {
        this.rootView = rootView;
        this.scannerView = scannerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
