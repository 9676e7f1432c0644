/*
 * Pairs an event name with an optional payload; the one-argument constructor leaves data null. The
 * three static names are public and not final, so any code may reassign them.
 */
package app.common.event;

public class EventMessage {
  public static String refreshMsgCountEvent = "refunsh_msgCount";
  public static String releaseMemoryEvent = "release_memory";
  public static String refreshLocationEvent = "EVENT_REFRESH_LOCATION";

  private String eventName;
  private Object data;

  public EventMessage(String eventName) {
    this.eventName = eventName;
  }

  public EventMessage(String eventName, Object data) {
    this.eventName = eventName;
    this.data = data;
  }

  public String getEventName() {
    return eventName;
  }

  public Object getData() {
    return data;
  }
}
