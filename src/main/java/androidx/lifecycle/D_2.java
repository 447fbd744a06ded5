package androidx.lifecycle;

/**
 * One-method interface that receives a value of type T.
 */
public interface D_2<T> {

    Object b(T value, y8.d_2<? super u8.s_2> continuation);
}
