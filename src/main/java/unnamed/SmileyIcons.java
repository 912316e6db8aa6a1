/*
 * Loads the smiley image sheet from /smileys.png on first use, then returns the same instance.
 */
package unnamed;

public final class SmileyIcons {
    private static SpriteSheet instance;

    public static SpriteSheet getInstance() {
        return instance == null ? (instance = new SpriteSheet("/smileys.png", 0, 16)) : instance;
    }
}
