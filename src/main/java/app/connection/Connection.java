package app.connection;

/** androidx.room.RoomDatabase under the name the shared statements take. */
public abstract class Connection extends g9Bc8bbCC.DC9ggBDbgD8_2 {
}
