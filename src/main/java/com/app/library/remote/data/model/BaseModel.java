package com.app.library.remote.data.model;

/** Envelope of every backend answer: {"code":"SUCCESS","msg":"..."}; type is set locally to name the step that reported it. */
public class BaseModel {
    private String code;
    private String msg;
    private transient int type;

    public BaseModel() {
    }

    public BaseModel(String code, String msg) {
        this(code, msg, 0);
    }

    public BaseModel(String code, String msg, int type) {
        this.code = code;
        this.msg = msg;
        this.type = type;
    }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }
}
