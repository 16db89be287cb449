/*
 * Hands out one static QosSendMsg instance, so every caller shares the same send queues.
 */
package com.ai.ipu.push.server.qos;

import com.ai.ipu.push.server.qos.a.QosSendMsg;

public class QosManager {

    private static final IQosSendMsg qosSendMsg = new QosSendMsg();

    public static IQosSendMsg getQosSendMsg() {
        return qosSendMsg;
    }
}
