// Stand-in for the ad network's controller: holds the bridge log, device info, ad containers, the request queue and Open Measurement state.
package ad.view;

import android.os.Build;

import com.adcolony.sdk.AdColonyAdView;
import com.iab.omid.library.adcolony.adsession.Partner;

import java.util.ArrayList;

import json.JsonHelper;

public class AdController {
    public static String launchUrl = "";

    public boolean omidActivated;
    public Partner omidPartner;
    public boolean timeoutEnabled;
    public int refreshDelaySeconds;
    public AdColonyAdView lastAdView;
    public final ModelQueue requestQueue = new ModelQueue();
    public final Initializer initializer = new Initializer();
    private final Dispatcher logger = new Dispatcher();
    private final AdPlayerState playerState = new AdPlayerState();
    private final DisplayScale displayInfo = new DisplayScale();
    private final DeviceInfo deviceInfo = new DeviceInfo();
    private final ContainerRegistry registry = new ContainerRegistry();

    public Dispatcher getLogger() {
        return logger;
    }

    public AdPlayerState getPlayerState() {
        return playerState;
    }

    public DisplayScale getDisplayInfo() {
        return displayInfo;
    }

    public DeviceInfo deviceInfo() {
        return deviceInfo;
    }

    public ContainerRegistry containerRegistry() {
        return registry;
    }

    public void removeContainer(int id) {
        for (int i = registry.containers.size() - 1; i >= 0; i--) {
            AdContainer container = registry.containers.get(i);
            if (container instanceof AdWebView && ((AdWebView) container).id == id) {
                registry.containers.remove(i);
            }
        }
    }

    public static class ContainerRegistry {
        public final ArrayList<AdContainer> containers = new ArrayList<>();
    }

    public static class DeviceInfo {
        public JsonBundle collect(long timeoutMs) {
            JsonBundle info = new JsonBundle();
            JsonHelper.putString(info, "os_name", "android");
            JsonHelper.putString(info, "os_version", Build.VERSION.RELEASE);
            JsonHelper.putString(info, "device_model", Build.MODEL);
            JsonHelper.putObject(info, "launch_metadata", new JsonBundle());
            return info;
        }
    }

    public static class Initializer {
        public void initialize() {
        }
    }
}
