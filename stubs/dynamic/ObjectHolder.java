// Stand-in for the Google Mobile Ads SDK: the holder that passes an object to its clients.
package dynamic;

public class ObjectHolder<T> {
    public final T value;

    public ObjectHolder(T value) {
        this.value = value;
    }
}
