package app.connection;

/** androidx.room.RoomDatabase under the name the shared statements take. */
public abstract class Connection extends database.Connection {
}
