package e5;

/** Stand-in for the connection library's parameters: passed through untouched. */
public class e_2 {
}
