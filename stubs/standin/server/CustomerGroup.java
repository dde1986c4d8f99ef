// Part of the stand-in for the app's server (see StandInServer): the customers staff order for, their
// family members (served persons) and contact addresses, in both the staff app's and the older
// consumer app's commands.
package standin.server;

import com.google.protobuf.ByteString;
import com.selvalin.protocol.AppInterfaceProto.*;
import com.selvalin.protocol.CMDProto.APP_COMMAND;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomerGroup extends Group {
    CustomerGroup(Commands commands) {
        super(commands);
    }

    @Override
    ByteString handle(APP_COMMAND command, ByteString body) throws Exception {
        switch (command) {
            case SAASAPPCheckUserExist: {
                Map<String, Object> customer = mStore.find("customers", "phone", read(UserExistReq.parser(), body).get("phone"));
                return answer(UserExistRsp.newBuilder(), "userId", customer == null ? 0 : customer.get("id"));
            }
            case SAASAPPSignUserInfo: {
                Map<String, Object> request = read(SignUserReq.parser(), body);
                ((AccountGroup) mCommands.group(AccountGroup.class)).checkSmsCode(Store.text(request.get("phone")),
                        Store.text(request.get("code")));
                Map<String, Object> customer = mStore.find("customers", "phone", request.get("phone"));
                if (customer == null) {
                    customer = mStore.add("customers", map("phone", request.get("phone"), "name", request.get("phone")));
                }
                return answer(SignUserRsp.newBuilder(), "userId", customer.get("id"));
            }
            case SAASAPPCreateDiffnoUser: {
                long id = mStore.nextId();
                Map<String, Object> customer = mStore.add("customers", map("id", id, "diffno", "U" + id, "name", "U" + id));
                return answer(CreateDisffnoUserRsp.newBuilder(), "userId", id, "diffno", customer.get("diffno"));
            }
            case SAASAPPGetUserAddrList:
                return answer(GetUserAddrListRsp.newBuilder(), "addrList",
                        mStore.where("addresses", "userId", read(GetUserReq.parser(), body).get("userId")));
            case APPListUserAddress:
                return answer(ListUserAddressRsp.newBuilder(), "userAddressVO", mStore.where("addresses", "userId", userId()));
            case SAASAPPAddUserAddr:
            case SAASAPPUpdateUserAddress: {
                Map<String, Object> address = saveAddress(read(AddUserAddrReq.parser(), body));
                return answer(AddUserAddrRsp.newBuilder(), "addrId", address.get("addrId"), "location", address.get("addressInfo"));
            }
            case APPAddUserAddress:
            case APPUpdateUserAddress:
                return ByteString.EMPTY;
            case SAASAPPDelUserAddress:
            case APPDelUserAddress:
                need("addresses", "addrId", read(DelUserAddressReq.parser(), body).get("addrId"));
                mStore.remove("addresses", "addrId", read(DelUserAddressReq.parser(), body).get("addrId"));
                return ByteString.EMPTY;
            case APPSetDefaultAddress:
                need("addresses", "addrId", read(SetDefaultUserAddressReq.parser(), body).get("addrId"));
                return ByteString.EMPTY;
            case SAASAPPGetUserKinsList:
                return answer(GetUserKinsListRsp.newBuilder(), "kinsList",
                        kinsList(read(GetUserReq.parser(), body).get("userId")));
            case APPListKinsfolk:
                return answer(ListKinsfolkRsp.newBuilder(), "kinsfolkList", kinsList(userId()));
            case SAASAPPAddKinsfolk:
            case SAASAPPUpdateKinsfolk:
            case APPAddKinsfolk:
            case APPUpdateKinsfolk: {
                Map<String, Object> request = read(KinsfolkReq.parser(), body);
                Map<String, Object> kins = Store.number(request.get("kinsId")) == 0
                        ? mStore.add("kins", map("kinsId", mStore.nextId(), "userId", request.get("userId")))
                        : need("kins", "kinsId", request.get("kinsId"));
                Object kinsId = kins.get("kinsId");
                update(kins, request);
                kins.put("kinsId", kinsId);
                kins.put("language", request.get("language"));
                kins.put("age", age(Store.text(kins.get("idCardNo"))));
                // The form has no sex control and sends 1: the ID number's 17th digit tells it.
                String idCardNo = Store.text(kins.get("idCardNo"));
                if (idCardNo.length() == 18) {
                    kins.put("sex", (idCardNo.charAt(16) - '0') % 2 == 1 ? 1 : 2);
                }
                for (String image : new String[] {"idPic", "idPic2", "healthCareImg", "kinsfolkImg"}) {
                    if (!Store.text(request.get(image)).isEmpty()) {
                        kins.put(image + "Id", request.get(image));
                        kins.put(image + "Url", imageUrl(request.get(image)));
                    }
                }
                for (Object medicare : (List<?>) mStore.all("settings").get(0).get("medicareList")) {
                    if (Store.text(((Map<?, ?>) medicare).get("id")).equals(Store.text(kins.get("medicareType")))) {
                        kins.put("medicare", ((Map<?, ?>) medicare).get("medicare"));
                    }
                }
                return answer(CreateKinsfolkRsp.newBuilder(), "kinsId", kins.get("kinsId"));
            }
            case SAASAPPDelKinsfolk:
            case APPDelKinsfolk: {
                Object kinsId = read(DelKinsfolkReq.parser(), body).get("kinsId");
                need("kins", "kinsId", kinsId);
                mStore.remove("kins", "kinsId", kinsId);
                return ByteString.EMPTY;
            }
            case APPSetDefaultKinsfolk: {
                Map<String, Object> kins = need("kins", "kinsId", read(SetDefaultKinsReq.parser(), body).get("kinsId"));
                for (Map<String, Object> other : mStore.where("kins", "userId", kins.get("userId"))) {
                    other.put("defaultUse", other == kins);
                }
                return ByteString.EMPTY;
            }
            case SAASAPPGetKins:
            case APPGetKins: {
                Map<String, Object> request = read(GetKinsfolkReq.parser(), body);
                Map<String, Object> kins = Store.number(request.get("kinsId")) != 0 ? need("kins", "kinsId", request.get("kinsId"))
                        : need("kins", "idCardNo", request.get("idCardNo"));
                return answer(GetKinsfolkRsp.newBuilder(), "kins", kins, "scoreADL", scoreADL(kins));
            }
            case IDCardRecognize: {
                Map<String, Object> card = idCard(read(GetIDCardNoReq.parser(), body).get("imgId"));
                if (card == null) {
                    throw new Failure("未能识别图片中的信息，请手动填写");
                }
                return answer(GetIDCardNoRsp.newBuilder(), "idInfo", card);
            }
            case OrgNORecognize:
                throw new Failure("未能识别图片中的信息，请手动填写");
            case GetHGIdcardByPhone: {
                String phone = Store.text(read(GetHGIdcardByPhoneReq.parser(), body).get("phone"));
                for (Map<String, Object> order : mStore.where("careOrders", "relationPhone", phone)) {
                    return answer(GetHGIdcardByPhoneRsp.newBuilder(), "hgName", order.get("relationName"),
                            "idcard", order.get("relationIdcard"), "sendDate", order.get("sendDate"));
                }
                Map<String, Object> staff = mStore.find("staff", "phone", phone);
                return staff == null ? ByteString.EMPTY
                        : answer(GetHGIdcardByPhoneRsp.newBuilder(), "hgName", staff.get("fullName"), "idcard", staff.get("idcard"));
            }
            default:
                return null;
        }
    }

    private Map<String, Object> saveAddress(Map<String, Object> request) throws Failure {
        Map<String, Object> address = Store.number(request.get("addrId")) == 0
                ? mStore.add("addresses", map("addrId", mStore.nextId()))
                : need("addresses", "addrId", request.get("addrId"));
        Object addrId = address.get("addrId");
        update(address, request);
        address.put("addrId", addrId);
        address.put("addressInfo", Store.text(address.get("building")) + Store.text(address.get("addrDetail")));
        return address;
    }

    /** Each member's care-insurance standing as HealthPlanActivity_1 reads it: insureFlagType 1 has an
     *  application under way or passed, 2 lacks the ID or medical card to apply; insureFlag marks one free to apply. */
    private List<Map<String, Object>> kinsList(Object userId) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> kins : mStore.where("kins", "userId", userId)) {
            Map<String, Object> vo = new LinkedHashMap<String, Object>(kins);
            Map<String, Object> applied = null;
            for (Map<String, Object> insure : mStore.where("insures", "kinsId", kins.get("kinsId"))) {
                long status = Store.number(insure.get("status"));
                if (status == 1 || status == 5 || status == 51 || status == 4) {
                    applied = insure;
                }
            }
            boolean incomplete = Store.text(kins.get("idCardNo")).isEmpty() || Store.text(kins.get("healthCareNO")).isEmpty();
            vo.put("insureFlagType", applied != null ? 1 : incomplete ? 2 : 0);
            vo.put("insureDesc", applied != null ? applied.get("statusStr") : incomplete ? "资料待补全" : "未申请");
            vo.put("insureFlag", applied == null && !incomplete);
            // The self-care score, as GetKins answers it.
            vo.put("score", scoreADL(kins));
            list.add(vo);
        }
        return list;
    }

    /**
     * The member's self-care (ADL) score: of the latest ADL assessment made under its ID number, else of its
     * care-insurance application; -1 (no score) for one never assessed.
     */
    private Object scoreADL(Map<String, Object> kins) {
        Object score = null;
        // An empty ID number matches none (a null value to where).
        Object idCard = Store.text(kins.get("idCardNo")).isEmpty() ? null : kins.get("idCardNo");
        for (Map<String, Object> assessment : mStore.where("assessments", "idcard", idCard)) {
            if ("adl".equals(assessment.get("kind"))) {
                score = assessment.get("score");
            }
        }
        Map<String, Object> insure = mStore.find("insures", "kinsId", kins.get("kinsId"));
        return score != null ? score : insure == null || insure.get("scoreADL") == null ? -1 : insure.get("scoreADL");
    }

    /**
     * Reads an ID card from a stored upload. Nothing here sees a picture, so the card's words are
     * taken as plain text: the 18-digit number, the name after 姓名, the sex from the number's 17th digit.
     */
    private Map<String, Object> idCard(Object imageId) {
        byte[] file;
        synchronized (mCommands.mFiles) {
            file = mCommands.mFiles.get(Store.text(imageId));
        }
        if (file == null) {
            return null;
        }
        String text = new String(file, java.nio.charset.StandardCharsets.UTF_8);
        java.util.regex.Matcher number = java.util.regex.Pattern.compile("\\d{17}[\\dXx]").matcher(text);
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("姓名\\s*(\\S+)").matcher(text);
        if (!number.find() || !name.find()) {
            return null;
        }
        return map("fullName", name.group(1), "idcard", number.group().toUpperCase(),
                "sex", (number.group().charAt(16) - '0') % 2 == 1 ? 1 : 2);
    }

    /** The age from an 18-digit ID card number's birth year, or 0. */
    static int age(String idCardNo) {
        return idCardNo.length() == 18 ? Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(idCardNo.substring(6, 10)) : 0;
    }
}
