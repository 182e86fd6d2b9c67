/*
 * A failed put returns with no signal to the caller. A null value removes the key, as org.json's
 * put does.
 */
package json;

import org.json.JSONException;
import org.json.JSONObject;

// OMID's JSON helper: JSONObject.put that swallows the JSONException.
public class JsonUtils {
    public static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException | NullPointerException ignored) {
        }
    }
}
