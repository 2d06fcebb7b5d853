/*
 * Inflates fragment_scanner without a parent and pairs its root with the scanner view for callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.budiyev.android.codescanner.CodeScannerView;

import uz.asaxiy.market.R;

/**
 * Wraps a FrameLayout root holding the code scanner view (fragment_scanner).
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

    @NonNull
    public static ScannerBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_scanner, null, false);
        // No missingId check runs here; what happens when scanner_view is missing depends on
        // Views.find. The root cast throws ClassCastException if the layout's root is not a
        // FrameLayout.
        return new ScannerBinding((FrameLayout) root, Views.find(root, R.id.scanner_view));
    }
}
