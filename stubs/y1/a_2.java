// Stand-in for Kotlin's BaseContinuationImpl: l is its create(receiver, completion).
package y1;

public interface a_2 {
    w1.d_2 l(Object receiver, w1.d_2 completion);
}
