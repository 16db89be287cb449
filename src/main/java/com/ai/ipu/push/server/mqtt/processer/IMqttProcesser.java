/*
 * Turns an incoming MQTT message on a channel into its reply.
 */
package com.ai.ipu.push.server.mqtt.processer;

import io.netty.channel.Channel;
import io.netty.handler.codec.mqtt.MqttMessage;

public interface IMqttProcesser {

    MqttMessage process(MqttMessage msg, Channel channel);
}
