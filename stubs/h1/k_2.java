package h1;

/** Stand-in for the ads SDK's load error. */
public class k_2 extends a_2 {
}
