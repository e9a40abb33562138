/*
 * A text field that forwards its touches as messages and is matched to incoming messages by view,
 * container and session ids. onTouchEvent turns each handled touch action into a JsonBundle of
 * view and container coordinates and sends it as an AdMessage to the session's adContainerId.
 * matchesMessage lets handlers such as ViewPropertySetter act only on messages addressed to this
 * view. gravityFor turns the numeric x and y positions into the Gravity flags used to align the
 * text.
 */
package ad.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;

import json.JsonHelper;
import core.AdBridge;

/**
 * The public fields hold the last values applied to the widget, so they are read back when
 * messages are built and when properties change.
 */
public final class AdTouchEditText extends EditText {
    /**
     * Outgoing touch messages carry this id, while matchesMessage compares against
     * adSession.sessionId, so the two are separate values that both need to be set.
     */
    public String adSessionId;
    public AdSession adSession;
    public String backgroundColor;
    /**
     * Left and top offsets of the view in its container, set as layout margins by
     * ViewPropertySetter, and added to touch coordinates to give container_x and container_y.
     */
    public int containerX;
    public int containerY;
    public int fontFamily;
    public String fontColor;
    public int fontSize;
    public int fontStyle;
    public int height;
    public String text;
    public int viewId;
    public int width;
    /**
     * Alignment codes read by gravityFor, not pixel positions; ViewPropertySetter stores them
     * before it recomputes gravity.
     */
    public int x;
    public int y;

    /**
     * Maps 0 to centre on the given axis, 1 to START or TOP, 2 to END or BOTTOM, and any other
     * value to Gravity.CENTER; for example x=1 and y=2, combined with OR, give START|BOTTOM.
     */
    public static int gravityFor(int position, boolean horizontal) {
        if (position != 0) {
            if (position != 1) {
                return position != 2 ? Gravity.CENTER : horizontal ? Gravity.END : Gravity.BOTTOM;
            } else {
                return horizontal ? Gravity.START : Gravity.TOP;
            }
        } else {
            return horizontal ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL;
        }
    }

    /**
     * All three must agree: the bundle's id with viewId, container_id with the session's
     * containerId, and ad_session_id with the session's sessionId.
     */
    public final boolean matchesMessage(AdMessage adMessage) {
        JsonBundle bundle = adMessage.bundle;
        if (bundle.getInt("id") == this.viewId) {
            AdSession adSession = this.adSession;
            if (bundle.getInt("container_id") == adSession.containerId && bundle.getString("ad_session_id").equals(adSession.sessionId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each handled action returns true without calling super, so EditText's own touch handling
     * does not run for those actions.
     */
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        AdController adController = AdBridge.getController();
        AdPlayerState state = adController.getPlayerState();
        // Shared by ACTION_UP and ACTION_POINTER_UP, so a primary lift and a secondary-pointer
        // lift both report as on_touch_ended.
        String message = "AdContainer.on_touch_ended";
        int view_x;
        // Masking strips the pointer-index bits, so secondary pointers reach the POINTER_DOWN and
        // POINTER_UP cases instead of the default.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Coordinates are truncated toward zero, so a touch at 12.7 gives view_x 12, and
                // with containerX 100 gives container_x 112.
                view_x = (int) motionEvent.getX();
                int view_y = (int) motionEvent.getY();
                JsonBundle bundle = new JsonBundle();
                JsonHelper.putInt(this.viewId, bundle, "view_id");
                JsonHelper.putString(bundle, "ad_session_id", this.adSessionId);
                JsonHelper.putInt(this.containerX + view_x, bundle, "container_x");
                JsonHelper.putInt(this.containerY + view_y, bundle, "container_y");
                JsonHelper.putInt(view_x, bundle, "view_x");
                JsonHelper.putInt(view_y, bundle, "view_y");
                // The id key carries the session's containerId, not viewId, which goes under
                // view_id.
                JsonHelper.putInt(this.adSession.containerId, bundle, "id");
                new AdMessage(this.adSession.adContainerId, bundle, "AdContainer.on_touch_began").send();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                view_x = (int) motionEvent.getX();
                int view_y = (int) (motionEvent.getY());
                JsonBundle bundle = new JsonBundle();
                JsonHelper.putInt(this.viewId, bundle, "view_id");
                JsonHelper.putString(bundle, "ad_session_id", this.adSessionId);
                JsonHelper.putInt(this.containerX + view_x, bundle, "container_x");
                JsonHelper.putInt(this.containerY + view_y, bundle, "container_y");
                JsonHelper.putInt(view_x, bundle, "view_x");
                JsonHelper.putInt(view_y, bundle, "view_y");
                JsonHelper.putInt(this.adSession.containerId, bundle, "id");
                // Only while the session has not ended does lifting a pointer record the session's
                // view from the player state as the controller's lastAdView.
                if (!this.adSession.ended) {
                    adController.lastAdView = state.views.get(this.adSessionId);
                }
                new AdMessage(this.adSession.adContainerId, bundle, message).send();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                view_x = (int) (motionEvent.getX());
                int view_y = (int) (motionEvent.getY());
                JsonBundle bundle = new JsonBundle();
                JsonHelper.putInt(this.viewId, bundle, "view_id");
                JsonHelper.putString(bundle, "ad_session_id", this.adSessionId);
                JsonHelper.putInt(this.containerX + view_x, bundle, "container_x");
                JsonHelper.putInt(this.containerY + view_y, bundle, "container_y");
                JsonHelper.putInt(view_x, bundle, "view_x");
                JsonHelper.putInt(view_y, bundle, "view_y");
                JsonHelper.putInt(this.adSession.containerId, bundle, "id");
                new AdMessage(this.adSession.adContainerId, bundle, "AdContainer.on_touch_moved").send();
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                view_x = (int) motionEvent.getX();
                int view_y = (int) (motionEvent.getY());
                JsonBundle bundle = new JsonBundle();
                JsonHelper.putInt(this.viewId, bundle, "view_id");
                JsonHelper.putString(bundle, "ad_session_id", this.adSessionId);
                JsonHelper.putInt(this.containerX + view_x, bundle, "container_x");
                JsonHelper.putInt(this.containerY + view_y, bundle, "container_y");
                JsonHelper.putInt(view_x, bundle, "view_x");
                JsonHelper.putInt(view_y, bundle, "view_y");
                JsonHelper.putInt(this.adSession.containerId, bundle, "id");
                new AdMessage(this.adSession.adContainerId, bundle, "AdContainer.on_touch_cancelled").send();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // The pointer index sits in the action's upper bits, so the coordinates come from
                // the pointer that went down rather than from pointer 0.
                int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                view_x = (int) (motionEvent.getX(pointerIndex));
                int view_y = (int) (motionEvent.getY(pointerIndex));
                JsonBundle bundle = new JsonBundle();
                JsonHelper.putInt(this.viewId, bundle, "view_id");
                JsonHelper.putString(bundle, "ad_session_id", this.adSessionId);
                JsonHelper.putInt(this.containerX + view_x, bundle, "container_x");
                JsonHelper.putInt(this.containerY + view_y, bundle, "container_y");
                JsonHelper.putInt(view_x, bundle, "view_x");
                JsonHelper.putInt(view_y, bundle, "view_y");
                JsonHelper.putInt(this.adSession.containerId, bundle, "id");
                new AdMessage(this.adSession.adContainerId, bundle, "AdContainer.on_touch_began").send();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                view_x = (int) (motionEvent.getX(pointerIndex));
                int view_y = (int) (motionEvent.getY(pointerIndex));
                JsonBundle bundle = new JsonBundle();
                JsonHelper.putInt(this.viewId, bundle, "view_id");
                JsonHelper.putString(bundle, "ad_session_id", this.adSessionId);
                JsonHelper.putInt(this.containerX + view_x, bundle, "container_x");
                JsonHelper.putInt(this.containerY + view_y, bundle, "container_y");
                JsonHelper.putInt(view_x, bundle, "view_x");
                JsonHelper.putInt(view_y, bundle, "view_y");
                JsonHelper.putInt(this.adSession.containerId, bundle, "id");
                if (!this.adSession.ended) {
                    adController.lastAdView = state.views.get(this.adSessionId);
                }
                new AdMessage(this.adSession.adContainerId, bundle, message).send();
                return true;
            }
            // Actions outside the six handled ones return false, so the event is not consumed
            // here.
            default:
                return false;
        }
    }

    public AdTouchEditText(Context context) {
        super(context);
    }
}
