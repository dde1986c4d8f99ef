/*
 * Static helpers that turn server protocol values and account data into text, styled HTML spans,
 * and drawable or color resource ids for the UI. Several methods read cached data from the
 * AccountManager singleton, so their results depend on that data having been loaded. The language
 * and medicare lookups read the settings, and the home menu builder reads the user info. The home
 * menu builder maps a role id and server feature switches to an ordered list of ItemModel entries
 * that name the activity to open. The badge methods map order status codes to drawables, and the
 * button maps map index ids to captions; every call rebuilds its arrays and maps.
 */
package com.calriria.yjy.utils;

import android.text.Html;
import android.text.Spanned;

import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.datas.ItemModel;
import com.calriria.yjy.ui.activity_saas.AbnormalOrderActivity;
import com.calriria.yjy.ui.activity_saas.CHApplicationManagementActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderListActivity;
import com.calriria.yjy.ui.activity_saas.CalenDarActivity;
import com.calriria.yjy.ui.activity_saas.EnterExitCountActivity;
import com.calriria.yjy.ui.activity_saas.MyAchievementActivity;
import com.calriria.yjy.ui.activity_saas.NormalH5WebActivity;
import com.calriria.yjy.ui.activity_saas.NotSignOrderListActivity;
import com.calriria.yjy.ui.activity_saas.NurseBossEvaluateActivity;
import com.calriria.yjy.ui.activity_saas.NurseEvaluateListActivity;
import com.calriria.yjy.ui.activity_saas.NurseListActivity;
import com.calriria.yjy.ui.activity_saas.VerifyAccountActivity;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ModelPROTO;
import com.selvalin.protocol.OrderModelPROTO;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataUtil {
    public final static int SHOW = 2;

    //获取一些测试数据
    public static List<String> getTestDatas(int size) {
        // Builds size placeholder strings, each ending with its index; a size of zero or below
        // gives an empty list.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            data.add("this id the test data  " + i);
        }
        return data;
    }

    //获取地址或医院名称
    public static String addressOrHosptl(OrderModelPROTO.OrderVO item) {
        // Order type 1 shows the hospital name; every other type falls back to the location, so an
        // unknown type still yields the location.
        return item.getOrderType() == 1 ? item.getHospital() : item.getLocation();
    }


    //格式化文本内容为 有色
    public static Spanned formatHtmlTextStr(String money) {
        // Shows the amount in the accent color, followed by a dark grey unit suffix. Html.fromHtml
        // parses the whole string as markup, so any tags inside money become formatting.
        return Html.fromHtml("<font color='#ffc360'>" + money + "</font><font color='#333333'> 元</font>");
    }

    /**
     * Same layout as the single-argument version, with a dark prefix placed before the
     * accent-colored amount.
     */
    public static Spanned formatHtmlTextStr(String prifix, String money) {
        return Html.fromHtml("<font color='#333333'>" + prifix + "</font><font color='#ffc360'>" + money + "</font><font color='#333333'> 元</font>");
    }

    /**
     * Variant using the lighter grey #666666 for both prefix and unit; the amount keeps the accent
     * color.
     */
    public static Spanned formatHtmlTextStr666(String prifix, String money) {
        return Html.fromHtml("<font color='#666666'>" + prifix + "</font><font color='#ffc360'>" + money + "</font><font color='#666666'> 元</font>");
    }

    /**
     * Label-value pair: a light grey prefix, then two non-breaking spaces and dark content. The
     * &nbsp; entities are used because fromHtml collapses plain consecutive spaces into one.
     */
    public static Spanned formatHtmlTextStr333(String prifix, String content) {
        String blank = "&nbsp;&nbsp;";
        return Html.fromHtml("<font color='#999999'>" + prifix + "</font><font color='#333333'>" + blank + content + "</font>");
    }

    /**
     * The caller supplies both colors, and they are inserted unquoted into the color attribute, so
     * each must be a single token such as #333333.
     */
    public static Spanned format(String prefix, String content, String leftColor, String rightColor) {
        String blank = "&nbsp;&nbsp;";
        return Html.fromHtml("<font color=" + leftColor + ">" + prefix + "</font><font color=" + rightColor + ">" + blank + content + "</font>");
    }

    /**
     * Three colored segments, each after the first preceded by two non-breaking spaces. Example:
     * prefix A, content B and last C render as A, B and C spaced apart, each in its own color.
     */
    public static Spanned format(String prefix, String content, String last, String leftColor, String centerColor, String rightColor) {
        String blank = "&nbsp;&nbsp;";
        return Html.fromHtml("<font color=" + leftColor + ">" + prefix + "</font><font color=" + centerColor + ">" + blank + content + "</font></font><font color=" + rightColor + ">" + blank + last + "</font>");
    }

    //判断是否是上午
    public static boolean isAM(Date date) {
        // Date.getHours reads the hour in the device's default time zone; hours 0 to 11 count as
        // morning.
        return date.getHours() < 12;
    }

    //获取问候语
    public static String getGreetingStr() {
        // The initial value is only a default. getHours returns 0 to 23, so one of the three
        // branches always replaces it. Example: at 15:00 the first test fails and the second
        // matches, giving the afternoon greeting; at 18:00 the evening greeting is chosen.
        String greetingStr = " 上午好 ！";
        Date d = new Date();
        if (d.getHours() < 12) {
            greetingStr = " 上午好 ！";
        } else if (d.getHours() < 18) {
            greetingStr = " 下午好 ！";
        } else if (d.getHours() < 24) {
            greetingStr = " 晚上好 ！";
        }
        return greetingStr;
    }

    public static int[] getDailyListBg() {
        // Each of these five palette arrays holds six entries in the same order, so one index
        // picks matching entries across them. Example: index 2 gives the third background, show,
        // gone, bar color and point alike.
        return new int[] {R.drawable.daily_title_bg_1, R.drawable.daily_title_bg_2,
                R.drawable.daily_title_bg_3, R.drawable.daily_title_bg_4,
                R.drawable.daily_title_bg_5, R.drawable.daily_title_bg_6};
    }

    public static int[] getDailyShowColors() {
        return new int[] {R.drawable.more_show_1, R.drawable.more_show_2,
                R.drawable.more_show_3, R.drawable.more_show_4,
                R.drawable.more_show_5, R.drawable.more_show_6};
    }

    public static int[] getDailyGoneColors() {
        return new int[] {R.drawable.more_gone_1, R.drawable.more_gone_2,
                R.drawable.more_gone_3, R.drawable.more_gone_4,
                R.drawable.more_gone_5, R.drawable.more_gone_6};
    }

    public static int[] getLeftBarColors() {
        // Unlike the other palettes, these are color resource ids rather than drawables, so they
        // must be resolved as colors, not loaded as drawables.
        return new int[] {R.color.item_left_bar_color_1, R.color.item_left_bar_color_2,
                R.color.item_left_bar_color_3, R.color.item_left_bar_color_4,
                R.color.item_left_bar_color_5, R.color.item_left_bar_color_6};
    }

    public static int[] getPointSrc() {
        return new int[] {R.drawable.sub_msg_point_1, R.drawable.sub_msg_point_2,
                R.drawable.sub_msg_point_3, R.drawable.sub_msg_point_4,
                R.drawable.sub_msg_point_5, R.drawable.sub_msg_point_6};
    }


    public static String getGenderStr(int gender) {
        // 1 maps to male, 2 to female, and any other value, including 0, to the not-set label.
        String str = "";

        if (gender == 1) {
            str = "男";
        } else if (gender == 2) {
            str = "女";
        } else {
            str = "未设置";
        }
        return str;
    }

    public static List<ItemModel> getHomeItemByRoleId(long roleId) {
        // The list is rebuilt on every call; a role id that matches no branch returns it empty.
        List<ItemModel> datas = new ArrayList<>();
        AppInterfaceProto.GetHgInfoRsp info = AccountManager.getInstance().getUserInfo();
        // The feature switches default to 1, so when no user info is cached none of the optional
        // items below is added. Only a value of 2 enables an item.
        int isUserSituation = 1;
        int isAbnormalOrder = 1;
        int isSign = 1;
        int isPrcOrder = 1;
        if (null != info) {
             isUserSituation = info.getIsUserSituation();
             isAbnormalOrder = info.getIsAbnormalOrder();
             isSign = info.getIsSign();
             isPrcOrder = info.getIsPRCOrder();
        }

        if (AccountManager.USER_ROLE_NURSE == roleId) {
            // Nurse role: the evaluation list first, then the calendar.
            for (int i = 0; i < 2; i++) {
                ItemModel model = new ItemModel();
                if (i == 0) {
                    model.setTitle("我的评估");
                    model.setSubTitle("点击查看评估");
                    model.setClazz(NurseEvaluateListActivity.class);
                } else if (i == 1) {
                    model.setTitle("我的日程");
                    model.setSubTitle("有新的日程安排");
                    model.setClazz(CalenDarActivity.class);
                }
                datas.add(model);
            }
        } else if (AccountManager.USER_ROLE_HG == roleId) {
            int itemCount = 3;
            // The loop index selects which fixed item each pass fills, so itemCount must equal the
            // number of branches. An extra pass would add a model with nothing set.
            for (int i = 0; i < itemCount; i++) {
                ItemModel model = new ItemModel();
                if (i == 0) {
                    model.setTitle("我的日程");
                    model.setSubTitle("有新的日程安排");
                    model.setClazz(CalenDarActivity.class);
                } else if (i == 1) {
                    model.setTitle("我的资料");
                    model.setSubTitle("点击查看");
                    // No target class is set here; the flag value alone marks this entry for the
                    // click handling.
                    model.setFlag(10);
                } else if (i == 2) {
                    model.setTitle("结算统计");
                    model.setSubTitle("已结算订单统计");
                    model.setFlag(1);
                    // Several entries share NormalH5WebActivity, and the flag is what tells them
                    // apart: 1 here, and 6 for the companion-bed order item below.
                    model.setClazz(NormalH5WebActivity.class);
                }
                datas.add(model);
            }

            // Optional items follow the fixed ones in this fixed order. Example: with only isSign
            // equal to 2, this role gets four items, and the last one is the consent-form entry.
            if (isUserSituation == 2) {
                ItemModel model = new ItemModel();
                model.setTitle("出入院统计");
                model.setSubTitle("出入院病人");
                model.setClazz(EnterExitCountActivity.class);
                datas.add(model);
            }
            if (isAbnormalOrder == 2) {
                ItemModel model = new ItemModel();
                model.setTitle("异常订单管理");
                model.setSubTitle("查看详情");
                model.setClazz(AbnormalOrderActivity.class);
                datas.add(model);
            }
            if (isSign == 2) {
                ItemModel model = new ItemModel();
                model.setTitle("知情同意书");
                model.setSubTitle("补签知情同意书");
                model.setClazz(NotSignOrderListActivity.class);
                datas.add(model);
            }
            if (isPrcOrder == 2) {
                ItemModel model = new ItemModel();
                model.setTitle("陪人床订单");
                model.setSubTitle("查看详情");
                model.setFlag(6);
                model.setClazz(NormalH5WebActivity.class);
                datas.add(model);
            }
        } else if (AccountManager.USER_ROLE_NURSE_BOSS == roleId) {
            // Nurse boss role: long-term care evaluation first, then the nurse list.
            for (int i = 0; i < 2; i++) {
                ItemModel model = new ItemModel();
                if (i == 0) {
                    model.setTitle("长护险评估");
                    model.setSubTitle("点击查看");
                    model.setClazz(NurseBossEvaluateActivity.class);
                } else if (i == 1) {
                    model.setTitle("我的护士");
                    model.setSubTitle("点击查看");
                    model.setClazz(NurseListActivity.class);
                }
                datas.add(model);
            }
        } else if (AccountManager.USER_ROLE_DUDAO == roleId) {
            // Five fixed entries; flags 2, 3 and 4 tell the three web-page entries apart. The
            // new-order entry also carries flag 2, but it opens a different target class.
            int itemCount = 5;
            for (int i = 0; i < itemCount; i++) {
                ItemModel model = new ItemModel();
                if (i == 0) {
                    model.setTitle("新增订单");
                    model.setSubTitle("新增服务订单");
                    model.setFlag(2);
                    model.setClazz(VerifyAccountActivity.class);
                } else if (i == 1) {
                    model.setTitle("我的护理员");
                    model.setSubTitle("点击查看护理员");
                    model.setClazz(NurseListActivity.class);
                } else if (i == 2) {
                    model.setTitle("结算统计");
                    model.setSubTitle("已结算订单统计");
                    model.setFlag(2);
                    model.setClazz(NormalH5WebActivity.class);
                } else if (i == 3) {
                    model.setTitle("当前服务统计");
                    model.setSubTitle("服务中订单统计");
                    model.setFlag(3);
                    model.setClazz(NormalH5WebActivity.class);
                } else if (i == 4) {
                    model.setTitle("评价统计");
                    model.setSubTitle("点击查看评价");
                    model.setFlag(4);
                    model.setClazz(NormalH5WebActivity.class);
                }
                datas.add(model);
            }
            // These are the same four switches and entries as in the HG branch, appended after the
            // five fixed items. With all four switches at 2, this role shows nine items.
            if (isUserSituation == 2) {
                ItemModel model = new ItemModel();
                model.setTitle("出入院统计");
                model.setSubTitle("出入院病人");
                model.setClazz(EnterExitCountActivity.class);
                datas.add(model);
            }
            if (isAbnormalOrder == 2) {
                ItemModel model = new ItemModel();
                model.setTitle("异常订单管理");
                model.setSubTitle("查看详情");
                model.setClazz(AbnormalOrderActivity.class);
                datas.add(model);
            }
            if (isSign == 2) {
                ItemModel model = new ItemModel();
                model.setTitle("知情同意书");
                model.setSubTitle("补签知情同意书");
                model.setClazz(NotSignOrderListActivity.class);
                datas.add(model);
            }
            if (isPrcOrder == 2) {
                ItemModel model = new ItemModel();
                model.setTitle("陪人床订单");
                model.setSubTitle("查看详情");
                model.setFlag(6);
                model.setClazz(NormalH5WebActivity.class);
                datas.add(model);
            }
        } else if (AccountManager.USER_ROLE_HEALTH_MANAGER == roleId) {
            // Seven fixed entries and no switch-driven extras. The two entries that open
            // VerifyAccountActivity differ only by flag: 1 for an ordinary home service order and
            // 3 for a long-term care application.
            int itemCount = 7;
            for (int i = 0; i < itemCount; i++) {
                ItemModel model = new ItemModel();
                if (i == 0) {
                    model.setTitle("新增订单");
                    model.setFlag(1);
                    model.setSubTitle("新增普通居家服务");
                    model.setClazz(VerifyAccountActivity.class);
                } else if (i == 1) {
                    model.setFlag(3);
                    model.setTitle("新增申请单");
                    model.setSubTitle("新增长护险申请单");
                    model.setClazz(VerifyAccountActivity.class);
                } else if (i == 2) {
                    model.setTitle("长护险申请管理");
                    model.setSubTitle("长护险申请单管理");
                    model.setClazz(CHApplicationManagementActivity.class);
                } else if (i == 3) {
                    model.setTitle("我的护理员");
                    model.setSubTitle("点击查看护理员");
                    model.setClazz(NurseListActivity.class);
                } else if (i == 4) {
                    model.setTitle("我的日程");
                    model.setSubTitle("有新的日程安排");
                    model.setClazz(CalenDarActivity.class);
                } else if (i == 5) {
                    model.setTitle("我的业绩");
                    model.setSubTitle("点击查看业绩");
                    model.setClazz(MyAchievementActivity.class);
                } else if (i == 6) {
                    model.setTitle("长护险下单");
                    model.setSubTitle("新增长护险订单");
                    model.setClazz(CHOrderListActivity.class);
                }
                datas.add(model);
            }
        }
        return datas;
    }

    public static Map<Integer, String> getLanguageMap() {
        Map<Integer, String> mLanguageMap;
        try {
            // Any exception, including the one raised when getSettings returns null, is caught and
            // reported as a null map.
            AppInterfaceProto.GetSettingRsp settings = AccountManager.getInstance().getSettings();
            List<ModelPROTO.Language> mLanguageListList = settings.getLanguageListList();
            mLanguageMap = new HashMap<>();
            // An empty language list also yields null rather than an empty map, so callers must
            // treat null as no data. For duplicate ids the last name wins, since put overwrites.
            if (mLanguageListList.size() > 0) {
                for (ModelPROTO.Language language : mLanguageListList) {
                    mLanguageMap.put(language.getId(), language.getName());
                }
            } else {
                mLanguageMap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mLanguageMap = null;
        }
        return mLanguageMap;
    }

    public static String getLanguageStr(List<Integer> list) {
        // Stays an empty string when no language map is available.
        String languageStr = "";
        String str = "";
        Map<Integer, String> languageMap = getLanguageMap();
        if (null != languageMap) {
            StringBuilder sb = new StringBuilder();
            // Joins names with commas and no trailing comma. Example: ids [1, 3] whose names are A
            // and B produce A,B. An empty input list gives an empty string.
            for (int i = 0; i < list.size(); i++) {
                str = languageMap.get(list.get(i));
                if (i == list.size() - 1) {
                    sb.append(str);
                } else {
                    sb.append(str).append(",");
                }
            }
            languageStr = sb.toString();
        }
        return languageStr;
    }

    public static String getMedicareTypeStr(int typeid) {
        // Reads the settings on every call and does a linear search with no caching.
        List<SaasModelPROTO.MedicareType> medicareListList = AccountManager.getInstance().getSettings().getMedicareListList();
        String medicalTypeStr = "";
        // The first entry with a matching id wins; if none matches, the empty string is returned.
        for (int i = 0; i < medicareListList.size(); i++) {
            int id = medicareListList.get(i).getId();
            if (id == typeid) {
                medicalTypeStr = medicareListList.get(i).getMedicare();
                break;
            }
        }
        return medicalTypeStr;
    }

    public static String getUnit(int unit) {
        String unitStr = "";
        // 1 means per time, 2 per hour and 3 per day; every other value, including 0 and
        // negatives, falls through to month.
        if (unit == 1) {
            unitStr = "次";
        } else if (unit == 2) {
            unitStr = "小时";
        } else if (unit == 3) {
            unitStr = "天";
        } else {
            unitStr = "月";
        }
        return unitStr;
    }

    public static int getOrderItemBadge(int status) {
        // A status outside -1 to 10 returns this initial value unchanged instead of a drawable id.
        int resBadge = 111;
        switch (status) {
            case -1://已取消
                resBadge = R.drawable.order_status_canceled;
                break;
            case 0://待下单
                resBadge = R.drawable.order_status_pending_order;
                break;
            case 1://待支付
                resBadge = R.drawable.order_status_wait_for_pay;
                break;
            case 2:
                resBadge = R.drawable.order_status_wait_for_grant;
                break;
            case 3:
                resBadge = R.drawable.order_status_already_issued;
                break;
            case 4://待接单
                resBadge = R.drawable.order_status_wait_for_assign;
                break;
            case 5:
                resBadge = R.drawable.order_status_have_been_evaluated;
                break;
            case 6://待服务
                resBadge = R.drawable.order_status_waiting_for_service;
                break;
            case 7://服务中
                resBadge = R.drawable.order_status_in_service;
                break;
            case 8: //待结算
                resBadge = R.drawable.order_status_waiting_for_settlement;
                break;
            case 9: //待点评
                resBadge = R.drawable.order_status_wait_for_praise;
                break;
            case 10://已完成
                resBadge = R.drawable.order_status_completed;
                break;
        }
        return resBadge;
    }



    /**
     * 机构订单
     */
    public static int getOrgOrderItemBadge(int status, int settleItemStatus) {
        // Organization orders number their statuses differently from getOrderItemBadge. For
        // example, 1 means awaiting acceptance here but awaiting payment there. Any status outside
        // -1 to 6 returns 0.
        int resBadge = 0;
        switch (status) {
            case -1://已取消
                resBadge = R.drawable.order_status_canceled;
                break;
            case 0://待支付
                resBadge = R.drawable.order_status_wait_for_pay;
                break;
            case 1://待接单
                resBadge = R.drawable.order_status_wait_for_assign;
                break;
            case 2://待服务
                resBadge = R.drawable.order_status_waiting_for_service;
                break;
            case 3://服务中
                resBadge = R.drawable.order_status_in_service;
                break;
            case 4: //待结算
                // Status 4 depends on the settlement sub-status: 0 is awaiting confirmation and 1
                // is awaiting settlement. Any other value leaves the badge at 0.
                switch (settleItemStatus) { //具体待结算状态
                    case 0: //待确认
                        resBadge = R.drawable.order_statue_un_confirm;
                        break;
                    case 1:
                        resBadge = R.drawable.order_status_waiting_for_settlement;
                        break;
                }
                break;
            case 5: //待点评
                resBadge = R.drawable.order_status_wait_for_praise;
                break;
            case 6://已完成
                resBadge = R.drawable.order_status_completed;
                break;
        }
        return resBadge;
    }

    //格式化订单Item
    public static Spanned formatOrderItem(String prefix, String content) {
        // Same pattern as formatHtmlTextStr333, but with a near-black content color.
        String blank = "&nbsp;&nbsp;";
        return Html.fromHtml("<font color='#999999'>" + prefix + "</font><font color='#1D1D26 '>" + blank + content + "</font>");
    }

    //根据ID获取相应的字符串标题
    public static String getBtnMessageById(int id) {
        // Builds the whole caption map on each call; ids outside 0 to 21 return null.
        HashMap<Integer, String> map = getInsureButtonMap();
        return map.get(id);
    }

    //长久险的btn
    public static HashMap<Integer, String> getInsureButtonMap() {
        HashMap<Integer, String> map = new HashMap<>();
        // Each caption's id is its position in this array, so inserting or reordering names shifts
        // the id of every later button. Example: index 0 is cancel order and 12 is assign nurse.
        String[] buttonName = new String[]{"取消订单", "接单", "安排带教", "修改订单", "发放资质", "变更陪护家属", "开启服务", "结束服务", "补贴估算", "再次下单",
                "服务确认", "申请结束服务", "指派护士", "更换护士", "照护计划审核", "照护计划管理", "回访记录", "自照考核", "指派带教人员", "转出订单", "更换带教人员",
                "记录本次带教情况"};
        for (int i = 0; i < buttonName.length; i++) {
            map.put(i, buttonName[i]);
        }
        return map;
    }

    //普通的btn
    public static HashMap<Integer, String> getButtonMap() {
        HashMap<Integer, String> map = new HashMap<>();
        // Ten captions with ids 0 to 9. The change-service caption appears at both 1 and 3, so
        // those two ids show the same text.
        String[] buttonName = new String[]{"退款", "变更服务", "关闭订单", "变更服务", "预付款充值", "开启", "请核对账单费用", "结算", "收款", "结束订单"};
        for (int i = 0; i < buttonName.length; i++) {
            map.put(i, buttonName[i]);
        }
        return map;
    }

    //给定分隔字符串，拼接列表元素成一个字符串
    public static String formatList(ArrayList<String> list, String separator) {
        String joined = "";
        String str = "";
        // An empty list yields the placeholder that means none.
        if (EmptyUtils.isEmpty(list)) {
            str = "无";
        } else {
            for (int i = 0; i < list.size(); i++) {
                // Every element, the last one included, is followed by the separator, and the
                // substring then drops the final character. Example: [a, b] with a comma builds
                // a,b, and returns a,b.
                joined = joined + list.get(i) + separator;
            }
            str = joined.substring(0, joined.length() - 1);
        }
        return str;
    }
}
