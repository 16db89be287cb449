/*
 * Holds one static, thread-safe map from topic name to the set of channels registered for that
 * topic; publish fan-out reads it.
 */
package com.ai.ipu.push.server.mqtt.entity;

import io.netty.channel.Channel;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class MqttEntityManager {

    private static final ConcurrentMap<String, TopicEntity> topicEntitys = new ConcurrentHashMap<>();

    public static void registerTopic(Channel channel, String topic) {
        topicEntitys.computeIfAbsent(topic, t -> new TopicEntity()).add(channel);
    }

    public static void unregisterTopic(Channel channel, String topic) {
        // For a topic with no entry, the removal acts on a fresh empty set, so nothing changes and
        // no entry is created.
        topicEntitys.getOrDefault(topic, new TopicEntity()).remove(channel);
    }

    public static ConcurrentMap<String, TopicEntity> getTopicEntitys() {
        return topicEntitys;
    }
}
