/*
 * Sends one protobuf request as an HTTP POST through Volley and hands the parsed reply to an
 * IProtocolEngine. The body comes either from pre-serialized bytes or from an AppRequest that is
 * serialized on demand. On the network thread, parseNetworkResponse accepts only status 200 and
 * gunzips the payload when the reply carries the GZIP encoding header. deliverResponse then parses
 * the bytes as an AppResponse and reports success under the response's own request id.
 * deliverError reports failure under the sequence id given at construction. Both paths write a
 * line to the "http.log" development log.
 */
package com.calriria.yjy.protocol;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lindu.volley.AuthFailureError;
import com.lindu.volley.NetworkResponse;
import com.lindu.volley.Request;
import com.lindu.volley.Response;
import com.lindu.volley.VolleyError;
import com.calriria.yjy.utils.Closer;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.InterfaceProto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class ProtocolRequest extends Request<byte[]> {
	private static final String TAG = "ProtocolRequest";
	private static final int BUFFER_SIZE = 1024;
	/**
	 * Raw request body; when non-null it is sent as is and mAppRequest is not serialized.
	 */
	private byte[] mData;
	private InterfaceProto.AppRequest mAppRequest;
	private IProtocolEngine mEngine;
	/**
	 * Used only on the error path, because a failed request has no AppResponse to read a request
	 * id from.
	 */
	private int mSeqId;

	public ProtocolRequest(String url, IProtocolEngine engine, InterfaceProto.AppRequest request, int seqId) {
		super(Method.POST, url, null);
		mEngine = engine;
		mAppRequest = request;
        mSeqId = seqId;
	}
	
	public ProtocolRequest(String url, IProtocolEngine engine, byte[] data, int seqId) {
		super(Method.POST, url, null);
		mEngine = engine;
		mData = data;
		mSeqId = seqId;
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> header = new HashMap<String, String>();
		// Sends the same header name that parseNetworkResponse looks for on the reply, with the
		// value GZIP.
		header.put("Kaopu-Encoding", "GZIP");
		return header;
	}
	
	@Override
	protected void deliverResponse(byte[] response) {
		InterfaceProto.AppResponse appResponse = null;
		String message = TAG + ": ";
		try {
			// A parse failure leaves appResponse null, so the engine is not called and only the
			// exception text is logged.
			appResponse = InterfaceProto.AppResponse.parseFrom(response);
		} catch (InvalidProtocolBufferException e) {
			ULog.e(TAG, "diliver reponse ex: ", e);
			message += "parse byte[] ex, " + e.toString();
		}
		
		if (appResponse != null) {
			if (null != mEngine)
				mEngine.onProtocolRequestFinish(appResponse.getRequestId(), 0, appResponse);
			
			if (null != mAppRequest) {
				List<InterfaceProto.RequestItem> list = mAppRequest.getReqsList();
				StringBuilder sb = new StringBuilder();
				sb.append("[");
				// Builds the command list, e.g. two items give "[A, B]"; the separator is skipped
				// after the last item, and an empty list gives "[]".
				for (int i = 0; i < list.size(); i++) {
					sb.append(list.get(i).getCommand().name());
					if (i != (list.size() - 1))
						sb.append(", ");
				}
				sb.append("]");
				
				message += "cmd: " + sb.toString();
			}
		}
				
		ULog.fDev(message, "http.log", true);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void deliverError(VolleyError error) {
		if (null != mEngine)
			mEngine.onProtocolRequestFinish(mSeqId, getResultCode(), null);
		
		String message = TAG + ": ";
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        if (null != mAppRequest) {
            List<InterfaceProto.RequestItem> list = mAppRequest.getReqsList();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).getCommand().name());
                if (i != (list.size() - 1))
                    sb.append(", ");
            }
        }
        sb.append("] ");
                
        if (null != error)
        	message += error.toString();
        else
        	message += "VolleyError is null.";
        
        ULog.fDev(message, "http.log", true);      
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		Response<byte[]> parser = null;
		// A null response produces a null Response rather than an error.
		if (null == response) {
			parser = null;
		} else if (response.statusCode != 200) {
			// Only an exact 200 is accepted; any other code, including other 2xx codes, becomes a
			// VolleyError.
			parser = Response.error(new VolleyError(response));
		} else {
			byte[] uncompressData = null;

            // Without the header the data passes through unchanged; the value is matched ignoring
            // case, so "gzip" also decompresses, and any other value passes the data through.
            if(response.headers.get("Kaopu-Encoding") == null){
                uncompressData = response.data;
            }else if(response.headers.get("Kaopu-Encoding").equalsIgnoreCase("GZIP")){
                // decompressGZIP returns null on bad data, and that null is reported as an
                // error.
                uncompressData = decompressGZIP(response.data);
            }else{
                uncompressData = response.data;
            }
			
			// The success is built with a null cache entry.
			parser = (null == uncompressData) ? Response.<byte[]>error(new VolleyError(response))
					: Response.success(uncompressData, null);
		}
		return parser;
	}
	
	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] body = mData;
		if (null == body) {
			// With neither field set the request has a null body; otherwise the AppRequest is
			// serialized again on each call.
			body = (null == mAppRequest ? null : mAppRequest.toByteArray());
		}
		return body;
	}
	
	/**
	 * Copies the inflated stream into memory in 1024-byte chunks until read returns -1. Any
	 * IOException, including a bad gzip header thrown by the GZIPInputStream constructor, is
	 * printed and null is returned.
	 */
	public static byte[] decompressGZIP(byte[] data){
		byte[] result = null;
		ByteArrayInputStream byteArrayIn = null;	
		GZIPInputStream gzipIn = null;
		ByteArrayOutputStream byteArrayOut = null;
		
		try{
			byteArrayIn = new ByteArrayInputStream(data);
			gzipIn = new GZIPInputStream(byteArrayIn);
			byteArrayOut = new ByteArrayOutputStream();
	
			byte[] buffer = new byte[BUFFER_SIZE];
			int len = 0;
	
			while((len = gzipIn.read(buffer, 0 , BUFFER_SIZE)) != -1)
				byteArrayOut.write(buffer, 0, len);
	
			byteArrayOut.flush();
			
			result = byteArrayOut.toByteArray();
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			// Streams are closed in reverse order of opening, whether or not decompression
			// succeeded.
			Closer.close(byteArrayOut);
			Closer.close(gzipIn);
			Closer.close(byteArrayIn);
		}
		
		return result;
	}
}
