/*
 * Passes the numeric code straight to DeviceCategory.forCode and returns its answer unchanged.
 */
package category;

import device.DeviceCategory;

// The "1.4.9-Unity3d" copy of OMID's DeviceCategory lookup; hands on to device.DeviceCategory.
public final class CategoryNames {
    public static DeviceCategory forCode(int code) {
        return DeviceCategory.forCode(code);
    }
}
