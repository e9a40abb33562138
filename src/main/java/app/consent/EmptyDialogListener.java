package app.consent;

import android.content.DialogInterface;

/**
 * Dialog button handler that takes no action.
 */
public final class EmptyDialogListener implements DialogInterface.OnClickListener {
    /**
     * Both the dialog and the button index are ignored, and a click changes no state here.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
