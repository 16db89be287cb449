/*
 * Handles an MQTT UNSUBSCRIBE by removing each listed topic from MqttEntityManager for this
 * channel, then returns the UNSUBACK built for the same message.
 */
package com.ai.ipu.push.server.mqtt.processer;

import com.ai.ipu.push.server.mqtt.entity.MqttEntityManager;
import com.ai.ipu.push.server.util.NettyMqttUtil;

import io.netty.channel.Channel;
import io.netty.handler.codec.mqtt.MqttMessage;
import io.netty.handler.codec.mqtt.MqttUnsubscribeMessage;

import java.util.List;

/**
* @ClassName: UnsubscribeProcesser.java
* 
* @Description: UNSUBSCRIBE处理器
* 
* <p>
*/
public class UnsubscribeProcesser implements IMqttProcesser {

    @Override
    public MqttMessage process(MqttMessage msg, Channel channel) {
        MqttUnsubscribeMessage unsubscribeMessage = (MqttUnsubscribeMessage) msg;
        List<String> topics = unsubscribeMessage.payload().topics();
        // Each topic is removed individually, in payload order, before the acknowledgement is
        // built.
        for (String topic : topics) {
            MqttEntityManager.unregisterTopic(channel, topic);
        }

        return NettyMqttUtil.createMqttUnsubAckMessage(unsubscribeMessage);
    }
}
