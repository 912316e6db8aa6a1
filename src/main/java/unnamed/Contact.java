/*
 * Roster entry holding id, display name, a lazily fetched profile and the ignore flag handle
 * checks.
 */
package unnamed;

public final class Contact {
    public String id;
    public String name;
    public String profile;
    public boolean ignored;

    public Contact(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
