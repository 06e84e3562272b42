// Stand-in for the material-dialogs library: the dialog button a callback is told about.
package materialdialogs;

public enum DialogAction {
    POSITIVE, NEGATIVE
}
