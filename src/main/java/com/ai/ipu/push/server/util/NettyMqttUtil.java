/*
 * Builds SUBACK and UNSUBACK replies that echo the request's packet id.
 */
package com.ai.ipu.push.server.util;

import io.netty.handler.codec.mqtt.*;

public class NettyMqttUtil {

    public static MqttSubAckMessage createMqttSubAckMessage(MqttSubscribeMessage msg, MqttSubAckPayload payload) {
        // Reuses the subscribe's variable header, so the SUBACK carries the same message id.
        return new MqttSubAckMessage(new MqttFixedHeader(MqttMessageType.SUBACK, false, MqttQoS.AT_MOST_ONCE, false, 0), msg.variableHeader(), payload);
    }

    public static MqttUnsubAckMessage createMqttUnsubAckMessage(MqttUnsubscribeMessage msg) {
        return MqttMessageBuilders.unsubAck().packetId(msg.variableHeader().messageId()).build();
    }
}
