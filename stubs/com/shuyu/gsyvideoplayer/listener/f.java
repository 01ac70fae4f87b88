// Plain stand-in written for this app (not the original video player library): player events, second name.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Same events as VideoAllCallBack.
 */
public interface f extends VideoAllCallBack {
}
