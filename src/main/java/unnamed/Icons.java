/*
 * Lazily loads the shared icon sprite sheet from the bundled /icons.png resource.
 */
package unnamed;

public final class Icons {
    private static SpriteSheet instance;

    public static SpriteSheet getInstance() {
        return instance == null ? (instance = new SpriteSheet("/icons.png", 0, 16)) : instance;
    }
}
