package e2;

/** Stand-in for the services' API exception, with or without a message. */
public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
