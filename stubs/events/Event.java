// Stand-in for a component container's event, handed to the subscribed handlers.
package events;

public class Event {
}
