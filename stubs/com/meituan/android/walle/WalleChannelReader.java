// Stands in for Walle's channel reader. Walle writes the channel into a signed release package; this
// build carries none, so there is no channel.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
