package digital.clock.animated;

/**
 * Marker interface without members.
 */
public interface ClockMarker {

}
