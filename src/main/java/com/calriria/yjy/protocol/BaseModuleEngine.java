/*
 * Sends protobuf request items through a shared request queue and routes each reply back to
 * per-request hooks that subclasses override. A send call packages one or several RequestItems
 * into an AppRequest under a sequence number, queues it, and records a RequestContext in seqMap
 * under that number. When onProtocolRequestFinish fires for a sequence, it first handles
 * server-level errors, forcing a logout on AEC_UNLOGIN, then removes the context, reports timing
 * stats and dispatches to the single- or multi-request success and failure hooks. The returned
 * sequence number is what lets a subclass match callbacks to the call that made them.
 */
package com.calriria.yjy.protocol;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.protobuf.ByteString;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.BaseApplication;
import com.calriria.yjy.app.ThreadManager;
import com.calriria.yjy.report.NetworkSTManager;
import com.calriria.yjy.ui.activity.LoginActivity;
import com.calriria.yjy.utils.CommonUtil;
import com.calriria.yjy.utils.Global;
import com.calriria.yjy.utils.Tools;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.CMDProto.APP_COMMAND;
import com.selvalin.protocol.ErrProto.APP_ERROR_CODE;
import com.selvalin.protocol.InterfaceProto.AppError;
import com.selvalin.protocol.InterfaceProto.AppRequest;
import com.selvalin.protocol.InterfaceProto.AppResponse;
import com.selvalin.protocol.InterfaceProto.RequestItem;
import com.selvalin.protocol.InterfaceProto.ResponseItem;
import com.selvalin.protocol.StatProto.StatInterFace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基本协议引擎
 */

public abstract class BaseModuleEngine implements IProtocolEngine {
    /**
     * Per-send record kept in seqMap from queueing until the finish callback removes it; mRequests
     * keeps the original items so failures can be reported against them, and isMulitRequest picks
     * the dispatch path.
     */
    private class RequestContext {
        public ProtocolRequest protocolRequest;
        public boolean isMulitRequest;
        public List<RequestItem> mRequests;
        public int seq;
    }

    private static final String TAG = "BaseModuleEngine";

    private static final int MY_SOCKET_TIMEOUT_MS = 1000;

    /**
     * Keyed by sequence number; a ConcurrentHashMap, so additions from send and removals in
     * onProtocolRequestFinish need no extra locking.
     */
    private Map<Integer, RequestContext> seqMap;

    public BaseModuleEngine() {
        seqMap = new ConcurrentHashMap<Integer, RequestContext>();
    }

    /**
     * Returns -1 for a null item without queueing anything; otherwise sends under a fresh id and
     * returns that id.
     */
    protected int send(RequestItem req) {
        if (req == null) {
            return -1;
        }
        return send(getUniqueId(), req);
    }

    /**
     * Wraps the single item in a one-element list and marks it non-multi, so its reply goes to the
     * single-item hooks.
     */
    protected int send(int seq, RequestItem req) {
        if (req == null) {
            return -1;
        }
        return send(seq, wrapRequest(req), false);
    }

    /**
     * Any list, even one of size one, is flagged as a multi request and so is answered through
     * onMultiRequestFinish; null or empty lists return -1.
     */
    protected int send(int seq, List<RequestItem> reqs) {
        if (reqs == null || reqs.size() == 0) {
            return -1;
        }
        return send(seq, reqs, true);
    }

    /**
     * A seq of zero or below is replaced by a new unique id, which then becomes both the value
     * returned and the key in seqMap.
     */
    protected int send(int seq, List<RequestItem> reqs, boolean isMulitRequest) {
        if (seq <= 0) {
            seq = CommonUtil.getUniqueId();
        }
        RequestContext context = new RequestContext();
        context.isMulitRequest = isMulitRequest;
        context.seq = seq;
        context.mRequests = reqs;
        // The packaged AppRequest carries seq, and the same seq keys the context below, which is
        // how the reply is matched back to this call.
        AppRequest appreq = ProtocolPackageTool.packageRequest(reqs, seq);
        ProtocolRequest request = new ProtocolRequest(Global.getCommonUrl(), this, appreq, seq);
        RequestManager.getRequestQueue().add(request);
        context.protocolRequest = request;
        seqMap.put(seq, context);
        return seq;
    }

    /**
     * Uses an encrypt value of 1.
     */
    protected RequestItem genRequestItem(ByteString binBody, APP_COMMAND command) {
        return genRequestItem(binBody, 1, command);
    }

    protected RequestItem genRequestItem(ByteString binBody, int encrypt, APP_COMMAND command) {
        RequestItem.Builder builder = RequestItem.newBuilder();
        Log.d(TAG, "request body: ====\n" + String.valueOf(binBody));
        // A null body leaves binBody unset, since protobuf builder setters reject null.
        if (binBody != null) {
            builder.setBinBody(binBody);
        }
        builder.setEncrypt(encrypt);
        builder.setCommand(command);
        return builder.build();
    }

    protected int getUniqueId() {
        return CommonUtil.getUniqueId();
    }

    @Override
    public void onProtocolRequestFinish(final int seq, int errorCode, AppResponse response) {
        if (response != null) {
            AppError error = response.getErrInfo();
            ULog.d("lin",error.getErrorCode().toString());
            // An unlogged-in reply ends the session: the activity helper exits, the account is
            // logged out, all activities are closed and LoginActivity starts in a new task, which
            // FLAG_ACTIVITY_NEW_TASK allows from the application context. The early return leaves
            // the seqMap entry in place and runs no success or failure hook for this seq.
            if(error.getErrorCode() == APP_ERROR_CODE.AEC_UNLOGIN){
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(BaseApplication.getContext(), LoginActivity.class);
                Tools.activityhelper.exit();
                AccountManager.getInstance().logout();
                BaseApplication.getApplication().closeAllActivitys();
                BaseApplication.getContext().startActivity(intent);
                return;
            }
            // Any other non-success code only toasts, in dev builds, and then falls through to
            // normal dispatch, so the hooks still run.
            if (error.getErrorCode() != APP_ERROR_CODE.AEC_SUCCESS) {
                toastError(error);
            }
        }
        List<ResponseItem> items = ProtocolPackageTool.unpackageResponse(response);
        // Removing the context means a seq is dispatched at most once; a seq with no context is
        // ignored.
        RequestContext context = seqMap.remove(seq);
        if (context != null) {
            monitorNetwork(context, errorCode);
            if (context.isMulitRequest) {
                onMultiRequestFinish(seq, errorCode, context.mRequests, response);
            } else {

                // Single requests use only the first response item; errorCode 0 with no items or a
                // null first item becomes -804, and any other errorCode is passed through as is.
                RequestItem requestItem = context.mRequests.get(0);
                if (errorCode == 0) {
                    if (items == null || items.isEmpty()) {
                        onRequestFailed(seq, -804, requestItem, null);
                    } else {
                        ResponseItem item = items.get(0);
                        if (item == null) {
                            onRequestFailed(seq, -804, requestItem, null);
                        } else {
                            onRequestSuccessed(seq, requestItem, item);
                        }
                    }
                } else {
                    onRequestFailed(seq, errorCode, requestItem, null);
                }
            }
        }
    }

    /**
     * Empty hooks for subclasses to override; the multi-request helpers below also call them once
     * per item.
     */
    protected void onRequestSuccessed(final int seq, final RequestItem req, ResponseItem response) {

    }

    protected void onRequestFailed(final int seq, final int errorCode, RequestItem req,
                                   ResponseItem response) {

    }

    /**
     * With errorCode 0, a null response fails every request with -804; a non-zero errorCode fails
     * every request with that code.
     */
    protected void onMultiRequestFinish(final int seq, final int errorCode, List<RequestItem> reqs,
                                        AppResponse response) {
        List<ResponseItem> items = null;
        if (errorCode == 0) {
            if (response == null) {
                onRequestFailed(seq, -804, reqs, null);
            } else {
                items = response.getRspsList();
                onRequestSuccessed(seq, reqs, items);
            }
        } else {
            onRequestFailed(seq, errorCode, reqs, items);
        }
    }

    /**
     * Pairs requests and responses by index. With three requests and two response items, the first
     * two succeed and the third fails with -804; response items past the request count are
     * ignored.
     */
    protected void onRequestSuccessed(final int seq, List<RequestItem> reqs, List<ResponseItem> items) {
        for (int i = 0; i < reqs.size(); ++i) {
            RequestItem req = reqs.get(i);
            ResponseItem item = null;
            if (items.size() > i) {
                item = items.get(i);
            }
            if (item == null) {
                onRequestFailed(seq, -804, req, null);
                continue;
            } else {
                onRequestSuccessed(seq, req, item);
            }
        }
    }

    /**
     * Each request gets the same errorCode and a null response; the items argument is not passed
     * on.
     */
    protected void onRequestFailed(final int seq, final int errorCode, List<RequestItem> reqs,
                                   List<ResponseItem> items) {
        for (int i = 0; i < reqs.size(); ++i) {
            RequestItem req = reqs.get(i);
            onRequestFailed(seq, errorCode, req, null);
        }
    }

    /**
     * Reports the result code, time cost and joined command names. A batch containing a StatReport
     * command returns before reporting anything, so stat uploads are not counted themselves.
     * Throwables are caught and logged, so statistics cannot break reply dispatch.
     */
    private void monitorNetwork(RequestContext content, int errCode) {
        try {
            StatInterFace.Builder statBuilder = StatInterFace.newBuilder();
            statBuilder.setResult(errCode);
            statBuilder.setCostTime(content.protocolRequest.getTimeCost());
            StringBuilder sb = new StringBuilder();
            for (RequestItem req : content.mRequests) {
                if (req.getCommand() == APP_COMMAND.StatReport) {
                    return;
                }
                // For commands A and B this builds "A;B;", which is trimmed below to "A;B".
                sb.append(req.getCommand()).append(";");
            }
            // drop the trailing separator
            if (sb.length() != 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            statBuilder.setMethod(sb.toString());
            NetworkSTManager.getInstance().reportStatInfo(statBuilder.build());
        } catch (Throwable t) {
            ULog.e(TAG, "monitorNetwork ex.", t);
        }
    }

    private List<RequestItem> wrapRequest(RequestItem req) {
        if (req == null) {
            return null;
        }
        List<RequestItem> ret = new ArrayList<RequestItem>();
        ret.add(req);
        return ret;
    }

    /**
     * Only in dev builds; the toast is posted to the main-thread handler so it is shown from the
     * UI thread whatever thread delivers the reply, with text such as "ret: 5| msg: ..." built
     * from the error number and message.
     */
    private void toastError(final AppError err) {
        if (Global.isDev() && err != null) {
            ThreadManager.getMainThreadHandler().post(new Runnable() {

                @Override
                public void run() {
                    String tip = "ret: " + err.getErrorCode().getNumber();
                    tip += "| msg: " + err.getMsg();
                    Toast.makeText(BaseApplication.getContext(), tip, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }
}
