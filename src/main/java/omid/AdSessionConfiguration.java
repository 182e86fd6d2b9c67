/*
 * Immutable bundle of what an ad session is set up with: all six values are given once to the
 * constructor and exposed as final fields.
 */
package omid;

import ads.SessionType;

import database.SqlDatabase;

import java.util.List;
import java.util.Map;

// OMID's AdSessionContext (partner, session type, content URL, custom data, verification resources, injected params).
public class AdSessionConfiguration {
    public final SessionType adType;
    public final SqlDatabase partner;
    public final String contentUrl;
    public final String customReferenceData;
    /**
     * The list and map are kept by reference, not copied, so later changes the caller makes to
     * them show through here.
     */
    public final List<Object> properties;
    public final Map<String, Object> params;

    public AdSessionConfiguration(SessionType adType, SqlDatabase partner, String contentUrl, String customReferenceData,
            List<Object> properties, Map<String, Object> params) {
        this.adType = adType;
        this.partner = partner;
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
        this.properties = properties;
        this.params = params;
    }
}
