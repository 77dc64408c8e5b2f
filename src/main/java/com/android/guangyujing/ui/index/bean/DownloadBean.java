/*
 * Parsed response model whose only addition to BaseBean is a data list; nothing here reads or
 * checks the strings, so a null list, link or code reaches callers unchanged.
 */
package com.android.guangyujing.ui.index.bean;

import com.android.guangyujing.base.bean.BaseBean;

import java.util.List;

/**
 * The download of source material: for each source, its link and the code that opens it.
 */
public class DownloadBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sourceLink;
        private String sourceCode;

        public String getSourceLink() {
            return sourceLink;
        }

        public String getSourceCode() {
            return sourceCode;
        }
    }
}
