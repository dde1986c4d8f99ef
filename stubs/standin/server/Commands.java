// Part of the stand-in for the app's server (see StandInServer): answers an AppRequest item by item. It
// checks the session named by the head's SID, hands each RequestItem to the command group that knows its
// APP_COMMAND and wraps the answers in an AppResponse (GUID in the head, and the SID of a session it opens; the request id echoed).
package standin.server;

import com.google.protobuf.ByteString;
import com.selvalin.protocol.CMDProto.APP_COMMAND;
import com.selvalin.protocol.ErrProto.APP_ERROR_CODE;
import com.selvalin.protocol.InterfaceProto.AppError;
import com.selvalin.protocol.InterfaceProto.AppRequest;
import com.selvalin.protocol.InterfaceProto.AppResponse;
import com.selvalin.protocol.InterfaceProto.RequestItem;
import com.selvalin.protocol.InterfaceProto.ResponseItem;
import com.selvalin.protocol.InterfaceProto.RspHead;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Commands {
    /** Commands answered without a session. */
    private static final Set<APP_COMMAND> OPEN = EnumSet.of(APP_COMMAND.Ping, APP_COMMAND.GetSMSCode,
            APP_COMMAND.Login, APP_COMMAND.SAASAPPGetSettings, APP_COMMAND.APPGetSettings,
            APP_COMMAND.APPGetSplashScreen, APP_COMMAND.StatReport, APP_COMMAND.AppVersionCheck,
            APP_COMMAND.GetRechargeSetting);

    final Store mStore = new Store();
    final Map<String, Map<String, Object>> mSessions = new HashMap<String, Map<String, Object>>();
    /** The last SMS code sent to each phone; kept after use so a test can still read it. */
    final Map<String, String> mSmsCodes = new HashMap<String, String>();
    final Set<String> mUsedSmsCodes = new java.util.HashSet<String>();
    private final List<Group> mGroups = Arrays.asList(new AccountGroup(this), new CustomerGroup(this),
            new OrderGroup(this), new BillGroup(this), new InsureGroup(this), new CareOrderGroup(this),
            new CarePlanGroup(this), new ConsumerGroup(this));
    /** The session of the request being answered; Login replaces both. */
    String mSid;
    Map<String, Object> mUser;
    /** The server's own address, for the image URLs in answers. */
    String mBaseUrl = "";
    /** The uploaded files by image id (kept by StandInServer's /cgi/upload). */
    final Map<String, byte[]> mFiles = new java.util.LinkedHashMap<String, byte[]>();

    synchronized AppResponse answer(AppRequest request) {
        mSid = request.getHead().getSID();
        // Before anything reads them, the unpaid orders whose time is out are closed (by the system, not the user).
        mUser = null;
        ((OrderGroup) group(OrderGroup.class)).closeUnpaid();
        mUser = mSessions.get(mSid);
        AppResponse.Builder response = AppResponse.newBuilder().setRequestId(request.getRequestId())
                .setErrInfo(error(APP_ERROR_CODE.AEC_SUCCESS, ""));
        for (RequestItem item : request.getReqsList()) {
            ResponseItem.Builder answer = ResponseItem.newBuilder().setErr(error(APP_ERROR_CODE.AEC_SUCCESS, ""));
            if (mUser == null && !OPEN.contains(item.getCommand())) {
                response.setErrInfo(error(APP_ERROR_CODE.AEC_UNLOGIN, "请重新登录"));
                answer.setErr(error(APP_ERROR_CODE.AEC_UNLOGIN, "请重新登录"));
            } else {
                try {
                    answer.setBinBody(handle(item.getCommand(), item.getBinBody()));
                } catch (Group.Failure failure) {
                    answer.setErr(error(failure.mCode, failure.getMessage()));
                } catch (Exception e) {
                    e.printStackTrace();
                    answer.setErr(error(APP_ERROR_CODE.AEC_FAIL, "服务器错误: " + e));
                }
            }
            response.addRsps(answer);
        }
        // The head names the session only in the answer that opened it (login); an empty SID keeps the app's own,
        // so a late answer to an ended session can't bring that session back.
        String guid = request.getHead().getGUID();
        response.setHead(RspHead.newBuilder().setGUID(guid.isEmpty() ? UUID.randomUUID().toString() : guid)
                .setSID(mUser == null || mSid.equals(request.getHead().getSID()) ? "" : mSid));
        return response.build();
    }

    private ByteString handle(APP_COMMAND command, ByteString body) throws Exception {
        for (Group group : mGroups) {
            ByteString answer = group.handle(command, body);
            if (answer != null) {
                return answer;
            }
        }
        throw new Group.Failure("未知命令 " + command);
    }

    Group group(Class<? extends Group> type) {
        for (Group group : mGroups) {
            if (type.isInstance(group)) {
                return group;
            }
        }
        return null;
    }

    private static AppError error(APP_ERROR_CODE code, String message) {
        return AppError.newBuilder().setErrorCode(code).setMsg(message).build();
    }

    synchronized int count(String kind) {
        return mStore.all(kind).size();
    }

    synchronized Object staffValue(String phone, String key) {
        Map<String, Object> staff = mStore.find("staff", "phone", phone);
        return staff == null ? null : staff.get(key);
    }

    synchronized String getLastSmsCode(String phone) {
        return mSmsCodes.get(phone);
    }

    synchronized void markPaid(String orderId) {
        mUser = null;
        Map<String, Object> order = mStore.find("orders", "orderId", orderId);
        if (order != null) {
            ((BillGroup) group(BillGroup.class)).paid(order);
        }
        Map<String, Object> careOrder = mStore.find("careOrders", "orderId", orderId);
        if (careOrder != null) {
            ((CareOrderGroup) group(CareOrderGroup.class)).paid(careOrder);
        }
    }
}
