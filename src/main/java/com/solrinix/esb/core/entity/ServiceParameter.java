/*
 * Bean mapped by XStream aliases: an instance is written as a P element whose children n and v
 * hold the name and the already wrapped value.
 */
package com.solrinix.esb.core.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * One P element of ServiceRequestBody: the parameter name and its wrapped value.
 */
@XStreamAlias("P")
public class ServiceParameter {
    /**
     * The field names start with capitals; the element names come from the aliases, not from the
     * fields.
     */
    @XStreamAlias("n")
    private String Name;//参数名
    @XStreamAlias("v")
    private String Value;//包装后的参数值

    public ServiceParameter() {
    }

    /**
     * Takes both values as given, null included; the no-argument constructor leaves both fields
     * null until the setters are called.
     */
    public ServiceParameter(String name, String value) {
        Name = name;
        Value = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    @Override
    public String toString() {
        return "ServiceParameter [Name=" + Name + ", Value=" + Value + "]";
    }
}
