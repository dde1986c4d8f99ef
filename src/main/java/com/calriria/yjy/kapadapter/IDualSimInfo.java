package com.calriria.yjy.kapadapter;

import android.content.Context;

/**
 * Per-SIM lookups where simId picks the card and is ignored when only one card is present. The
 * telephony manager is returned as Object, so callers must cast it.
 */
@SuppressWarnings("ALL")
public interface IDualSimInfo {

    public final static int CLASS_NUMBER = -1;

    /**
     * desc: get every sim card's IMSI.
     * <p/>
     *
     * @param simId  (if only one sim card, this value has no effect)
     * @param appCtx Context
     * @return IMSI code.
     */
    String getKapalaiDualSimIMSI(int simId, Context appCtx);

    /**
     * desc: get specify sim card's Telephone Manager.
     * <p/>
     *
     * @param simId  (if only one sim card, this value has no effect)
     * @param appCtx Context
     * @return Telephony Manager object.
     */
    Object getKapalaiSimTelephonyManager(int simId, Context appCtx);

    /**
     * desc: get every phone's IMEI.
     * <p/>
     *
     * @param simId  (if only one sim card, this value has no effect)
     * @param appCtx Context
     * @return IMEI code.
     */
    String getKapalaiDualSimIMEI(int simId, Context appCtx);

}
