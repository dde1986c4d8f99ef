/*
 * Callback receiving a finished request's sequence id, code and response.
 */
package com.calriria.yjy.protocol;

import com.selvalin.protocol.InterfaceProto;

public interface IProtocolEngine {
    void onProtocolRequestFinish(int nRequestSeqID, int nETDCode, InterfaceProto.AppResponse appResponse);
}
