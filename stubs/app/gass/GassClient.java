package app.gass;

import app.core.LogConfigRequest;

/**
 * Stand-in for the client of Google Play services' GASS (ad attestation) service: it applies the
 * logging setting it is sent; logging is on until a request turns it off.
 */
public final class GassClient {
    public boolean loggingEnabled = true;

    public void send(LogConfigRequest request) {
        loggingEnabled = request.config.loggingEnabled;
    }
}
