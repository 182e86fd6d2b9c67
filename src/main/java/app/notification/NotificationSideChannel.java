/*
 * Binder interface whose DESCRIPTOR reads android.support.v4.app.INotificationSideChannel after
 * the replace.
 */
package app.notification;

import android.os.IInterface;

public interface NotificationSideChannel extends IInterface {

    public static final String DESCRIPTOR =
        "android$support$v4$app$INotificationSideChannel".replace('$', '.');
}
