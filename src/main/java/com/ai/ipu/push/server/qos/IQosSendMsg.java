/*
 * Queues publish messages for a channel and later flushes that queue to the channel.
 */
package com.ai.ipu.push.server.qos;

import io.netty.channel.Channel;
import io.netty.handler.codec.mqtt.MqttPublishMessage;

public interface IQosSendMsg {

    void addMsg(Channel channel, MqttPublishMessage msg);

    void sendMsg(Channel channel) throws Exception;
}
