/*
 * Pairs a form View with the message text to show for it; the constructor sets both together, and
 * either can be replaced later through its setter.
 */
package com.privanex.entity;

import android.view.View;

/**
 * 用于明白表单View和对应提示信息
 */

public class CheckViewBean {

    private View view;//表单对应View
    private String toastStr;//表单view对应提示信息

    public CheckViewBean(View view, String toastStr) {
        this.view = view;
        this.toastStr = toastStr;
    }

    public String getToastStr() {
        return toastStr;
    }

    public View getView() {
        return view;
    }

    public void setToastStr(String toastStr) {
        this.toastStr = toastStr;
    }

    public void setView(View view) {
        this.view = view;
    }
}
