// Stand-in for a component container's event handler.
package events;

public interface EventHandler {
    void handle(Event event);
}
