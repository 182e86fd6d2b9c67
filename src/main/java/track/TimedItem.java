package track;

// A timed entry of a sample table (audio.truehd.TimedEntry: index, timestamp, flags).
public interface TimedItem {
}
