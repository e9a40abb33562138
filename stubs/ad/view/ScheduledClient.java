// Stand-in for the ad network's scheduled upload client, handed to Dispatcher kind 1.
package ad.view;

public class ScheduledClient {
}
