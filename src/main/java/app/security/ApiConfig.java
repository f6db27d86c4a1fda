/*
 * Lazily created shared holder of endpoint URLs keyed by integer id; id 0 is the login endpoint.
 */
package app.security;

import java.util.HashMap;
import java.util.Map;

public class ApiConfig {
    public volatile static ApiConfig instance;
    public Map<Integer, String> urls;

    public ApiConfig() {
        urls = new HashMap<Integer, String>();
        urls.put(0, "https://server.example:8443/pubsv-app-web/api/" + "user/login");
    }

    /**
     * All callers share this one instance, and urls is public and mutable.
     */
    public static synchronized ApiConfig getInstance() {
        if (instance == null) {
            synchronized (ApiConfig.class) {
                if (instance == null) {
                    instance = new ApiConfig();
                }
            }
        }

        return instance;
    }
}
