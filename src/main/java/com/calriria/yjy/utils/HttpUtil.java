/*
 * Splits URLs into parts and maps incoming links to screens. The helpers append query strings and
 * read a URL's scheme, host, first path segment and decoded query parameters. getPushClass
 * combines these with the signed-in role from AccountManager to choose the activity a link should
 * open. It reads the role and helper type first, then parses the host, method name and parameters,
 * and walks a chain of host checks. Branches copy parameters into intent extras and set a target
 * class. Some branches also post EventBus events before returning, so subscribers see them even if
 * the caller never starts the intent.
 */
package com.calriria.yjy.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.event.ShowMsgDotEvent;
import com.calriria.yjy.event.ToOrderListEvent;
import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.OrderDetailActivity;
import com.calriria.yjy.ui.activity_saas.CHApplicationDetailsHealthManagerActivity;
import com.calriria.yjy.ui.activity_saas.CHNurseEvaluateDetailsActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsCustomerManagerActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsHuGongActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseBossActivity;
import com.calriria.yjy.ui.activity_saas.CHSelfCareDetailsActivity;
import com.calriria.yjy.ui.activity_saas.CHSelfCareDetailsNurseActivity;
import com.calriria.yjy.ui.activity_saas.CHSelfCareDetailsNurseBossActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachCMOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachHuGongOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachNurseBossOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachNurseOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachingDetailsLookActivity;
import com.calriria.yjy.ui.activity_saas.ChangeRecordActivity;
import com.calriria.yjy.ui.activity_saas.FeedBackListActivity;
import com.calriria.yjy.ui.activity_saas.HealthManagerOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.MsgDetailActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NewTotalMsgListIndexActivity;
import com.calriria.yjy.ui.activity_saas.NurseBossApplicationDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ReturnVisitRecordDetailsActivity;
import com.calriria.yjy.ui.activity_saas.SelfCareProbationPeriodActivity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Everything here is static except parseUrlParams, and the only field is the log tag, so no state
 * is shared between calls.
 */
public class HttpUtil {
    private static final String TAG = "HttpUtil";

    public static String builderUrl(String url, HashMap<String, String> map) {
        if(map == null || map.size() == 0) return url;
        Set<String> keys = map.keySet();
        Iterator<String> it = keys.iterator();
        StringBuffer param = null;
        while(it.hasNext()){
            String key = it.next();
            String value = map.get(key);
            // param stays null until the first entry, which is how the first pair gets '?' and
            // every later pair gets '&'.
            if(param == null){
                param = new StringBuffer();
                param.append("?");
            }else{
                param.append("&");
            }
            param.append(key).append("=").append(value);
        }
        return url + param.toString();
    }

    /**
     * The comparison is case-sensitive and exact, so "https" and "HTTP" both return false.
     */
    public static boolean isHttp(String url){
        String scheme = getUrlScheme(url);
        if(scheme.equals("http")) return true;
        return false;
    }

    /**
     * Uri.parse does not validate its input, so this returns whatever precedes the first ':', or
     * null for a string with no scheme.
     */
    public static String getUrlScheme(String url){
        Uri uri = Uri.parse(url);
        return uri.getScheme();
    }

    public static String getUrlHost(String url){
        Uri uri = Uri.parse(url);
        return uri.getHost();
    }

    public static String getMethodName(String url){
        Uri uri = Uri.parse(url);
        List<String> paths = uri.getPathSegments();
        String methodName = "";
        if(paths.size() > 0){
            methodName = paths.get(0);
        }
        return methodName;
    }

    /**
     * Splits the still-encoded query on '&' and each pair on '=', then URL-decodes only the value;
     * keys stay encoded. The -1 limit keeps trailing empty strings, so "a=1&b=" maps b to "". A
     * later duplicate key overwrites an earlier one. A Throwable during parsing is logged, the
     * entries added before it are kept, and a map is always returned, never null.
     */
    public static Map<String,String> getUrlParams(String url){
        Uri uri = Uri.parse(url);
        String query = uri.getEncodedQuery();
        HashMap<String, String> argsMap = new HashMap<String, String>();
        try {
            if (!TextUtils.isEmpty(query)) {
                String[] args = query.split("&");
                if (args != null) {
                    for (int i = 0; i < args.length; i++) {
                        String[] keyValue = args[i].split("=", -1);
                        argsMap.put(keyValue[0], URLDecoder.decode(keyValue[1]));
                    }
                }
            }
        } catch (Throwable e) {
            ULog.e(TAG, "parse proto params error. ", e);
        }
        return argsMap;
    }

    /**
     * Returns an intent with its target class and extras set, or null for an empty url, an
     * unrecognised host, or a branch with no case for the current role or service type. Starting
     * the intent is left to the caller; context is used only to name the target class.
     */
    public static Intent getPushClass(Context context,String url) {
        // Role and helper type are read once. Helper branches compare both values, so the same
        // helper account reaches different screens depending on mHgType.
        long role_id = AccountManager.getInstance().getRoleId();
        int mHgType = AccountManager.getInstance().getHgType();
        Intent intent = new Intent();
        if(TextUtils.isEmpty(url)) return null;
        String host = getUrlHost(url);
        String methodName = getMethodName(url);
        Map<String, String> params = getUrlParams(url);
        if (host.equals("msgDetail")) {
            // The message-dot event is posted for every msgDetail link, even when type is not "1"
            // and null is returned.
            EventBus.getDefault().post(new ShowMsgDotEvent());
            String type = params.get("type");
            if ("1".equals(type)) {
                intent.setClass(context, MsgDetailActivity.class);
                return intent;
            } else {
                return null;
            }
        } else if (host.equals("order") && methodName.equals("detail")) {
            //订单ID
            String orderId = params.get("orderId");
            // orderId is stored before the role checks, so every chosen screen receives it. If no
            // role matches, control leaves this branch and reaches the final return null.
            intent.putExtra("orderId", orderId);
            // Helpers are split by mHgType: JI_GOU goes to OrderDetailActivity, while JU_JIA and
            // ZI_ZHAO share CHOrderDetailsHuGongActivity further down.
            if (role_id == AccountManager.USER_ROLE_HG && mHgType == AccountManager.HG_TYPE_JI_GOU){
                intent.setClass(context, OrderDetailActivity.class);
                return intent;
            }else if (role_id == AccountManager.USER_ROLE_HEALTH_MANAGER) {//健康管理师
                // The flag extra of 1 is set only for the health-manager and DuDao detail screens.
                intent.putExtra("flag", 1);
                intent.setClass(context,  HealthManagerOrderDetailsActivity.class);
                return intent;
            }else if (role_id == AccountManager.USER_ROLE_DUDAO){
                intent.putExtra("flag", 1);
                intent.setClass(context, DuDaoOrderDetailsActivity.class);
                return intent;
            } else if (role_id == AccountManager.USER_ROLE_HG && mHgType == AccountManager.HG_TYPE_JU_JIA ||
                    role_id == AccountManager.USER_ROLE_HG && mHgType == AccountManager.HG_TYPE_ZI_ZHAO) {   //护工
                // The condition above parses as (HG and JU_JIA) or (HG and ZI_ZHAO), because &&
                // binds tighter than ||. The same shape recurs in the later branches.
                intent.setClass(context, CHOrderDetailsHuGongActivity.class);
                return intent;
            }else if (role_id == AccountManager.USER_ROLE_CUSTOME_MANAGER){     //客户经理
                intent.setClass(context, CHOrderDetailsCustomerManagerActivity.class);
                return intent;
            }else if (role_id == AccountManager.USER_ROLE_NURSE_BOSS){     //护士老板
                intent.setClass(context, CHOrderDetailsNurseBossActivity.class);
                return intent;

            }else if (role_id == AccountManager.USER_ROLE_NURSE){     //护士
                intent.setClass(context, CHOrderDetailsNurseActivity.class);
                return intent;
            }
        } else if (host.equals("order")) {
            // Roles that land on HomeTabActivity get a ToOrderListEvent carrying the link's key
            // parameter, which may be null, posted before the intent is returned. The
            // NewHomeTabActivity roles below get neither an event nor extras.
            if (role_id == AccountManager.USER_ROLE_HG  && mHgType == AccountManager.HG_TYPE_JI_GOU) {
                ToOrderListEvent event = new ToOrderListEvent();
                event.setKey(params.get("key"));
                EventBus.getDefault().post(event);
                intent.setClass(context, HomeTabActivity.class);
                return intent;
            } else if (role_id == AccountManager.USER_ROLE_HEALTH_MANAGER) {//健康管理师
                ToOrderListEvent event = new ToOrderListEvent();
                event.setKey(params.get("key"));
                EventBus.getDefault().post(event);
                intent.setClass(context,  HomeTabActivity.class);
                return intent;
            } else if (role_id == AccountManager.USER_ROLE_DUDAO){ //督导
                ToOrderListEvent event = new ToOrderListEvent();
                event.setKey(params.get("key"));
                EventBus.getDefault().post(event);
                intent.setClass(context, HomeTabActivity.class);
                return intent;
            } else if (role_id == AccountManager.USER_ROLE_HG  && mHgType == AccountManager.HG_TYPE_JU_JIA ||
                    role_id == AccountManager.USER_ROLE_HG && mHgType == AccountManager.HG_TYPE_ZI_ZHAO) {   //护工
                intent.setClass(context, NewHomeTabActivity.class);
                return intent;
            } else if (role_id == AccountManager.USER_ROLE_CUSTOME_MANAGER) {   //客户经理
                intent.setClass(context, NewHomeTabActivity.class);
                return intent;
            }else if (role_id == AccountManager.USER_ROLE_NURSE_BOSS) {   //护士老板
                intent.setClass(context, NewHomeTabActivity.class);
                return intent;
            }else if (role_id == AccountManager.USER_ROLE_NURSE) {   //护士
                intent.setClass(context, NewHomeTabActivity.class);
                return intent;
            }
            // Unlike the detail branch, this branch returns null itself for a role it does not
            // list.
            return null;
        } else if (host.equals("changeRecord")) {
            //变更记录 订单ID
            String orderId = params.get("orderId");
            // Change records open for every role; orderId is null when the link omits it.
            intent.putExtra("orderId", orderId);
            intent.setClass(context, ChangeRecordActivity.class);
            return intent;
        }else if (host.equals("insure") && methodName.equals("detail")) {
            // The link's insreNO parameter is passed on under the different key hmInsureId.
            String insreNO = params.get("insreNO");
            intent.putExtra("hmInsureId", insreNO);
            if(role_id == AccountManager.USER_ROLE_NURSE){
                intent.setClass(context, CHNurseEvaluateDetailsActivity.class);
                return intent;
            }else if(role_id == AccountManager.USER_ROLE_NURSE_BOSS){
                intent.setClass(context, NurseBossApplicationDetailsActivity.class);
                return intent;
            }else if (role_id == AccountManager.USER_ROLE_HEALTH_MANAGER){
                intent.setClass(context, CHApplicationDetailsHealthManagerActivity.class);
            }
            // A role not listed above still receives a non-null intent holding only the hmInsureId
            // extra and no target class. Health managers reach this same return after their class
            // is set.
            return intent;
        } else if (host.equals("msglist")) {
            if (role_id == AccountManager.USER_ROLE_HG  && mHgType == AccountManager.HG_TYPE_JI_GOU) {
                // The plain string "msglist" is posted as the event, so only subscribers that
                // accept a String receive it.
                EventBus.getDefault().post("msglist");
                intent.setClass(context, HomeTabActivity.class);
                return intent;
            } else if (role_id == AccountManager.USER_ROLE_HEALTH_MANAGER) {//健康管理师
                EventBus.getDefault().post("msglist");
                intent.setClass(context,  HomeTabActivity.class);
                return intent;
            } else if (role_id == AccountManager.USER_ROLE_DUDAO){ //督导
                EventBus.getDefault().post("msglist");
                intent.setClass(context, HomeTabActivity.class);
                return intent;
            } else if (role_id == AccountManager.USER_ROLE_HG  && mHgType == AccountManager.HG_TYPE_JU_JIA ||
                    role_id == AccountManager.USER_ROLE_HG && mHgType == AccountManager.HG_TYPE_ZI_ZHAO) {   //护工
                intent.setClass(context, NewTotalMsgListIndexActivity.class);
                return intent;
            } else if (role_id == AccountManager.USER_ROLE_CUSTOME_MANAGER) {   //客户经理
                intent.setClass(context, NewTotalMsgListIndexActivity.class);
                return intent;
            } else if (role_id == AccountManager.USER_ROLE_NURSE_BOSS) {   //护士老板
                intent.setClass(context, NewTotalMsgListIndexActivity.class);
                return intent;
            } else if (role_id == AccountManager.USER_ROLE_NURSE) {   //护士
                intent.setClass(context, NewTotalMsgListIndexActivity.class);
                return intent;
            }
        } else if (host.equals("orderTend")) {
            String orderId = params.get("orderId");
            // tendId is converted with DecimaUtil.String2Long and stored as a long extra. Every
            // role gets an intent here, with CHSelfCareDetailsActivity for roles other than nurse
            // boss and nurse.
            long tendId = DecimaUtil.String2Long(params.get("tendId"));
            if(role_id == AccountManager.USER_ROLE_NURSE_BOSS){
                intent.putExtra("orderId",orderId);
                intent.putExtra("tendId",tendId);
                intent.setClass(context, CHSelfCareDetailsNurseBossActivity.class);
                return intent;
            }else if(role_id == AccountManager.USER_ROLE_NURSE){
                intent.putExtra("orderId",orderId);
                intent.putExtra("tendId",tendId);
                intent.setClass(context, CHSelfCareDetailsNurseActivity.class);
                return intent;
            }else {
                intent.putExtra("orderId",orderId);
                intent.putExtra("tendId",tendId);
                intent.setClass(context, CHSelfCareDetailsActivity.class);
                return intent;
            }
        } else if (host.equals("insureOrderVisitDetail")) {
            //跳转到回访记录详情
            String orderId = params.get("orderId");
            // visitId is stored as a long and orderId as a String, so the receiving screen must
            // read each with the matching type.
            long visitId = DecimaUtil.String2Long(params.get("visitId"));
            intent.putExtra("orderId",orderId);
            intent.putExtra("visitId",visitId);
            intent.setClass(context, ReturnVisitRecordDetailsActivity.class);
            return intent;
        } else if (host.equals("insureOrderCheckList")) {
            //跳转到试用期列表
            String orderId = params.get("orderId");
            intent.putExtra("orderId",orderId);
            intent.setClass(context, SelfCareProbationPeriodActivity.class);
            return intent;
        } else if (host.equals("insureorder")) {
            String orderId = params.get("orderId");
            int serviceType = 0;
            try{
                // Integer.parseInt throws NumberFormatException for a missing or non-numeric
                // serviceType. The catch then leaves serviceType at 0, which matches neither 182
                // nor 181, so the method ends with null.
                serviceType = Integer.parseInt(params.get("serviceType"));
            }catch (Exception e){
                e.printStackTrace();
            }

            // Within a matched service type, a role not listed falls out of the branch to the
            // final return null.
            if (182 == serviceType){  //照护订单
                intent.putExtra("orderId", orderId);
                if (role_id == AccountManager.USER_ROLE_HG && mHgType == AccountManager.HG_TYPE_JU_JIA ||
                        role_id == AccountManager.USER_ROLE_HG && mHgType == AccountManager.HG_TYPE_ZI_ZHAO) {   //护工
                    intent.setClass(context, CHOrderDetailsHuGongActivity.class);
                    return intent;
                }else if (role_id == AccountManager.USER_ROLE_CUSTOME_MANAGER){     //客户经理
                    intent.setClass(context, CHOrderDetailsCustomerManagerActivity.class);
                    return intent;
                }else if (role_id == AccountManager.USER_ROLE_NURSE_BOSS){     //护士老板
                    intent.setClass(context, CHOrderDetailsNurseBossActivity.class);
                    return intent;
                }else if (role_id == AccountManager.USER_ROLE_NURSE){     //护士
                    intent.setClass(context, CHOrderDetailsNurseActivity.class);
                    return intent;
                }
            }else if (181 == serviceType){   //教学订单

                intent.putExtra("orderId", orderId);
                if (role_id == AccountManager.USER_ROLE_HG  && mHgType == AccountManager.HG_TYPE_JU_JIA ||
                        role_id == AccountManager.USER_ROLE_HG && mHgType == AccountManager.HG_TYPE_ZI_ZHAO) {   //护工
                    intent.setClass(context, ChTeachHuGongOrderDetailsActivity.class);
                    return intent;
                } else if (role_id == AccountManager.USER_ROLE_CUSTOME_MANAGER) {   //客户经理
                    intent.setClass(context, ChTeachCMOrderDetailsActivity.class);
                    return intent;
                }else if (role_id == AccountManager.USER_ROLE_NURSE_BOSS) {   //护士老板
                    intent.setClass(context, ChTeachNurseBossOrderDetailsActivity.class);
                    return intent;
                }else if (role_id == AccountManager.USER_ROLE_NURSE) {   //护士
                    intent.setClass(context, ChTeachNurseOrderDetailsActivity.class);
                    return intent;
                }
            }
        } else if (host.equals("insureOrderTeach")) {
            // Five role cases pass here: a helper with JU_JIA or ZI_ZHAO, the customer manager,
            // the nurse boss and the nurse. Any other role gets null.
            if ((role_id == AccountManager.USER_ROLE_HG && mHgType == AccountManager.HG_TYPE_JU_JIA) ||
                    (role_id == AccountManager.USER_ROLE_HG && mHgType == AccountManager.HG_TYPE_ZI_ZHAO) ||
                    role_id == AccountManager.USER_ROLE_CUSTOME_MANAGER ||
                    role_id == AccountManager.USER_ROLE_NURSE_BOSS ||
                    role_id == AccountManager.USER_ROLE_NURSE) {
                //教学
                long teachId = DecimaUtil.String2Long(params.get("teachId"));
                // teachId is converted to a long and stored under the key recordId, not teachId.
                intent.putExtra("recordId", teachId);
                intent.setClass(context,ChTeachingDetailsLookActivity.class);
                return intent;
            }
        } else if (host.equals("feedbackList")) {
            //我的反馈
            intent.setClass(context, FeedBackListActivity.class);
            // The feedback list opens for every role, with no extras.
            return intent;
        }
        // Reached for unknown hosts and for the branches above that found no matching role or
        // service type.
        return null;
    }

    /**
     * Logs the URL, then repeats the parsing done by getUrlParams, getUrlHost and getMethodName.
     * The results are kept in local variables, and the method returns nothing.
     */
    public void parseUrlParams(String protoUrl){
        Log.d(TAG,"url"+protoUrl);
        Uri uri = Uri.parse(protoUrl);
        String query = uri.getEncodedQuery();
        HashMap<String, String> argsMap = new HashMap<String, String>();
        try {
            if (!TextUtils.isEmpty(query)) {
                String[] args = query.split("&");
                if (args != null) {
                    for (int i = 0; i < args.length; i++) {
                        String[] keyValue = args[i].split("=");
                        argsMap.put(keyValue[0], URLDecoder.decode(keyValue[1]));
                    }
                }
            }
        } catch (Throwable e) {
            ULog.e(TAG, "parse proto params error. ", e);
        }
        List<String> paths = uri.getPathSegments();
        String host = uri.getHost();
        String methodName = "";
        if(paths.size() > 0){
            methodName = paths.get(0);
        }
    }
}
