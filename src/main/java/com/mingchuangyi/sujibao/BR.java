package com.mingchuangyi.sujibao;

/** What the data-binding compiler generates next to R: ids of the bindable variables. */
public class BR {
    public static final int _all = 0;
}
