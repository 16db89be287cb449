/*
 * Handles a PUBACK received on a channel; implementations may throw any exception.
 */
package com.ai.ipu.push.server.qos;

import io.netty.channel.Channel;
import io.netty.handler.codec.mqtt.MqttPubAckMessage;

public interface IQosReceiveResponse {

    void doResponse(Channel channel, MqttPubAckMessage publishAckMessage) throws Exception;
}
