// Stand-in for the material-dialogs library: the dialog button a callback is told about.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEGATIVE
}
