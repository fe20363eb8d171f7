package app.events;

/** An event that EventPipe carries from its senders to a collector. */
public class Event {
}
