package com.solrinix.sdk.apphost.request;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 保存公司相关请求需要使用到的信息
 * 
 */
@XStreamAlias("CompanyRequest")
public class CompanyRequest {

}
