/*
 * Holds no state; an instance carries meaning through its class alone.
 */
package es.brararex.base.events;

public class LoadStart
{
    public LoadStart() { }
}
