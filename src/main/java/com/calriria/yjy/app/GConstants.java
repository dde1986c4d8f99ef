/*
 * Builds the H5 page addresses the app opens by appending page file names to a /h5/ prefix on the
 * server address. AGREEMENT is the one exception and is taken directly from Global. Callers read
 * these strings as constants, so any page rename must be made here.
 */
package com.calriria.yjy.app;

import com.calriria.yjy.utils.Global;

/**
 * H5 page addresses on the app's server (Global.getServer()). They are fixed when this class is
 * first used, which happens after the application has started.
 */
public class GConstants {

    /**
     * Static fields initialize in textual order, so this prefix must stay above the URLs built
     * from it; each result is the server address, then /h5/, then the file name, so ADL_URL ends
     * in /h5/adl.html.
     */
    private static final String H5 = Global.getServer() + "/h5/";

    public static final String AGREEMENT = Global.getAgreement();
    public static final String USER_KNOWING_URL = H5 + "user_knowing.html";
    public static final String USER_KNOWING_URL_INSURE = H5 + "user_knowing_insure.html";
    public static final String ADL_URL = H5 + "adl.html";
    public static final String SELF_URL = H5 + "self.html";
    public static final String MMSE_URL = H5 + "mmse.html";
    public static final String ILL_HISTORY_URL = H5 + "ill_history.html";
    public static final String HOME_EVALUATE = H5 + "home_evaluate.html";
    public static final String CREATE_INSURE_URL = H5 + "create_insure.html";
    public static final String HUGONG_INDEX_ORDER_SETTLEMENT_URL = H5 + "hugong_order_settlement.html";
    public static final String DUDAO_INDEX_ORDER_SETTLEMENT_URL = H5 + "dudao_order_settlement.html";
    public static final String DUDAO_INDEX_ORDER_SERVICE_URL = H5 + "dudao_order_service.html";
    public static final String DUDAO_INDEX_EVALUATE_STATISTICS_URL = H5 + "dudao_evaluate_statistics.html";
    public static final String PRC_ORDER_URL = H5 + "prc_order.html";
    public static final String MY_ACHIEFMENTS = H5 + "my_achievements.html";
    public static final String INSURE_TEACH_SKILL = H5 + "insure_teach_skill.html";
    public static final String INSURE_SKILL_TRAIN_URL = H5 + "insure_skill_train.html";
    public static final String INSURE_SUBSIDY_INTRO_URL = H5 + "insure_subsidy_intro.html";
    public static final String INSURE_LIFE_SIGN_URL = H5 + "insure_life_sign.html";
    public static final String INSURE_QC_CONTENT_URL = H5 + "insure_qc_content.html";
}
