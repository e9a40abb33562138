// Stand-in for the ad network's ad session: the view that holds an ad's native views, the handlers registered for them, and its Open Measurement obstructions.
package ad.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.HashMap;

public class AdSession extends FrameLayout {
    public final Context context;
    public int containerId;
    public int adContainerId;
    public String sessionId = "";
    public boolean ended;
    public final ArrayList<ActionHandler> handlers = new ArrayList<>();
    public final ArrayList<String> handlerNames = new ArrayList<>();
    public final HashMap<Integer, View> views = new HashMap<>();
    public final HashMap<Integer, AdVideoView> videos = new HashMap<>();
    public final HashMap<Integer, AdTouchEditText> textViews = new HashMap<>();
    public final HashMap<Integer, AdButton> buttons = new HashMap<>();
    public final HashMap<Integer, AdImageView> images = new HashMap<>();
    public final HashMap<Integer, Boolean> isTextView = new HashMap<>();
    public final ArrayList<View> obstructions = new ArrayList<>();

    public AdSession(Context context) {
        super(context);
        this.context = context;
    }

    /** A message is for this session when its container id and session id are this session's. */
    public boolean accepts(AdMessage message) {
        return message.bundle.getInt("container_id") == containerId
                && message.bundle.getString("ad_session_id").equals(sessionId);
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose) {
        obstructions.add(view);
    }
}
