// Part of the stand-in for the app's server (see StandInServer): the customers staff order for, their
// family members (served persons) and contact addresses, in both the staff app's and the older
// consumer app's commands.
package standin.server;

import com.google.protobuf.ByteString;
import com.selvalin.protocol.AppInterfaceProto.*;
import com.selvalin.protocol.CMDProto.APP_COMMAND;

import java.util.ArrayList;
import java.util.Calendar;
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
                update(kins, request);
                kins.put("language", request.get("language"));
                kins.put("age", age(Store.text(kins.get("idCardNo"))));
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
                Map<String, Object> insure = mStore.find("insures", "kinsId", kins.get("kinsId"));
                return answer(GetKinsfolkRsp.newBuilder(), "kins", kins, "scoreADL", insure == null ? 0 : insure.get("scoreADL"));
            }
            case IDCardRecognize:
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
        update(address, request);
        address.put("addressInfo", Store.text(address.get("building")) + Store.text(address.get("addrDetail")));
        return address;
    }

    private List<Map<String, Object>> kinsList(Object userId) {
        return new ArrayList<Map<String, Object>>(mStore.where("kins", "userId", userId));
    }

    /** The age from an 18-digit ID card number's birth year, or 0. */
    static int age(String idCardNo) {
        return idCardNo.length() == 18 ? Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(idCardNo.substring(6, 10)) : 0;
    }
}
