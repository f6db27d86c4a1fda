package com.app.library.remote.data.model;

/** Answer carrying one object in "module". */
public class DataObjectModel<T> extends BaseModel {
    private T module;

    public DataObjectModel() {
    }

    public DataObjectModel(String code, String msg) {
        super(code, msg);
    }

    public DataObjectModel(String code, String msg, T module) {
        super(code, msg);
        this.module = module;
    }

    public T getModule() { return module; }

    public void setModule(T module) { this.module = module; }
}
