// Stand-in for the Facebook SDK's tooltip popup: dismissing it does nothing here.
package com.facebook.login.widget;

public class ToolTipPopup {
    /**
     * Does nothing here, while the SDK's popup closes its window.
     */
    public void dismiss() {
    }
}
