/*
 * Reads the host string and port of a channel's local address, which must be an InetSocketAddress
 * or the cast fails.
 */
package com.ai.ipu.push.server.util;

import io.netty.channel.Channel;

import java.net.InetSocketAddress;

public class IpUtil {

    public static String getLocalHost(Channel channel) {
        return ((InetSocketAddress) channel.localAddress()).getHostString();
    }

    public static int getLocalPort(Channel channel) {
        return ((InetSocketAddress) channel.localAddress()).getPort();
    }
}
