package common;

import androidx.media3.common.util.Util;

// media3's Util.SDK_INT under the name the extractor copies read.
public final class DeviceInfo {
    public static final int apiLevel = Util.SDK_INT;
}
