// Part of the stand-in for the app's server (see StandInServer): the H5 pages the app opens (/h5/<name>.html).
// Each is a plain page written from the server's state, with at most one form; a form's POST keeps what was
// entered and answers JSON, which the page hands to the bridge handler that the opening screen registered.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class H5Pages {
    /** The scales: each item's name, its highest points and the step between choices. */
    private static final Object[][] ADL = {{"进食", 10, 5}, {"洗澡", 5, 5}, {"修饰", 5, 5}, {"穿衣", 10, 5}, {"控制大便", 10, 5},
            {"控制小便", 10, 5}, {"如厕", 10, 5}, {"床椅转移", 15, 5}, {"平地行走", 15, 5}, {"上下楼梯", 10, 5}};
    private static final Object[][] SELF = {{"进食", 20, 10}, {"穿衣", 20, 10}, {"行走", 20, 10}, {"洗澡", 20, 10}, {"如厕", 20, 10}};
    private static final Object[][] MMSE = {{"定向力", 10, 1}, {"记忆力", 3, 1}, {"注意力和计算力", 5, 1}, {"回忆能力", 3, 1},
            {"语言能力", 9, 1}};
    private static final Object[][] HOME = {{"地面防滑", 2, 1}, {"卫生间扶手", 2, 1}, {"夜间照明", 2, 1}, {"通道无障碍", 2, 1},
            {"紧急呼叫", 2, 1}};
    private static final String[] VITALS = {"体温(℃)", "脉搏(次/分)", "呼吸(次/分)", "血压(mmHg)"};
    private static final String[] QUALITY = {"护理记录完整", "皮肤清洁无压红", "体位摆放正确", "用药规范", "居室整洁"};

    private final Commands mCommands;
    private final Store mStore;

    H5Pages(Commands commands) {
        mCommands = commands;
        mStore = commands.mStore;
    }

    /** The page (form null) or the answer to its form's POST; null when there is no such page. */
    String answer(String name, Map<String, List<String>> query, Map<String, List<String>> form) throws Exception {
        Map<String, List<String>> in = form != null ? form : query;
        if (name.equals("insure_teach_skill")) {
            // A teaching record's page: it keeps what is picked on it for GetTeachRecordTmpValue.
            return ((CarePlanGroup) mCommands.group(CarePlanGroup.class)).teachSkillPage(query, form);
        }
        if (name.equals("adl") || name.equals("self") || name.equals("mmse") || name.equals("home_evaluate")) {
            return assessment(name, in, form != null);
        }
        if (name.equals("insure_life_sign")) {
            return visitRecord(in, form != null, "visitVitas", "visitVitaId", "visitVitaId", "生命体征", VITALS, "insurelifeAssessHandle");
        }
        if (name.equals("insure_qc_content")) {
            return visitRecord(in, form != null, "visitQualities", "mQualityId", "visitQualityControlId", "质控内容", QUALITY,
                    "insureqcAssessHandle");
        }
        if (name.equals("insure_skill_train")) {
            return skills(in, form != null);
        }
        if (name.equals("user_knowing") || name.equals("user_knowing_insure")) {
            return consent(name.equals("user_knowing_insure"), in);
        }
        if (name.equals("agreement")) {
            StringBuilder body = new StringBuilder("<p>本协议由您与以下服务机构订立：</p><ul>");
            for (Map<String, Object> org : mStore.all("orgs")) {
                body.append("<li>").append(esc(org.get("orgName"))).append("</li>");
            }
            return page("服务协议", body.append("</ul><p>登录即表示您同意按机构的服务规范为用户提供照护服务，并对用户信息保密。</p>"));
        }
        if (name.equals("insure_subsidy_intro")) {
            StringBuilder body = new StringBuilder("<p>长护险补贴按所选服务每月估算：</p><ul>");
            for (Map<String, Object> price : mStore.where("prices", "kind", "insure")) {
                body.append("<li>").append(esc(price.get("serviceItem"))).append("：").append(esc(price.get("priceStr")))
                        .append("，每月补贴").append(OrderGroup.yuan(Store.number(price.get("subsidy")))).append("元</li>");
            }
            return page("补贴款说明", body.append("</ul>"));
        }
        if (name.equals("ill_history")) {
            Map<String, Object> insure = mStore.find("insures", "insureNO", first(in, "insureNO"));
            List<?> ills = insure == null || !(insure.get("medicalList") instanceof List) ? new ArrayList<Object>() : (List<?>) insure.get("medicalList");
            StringBuilder body = new StringBuilder(ills.isEmpty() ? "<p>暂无病史</p>" : "<ul>");
            for (Object ill : ills) {
                body.append("<li>").append(esc(ill)).append("</li>");
            }
            return page("病史描述", body.append(ills.isEmpty() ? "" : "</ul>"));
        }
        String[] statistics = {"hugong_order_settlement", "结算统计", "dudao_order_settlement", "结算统计", "dudao_order_service", "当前服务统计",
                "dudao_evaluate_statistics", "评价统计", "prc_order", "陪人床订单", "my_achievements", "我的业绩"};
        for (int i = 0; i < statistics.length; i += 2) {
            if (statistics[i].equals(name)) {
                return statistics(name, statistics[i + 1], first(in, "sid"));
            }
        }
        return null;
    }

    /**
     * A statistics page. The screens hand the page the session through callLoginHandler once it has loaded; the
     * page then loads itself again with the sid, and the figures are the signed-in staff member's.
     */
    private String statistics(String name, String title, String sid) {
        if (sid.isEmpty()) {
            return page(title, new StringBuilder("<script>document.addEventListener('WebViewJavascriptBridgeReady', function () {"
                    + " WebViewJavascriptBridge.registerHandler('callLoginHandler', function (d) {"
                    + " location.replace(location.pathname + '?sid=' + encodeURIComponent(d.sid)); }); });</script>"));
        }
        Map<String, Object> staff = mCommands.mSessions.get(sid);
        if (staff == null) {
            return page(title, new StringBuilder("<p>请重新登录</p>"));
        }
        // The orders are the ones the staff member's order lists show.
        mCommands.mUser = staff;
        List<Map<String, Object>> orders = ((OrderGroup) mCommands.group(OrderGroup.class)).visibleOrders();
        BillGroup bills = (BillGroup) mCommands.group(BillGroup.class);
        // Settled count and amount, unsettled count and amount, bed-rental orders, days and fees, ratings and their grades.
        long[] n = new long[9];
        for (Map<String, Object> order : orders) {
            long status = Store.number(order.get("status"));
            if (status == 5 || status == 6) {
                n[0]++;
                n[1] += bills.payable(order);
            } else if (status == 4) {
                n[2]++;
                n[3] += bills.payable(order);
            }
            List<Map<String, Object>> beds = mStore.where("prcItems", "orderId", order.get("orderId"));
            n[4] += beds.isEmpty() ? 0 : 1;
            for (Map<String, Object> bed : beds) {
                n[5] += Store.number(bed.get("number"));
                n[6] += Store.number(bed.get("fee"));
            }
            for (Map<String, Object> praise : mStore.where("praises", "orderId", order.get("orderId"))) {
                n[7]++;
                n[8] += Store.number(praise.get("grade1"));
            }
        }
        StringBuilder body = new StringBuilder("<p>").append(esc(staff.get("fullName"))).append("</p>");
        if (name.endsWith("order_settlement")) {
            row(body, "已结算订单", n[0] + "单").row(body, "已结算金额", OrderGroup.yuan(n[1]) + "元")
                    .row(body, "待结算订单", n[2] + "单").row(body, "待结算金额", OrderGroup.yuan(n[3]) + "元");
        } else if (name.equals("dudao_order_service")) {
            String[] states = {"待指派", "待服务", "服务中", "待结算"};
            for (int status = 1; status <= 4; status++) {
                int count = 0;
                for (Map<String, Object> order : orders) {
                    count += Store.number(order.get("status")) == status ? 1 : 0;
                }
                row(body, states[status - 1], count + "单");
            }
        } else if (name.equals("dudao_evaluate_statistics")) {
            row(body, "已完成订单", n[0] + "单").row(body, "评价次数", n[7] + "次").row(body, "平均分", (n[7] == 0 ? 0 : n[8] / n[7]) + "分");
        } else if (name.equals("prc_order")) {
            row(body, "陪人床订单", n[4] + "单").row(body, "陪人床天数", n[5] + "天").row(body, "陪人床费用", OrderGroup.yuan(n[6]) + "元");
        } else {
            long created = 0;
            long paid = 0;
            for (Map<String, Object> order : mStore.where("orders", "creatorId", staff.get("id"))) {
                created++;
                paid += Store.number(order.get("paidFee"));
            }
            row(body, "本人下单", created + "单").row(body, "长护险申请", mStore.where("insures", "managerId", staff.get("id")).size() + "份")
                    .row(body, "已收款", OrderGroup.yuan(paid) + "元");
        }
        return page(title, body);
    }

    private H5Pages row(StringBuilder body, String name, String value) {
        body.append("<p>").append(name).append("：").append(esc(value)).append("</p>");
        return this;
    }

    /** The consent of a hospital order (the branch and price in the query) or of a care-insurance application. */
    private String consent(boolean insure, Map<String, List<String>> in) {
        StringBuilder body = new StringBuilder();
        if (insure) {
            body.append("<p>申请长期护理保险，须如实填写被照护人信息，并接受护士上门评估；评估通过后方可享受以下服务的补贴：</p><ul>");
            for (Map<String, Object> price : mStore.where("prices", "kind", "insure")) {
                body.append("<li>").append(esc(price.get("serviceItem"))).append("：").append(esc(price.get("priceStr"))).append("</li>");
            }
            return page("知情同意书", body.append("</ul>"));
        }
        Map<String, Object> branch = mStore.find("branches", "id", first(in, "branchId"));
        Map<String, Object> price = mStore.find("prices", "priceId", first(in, "priceId"));
        if (branch != null) {
            Map<String, Object> org = mStore.find("orgs", "orgId", branch.get("orgId"));
            body.append("<p>服务科室：").append(esc(org == null ? "" : org.get("orgName"))).append(esc(branch.get("branchName"))).append("</p>");
        }
        if (price != null) {
            body.append("<p>服务项目：").append(esc(price.get("serviceItem"))).append("，").append(esc(price.get("priceStr"))).append("</p>")
                    .append("<p>").append(esc(price.get("description"))).append("</p>");
        }
        return page("知情同意书", body.append("<p>本人已知晓服务内容及收费标准，同意接受上述服务。</p>"));
    }

    /**
     * An assessment scale (ADL, self, MMSE, home). Unless the query says edit=false, a form of its items whose
     * points add up to the score; saving keeps the assessment (and the application's score) and answers the score
     * and id, which the page hands to backAssessHandle (EvaluateScoreActivity) and callInsureAssessHandle
     * (SelfEvaluateActivity): only the one the opening screen registered takes it. Otherwise the stored assessment.
     */
    private String assessment(String kind, Map<String, List<String>> in, boolean save) {
        Object[][] scale = kind.equals("adl") ? ADL : kind.equals("self") ? SELF : kind.equals("mmse") ? MMSE : HOME;
        String title = kind.equals("adl") ? "ADL评估" : kind.equals("self") ? "用户自评" : kind.equals("mmse") ? "MMSE评估" : "居家评估报告";
        String[] keys = {"insureNO", "kinsId", "orderId", "assessType", "idcard"};
        Map<String, Object> insure = mStore.find("insures", "insureNO", first(in, "insureNO"));
        if (save) {
            Map<String, Object> items = new LinkedHashMap<String, Object>();
            long score = 0;
            for (Object[] item : scale) {
                long points = Math.min(Math.max(Store.number(first(in, (String) item[0])), 0), ((Number) item[1]).longValue());
                items.put((String) item[0], points);
                score += points;
            }
            Map<String, Object> record = map("assessId", mStore.nextId(), "kind", kind, "items", items, "score", score, "createTime", Group.now());
            for (String key : keys) {
                record.put(key, first(in, key));
            }
            mStore.add("assessments", record);
            if (insure != null) {
                insure.put(scoreField(kind, first(in, "assessType")), score);
            }
            return "{\"score\":" + score + ",\"assessId\":" + record.get("assessId") + "}";
        }
        // An assessment opened by its id, or else the newest of its application (or of the order, or of the person).
        Map<String, Object> record = mStore.find("assessments", "assessId", first(in, "assessId"));
        for (Map<String, Object> each : first(in, "assessId").isEmpty() ? mStore.where("assessments", "kind", kind)
                : new ArrayList<Map<String, Object>>()) {
            boolean owner = insure != null ? first(in, "insureNO").equals(each.get("insureNO"))
                    || Store.text(insure.get("assessId")).equals(Store.text(each.get("assessId")))
                    : !first(in, "orderId").isEmpty() ? first(in, "orderId").equals(each.get("orderId"))
                    : first(in, "kinsId").equals(each.get("kinsId"));
            if (owner && (first(in, "assessType").isEmpty() || first(in, "assessType").equals(each.get("assessType")))) {
                record = each;
            }
        }
        Map<?, ?> items = record == null ? new LinkedHashMap<Object, Object>() : (Map<?, ?>) record.get("items");
        StringBuilder body = new StringBuilder();
        if (!"false".equals(first(in, "edit"))) {
            body.append("<form id=\"f\">");
            for (Object[] item : scale) {
                body.append("<p>").append(item[0]).append(" <select name=\"").append(item[0]).append("\">");
                for (long points = 0; points <= ((Number) item[1]).longValue(); points += ((Number) item[2]).longValue()) {
                    body.append("<option").append(Store.number(items.get(item[0])) == points ? " selected" : "").append(">").append(points).append("</option>");
                }
                body.append("</select></p>");
            }
            for (String key : keys) {
                body.append("<input type=\"hidden\" name=\"").append(key).append("\" value=\"").append(esc(first(in, key))).append("\">");
            }
            return page(title, body.append(saveButton("backAssessHandle", "callInsureAssessHandle")));
        }
        for (Object[] item : scale) {
            if (items.containsKey(item[0])) {
                row(body, (String) item[0], Store.number(items.get(item[0])) + "分");
            }
        }
        Object stored = record != null ? record.get("score") : insure == null ? null : insure.get(scoreField(kind, first(in, "assessType")));
        if (stored == null || Store.number(stored) < 0) {
            return page(title, body.append("<p>未评测</p>"));
        }
        row(body, "总分", Store.number(stored) + "分");
        return page(title, body);
    }

    /** The application's field that holds the scale's score (the manager's ADL is assessType 1, the nurse's 2). */
    private static String scoreField(String kind, String assessType) {
        return kind.equals("self") ? "score" : kind.equals("mmse") ? "scoreMMSE" : "1".equals(assessType) ? "dudaoScoreADL" : "scoreADL";
    }

    /**
     * A visit's vitals or quality-control record (flag edit or look; the record's id in the query). Saving keeps the
     * record, puts its id on the visit and answers the id, which the page hands to the screen's handler.
     */
    private String visitRecord(Map<String, List<String>> in, boolean save, String kind, String queryKey, String idKey, String title,
                               String[] fields, String handler) throws Group.Failure {
        Map<String, Object> visit = mStore.find("visits", "visitId", first(in, "visitId"));
        Map<String, Object> record = Store.number(first(in, queryKey)) > 0 ? mStore.find(kind, idKey, first(in, queryKey)) : null;
        if (save) {
            if (visit == null) {
                throw new Group.Failure("回访不存在");
            }
            if (record == null) {
                record = mStore.add(kind, map(idKey, mStore.nextId(), "visitId", visit.get("visitId")));
            }
            for (String field : fields) {
                record.put(field, first(in, field));
            }
            visit.put(kind.equals("visitVitas") ? "visitVitaId" : "visitQualityId", record.get(idKey));
            return "{\"" + idKey + "\":" + record.get(idKey) + "}";
        }
        StringBuilder body = new StringBuilder();
        boolean look = "look".equals(first(in, "flag"));
        if (!look) {
            body.append("<form id=\"f\">");
        }
        for (String field : fields) {
            String value = record == null ? "" : Store.text(record.get(field));
            if (look) {
                row(body, field, value);
            } else {
                body.append("<p>").append(field).append(" <input name=\"").append(field).append("\" value=\"").append(esc(value)).append("\"></p>");
            }
        }
        if (!look) {
            body.append("<input type=\"hidden\" name=\"visitId\" value=\"").append(esc(first(in, "visitId"))).append("\">")
                    .append("<input type=\"hidden\" name=\"").append(queryKey).append("\" value=\"").append(esc(first(in, queryKey))).append("\">")
                    .append(saveButton(handler));
        }
        return page(title, body);
    }

    /** The visit's skill training: the seeded training skills to pick; saving puts them on the visit. */
    private String skills(Map<String, List<String>> in, boolean save) throws Group.Failure {
        Map<String, Object> visit = mStore.find("visits", "visitId", first(in, "visitId"));
        if (save) {
            if (visit == null) {
                throw new Group.Failure("回访不存在");
            }
            visit.put("visitSkillTraining", in.containsKey("item") ? new ArrayList<String>(in.get("item")) : new ArrayList<String>());
            return "{}";
        }
        List<?> picked = visit == null || !(visit.get("visitSkillTraining") instanceof List) ? new ArrayList<Object>() : (List<?>) visit.get("visitSkillTraining");
        boolean look = "look".equals(first(in, "flag"));
        StringBuilder body = new StringBuilder(look ? "" : "<form id=\"f\">");
        for (Map<String, Object> skill : mStore.where("teachSkills", "tmpType", 1)) {
            String name = Store.text(skill.get("name"));
            if (look) {
                body.append(picked.contains(name) ? "<p>" + esc(name) + "</p>" : "");
            } else {
                body.append("<label><input type=\"checkbox\" name=\"item\" value=\"").append(esc(name)).append("\"")
                        .append(picked.contains(name) ? " checked" : "").append(">").append(esc(name)).append("</label><br>");
            }
        }
        if (!look) {
            body.append("<input type=\"hidden\" name=\"visitId\" value=\"").append(esc(first(in, "visitId"))).append("\">")
                    .append(saveButton("insureskillAssessHandle"));
        }
        return page("技能培训", body);
    }

    /** The form's end: 保存 POSTs it to the page's own address and hands the JSON answer to the handlers. */
    private static String saveButton(String... handlers) {
        StringBuilder script = new StringBuilder("<button type=\"button\" onclick=\"save()\">保存</button></form><script>function save() {"
                + " fetch(location.pathname, {method: 'POST', body: new URLSearchParams(new FormData(document.getElementById('f')))})"
                + ".then(function (r) { return r.json(); }).then(function (d) {");
        for (String handler : handlers) {
            script.append(" WebViewJavascriptBridge.callHandler('").append(handler).append("', d);");
        }
        return script.append(" });}</script>").toString();
    }

    private static String page(String title, StringBuilder body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(Object value) {
        return Store.text(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String first(Map<String, List<String>> values, String key) {
        return values.containsKey(key) && !values.get(key).isEmpty() ? values.get(key).get(0) : "";
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        return Group.map(keysAndValues);
    }
}
