/*
 * Namespace for callback types; IntListener receives one int progress value per change.
 */
package app.net;

/**
 * Holds the listener types that receive progress values.
 */
public class ListenerRegistry {

    public interface IntListener {
        void onChanged(int progress);
    }
}
