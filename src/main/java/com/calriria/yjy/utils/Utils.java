package com.calriria.yjy.utils;

import cn.finalteam.galleryfinal.FunctionConfig;

public class Utils {

    /**
     * Gallery options for picking one photo: the camera may be used and the pick previewed.
     */
    public static FunctionConfig getConfig() {
        return new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnablePreview(true)
                .build();
    }
}
