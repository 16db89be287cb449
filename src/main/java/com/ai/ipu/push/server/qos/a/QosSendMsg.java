/*
 * Queues publish messages per client id and writes them out on demand. addMsg and sendMsg must
 * read the same stored client id from the channel, or sendMsg finds no queue for the messages.
 */
package com.ai.ipu.push.server.qos.a;

import com.ai.ipu.push.server.qos.IQosSendMsg;
import com.ai.ipu.push.server.util.NettyAttrUtil;

import io.netty.channel.Channel;
import io.netty.handler.codec.mqtt.MqttPublishMessage;

import java.util.Queue;
import java.util.concurrent.*;

public class QosSendMsg implements IQosSendMsg {

    private final ConcurrentMap<String, Queue<MqttPublishMessage>> queues = new ConcurrentHashMap<>();

    @Override
    public void addMsg(Channel channel, MqttPublishMessage msg) {
        queues.computeIfAbsent(NettyAttrUtil.takeClientId(channel), c -> new ConcurrentLinkedQueue<>()).add(msg);
    }

    @Override
    public void sendMsg(Channel channel) throws Exception {
        Queue<MqttPublishMessage> queue = queues.get(NettyAttrUtil.takeClientId(channel));
        // Stops when the channel goes inactive, leaving the remaining messages queued for a later
        // call with the same client id.
        while (queue != null && channel.isActive() && !queue.isEmpty()) {
            channel.writeAndFlush(queue.poll());
        }
    }
}
