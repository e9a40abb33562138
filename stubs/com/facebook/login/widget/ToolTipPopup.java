// Stand-in for the Facebook SDK's tooltip popup: shown until dismissed.
package com.facebook.login.widget;

public class ToolTipPopup {
    public boolean showing = true;

    public void dismiss() {
        showing = false;
    }
}
