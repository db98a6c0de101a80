package h1;

/** Stand-in for the ads SDK's ad error. No real ads are served here. */
public class a_2 {
}
