/*
 * Handles an MQTT SUBSCRIBE on a channel. Each requested topic filter is registered with
 * MqttEntityManager for that channel, and its requested QoS is granted unchanged. The QoS sender
 * is then invoked for the channel, and a SUBACK carrying the granted levels is built and returned
 * to the caller. The shared topic map in MqttEntityManager is read afterwards only to log a count.
 */
package com.ai.ipu.push.server.mqtt.processer;

import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;
import com.ai.ipu.push.server.mqtt.entity.MqttEntityManager;
import com.ai.ipu.push.server.mqtt.entity.TopicEntity;
import com.ai.ipu.push.server.qos.IQosSendMsg;
import com.ai.ipu.push.server.qos.QosManager;
import com.ai.ipu.push.server.util.IpUtil;
import com.ai.ipu.push.server.util.NettyMqttUtil;

import io.netty.channel.Channel;
import io.netty.handler.codec.mqtt.MqttMessage;
import io.netty.handler.codec.mqtt.MqttSubAckPayload;
import io.netty.handler.codec.mqtt.MqttSubscribeMessage;
import io.netty.handler.codec.mqtt.MqttTopicSubscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

/**
* @ClassName: SubscribeProcesser.java
* 
* @Description: SUBSCRIBE处理器
* 
* <p>
*/
public class SubscribeProcesser implements IMqttProcesser {

    private static final transient ILogger log = IpuLoggerFactory.createLogger(SubscribeProcesser.class);

    @Override
    public MqttMessage process(MqttMessage message, Channel channel) {
        MqttSubscribeMessage msg = (MqttSubscribeMessage) message;
        List<MqttTopicSubscription> topicFilters = msg.payload().topicSubscriptions();
        List<Integer> grantedQoSLevels = new ArrayList<Integer>(topicFilters.size());
        if (topicFilters != null) {
            // Granted levels are added in the same order as the filters, because SUBACK return
            // codes are matched to subscriptions by position.
            for (MqttTopicSubscription topicSubscription : topicFilters) {
                // 授权QoS
                grantedQoSLevels.add(topicSubscription.qualityOfService().value());

                // 注册主题
                String topic = topicSubscription.topicName();
                MqttEntityManager.registerTopic(channel, topic);

            }
        }

        MqttSubAckPayload payload = new MqttSubAckPayload(grantedQoSLevels);

        ConcurrentMap<String, TopicEntity> topicMap = MqttEntityManager.getTopicEntitys();
        // Logs only when the topic count is a multiple of 1000, including zero; for example, 2000
        // topics logs and 2001 does not.
        if (null != topicMap && topicMap.size() % 1000 == 0) {
            log.info("###12###" + IpUtil.getLocalHost(channel) + ":" + IpUtil.getLocalPort(channel) + "###" + topicMap.size() + "###" + System.currentTimeMillis());
        }

        IQosSendMsg qosSendMsg = QosManager.getQosSendMsg();
        // A failure in the QoS send is printed and swallowed, so the SUBACK is still returned.
        try {
            qosSendMsg.sendMsg(channel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return NettyMqttUtil.createMqttSubAckMessage(msg, payload);
    }
}
