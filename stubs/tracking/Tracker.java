// Compose UI's HapticFeedback under the name tracking.Tracker that the Java click lambdas take:
// track(type) = performHapticFeedback(type), the type packed (0 = LongPress). HapticFeedback implements it.
package tracking;

public interface Tracker {
    void track(int type);
}
