/*
 * Declares an empty final class with no fields or methods.
 */
package digital.clock.animated;

public final class Placeholder {}
