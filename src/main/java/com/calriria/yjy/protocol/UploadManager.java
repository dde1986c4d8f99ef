/*
 * Uploads images over multipart HTTP through the shared upload request queue, compressing local
 * files first, and reports the parsed JSON result to a single UploadListener. getInstance returns
 * one shared object and replaces the stored Context on each call. uploadSingleFile,
 * uploadMultiFile and setListener each overwrite mListener, so the listener set last is the one
 * the response callbacks reach, even for a request started earlier. A reply whose UploadImgInfo
 * code is 0 counts as success; every other outcome maps to one of the CODE_ constants passed to
 * onError.
 */
package com.calriria.yjy.protocol;

import android.content.Context;
import android.widget.Toast;

import com.lindu.volley.NetworkError;
import com.lindu.volley.Response.ErrorListener;
import com.lindu.volley.Response.Listener;
import com.lindu.volley.VolleyError;
import com.lindu.volley.toolbox.multipart.MultiPartRequest;
import com.lindu.volley.toolbox.multipart.ProgressListener;
import com.calriria.yjy.R;
import com.calriria.yjy.datas.UploadImgInfo;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.Global;
import com.calriria.yjy.utils.ImageManager;
import com.calriria.yjy.utils.JsonUtils;
import com.calriria.yjy.utils.ULog;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: UploadManager
 * @Description: 上传文件管理
 */
public class UploadManager {
    private static final String TAG = "UploadManager";
    private static UploadManager mInstance;
    private static Context mContext;
    private boolean mIsSuccess;
    private ArrayList<String> mNewList;
    public UploadListener mListener;
    /**
     * Holds only the most recently built request; starting a new upload replaces this reference
     * without cancelling the earlier request.
     */
    private MultiPartRequest mFileUploadRequest;

    /**
     * Error codes handed to onError: CODE_EXCEPTION when the reply cannot be read or parsed,
     * CODE_NETWORK_ERROR and CODE_NETWORK_TIMEOUT from the Volley error path, and CODE_UPLOAD_FAIL
     * for a non-zero server code or any other error.
     */
    public static final int CODE_EXCEPTION = 1; // 异常

    public static final int CODE_NETWORK_ERROR = 2; // 网络异常

    public static final int CODE_NETWORK_TIMEOUT = 3; // 网络超时

    public static final int CODE_UPLOAD_FAIL = 4; // 上传失败

    public interface UploadListener {
        public void onComplete(UploadImgInfo uploadImgInfo);

        public void onError(int errorCode);
    }

    private UploadManager() {
        // nothing to do
    }

    public static UploadManager getInstance(Context context) {
        // The Context is held in a static field and replaced on every call, so the toasts below
        // use the context of the latest getInstance caller.
        mContext = context;
        if (mInstance == null) {
            mInstance = new UploadManager();
        }
        return mInstance;
    }

    private String doCompressBitmap(String filePath) {
        // Returns the absolute path of the file that ImageManager produces from the source path.
        File file = ImageManager.compressBiamp(filePath, 300);
        return file.getAbsolutePath();
    }

    public void uploadSingleFile(String filePath, UploadListener listener) {
        mListener = listener;
        String comPressPath = filePath;
        // PNG files are sent as they are; any other extension, such as .jpg, is compressed and the
        // compressed file is uploaded instead. The check is case-sensitive, so a .PNG file is
        // compressed too.
        if (!filePath.endsWith(".png")) {
            comPressPath = doCompressBitmap(filePath);// 处理图片
        }
        File newFile = new File(comPressPath);
        // If the file to send does not exist, nothing is queued and the listener is never called.
        if (newFile.exists()) {
            // An effectively final copy is needed so the anonymous error listener can capture the
            // path for its log line.
            final String finalComPressPath = comPressPath;
            mFileUploadRequest = new MultiPartRequest(Global.getCgiUpload(2), new Listener<byte[]>() {
                @Override
                public void onResponse(byte[] result) {
                    try {
                        ULog.d(TAG, "upload file success: " + result);
                        // new String(byte[]) decodes the reply with the platform default charset.
                        String data = new String(result);
                        UploadImgInfo uploadImgInfo = JsonUtils.fromJson(data, UploadImgInfo.class);
                        if (uploadImgInfo.getCode() == 0) {
                            mListener.onComplete(uploadImgInfo);
                        } else {
                            mListener.onError(CODE_UPLOAD_FAIL);
                        }
                    } catch (Exception e) {
                        ULog.d(TAG, e.toString());
                        mListener.onError(CODE_EXCEPTION);
                    }
                }
            }, new ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // NetworkError is checked first. A timeout is recognised only when the error
                    // message equals the fully qualified SocketTimeoutException class name.
                    if (error instanceof NetworkError) {
                        mListener.onError(CODE_NETWORK_ERROR);
                        CustomToast.makeText(mContext, R.string.error_network_unavaiable, Toast.LENGTH_SHORT)
                                .show();
                    } else if (SocketTimeoutException.class.getName().equals(error.getMessage())) {
                        mListener.onError(CODE_NETWORK_TIMEOUT);
                        CustomToast.makeText(mContext, R.string.code_http_connect_timeOut_up, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        mListener.onError(CODE_UPLOAD_FAIL);
                    }
                    ULog.e(TAG, "upload file error: " + finalComPressPath, error);
                }
            });
            // The file's own name is used as the part name.
            mFileUploadRequest.addFile(newFile.getName(), comPressPath);// 文件列表
            mFileUploadRequest.setProgressListener(new ProgressListener() {
                @Override
                public void onProgress(long transferredBytes, long totalSize) {
                    // Multiplying before dividing keeps integer precision; for example, 512 of
                    // 2048 bytes gives 100*512/2048 = 25. The value is only logged.
                    int pro = (int) ((100 * transferredBytes) / totalSize);
                    ULog.d(TAG, "upload file progress: " + pro);
                }
            });
            RequestManager.getUploadRequestQueue().add(mFileUploadRequest);
        }
    }

    public void uploadMultiFile(List<String> filePaths, final UploadListener listener) {
        mListener = listener;
        HashMap<String, String> fileMap = new HashMap<String, String>();
        String comPressPath;
        for (int i = 0; i < filePaths.size(); i++) {
            // Entries starting with http count as already uploaded and are skipped; a list of one
            // URL and two local paths uploads two files.
            if (!filePaths.get(i).startsWith("http")) {// 只需要上传本地新添加的图片
                comPressPath = doCompressBitmap(filePaths.get(i));// 处理图片
                // The key is the original file's name and the value is the compressed path. Two
                // sources with the same file name in different folders share a key, and the later
                // one wins.
                File newFile = new File(filePaths.get(i));
                fileMap.put(newFile.getName(), comPressPath);
            }
        }
        // The request is built and queued even when the map ended up empty.
        mFileUploadRequest = new MultiPartRequest(Global.getCgiUpload(1), new Listener<byte[]>() {
            @Override
            public void onResponse(byte[] result) {
                try {
                    ULog.d(TAG, "upload file success: " + result);
                    String data = new String(result);
                    ULog.d(TAG, "upload msg: " + data);
                    UploadImgInfo uploadImgInfo = JsonUtils.fromJson(data, UploadImgInfo.class);
                    if (uploadImgInfo.getCode() == 0) {
                        mListener.onComplete(uploadImgInfo);
                    } else {
                        mListener.onError(CODE_UPLOAD_FAIL);
                    }
                } catch (Exception e) {
                    ULog.d(TAG, e.toString());
                    mListener.onError(CODE_EXCEPTION);
                }
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError) {
                    mListener.onError(CODE_NETWORK_ERROR);
                    CustomToast.makeText(mContext, R.string.error_network_unavaiable, Toast.LENGTH_SHORT)
                            .show();
                } else if (SocketTimeoutException.class.getName().equals(error.getMessage())) {
                    mListener.onError(CODE_NETWORK_TIMEOUT);
                    CustomToast.makeText(mContext, R.string.code_http_connect_timeOut_up, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Unlike the single-file path, the fallback error case here also shows a
                    // toast.
                    CustomToast.makeText(mContext, "出错啦, 请稍后重试", Toast.LENGTH_SHORT)
                            .show();
                    mListener.onError(CODE_UPLOAD_FAIL);
                }
                ULog.e(TAG, "upload file error: " + Global.getCgiUpload(1), error);
            }
        });
        mFileUploadRequest.addFileMap(fileMap);// 文件列表
        mFileUploadRequest.setProgressListener(new ProgressListener() {
            @Override
            public void onProgress(long transferredBytes, long totalSize) {
                int pro = (int) ((100 * transferredBytes) / totalSize);
                ULog.d(TAG, "upload file progress: " + pro);
            }
        });
        RequestManager.getUploadRequestQueue().add(mFileUploadRequest);
    }

    /**
     * Also changes which listener an in-flight request reports to, because the callbacks read
     * mListener when the response arrives.
     */
    public void setListener(UploadListener listener) {
        this.mListener = listener;
    }
}
