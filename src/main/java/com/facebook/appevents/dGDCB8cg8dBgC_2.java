package com.facebook.appevents;

import android.content.Context;

import java.math.BigDecimal;
import java.util.Currency;

/** AppEventsLogger under the shrunk name the ad revenue code uses: GcBcgbc is its Companion, the constructor is
 *  newLogger(context), D(amount, currency) is logPurchase. */
public final class dGDCB8cg8dBgC_2 {
    public static final AppEventsLogger.Companion GcBcgbc = AppEventsLogger.Companion;

    private final AppEventsLogger logger;

    public dGDCB8cg8dBgC_2(Context context) {
        this.logger = AppEventsLogger.newLogger(context);
    }

    public void D(BigDecimal amount, Currency currency) {
        logger.logPurchase(amount, currency);
    }
}
