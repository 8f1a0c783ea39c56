package com.tencent.rtmp;

/**
 * Stand-in for the Tencent LiteAV player's TXLivePlayConfig: the app sets nothing on it.
 */
public class TXLivePlayConfig {
}
