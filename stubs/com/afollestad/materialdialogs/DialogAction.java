// Small stand-in for the material-dialogs library (its served 0.9.x needs the old support library): only the members this app calls.
package com.afollestad.materialdialogs;

/**
 * Unlike the library's enum, this stub has no NEUTRAL value.
 */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
