/*
 * Implements IntListener with an onChanged that ignores every progress value.
 */
package app.net.token;

import app.net.ListenerRegistry.IntListener;

public final class IntListenerAdapter implements IntListener {

    @Override
    public final void onChanged(int progress) {}
}
