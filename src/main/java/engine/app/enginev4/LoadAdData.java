/*
 * A mutable holder so that several listeners can advance one shared position.
 */
package engine.app.enginev4;

/** Position of a fallback chain in its provider list, shared by the chain's listeners. */
public class LoadAdData {
    /**
     * AHandler starts its chains at -1.
     */
    public int position;
}
