/*
 * Holds a name and a version, both fixed at construction and exposed as public final fields.
 */
package database;

// OMID's Partner: the integration partner's name and version sent in startSession.
public class SqlDatabase {
    public final String name;
    public final String version;

    public SqlDatabase(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
