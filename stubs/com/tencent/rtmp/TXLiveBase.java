package com.tencent.rtmp;

/**
 * Stand-in for the Tencent LiteAV player's TXLiveBase: keeps the log level it is given.
 */
public class TXLiveBase {

    private static int sLogLevel;

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }
}
