package com.app.library.remote.data.model;

import java.util.List;

/** Answer carrying a list in "module". */
public class DataList<T> extends BaseModel {
    private List<T> module;

    public DataList() {
    }

    public DataList(String code, String msg) {
        super(code, msg);
    }

    public DataList(String code, String msg, List<T> module) {
        super(code, msg);
        this.module = module;
    }

    public List<T> getModule() { return module; }

    public void setModule(List<T> module) { this.module = module; }

    /** The list when the answer is a success, else null. */
    public List<T> isSuccess() {
        return "SUCCESS".equals(getCode()) ? module : null;
    }
}
