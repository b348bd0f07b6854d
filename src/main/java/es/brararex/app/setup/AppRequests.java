package es.brararex.app.setup;

/**
 * Addresses of the app's web service.
 */
public class AppRequests {

    /**
     * Base URL of the API, without a trailing slash; the "brararex.api.url" system property
     * overrides the production value.
     */
    public static String getBaseUrl() {
        // The property is read on every call, so a change applies to later requests.
        return System.getProperty("brararex.api.url", "https://api.sandguide.example");
    }
}
