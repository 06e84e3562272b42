// Stand-in for the HTTP request library's response holder: its two listener interfaces.
package network;

public class TaskUtils {

    public interface ResponseListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(TaskError error);
    }
}
