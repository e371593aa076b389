/*
 * Holds one static migration object, built once when this class loads.
 */
package app.database;

public abstract class DatabaseDefaults {

    public static final SavedAreaTableMigration defaultData = new SavedAreaTableMigration(1,2);
}
