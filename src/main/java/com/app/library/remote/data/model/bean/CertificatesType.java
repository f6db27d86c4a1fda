/*
 * Holds one parameter entry: a numeric id with a name text and a value text. It has only the
 * implicit no-argument constructor, so fields start as 0 and null and are filled through the
 * setters. An unset entry therefore prints as CertificatesType{id=0, paramName='null',
 * paramValue='null'}.
 */
package com.app.library.remote.data.model.bean;

public class CertificatesType {
    private int id;
    private String paramName;
    private String paramValue;

    public int getId() {
        return id;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    @Override
    public String toString() {
        return "CertificatesType{" +
                "id=" + id +
                ", paramName='" + paramName + '\'' +
                ", paramValue='" + paramValue + '\'' +
                '}';
    }
}
