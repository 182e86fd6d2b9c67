/*
 * Maps a numeric code to a category that prints as its lowercase value. forCode(2) gives MOBILE,
 * printed as mobile, while 0 or 7 give OTHER.
 */
package device;

// OMID's DeviceCategory: code 1 is a television, 2 a mobile device, anything else "other".
public enum DeviceCategory {
    CTV("ctv"),
    MOBILE("mobile"),
    OTHER("other");

    private final String value;

    DeviceCategory(String value) {
        this.value = value;
    }

    public static DeviceCategory forCode(int code) {
        return code == 1 ? CTV : code == 2 ? MOBILE : OTHER;
    }

    @Override
    public String toString() {
        return value;
    }
}
