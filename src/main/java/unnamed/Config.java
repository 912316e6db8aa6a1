/*
 * Lazily created singleton of feature switches, each true only when its application property is
 * exactly "true".
 */
package unnamed;

public final class Config {
    public boolean groupChatEnabled = flag("Group-Chat");
    public boolean mailEnabled = flag("Mail");
    public boolean servicesEnabled = flag("Services");
    public boolean debugLogEnabled = flag("Debug-Log");
    private static Config instance;

    public static Config getInstance() {
        return instance == null ? (instance = new Config()) : instance;
    }

    private static boolean flag(String name) {
        // Putting the constant first keeps a missing property, returned as null, from throwing.
        return "true".equals(Main.instance.getAppProperty(name));
    }
}
