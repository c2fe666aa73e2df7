/*
 * Models a request sent to the ESB: an H head, a B body held as a string and an st send counter,
 * plus a transient parsed body.
 */
package com.solrinix.esb.core.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("S")
public class ServiceRequest {
    @XStreamAlias("H")
    private ServiceRequestHead RequestHead;//请求头
    @XStreamAlias("B")
    private String RequestBody;//请求体
    @XStreamAlias("st")
    private int SendTimes;//发送次数
    /**
     * Marked transient, so Java serialization skips it; getServiceBody creates it on first use.
     */
    private transient ServiceRequestBody serviceBody = null;

    public ServiceRequest() {
    }

    public ServiceRequest(ServiceRequestHead requestHead, String requestBody) {
        RequestHead = requestHead;
        RequestBody = requestBody;
    }

    public ServiceRequestHead getRequestHead() {
        return RequestHead;
    }

    public void setRequestHead(ServiceRequestHead requestHead) {
        RequestHead = requestHead;
    }

    public String getRequestBody() {
        return RequestBody;
    }

    public void setRequestBody(String requestBody) {
        RequestBody = requestBody;
    }

    public int getSendTimes() {
        return SendTimes;
    }

    public void setSendTimes(int sendTimes) {
        SendTimes = sendTimes;
    }


    /**
     * Never returns null: even after setServiceBody(null), the next call creates a fresh empty
     * body.
     */
    public ServiceRequestBody getServiceBody() {
        if (serviceBody == null) {
            serviceBody = new ServiceRequestBody();
        }
        return serviceBody;
    }


    public void setServiceBody(ServiceRequestBody serviceBody) {
        this.serviceBody = serviceBody;
    }

}
