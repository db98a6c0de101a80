package j3;

/** Stand-in for the task library's success listener. */
public interface f_2<T> {
    void d(T result);
}
