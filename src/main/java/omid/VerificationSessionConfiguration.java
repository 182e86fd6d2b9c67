/*
 * Configuration for a session that carries verification script resources. The parent's properties
 * and params are fixed to empty, the resource list is kept privately, and getters expose it along
 * with the content URL and custom reference data.
 */
package omid;

import ads.Property;
import ads.SessionType;

import database.SqlDatabase;

import java.util.Collections;
import java.util.List;

// The "1.5.0-Vungle" copy of OMID's AdSessionContext: the session type, partner, content URL and custom reference
// data of AdSessionConfiguration, with the verification script resources.
public class VerificationSessionConfiguration extends AdSessionConfiguration {
    private final List<Property> resources;

    public VerificationSessionConfiguration(SessionType adType, SqlDatabase partner, String contentUrl, String customReferenceData, List<Property> resources) {
        // The empty list and map are immutable, so nothing can be added to this kind's properties
        // or params.
        super(adType, partner, contentUrl, customReferenceData, Collections.emptyList(), Collections.emptyMap());
        // Kept as given, without a copy or a null check.
        this.resources = resources;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCustomReferenceData() {
        return customReferenceData;
    }

    public List<Property> getVerificationScriptResources() {
        return resources;
    }
}
