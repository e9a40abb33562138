package app.consent;

import android.app.Dialog;
import android.view.ViewTreeObserver;

import com.zenrilix.wordstitch.gdprmanager.GdprDialog;

/**
 * Lays out the dialog window once the view tree has been laid out.
 */
public final class DialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GdprDialog gdprDialog;
    public final Dialog dialog;

    public DialogLayoutListener(GdprDialog gdprDialog, Dialog dialog) {
        this.gdprDialog = gdprDialog;
        this.dialog = dialog;
    }

    /**
     * This runs on every global layout pass, so layoutWindow may be called many times while the
     * listener stays registered.
     */
    @Override
    public final void onGlobalLayout() {
        gdprDialog.layoutWindow(dialog);
    }
}
