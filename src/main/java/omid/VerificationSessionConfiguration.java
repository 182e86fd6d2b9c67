package android.support.v4.media;

import ads.Property;
import ads.SessionType;

import database.SqlDatabase;

import java.util.Collections;
import java.util.List;

import omid.AdSessionConfiguration;

// The "1.5.0-Vungle" copy of OMID's AdSessionContext (omid.AdSessionConfiguration under R8 names):
// B99gCc9BgG8CbGb is the session type, field bCgBbBBg the partner, GcBcgbc() the content URL,
// bCgBbBBg() the custom reference data and BBCgC() the verification resources.
public class DbDGgG8_2 extends AdSessionConfiguration {
    public final Object B99gCc9BgG8CbGb;
    public final Object bCgBbBBg;
    private final List<Property> resources;

    public DbDGgG8_2(SessionType adType, SqlDatabase partner, String contentUrl, String customReferenceData, List<Property> resources) {
        super(adType, partner, contentUrl, customReferenceData, Collections.emptyList(), Collections.emptyMap());
        this.B99gCc9BgG8CbGb = adType;
        this.bCgBbBBg = partner;
        this.resources = resources;
    }

    public String GcBcgbc() {
        return contentUrl;
    }

    public String bCgBbBBg() {
        return customReferenceData;
    }

    public List<Property> BBCgC() {
        return resources;
    }
}
