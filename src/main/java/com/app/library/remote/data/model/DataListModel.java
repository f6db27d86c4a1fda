package com.app.library.remote.data.model;

import java.util.List;

/** Paged-list answer: the list in "module". */
public class DataListModel<T> extends DataList<T> {
    public DataListModel() {
    }

    public DataListModel(String code, String msg) {
        super(code, msg);
    }

    public DataListModel(String code, String msg, List<T> module) {
        super(code, msg, module);
    }
}
