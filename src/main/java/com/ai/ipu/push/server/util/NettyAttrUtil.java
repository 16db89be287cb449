/*
 * Stores and reads a client id string as a channel attribute; takeClientId returns null on a
 * channel where putClientId was never called.
 */
package com.ai.ipu.push.server.util;

import io.netty.channel.Channel;
import io.netty.util.AttributeKey;

public class NettyAttrUtil {

    private static final AttributeKey<String> CLIENT_ID = AttributeKey.valueOf("clientId");

    public static void putClientId(Channel channel, String clientId) {
        channel.attr(CLIENT_ID).set(clientId);
    }

    public static String takeClientId(Channel channel) {
        return channel.attr(CLIENT_ID).get();
    }
}
