/*
 * Holds the integer ids of the layouts' binding variables; BaseActivity passes the viewModel id to
 * setVariable.
 */
package com.obnotro.nshs;

/**
 * Ids of the layouts' binding variables, as the data-binding build would generate them.
 */
public class BR {
    public static final int _all = 0;
    public static final int toolbarViewModel = 1;
    public static final int adapter = 2;
    public static final int viewModel = 3;
}
