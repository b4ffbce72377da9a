/*
 * Holds the constant ids that binding classes pass to change notifications to name the bindable
 * variable that changed.
 */
package com.mingchuangyi.sujibao;

/** What the data-binding compiler generates next to R: ids of the bindable variables. */
public class BR {
    /**
     * Id 0 is the one data binding's notifyPropertyChanged uses to report a change of every
     * variable at once.
     */
    public static final int _all = 0;

    public static final int errorLiveData = 1;

    public static final int screenState = 2;

    public static final int errorState = 3;

    public static final int item = 4;

    public static final int state = 5;

    public static final int summary = 6;

    public static final int vm = 7;

    public static final int player = 8;

    public static final int checkedState = 10;

    public static final int viewModel = 11;
}
