package q2;

/** Stand-in for the games service's annotated data: the loaded data (a). */
public class b_2<T> {
    private final T data;

    public b_2(T data) {
        this.data = data;
    }

    public T a() {
        return data;
    }
}
