// Stand-in for the ad network's ad container type, as held by the controller's registry.
package ad.view;

public interface AdContainer {
}
